package com.appspot.cross_promotions.crosspromo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

import java.util.List;

/**
 * Model definition for AppCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Cross Promo Service.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class AppCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private List<App> items;

  static {
    // registers the null placeholder for App
    Data.nullOf(App.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<App> getItems() {
    // The list is returned as stored, so changes made by the caller show up in this object and in
    // any later serialization.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public AppCollection setItems(java.util.List<App> items) {
    // The list is kept as given, not copied; an empty list and null serialize differently, null
    // meaning the key is left out.
    this.items = items;
    return this;
  }

  /**
   * Narrows the return type so chained calls stay on AppCollection.
   */
  @Override
  public AppCollection set(String fieldName, Object value) {
    return (AppCollection) super.set(fieldName, value);
  }

  @Override
  public AppCollection clone() {
    return (AppCollection) super.clone();
  }

}
