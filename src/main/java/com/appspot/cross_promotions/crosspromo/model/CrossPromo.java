package com.appspot.cross_promotions.crosspromo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

import java.util.List;

/**
 * Model definition for CrossPromo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Cross Promo Service.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CrossPromo extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String appName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private List<AppPromotion> appPromotions;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private com.google.api.client.util.DateTime createDate;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private Boolean defaultCrossPromo;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private Key key;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String keyString;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private com.google.api.client.util.DateTime lastModificationDate;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String typeCode;

  static {
    // registers the null placeholder for AppPromotion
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
  public java.util.List<AppPromotion> getAppPromotions() {
    // The list is returned as stored, with no defensive copy; callers that change it change this
    // object.
    return appPromotions;
  }

  /**
   * @param appPromotions appPromotions or {@code null} for none
   */
  public CrossPromo setAppPromotions(java.util.List<AppPromotion> appPromotions) {
    this.appPromotions = appPromotions;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public com.google.api.client.util.DateTime getCreateDate() {
    // DateTime from the client library keeps the RFC 3339 form used on the wire, so a missing date
    // stays null instead of becoming a default time.
    return createDate;
  }

  /**
   * @param createDate createDate or {@code null} for none
   */
  public CrossPromo setCreateDate(com.google.api.client.util.DateTime createDate) {
    this.createDate = createDate;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getDefaultCrossPromo() {
    // Boolean rather than boolean, so there are three states: absent (null), true and false.
    // Unboxing a null value throws a NullPointerException.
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
    // Kept separate from getKey: one is a plain string and the other a structured Key object, and
    // nothing here keeps the two consistent.
    return keyString;
  }

  /**
   * @param keyString keyString or {@code null} for none
   */
  public CrossPromo setKeyString(String keyString) {
    this.keyString = keyString;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public com.google.api.client.util.DateTime getLastModificationDate() {
    return lastModificationDate;
  }

  /**
   * @param lastModificationDate lastModificationDate or {@code null} for none
   */
  public CrossPromo setLastModificationDate(com.google.api.client.util.DateTime lastModificationDate) {
    // Nothing here checks that this date is not earlier than createDate; the two are set
    // independently.
    this.lastModificationDate = lastModificationDate;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTypeCode() {
    // A plain string with no check on its value; any text sent by the server is accepted as is.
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
   * Narrows the return type so chained calls stay on CrossPromo.
   */
  @Override
  public CrossPromo set(String fieldName, Object value) {
    return (CrossPromo) super.set(fieldName, value);
  }

  /**
   * The covariant clone avoids a cast; how deeply the appPromotions list is copied is decided by
   * GenericJson.
   */
  @Override
  public CrossPromo clone() {
    return (CrossPromo) super.clone();
  }

}
