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
public final class App extends GenericJson {

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String appDownloadURL;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String name;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String previewImageURL;

    /**
     * The value may be {@code null}.
     */
    @com.google.api.client.util.Key
    private String title;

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
        // This is a fluent setter that returns this. Passing null clears the value, and a null
        // field is omitted when the model is serialized.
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
        // The URL is returned exactly as received; nothing here checks its form.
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
     * The cast holds because the copy keeps the runtime class App. Setting fields on the copy
     * leaves this object unchanged.
     */
    @Override
    public App clone() {
        return (App) super.clone();
    }

}
