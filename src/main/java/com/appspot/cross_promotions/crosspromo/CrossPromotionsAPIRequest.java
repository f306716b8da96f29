package com.appspot.cross_promotions.crosspromo;

/**
 * CrossPromotionsAPI request.
 */
public abstract class CrossPromotionsAPIRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a full
   *        URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String,
   *        String, Object, boolean)}
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public CrossPromotionsAPIRequest(CrossPromotionsAPI client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // The content object is serialized as the JSON body; null means no body.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @com.google.api.client.util.Key
  private String alt;

  /** Data format for the response.
   */
  public String getAlt() {
    return alt;
  }

  public CrossPromotionsAPIRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /** Selector specifying which fields to include in a partial response.
   */
  public String getFields() {
    return fields;
  }

  public CrossPromotionsAPIRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @com.google.api.client.util.Key
  private String key;

  /** API key.
   */
  public String getKey() {
    return key;
  }

  public CrossPromotionsAPIRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user.
   */
  public String getOauthToken() {
    return oauthToken;
  }

  public CrossPromotionsAPIRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks.
   */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  public CrossPromotionsAPIRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes for server-side applications. */
  @com.google.api.client.util.Key
  private String quotaUser;

  /** Available to use for quota purposes for server-side applications.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  public CrossPromotionsAPIRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  @com.google.api.client.util.Key
  private String userIp;

  /** IP address of the site where the request originates.
   */
  public String getUserIp() {
    return userIp;
  }

  public CrossPromotionsAPIRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * final so that subclasses cannot change the client type; the cast holds because the constructor
   * accepts only a CrossPromotionsAPI.
   */
  @Override
  public final CrossPromotionsAPI getAbstractGoogleClient() {
    return (CrossPromotionsAPI) super.getAbstractGoogleClient();
  }

  @Override
  public CrossPromotionsAPIRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (CrossPromotionsAPIRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public CrossPromotionsAPIRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    return (CrossPromotionsAPIRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public CrossPromotionsAPIRequest<T> set(String parameterName, Object value) {
    return (CrossPromotionsAPIRequest<T>) super.set(parameterName, value);
  }
}
