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
public final class AppClickRequest extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String alternativeImage;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String appName;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String clickedAppName;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String crossPromoKeyString;

    /**
     * @return value or {@code null} for none
     */
    public String getAlternativeImage() {
        return alternativeImage;
    }

    /**
     * @param alternativeImage alternativeImage or {@code null} for none
     */
    public AppClickRequest setAlternativeImage(String alternativeImage) {
        // Setters return this so a request can be built in one chained expression before sending.
        this.alternativeImage = alternativeImage;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName appName or {@code null} for none
     */
    public AppClickRequest setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getClickedAppName() {
        return clickedAppName;
    }

    /**
     * @param clickedAppName clickedAppName or {@code null} for none
     */
    public AppClickRequest setClickedAppName(String clickedAppName) {
        this.clickedAppName = clickedAppName;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getCrossPromoKeyString() {
        return crossPromoKeyString;
    }

    /**
     * @param crossPromoKeyString crossPromoKeyString or {@code null} for none
     */
    public AppClickRequest setCrossPromoKeyString(String crossPromoKeyString) {
        // The key string is sent as given; nothing here checks it for null or format.
        this.crossPromoKeyString = crossPromoKeyString;
        return this;
    }

    /**
     * Narrows the return type so generic field writes can be chained without a cast; the value
     * lands in the declared field when the name matches a key, otherwise in the unknown-key map.
     */
    @Override
    public AppClickRequest set(String fieldName, Object value) {
        return (AppClickRequest) super.set(fieldName, value);
    }

    /**
     * Delegates to GenericJson's clone and narrows the type, so callers get an AppClickRequest
     * back.
     */
    @Override
    public AppClickRequest clone() {
        return (AppClickRequest) super.clone();
    }

}
