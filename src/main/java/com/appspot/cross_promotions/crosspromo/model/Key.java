package com.appspot.cross_promotions.crosspromo.model;

import com.google.api.client.json.GenericJson;

/**
 * Model definition for Key.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Cross Promo Service.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class Key extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String kind;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key private String name;

  /**
   * @return value or {@code null} for none
   */
  public String getKind() {
    return kind;
  }

  /**
   * @param kind kind or {@code null} for none
   */
  public Key setKind(String kind) {
    // Returns this for chaining. A null kind is left out of the serialized JSON.
    this.kind = kind;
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
  public Key setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * Narrows the return type to Key so calls chain. Unknown field names land in the generic map
   * rather than in a field.
   */
  @Override
  public Key set(String fieldName, Object value) {
    return (Key) super.set(fieldName, value);
  }

  /**
   * The cast is sound because the copy keeps the runtime class Key.
   */
  @Override
  public Key clone() {
    return (Key) super.clone();
  }

}
