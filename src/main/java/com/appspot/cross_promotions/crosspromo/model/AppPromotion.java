package com.appspot.cross_promotions.crosspromo.model;

import com.google.api.client.json.GenericJson;

/**
 * Model definition for AppPromotion.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Cross Promo Service.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class AppPromotion extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String adClickEventId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String adViewEventId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String alternativeImage;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private App app;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private Key key;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private Integer sequenceNo;

  /**
   * @return value or {@code null} for none
   */
  public String getAdClickEventId() {
    // Null means the key was absent from the JSON or never set; it does not mean an empty string.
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
    // The nested App is stored by reference, so later edits to it change what this promotion
    // sends.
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
    // Integer rather than int so that an absent sequence number stays null instead of turning into
    // zero; unboxing without a null check throws a NullPointerException.
    return sequenceNo;
  }

  /**
   * @param sequenceNo sequenceNo or {@code null} for none
   */
  public AppPromotion setSequenceNo(Integer sequenceNo) {
    this.sequenceNo = sequenceNo;
    return this;
  }

  /**
   * Narrows the return type so chained calls stay on AppPromotion.
   */
  @Override
  public AppPromotion set(String fieldName, Object value) {
    return (AppPromotion) super.set(fieldName, value);
  }

  /**
   * The covariant clone avoids a cast; nested App and Key objects are copied the way GenericJson
   * copies them, not by this class.
   */
  @Override
  public AppPromotion clone() {
    return (AppPromotion) super.clone();
  }

}
