package com.appspot.cross_promotions_tst.crosspromo;

import com.appspot.cross_promotions_tst.crosspromo.model.App;
import com.appspot.cross_promotions_tst.crosspromo.model.AppClickRequest;
import com.appspot.cross_promotions_tst.crosspromo.model.AppCollection;
import com.appspot.cross_promotions_tst.crosspromo.model.CrossPromo;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

/**
 * Service definition for CrossPromotionsAPI (v2).
 *
 * <p>
 * This service uses {@link CrossPromotionsAPIRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class CrossPromotionsAPI extends AbstractGoogleJsonClient {

  static {
    // This runs once when the class loads and throws IllegalStateException unless the
    // google-api-client on the classpath is 1.x with a minor version of at least 15. No request
    // type here can be built against an older or a 2.x runtime.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.20.0 of the crosspromo library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://service-host.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "crosspromo/v2/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public CrossPromotionsAPI(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // The public constructor always goes through the default Builder, so it inherits the default
    // root URL and service path. Use the Builder directly to point the client at a different host.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  CrossPromotionsAPI(Builder builder) {
    // The root URL, service path, initializers and check flags are all read from the builder at
    // this point. Changing the builder after build() does not affect this client.
    super(builder);
  }

  /**
   * The only step added here is the call to super. Any per-request defaults for this client belong
   * in this method, which every factory method below calls before returning its request.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * An accessor for creating requests from the CrossPromoAPIV2 collection.
   *
   * <p>The typical use is:</p>
   * <pre>
   *   {@code CrossPromotionsAPI crosspromotionsapi = new CrossPromotionsAPI(...);}
   *   {@code CrossPromotionsAPI.CrossPromoAPIV2.TakeAppByName request = crosspromotionsapi.crossPromoAPIV2().takeAppByName(appName)}
   * </pre>
   *
   * @return the resource collection
   */
  public CrossPromoAPIV2 crossPromoAPIV2() {
    // Each call returns a new, stateless accessor bound to this client, so callers do not need to
    // cache it.
    return new CrossPromoAPIV2();
  }

  /**
   * The "crossPromoAPIV2" collection of methods.
   */
  public class CrossPromoAPIV2 {

    /**
     * Create a request for the method "crossPromoAPIV2.takeAppByName".
     *
     * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
     * optional parameters, call the {@link TakeAppByName#execute()} method to invoke the remote operation.
     *
     * @param appName
     * @return the request
     */
    public TakeAppByName takeAppByName(String appName) throws java.io.IOException {
      // The request is initialized only after construction, so the client-wide initializer sees
      // appName already set. It can therefore read or override that value.
      TakeAppByName result = new TakeAppByName(appName);
      initialize(result);
      return result;
    }

    /**
     * This takes appName as a path segment and sends a POST with no body. The reply is parsed as
     * App.
     */
    public class TakeAppByName extends CrossPromotionsAPIRequest<App> {

      /**
       * The {appName} placeholder is filled from the appName field carrying the Key annotation.
       * Renaming that field or its key breaks the URL expansion.
       */
      private static final String REST_PATH = "takeAppByName/{appName}";

      /**
       * Create a request for the method "crossPromoAPIV2.takeAppByName".
       *
       * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
       * optional parameters, call the {@link TakeAppByName#execute()} method to invoke the remote
       * operation.
       *
       * @param appName
       */
      protected TakeAppByName(String appName) {
        // The content is null, so this POST carries no JSON body. appName travels only in the
        // path.
        super(CrossPromotionsAPI.this, "POST", REST_PATH, null, App.class);
        // A null name fails here with NullPointerException, before any network use.
        // setAppName(null) later bypasses this check.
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

      /**
       * The field name must match the {appName} placeholder in REST_PATH, because the library
       * expands the template from Key-annotated fields.
       */
      @com.google.api.client.util.Key
      private String appName;

      public String getAppName() {
        return appName;
      }

      /**
       * This setter does no null check, unlike the constructor.
       */
      public TakeAppByName setAppName(String appName) {
        this.appName = appName;
        return this;
      }

      @Override
      public TakeAppByName set(String parameterName, Object value) {
        // This narrows the return type so chained calls keep the concrete request type. Any
        // parameter name not declared as a field is sent as an extra query parameter.
        return (TakeAppByName) super.set(parameterName, value);
      }
    }

  }

  /**
   * The "crossPromoAPIV1" collection of methods.
   */
  public class CrossPromoAPIV1 {

    /**
     * Create a request for the method "crossPromoAPIV1.takeAppByName".
     *
     * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
     * optional parameters, call the {@link TakeAppByName#execute()} method to invoke the remote operation.
     *
     * @param appName
     * @return the request
     */
    public TakeAppByName takeAppByName(String appName) throws java.io.IOException {
      // This mirrors the V2 factory. No accessor method on the client returns a CrossPromoAPIV1
      // instance, so it can be reached only through an explicit inner-class instantiation.
      TakeAppByName result = new TakeAppByName(appName);
      initialize(result);
      return result;
    }

    /**
     * This has the same path and verb as the V2 request. Which version the server sees depends
     * only on the client's service path, not on this class.
     */
    public class TakeAppByName extends CrossPromotionsAPIRequest<App> {

      private static final String REST_PATH = "takeAppByName/{appName}";

      /**
       * Create a request for the method "crossPromoAPIV1.takeAppByName".
       *
       * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
       * optional parameters, call the {@link TakeAppByName#execute()} method to invoke the remote
       * operation.
       *
       * @param appName
       */
      protected TakeAppByName(String appName) {
        // This POST has no body, and appName goes only into the path.
        super(CrossPromotionsAPI.this, "POST", REST_PATH, null, App.class);
        // A null appName is rejected with NullPointerException when the request is constructed.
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

      /**
       * This must stay named to match {appName} in REST_PATH.
       */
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
   * Create a request for the method "saveClickEvent".
   *
   * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
   * optional parameters, call the {@link SaveClickEvent#execute()} method to invoke the remote
   * operation.
   *
   * @param content the {@link com.appspot.cross_promotions_tst.crosspromo.model.AppClickRequest}
   * @return the request
   */
  public SaveClickEvent saveClickEvent(AppClickRequest content) throws java.io.IOException {
    // The client-wide initializer runs after the content object is attached, so it can inspect the
    // request body.
    SaveClickEvent result = new SaveClickEvent(content);
    initialize(result);
    return result;
  }

  /**
   * The Void response type means the reply body is discarded. execute() returns null on success.
   */
  public class SaveClickEvent extends CrossPromotionsAPIRequest<Void> {

    private static final String REST_PATH = "saveClickEvent";

    /**
     * Create a request for the method "saveClickEvent".
     *
     * This request holds the parameters needed by the crosspromotionsapi server.  After setting
     * any optional parameters, call the {@link SaveClickEvent#execute()} method to invoke the remote
     * operation.
     *
     * @param content the {@link com.appspot.cross_promotions_tst.crosspromo.model.AppClickRequest}
     */
    protected SaveClickEvent(AppClickRequest content) {
      // The AppClickRequest is serialized as the JSON body. A null content is not rejected here,
      // so it sends a POST with no body.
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
   * Create a request for the method "takeAppsAll".
   *
   * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
   * optional parameters, call the {@link TakeAppsAll#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public TakeAppsAll takeAppsAll() throws java.io.IOException {
    // This takes no parameters, so the only way to narrow the result is through the inherited
    // query options such as fields.
    TakeAppsAll result = new TakeAppsAll();
    initialize(result);
    return result;
  }

  /**
   * This lists apps with a GET, parsed as AppCollection. Because it is a GET, the HEAD variants
   * below are exposed.
   */
  public class TakeAppsAll extends CrossPromotionsAPIRequest<AppCollection> {

    private static final String REST_PATH = "takeAppsAll";

    /**
     * Create a request for the method "takeAppsAll".
     *
     * This request holds the parameters needed by the crosspromotionsapi server.  After setting
     * any optional parameters, call the {@link TakeAppsAll#execute()} method to invoke the remote
     * operation.
     */
    protected TakeAppsAll() {
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, AppCollection.class);
    }

    /**
     * This override only widens access to public. It issues a HEAD request, so no AppCollection is
     * parsed.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    /**
     * This builds the HEAD request without sending it, which allows headers to be inspected or
     * adjusted first.
     */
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
   * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
   * optional parameters, call the {@link TakeCrossPromoDefault#execute()} method to invoke the
   * remote operation.
   *
   * @return the request
   */
  public TakeCrossPromoDefault takeCrossPromoDefault() throws java.io.IOException {
    // This takes no path parameters, and the server chooses the default promotion.
    TakeCrossPromoDefault result = new TakeCrossPromoDefault();
    initialize(result);
    return result;
  }

  /**
   * This is a GET that returns a CrossPromo, the same response type as the per-app variants.
   */
  public class TakeCrossPromoDefault extends CrossPromotionsAPIRequest<CrossPromo> {

    private static final String REST_PATH = "takeCrossPromoDefault";

    /**
     * Create a request for the method "takeCrossPromoDefault".
     *
     * This request holds the parameters needed by the crosspromotionsapi server.  After setting
     * any optional parameters, call the {@link TakeCrossPromoDefault#execute()} method to invoke
     * the remote operation.
     */
    protected TakeCrossPromoDefault() {
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, CrossPromo.class);
    }

    /**
     * This is made public for GET requests only, and the response body is not parsed.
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
   * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
   * optional parameters, call the {@link TakeCrossPromoForApp#execute()} method to invoke the
   * remote operation.
   *
   * @param appName
   * @param crossPromoTypeCode
   * @return the request
   */
  public TakeCrossPromoForApp takeCrossPromoForApp(String appName, String crossPromoTypeCode) throws java.io.IOException {
    // Both arguments are required path segments, and either one being null throws before
    // initialize runs.
    TakeCrossPromoForApp result = new TakeCrossPromoForApp(appName, crossPromoTypeCode);
    initialize(result);
    return result;
  }

  /**
   * Both path fields must be non-null when the URL is built, or template expansion cannot fill the
   * path.
   */
  public class TakeCrossPromoForApp extends CrossPromotionsAPIRequest<CrossPromo> {

    /**
     * The segment order is fixed as appName, then crossPromoTypeCode. Swapping the arguments still
     * builds a valid URL but addresses a different resource.
     */
    private static final String REST_PATH = "takeCrossPromoForApp/{appName}/{crossPromoTypeCode}";

    /**
     * Create a request for the method "takeCrossPromoForApp".
     *
     * This request holds the parameters needed by the crosspromotionsapi server.  After setting
     * any optional parameters, call the {@link TakeCrossPromoForApp#execute()} method to invoke the
     * remote operation.
     *
     * @param appName
     * @param crossPromoTypeCode
     */
    protected TakeCrossPromoForApp(String appName, String crossPromoTypeCode) {
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, CrossPromo.class);
      // These null checks apply only at construction. The setters below accept null.
      this.appName = com.google.api.client.util.Preconditions.checkNotNull(appName, "Required parameter appName must be specified.");
      this.crossPromoTypeCode = com.google.api.client.util.Preconditions.checkNotNull(crossPromoTypeCode, "Required parameter crossPromoTypeCode must be specified.");
    }

    /**
     * This HEAD request exposes only the status and headers for this app and type.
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

    /**
     * The field name must match {appName} in REST_PATH.
     */
    @com.google.api.client.util.Key
    private String appName;

    public String getAppName() {
      return appName;
    }

    public TakeCrossPromoForApp setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    /**
     * The field name must match {crossPromoTypeCode} in REST_PATH.
     */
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
   * This request holds the parameters needed by the crosspromotionsapi server.  After setting any
   * optional parameters, call the {@link TakeCrossPromoMetadataForApp#execute()} method to invoke
   * the remote operation.
   *
   * @param appName
   * @param crossPromoTypeCode
   * @return the request
   */
  public TakeCrossPromoMetadataForApp takeCrossPromoMetadataForApp(String appName, String crossPromoTypeCode) throws java.io.IOException {
    // This has the same argument rules as takeCrossPromoForApp, with both arguments required and
    // non-null.
    TakeCrossPromoMetadataForApp result = new TakeCrossPromoMetadataForApp(appName, crossPromoTypeCode);
    initialize(result);
    return result;
  }

  /**
   * This has the same shape and response type as TakeCrossPromoForApp and differs only in the path
   * prefix. The server decides how much of CrossPromo it fills in.
   */
  public class TakeCrossPromoMetadataForApp extends CrossPromotionsAPIRequest<CrossPromo> {

    /**
     * The placeholders must match the Key-annotated field names below.
     */
    private static final String REST_PATH = "takeCrossPromoMetadataForApp/{appName}/{crossPromoTypeCode}";

    /**
     * Create a request for the method "takeCrossPromoMetadataForApp".
     *
     * This request holds the parameters needed by the crosspromotionsapi server.  After setting
     * any optional parameters, call the {@link TakeCrossPromoMetadataForApp#execute()} method to
     * invoke the remote operation.
     *
     * @param appName
     * @param crossPromoTypeCode
     */
    protected TakeCrossPromoMetadataForApp(String appName, String crossPromoTypeCode) {
      // This is a bodiless GET, so all input goes through the path.
      super(CrossPromotionsAPI.this, "GET", REST_PATH, null, CrossPromo.class);
      // Both values are checked for null here, and the setters below do no check.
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
   * Builder for {@link CrossPromotionsAPI}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The final false argument is the legacy-data-wrapper flag. Responses are read as plain JSON
      // objects, not unwrapped from a "data" envelope.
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
      // Each call creates a new client, so one builder can produce several independent clients.
      return new CrossPromotionsAPI(this);
    }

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
      // This stores the value in the same slot as setGoogleClientRequestInitializer, so whichever
      // of the two is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(crosspromotionsapiRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      // This narrows the return type only, so chained calls keep the Builder type.
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
