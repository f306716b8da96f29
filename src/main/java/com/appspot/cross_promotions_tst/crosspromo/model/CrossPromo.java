package com.appspot.cross_promotions_tst.crosspromo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.DateTime;

import java.util.List;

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
public final class CrossPromo extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String appName;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private List<AppPromotion> appPromotions;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private DateTime createDate;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private Boolean defaultCrossPromo;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private Key key;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String keyString;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private DateTime lastModificationDate;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String typeCode;

    static {
        // creates and caches the null instance for AppPromotion
        Data.nullOf(AppPromotion.class);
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
    public CrossPromo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public List<AppPromotion> getAppPromotions() {
        // Returns null, not an empty list, when the JSON had no appPromotions field.
        return appPromotions;
    }

    /**
     * @param appPromotions appPromotions or {@code null} for none
     */
    public CrossPromo setAppPromotions(List<AppPromotion> appPromotions) {
        // The list is stored by reference, so later changes by the caller show up on
        // serialization.
        this.appPromotions = appPromotions;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public DateTime getCreateDate() {
        // DateTime values are read and written as RFC 3339 text in the JSON.
        return createDate;
    }

    /**
     * @param createDate createDate or {@code null} for none
     */
    public CrossPromo setCreateDate(DateTime createDate) {
        this.createDate = createDate;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public Boolean getDefaultCrossPromo() {
        // The boxed Boolean is null when the field is missing, so unboxing it directly throws;
        // compare with Boolean.TRUE instead.
        return defaultCrossPromo;
    }

    /**
     * @param defaultCrossPromo defaultCrossPromo or {@code null} for none
     */
    public CrossPromo setDefaultCrossPromo(Boolean defaultCrossPromo) {
        this.defaultCrossPromo = defaultCrossPromo;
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
    public CrossPromo setKey(Key key) {
        this.key = key;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getKeyString() {
        return keyString;
    }

    /**
     * @param keyString keyString or {@code null} for none
     */
    public CrossPromo setKeyString(String keyString) {
        // The key string and the key object are separate fields; setting one does not update the
        // other.
        this.keyString = keyString;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public DateTime getLastModificationDate() {
        return lastModificationDate;
    }

    /**
     * @param lastModificationDate lastModificationDate or {@code null} for none
     */
    public CrossPromo setLastModificationDate(DateTime lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
        return this;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * @param typeCode typeCode or {@code null} for none
     */
    public CrossPromo setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    /**
     * Narrows the return type so generic field writes can be chained without a cast; unmatched
     * names go to the unknown-key map.
     */
    @Override
    public CrossPromo set(String fieldName, Object value) {
        return (CrossPromo) super.set(fieldName, value);
    }

    /**
     * Delegates to GenericJson's clone and narrows the type to CrossPromo.
     */
    @Override
    public CrossPromo clone() {
        return (CrossPromo) super.clone();
    }

}
