package com.appspot.cross_promotions_tst.crosspromo.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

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
public final class AppCollection extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private List<App> items;

    static {
        // creates and caches the null instance for App
        Data.nullOf(App.class);
    }

    /**
     * @return value or {@code null} for none
     */
    public List<App> getItems() {
        // Returns null, not an empty list, when the JSON had no items field.
        return items;
    }

    /**
     * @param items items or {@code null} for none
     */
    public AppCollection setItems(java.util.List<App> items) {
        // The list is stored by reference, so later changes by the caller show up when this object
        // is serialized.
        this.items = items;
        return this;
    }

    /**
     * Narrows the return type so generic field writes can be chained without a cast.
     */
    @Override
    public AppCollection set(String fieldName, Object value) {
        return (AppCollection) super.set(fieldName, value);
    }

    /**
     * Delegates to GenericJson's clone and narrows the type to AppCollection.
     */
    @Override
    public AppCollection clone() {
        return (AppCollection) super.clone();
    }

}
