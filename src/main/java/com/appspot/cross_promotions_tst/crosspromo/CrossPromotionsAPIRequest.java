package com.appspot.cross_promotions_tst.crosspromo;

/**
 * CrossPromotionsAPI request base class.
 */
public abstract class CrossPromotionsAPIRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public CrossPromotionsAPIRequest(CrossPromotionsAPI client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // The client is typed as CrossPromotionsAPI, so every request is bound to that client.
    // getAbstractGoogleClient relies on this when it casts.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** The "alt" query parameter. */
  @com.google.api.client.util.Key
  private String alt;

  public String getAlt() {
    return alt;
  }

  /** The "alt" query parameter. */
  public CrossPromotionsAPIRequest<T> setAlt(String alt) {
    // A null value removes the parameter, because null Key fields are omitted from the query
    // string.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public CrossPromotionsAPIRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @com.google.api.client.util.Key
  private String key;

  public String getKey() {
    return key;
  }

  /** API key. */
  public CrossPromotionsAPIRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token, sent as the "oauth_token" query parameter. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token, sent as the "oauth_token" query parameter. */
  public CrossPromotionsAPIRequest<T> setOauthToken(String oauthToken) {
    // This sends the token as the "oauth_token" query parameter, so it appears in the request URL.
    this.oauthToken = oauthToken;
    return this;
  }

  /** The "prettyPrint" query parameter. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** The "prettyPrint" query parameter. */
  public CrossPromotionsAPIRequest<T> setPrettyPrint(Boolean prettyPrint) {
    // This is a Boolean, not a boolean, so that null can mean the parameter is omitted and the
    // server default applies.
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** The "quotaUser" query parameter. */
  @com.google.api.client.util.Key
  private String quotaUser;

  public String getQuotaUser() {
    return quotaUser;
  }

  /** The "quotaUser" query parameter. */
  public CrossPromotionsAPIRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** The "userIp" query parameter. */
  @com.google.api.client.util.Key
  private String userIp;

  public String getUserIp() {
    return userIp;
  }

  /** The "userIp" query parameter. */
  public CrossPromotionsAPIRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * This is final so that subclasses cannot break the covariant return. The cast always holds
   * because the constructor accepts only CrossPromotionsAPI.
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
    // This is overridden only for the return type. Undeclared names become extra query parameters.
    return (CrossPromotionsAPIRequest<T>) super.set(parameterName, value);
  }
}
