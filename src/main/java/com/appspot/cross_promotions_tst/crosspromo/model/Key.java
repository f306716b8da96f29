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
public final class Key extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String kind;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String name;

    /**
     * @return value or {@code null} for none
     */
    public String getKind() {
        // Null when the JSON carried no kind.
        return kind;
    }

    /**
     * @param kind kind or {@code null} for none
     */
    public Key setKind(String kind) {
        // Returns this for chaining. Passing null removes kind from the serialized JSON.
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
     * Narrows the return type to Key. A fieldName of "kind" or "name" writes the matching field;
     * any other name goes into the unknown-key map.
     */
    @Override
    public Key set(String fieldName, Object value) {
        return (Key) super.set(fieldName, value);
    }

    /**
     * The cast is sound because the copy has the runtime class Key. The clone and this object can
     * then be changed independently.
     */
    @Override
    public Key clone() {
        return (Key) super.clone();
    }

}
