package com.appspot.cross_promotions.crosspromo.model;

import com.google.api.client.json.GenericJson;

/**
 * Model definition for AppClickRequest.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Cross Promo Service.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class AppClickRequest extends GenericJson {

  /**
   * Unlike the other fields this one carries no nullability note, yet the getter and setter treat
   * null as "none", and the JSON parser leaves it null when the key is absent.
   */
  @com.google.api.client.util.Key private String alternativeImage;

  /**
   * Field names matter here: with no name given in the Key annotation, the Java field name is the
   * JSON key, so renaming it changes the wire format.
   */
  @com.google.api.client.util.Key private String appName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String clickedAppName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String crossPromoKeyString;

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
    this.crossPromoKeyString = crossPromoKeyString;
    return this;
  }

  /**
   * Overridden only to narrow the return type so chained calls keep AppClickRequest; unknown JSON
   * keys set this way land in the generic map rather than the typed fields.
   */
  @Override
  public AppClickRequest set(String fieldName, Object value) {
    return (AppClickRequest) super.set(fieldName, value);
  }

  /**
   * The covariant return saves callers a cast; the copy is made by GenericJson, so list or nested
   * values follow its copying rules rather than anything done here.
   */
  @Override
  public AppClickRequest clone() {
    return (AppClickRequest) super.clone();
  }

}
