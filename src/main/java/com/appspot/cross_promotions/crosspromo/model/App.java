package com.appspot.cross_promotions.crosspromo.model;

import com.google.api.client.json.GenericJson;

/**
 * Model definition for App.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Cross Promo Service.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class App extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String appDownloadURL;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String previewImageURL;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String title;

  /**
   * @return value or {@code null} for none
   */
  public String getAppDownloadURL() {
    return appDownloadURL;
  }

  /**
   * @param appDownloadURL appDownloadURL or {@code null} for none
   */
  public App setAppDownloadURL(String appDownloadURL) {
    // Returns this so the setters chain. Passing null clears the field, and a null field is left
    // out when the model is serialized.
    this.appDownloadURL = appDownloadURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public App setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPreviewImageURL() {
    return previewImageURL;
  }

  /**
   * @param previewImageURL previewImageURL or {@code null} for none
   */
  public App setPreviewImageURL(String previewImageURL) {
    this.previewImageURL = previewImageURL;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTitle() {
    return title;
  }

  /**
   * @param title title or {@code null} for none
   */
  public App setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override
  public App set(String fieldName, Object value) {
    return (App) super.set(fieldName, value);
  }

  /**
   * The cast holds because GenericJson's clone returns an object of the same runtime class.
   */
  @Override
  public App clone() {
    return (App) super.clone();
  }

}
