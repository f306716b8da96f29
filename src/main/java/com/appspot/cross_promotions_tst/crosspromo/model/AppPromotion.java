package com.appspot.cross_promotions_tst.crosspromo.model;

import com.google.api.client.json.GenericJson;

/**
 * <p>
 * This Java model class can be used to represent JSON data when communicating with Google APIs. You can use these
 * classes for both request data and response data.
 * </p>
 * 
 * <p>
 * When sending data, set only the fields specified by the API. When retrieving data, read only these specified fields
 * and ignore all other fields since they may be removed at any time.
 * </p>
 * 
 * <p>
 * Do not enable unknown keys by calling <code>Json.enableUnknownKeys()</code> as that can lead to your code breaking if
 * the server response changes.
 * </p>
 * 
 * <p>
 * Do not be afraid of composing your models to represent subparts of the JSON. Even if the JSON contains ten values,
 * you may only be interested in one of them so that is all you put in your Java model class.
 * </p>
 * 
 * <p>
 * When dealing with dates, use <code>DateTime</code> alias which follows RFC3339.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AppPromotion extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String adClickEventId;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String adViewEventId;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String alternativeImage;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private App app;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private Key key;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private Integer sequenceNo;

    /**
     * @return value or {@code null} for none
     */
    public String getAdClickEventId() {
        return adClickEventId;
    }

    /**
     * @param adClickEventId adClickEventId or {@code null} for none
     */
    public AppPromotion setAdClickEventId(String adClickEventId) {
        this.adClickEventId = adClickEventId;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getAdViewEventId() {
        return adViewEventId;
    }

    /**
     * @param adViewEventId adViewEventId or {@code null} for none
     */
    public AppPromotion setAdViewEventId(String adViewEventId) {
        this.adViewEventId = adViewEventId;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getAlternativeImage() {
        return alternativeImage;
    }

    /**
     * @param alternativeImage alternativeImage or {@code null} for none
     */
    public AppPromotion setAlternativeImage(String alternativeImage) {
        this.alternativeImage = alternativeImage;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public App getApp() {
        return app;
    }

    /**
     * @param app app or {@code null} for none
     */
    public AppPromotion setApp(App app) {
        // The nested App is stored by reference, not copied.
        this.app = app;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public Key getKey() {
        return key;
    }

    /**
     * @param key key or {@code null} for none
     */
    public AppPromotion setKey(Key key) {
        this.key = key;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getSequenceNo() {
        // The boxed Integer is null when the JSON omits the field, so unboxing without a check
        // throws.
        return sequenceNo;
    }

    /**
     * @param sequenceNo sequenceNo or {@code null} for none
     */
    public AppPromotion setSequenceNo(Integer sequenceNo) {
        // Accepts null to mean the field is absent rather than zero.
        this.sequenceNo = sequenceNo;
        return this;
    }

    /**
     * Narrows the return type so generic field writes can be chained without a cast; unmatched
     * names go to the unknown-key map.
     */
    @Override
    public AppPromotion set(String fieldName, Object value) {
        return (AppPromotion) super.set(fieldName, value);
    }

    /**
     * Delegates to GenericJson's clone and narrows the type to AppPromotion.
     */
    @Override
    public AppPromotion clone() {
        return (AppPromotion) super.clone();
    }

}
