package com.appspot.cross_promotions.crosspromo;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

/**
 * Service definition for CrossPromotionsAPI (v2).
 *
 * <p>
 * Cross-Promotion.
 * </p>
 *
 * <p>
 * This service uses {@link CrossPromotionsAPIRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class CrossPromotionsAPI extends AbstractGoogleJsonClient {

  static {
    // Fails class loading with an IllegalStateException unless the runtime google-api-client is
    // 1.x with minor version at least 15, so a mismatched library is caught before any request
    // object is built. A 2.x client fails too, because the major version must equal 1 exactly.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.20.0 of the crosspromo library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_ROOT_URL = "https://cross-promotions.appspot.com/_ah/api/";

  /**
   * The default encoded service path of the service. This is determined when the library is
   * generated and normally should not be changed.
   */
  public static final String DEFAULT_SERVICE_PATH = "crosspromo/v2/";

  /**
   * The default encoded base URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport, which should normally be:
   *        <ul>
   *        <li>Google App Engine:
   *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
   *        <li>Android: {@code newCompatibleTransport} from
   *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
   *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
   *        </li>
   *        </ul>
   * @param jsonFactory JSON factory, which may be:
   *        <ul>
   *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
   *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
   *        <li>Android Honeycomb or higher:
   *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
   *        </ul>
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public CrossPromotionsAPI(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // Delegates to the Builder so both construction paths share the same root URL and service path
    // defaults; any request initializer has to be set through the Builder, since this constructor
    // takes none.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  CrossPromotionsAPI(Builder builder) {
    // Package-private so that outside code obtains instances only through the public constructor
    // or Builder.build().
    super(builder);
  }

  /**
   * Hook that every factory method calls on each new request before returning it; add per-request
   * setup here, after the super call, so the base client's initializer still runs first.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "saveClickEvent".
   *
   * This request holds the parameters needed by the crosspromotions. After setting any optional
   * parameters, call the {@link SaveClickEvent#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.cross_promotions.crosspromo.model.AppClickRequest}
   * @return the request
   */
  public SaveClickEvent saveClickEvent(com.appspot.cross_promotions.crosspromo.model.AppClickRequest content) throws java.io.IOException {
    // The request body is serialized to JSON and sent with POST; a null content is passed through
    // as is, since no null check is made here.
    SaveClickEvent result = new SaveClickEvent(content);
    // Must run before the request is returned. Otherwise the client's request initializer is never
    // applied to this request.
    initialize(result);
    return result;
  }

  /**
   * POST request whose response type is Void, so execute() yields no parsed body.
   */
  public class SaveClickEvent extends CrossPromotionsAPIRequest<Void> {

    private static final String REST_PATH = "saveClickEvent";

    /**
     * Create a request for the method "saveClickEvent".
     *
     * This request holds the parameters needed by the the crosspromotions. After setting any
     * optional parameters, call the {@link SaveClickEvent#execute()} method to invoke the remote
     * operation. <p> {@link CrossPromotionsAPI#initialize(com.google.api.client.googleapis.services.
     * AbstractGoogleClientRequest)} must be called to initialize this instance immediately after
     * invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.cross_promotions.crosspromo.model.AppClickRequest}
     */
    protected SaveClickEvent(com.appspot.cross_promotions.crosspromo.model.AppClickRequest content) {
      // CrossPromotionsAPI.this ties the request to the enclosing client instance, which is why
      // these request classes are inner, not static, classes.
      super(CrossPromotionsAPI.this, "POST", REST_PATH, content, Void.class);
    }


    @Override
    public SaveClickEvent setAlt(String alt) {
      return (SaveClickEvent) super.setAlt(alt);
    }

    @Override
    public SaveClickEvent setFields(String fields) {
      return (SaveClickEvent) super.setFields(fields);
    }

    @Override
    public SaveClickEvent setKey(String key) {
      return (SaveClickEvent) super.setKey(key);
    }

    @Override
    public SaveClickEvent setOauthToken(String oauthToken) {
      return (SaveClickEvent) super.setOauthToken(oauthToken);
    }

    @Override
    public SaveClickEvent setPrettyPrint(Boolean prettyPrint) {
      return (SaveClickEvent) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public SaveClickEvent setQuotaUser(String quotaUser) {
      return (SaveClickEvent) super.setQuotaUser(quotaUser);
    }

    @Override
    public SaveClickEvent setUserIp(String userIp) {
      return (SaveClickEvent) super.setUserIp(userIp);
    }

    @Override
    public SaveClickEvent set(String parameterName, Object value) {
      return (SaveClickEvent) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "takeAppByName".
   *
   * This request holds the parameters needed by the crosspromotions. After setting any optional
   * parameters, call the {@link TakeAppByName#execute()} method to invoke the remote operation.
   *
   * @param appName
   * @return the request
   */
  public TakeAppByName takeAppByName(String appName) throws java.io.IOException {
    // Throws NullPointerException at construction if appName is null; see the constructor.
    TakeAppByName result = new TakeAppByName(appName);
    initialize(result);
    return result;
  }

  /**
   * GET request that parses the response into an App; appName fills the {appName} segment of the
   * path.
   */
  public class TakeAppByName extends CrossPromotionsAPIRequest<com.appspot.cross_promotions.crosspromo.model.App> {

    private static final String REST_PATH = "takeAppByName/{appName}";

    /**
     * Create a request for the method "takeAppByName".
     *
     * This request holds the parameters needed by the the crosspromotions. After setting any
     * optional parameters, call the {@link TakeAppByName#execute()} method to invoke the remote
     * operation. <p> {@link
     * CrossPromotionsAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must
     * be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param appName
     */
    protected TakeAppByName(String appName) {
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, com.appspot.cross_promotions.crosspromo.model.App.class);
      // The constructor rejects null, but setAppName(null) afterwards is not checked here.
      this.appName = com.google.api.client.util.Preconditions.checkNotNull(appName, "Required parameter appName must be specified.");
    }

    /**
     * Overridden only to make the protected base method public, which is allowed because this is a
     * GET request.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public TakeAppByName setAlt(String alt) {
      return (TakeAppByName) super.setAlt(alt);
    }

    @Override
    public TakeAppByName setFields(String fields) {
      return (TakeAppByName) super.setFields(fields);
    }

    @Override
    public TakeAppByName setKey(String key) {
      return (TakeAppByName) super.setKey(key);
    }

    @Override
    public TakeAppByName setOauthToken(String oauthToken) {
      return (TakeAppByName) super.setOauthToken(oauthToken);
    }

    @Override
    public TakeAppByName setPrettyPrint(Boolean prettyPrint) {
      return (TakeAppByName) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public TakeAppByName setQuotaUser(String quotaUser) {
      return (TakeAppByName) super.setQuotaUser(quotaUser);
    }

    @Override
    public TakeAppByName setUserIp(String userIp) {
      return (TakeAppByName) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String appName;

    public String getAppName() {
      return appName;
    }

    public TakeAppByName setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    @Override
    public TakeAppByName set(String parameterName, Object value) {
      return (TakeAppByName) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "takeAppsAll".
   *
   * This request holds the parameters needed by the crosspromotions. After setting any optional
   * parameters, call the {@link TakeAppsAll#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public TakeAppsAll takeAppsAll() throws java.io.IOException {
    TakeAppsAll result = new TakeAppsAll();
    initialize(result);
    return result;
  }

  /**
   * GET with no path parameters; the response is parsed into an AppCollection.
   */
  public class TakeAppsAll extends CrossPromotionsAPIRequest<com.appspot.cross_promotions.crosspromo.model.AppCollection> {

    private static final String REST_PATH = "takeAppsAll";

    /**
     * Create a request for the method "takeAppsAll".
     *
     * This request holds the parameters needed by the the crosspromotions. After setting any
     * optional parameters, call the {@link TakeAppsAll#execute()} method to invoke the remote
     * operation. <p> {@link
     * CrossPromotionsAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must be
     * called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected TakeAppsAll() {
      // Passing null content means no request body is sent.
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, com.appspot.cross_promotions.crosspromo.model.AppCollection.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public TakeAppsAll setAlt(String alt) {
      return (TakeAppsAll) super.setAlt(alt);
    }

    @Override
    public TakeAppsAll setFields(String fields) {
      return (TakeAppsAll) super.setFields(fields);
    }

    @Override
    public TakeAppsAll setKey(String key) {
      return (TakeAppsAll) super.setKey(key);
    }

    @Override
    public TakeAppsAll setOauthToken(String oauthToken) {
      return (TakeAppsAll) super.setOauthToken(oauthToken);
    }

    @Override
    public TakeAppsAll setPrettyPrint(Boolean prettyPrint) {
      return (TakeAppsAll) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public TakeAppsAll setQuotaUser(String quotaUser) {
      return (TakeAppsAll) super.setQuotaUser(quotaUser);
    }

    @Override
    public TakeAppsAll setUserIp(String userIp) {
      return (TakeAppsAll) super.setUserIp(userIp);
    }

    @Override
    public TakeAppsAll set(String parameterName, Object value) {
      return (TakeAppsAll) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "takeCrossPromoDefault".
   *
   * This request holds the parameters needed by the crosspromotions. After setting any optional
   * parameters, call the {@link TakeCrossPromoDefault#execute()} method to invoke the remote
   * operation.
   *
   * @return the request
   */
  public TakeCrossPromoDefault takeCrossPromoDefault() throws java.io.IOException {
    TakeCrossPromoDefault result = new TakeCrossPromoDefault();
    initialize(result);
    return result;
  }

  /**
   * Takes no parameters. Compare TakeCrossPromoForApp, which names the app and type code in the
   * path.
   */
  public class TakeCrossPromoDefault extends CrossPromotionsAPIRequest<com.appspot.cross_promotions.crosspromo.model.CrossPromo> {

    private static final String REST_PATH = "takeCrossPromoDefault";

    /**
     * Create a request for the method "takeCrossPromoDefault".
     *
     * This request holds the parameters needed by the the crosspromotions. After setting any optional
     * parameters, call the {@link TakeCrossPromoDefault#execute()} method to invoke the remote
     * operation. <p> {@link
     * CrossPromotionsAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected TakeCrossPromoDefault() {
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, com.appspot.cross_promotions.crosspromo.model.CrossPromo.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public TakeCrossPromoDefault setAlt(String alt) {
      return (TakeCrossPromoDefault) super.setAlt(alt);
    }

    @Override
    public TakeCrossPromoDefault setFields(String fields) {
      return (TakeCrossPromoDefault) super.setFields(fields);
    }

    @Override
    public TakeCrossPromoDefault setKey(String key) {
      return (TakeCrossPromoDefault) super.setKey(key);
    }

    @Override
    public TakeCrossPromoDefault setOauthToken(String oauthToken) {
      return (TakeCrossPromoDefault) super.setOauthToken(oauthToken);
    }

    @Override
    public TakeCrossPromoDefault setPrettyPrint(Boolean prettyPrint) {
      return (TakeCrossPromoDefault) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public TakeCrossPromoDefault setQuotaUser(String quotaUser) {
      return (TakeCrossPromoDefault) super.setQuotaUser(quotaUser);
    }

    @Override
    public TakeCrossPromoDefault setUserIp(String userIp) {
      return (TakeCrossPromoDefault) super.setUserIp(userIp);
    }

    @Override
    public TakeCrossPromoDefault set(String parameterName, Object value) {
      return (TakeCrossPromoDefault) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "takeCrossPromoForApp".
   *
   * This request holds the parameters needed by the crosspromotions. After setting any optional
   * parameters, call the {@link TakeCrossPromoForApp#execute()} method to invoke the remote
   * operation.
   *
   * @param appName
   * @param crossPromoTypeCode
   * @return the request
   */
  public TakeCrossPromoForApp takeCrossPromoForApp(String appName, String crossPromoTypeCode) throws java.io.IOException {
    TakeCrossPromoForApp result = new TakeCrossPromoForApp(appName, crossPromoTypeCode);
    initialize(result);
    return result;
  }

  public class TakeCrossPromoForApp extends CrossPromotionsAPIRequest<com.appspot.cross_promotions.crosspromo.model.CrossPromo> {

    /**
     * Both placeholders must be filled. For example, appName "A" and crossPromoTypeCode "B" expand
     * to takeCrossPromoForApp/A/B, relative to the base URL.
     */
    private static final String REST_PATH = "takeCrossPromoForApp/{appName}/{crossPromoTypeCode}";

    /**
     * Create a request for the method "takeCrossPromoForApp".
     *
     * This request holds the parameters needed by the the crosspromotions. After setting any optional
     * parameters, call the {@link TakeCrossPromoForApp#execute()} method to invoke the remote
     * operation. <p> {@link CrossPromotionsAPI#initialize(com.google.api.client.googleapis.services
     * .AbstractGoogleClientRequest)} must be called to initialize this instance immediately after
     * invoking the constructor. </p>
     *
     * @param appName
     * @param crossPromoTypeCode
     */
    protected TakeCrossPromoForApp(String appName, String crossPromoTypeCode) {
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, com.appspot.cross_promotions.crosspromo.model.CrossPromo.class);
      // Both parameters are checked in the order they are declared, so a null appName is reported
      // even when crossPromoTypeCode is also null.
      this.appName = com.google.api.client.util.Preconditions.checkNotNull(appName, "Required parameter appName must be specified.");
      this.crossPromoTypeCode = com.google.api.client.util.Preconditions.checkNotNull(crossPromoTypeCode, "Required parameter crossPromoTypeCode must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public TakeCrossPromoForApp setAlt(String alt) {
      return (TakeCrossPromoForApp) super.setAlt(alt);
    }

    @Override
    public TakeCrossPromoForApp setFields(String fields) {
      return (TakeCrossPromoForApp) super.setFields(fields);
    }

    @Override
    public TakeCrossPromoForApp setKey(String key) {
      return (TakeCrossPromoForApp) super.setKey(key);
    }

    @Override
    public TakeCrossPromoForApp setOauthToken(String oauthToken) {
      return (TakeCrossPromoForApp) super.setOauthToken(oauthToken);
    }

    @Override
    public TakeCrossPromoForApp setPrettyPrint(Boolean prettyPrint) {
      return (TakeCrossPromoForApp) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public TakeCrossPromoForApp setQuotaUser(String quotaUser) {
      return (TakeCrossPromoForApp) super.setQuotaUser(quotaUser);
    }

    @Override
    public TakeCrossPromoForApp setUserIp(String userIp) {
      return (TakeCrossPromoForApp) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String appName;

    public String getAppName() {
      return appName;
    }

    public TakeCrossPromoForApp setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    @com.google.api.client.util.Key
    private String crossPromoTypeCode;

    public String getCrossPromoTypeCode() {
      return crossPromoTypeCode;
    }

    public TakeCrossPromoForApp setCrossPromoTypeCode(String crossPromoTypeCode) {
      this.crossPromoTypeCode = crossPromoTypeCode;
      return this;
    }

    @Override
    public TakeCrossPromoForApp set(String parameterName, Object value) {
      return (TakeCrossPromoForApp) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "takeCrossPromoMetadataForApp".
   *
   * This request holds the parameters needed by the crosspromotions. After setting any optional
   * parameters, call the {@link TakeCrossPromoMetadataForApp#execute()} method to invoke the remote
   * operation.
   *
   * @param appName
   * @param crossPromoTypeCode
   * @return the request
   */
  public TakeCrossPromoMetadataForApp takeCrossPromoMetadataForApp(String appName, String crossPromoTypeCode) throws java.io.IOException {
    TakeCrossPromoMetadataForApp result = new TakeCrossPromoMetadataForApp(appName, crossPromoTypeCode);
    initialize(result);
    return result;
  }

  /**
   * Same path parameters and the same CrossPromo response type as TakeCrossPromoForApp; only the
   * REST path differs.
   */
  public class TakeCrossPromoMetadataForApp extends CrossPromotionsAPIRequest<com.appspot.cross_promotions.crosspromo.model.CrossPromo> {

    private static final String REST_PATH = "takeCrossPromoMetadataForApp/{appName}/{crossPromoTypeCode}";

    /**
     * Create a request for the method "takeCrossPromoMetadataForApp".
     *
     * This request holds the parameters needed by the the crosspromotions. After setting any optional
     * parameters, call the {@link TakeCrossPromoMetadataForApp#execute()} method to invoke the remote
     * operation. <p> {@link CrossPromotionsAPI#initialize(com.google.api.client.googleapis.
     * services.AbstractGoogleClientRequest)} must be called to initialize this instance immediately
     * after invoking the constructor. </p>
     *
     * @param appName
     * @param crossPromoTypeCode
     */
    protected TakeCrossPromoMetadataForApp(String appName, String crossPromoTypeCode) {
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, com.appspot.cross_promotions.crosspromo.model.CrossPromo.class);
      this.appName = com.google.api.client.util.Preconditions.checkNotNull(appName, "Required parameter appName must be specified.");
      this.crossPromoTypeCode = com.google.api.client.util.Preconditions.checkNotNull(crossPromoTypeCode, "Required parameter crossPromoTypeCode must be specified.");
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public TakeCrossPromoMetadataForApp setAlt(String alt) {
      return (TakeCrossPromoMetadataForApp) super.setAlt(alt);
    }

    @Override
    public TakeCrossPromoMetadataForApp setFields(String fields) {
      return (TakeCrossPromoMetadataForApp) super.setFields(fields);
    }

    @Override
    public TakeCrossPromoMetadataForApp setKey(String key) {
      return (TakeCrossPromoMetadataForApp) super.setKey(key);
    }

    @Override
    public TakeCrossPromoMetadataForApp setOauthToken(String oauthToken) {
      return (TakeCrossPromoMetadataForApp) super.setOauthToken(oauthToken);
    }

    @Override
    public TakeCrossPromoMetadataForApp setPrettyPrint(Boolean prettyPrint) {
      return (TakeCrossPromoMetadataForApp) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public TakeCrossPromoMetadataForApp setQuotaUser(String quotaUser) {
      return (TakeCrossPromoMetadataForApp) super.setQuotaUser(quotaUser);
    }

    @Override
    public TakeCrossPromoMetadataForApp setUserIp(String userIp) {
      return (TakeCrossPromoMetadataForApp) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String appName;

    public String getAppName() {
      return appName;
    }

    public TakeCrossPromoMetadataForApp setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    @com.google.api.client.util.Key
    private String crossPromoTypeCode;

    public String getCrossPromoTypeCode() {
      return crossPromoTypeCode;
    }

    public TakeCrossPromoMetadataForApp setCrossPromoTypeCode(String crossPromoTypeCode) {
      this.crossPromoTypeCode = crossPromoTypeCode;
      return this;
    }

    @Override
    public TakeCrossPromoMetadataForApp set(String parameterName, Object value) {
      return (TakeCrossPromoMetadataForApp) super.set(parameterName, value);
    }
  }

  /**
   * Inner grouping class whose TakeAppByName shares its path with the top-level one but is sent as
   * POST. It has no HEAD overrides, and the enclosing client declares no accessor that returns an
   * instance of it.
   */
  public class CrossPromoAPIV1 {

    /**
     * Create a request for the method "crossPromoAPIRequest.takeAppByName".
     *
     * This request holds the parameters needed by the crosspromotions. After setting any optional
     * parameters, call the {@link TakeAppByName#execute()} method to invoke the remote operation.
     *
     * @param appName
     * @return the request
     */
    public TakeAppByName takeAppByName(String appName) throws java.io.IOException {
      TakeAppByName result = new TakeAppByName(appName);
      // Calls the enclosing client's initialize, so requests built here receive the same
      // per-request setup.
      initialize(result);
      return result;
    }

    public class TakeAppByName extends CrossPromotionsAPIRequest<com.appspot.cross_promotions.crosspromo.model.App> {

      private static final String REST_PATH = "takeAppByName/{appName}";

      /**
       * Create a request for the method "crossPromoAPIRequest.takeAppByName".
       *
       * This request holds the parameters needed by the the crosspromotions. After setting any
       * optional parameters, call the {@link TakeAppByName#execute()} method to invoke the remote
       * operation. <p> {@link
       * CrossPromotionsAPI#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must
       * be called to initialize this instance immediately after invoking the constructor. </p>
       *
       * @param appName
       */
      protected TakeAppByName(String appName) {
        // POST with null content, so no body is sent, unlike the top-level GET version of this
        // same path.
        super(CrossPromotionsAPI.this, "POST", REST_PATH, null, com.appspot.cross_promotions.crosspromo.model.App.class);
        this.appName = com.google.api.client.util.Preconditions.checkNotNull(appName, "Required parameter appName must be specified.");
      }

      @Override
      public TakeAppByName setAlt(String alt) {
        return (TakeAppByName) super.setAlt(alt);
      }

      @Override
      public TakeAppByName setFields(String fields) {
        return (TakeAppByName) super.setFields(fields);
      }

      @Override
      public TakeAppByName setKey(String key) {
        return (TakeAppByName) super.setKey(key);
      }

      @Override
      public TakeAppByName setOauthToken(String oauthToken) {
        return (TakeAppByName) super.setOauthToken(oauthToken);
      }

      @Override
      public TakeAppByName setPrettyPrint(Boolean prettyPrint) {
        return (TakeAppByName) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public TakeAppByName setQuotaUser(String quotaUser) {
        return (TakeAppByName) super.setQuotaUser(quotaUser);
      }

      @Override
      public TakeAppByName setUserIp(String userIp) {
        return (TakeAppByName) super.setUserIp(userIp);
      }

      @com.google.api.client.util.Key
      private String appName;

      public String getAppName() {
        return appName;
      }

      public TakeAppByName setAppName(String appName) {
        this.appName = appName;
        return this;
      }

      @Override
      public TakeAppByName set(String parameterName, Object value) {
        return (TakeAppByName) super.set(parameterName, value);
      }
    }

  }

  /**
   * Builder for {@link CrossPromotionsAPI}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport, which should normally be:
     *        <ul>
     *        <li>Google App Engine:
     *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
     *        <li>Android: {@code newCompatibleTransport} from
     *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
     *        <li>Java: {@link com.google.api.client.googleapis.javanet.GoogleNetHttpTransport#newTrustedTransport()}
     *        </li>
     *        </ul>
     * @param jsonFactory JSON factory, which may be:
     *        <ul>
     *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
     *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
     *        <li>Android Honeycomb or higher:
     *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
     *        </ul>
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The final false argument is passed to the base builder unchanged. The root URL and service
      // path start as the defaults and can be replaced with setRootUrl and setServicePath.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link CrossPromotionsAPI}. */
    @Override
    public CrossPromotionsAPI build() {
      // Each call creates a new client from the builder's current settings.
      return new CrossPromotionsAPI(this);
    }

    /**
     * The overrides in this builder only narrow the return type to Builder so calls can be
     * chained. Behaviour is unchanged.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link CrossPromotionsAPIRequestInitializer}.
     */
    public Builder setCrossPromotionsAPIRequestInitializer(
        CrossPromotionsAPIRequestInitializer crosspromotionsapiRequestInitializer) {
      // Stores the initializer in the same slot as setGoogleClientRequestInitializer, so whichever
      // of the two is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(crosspromotionsapiRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
