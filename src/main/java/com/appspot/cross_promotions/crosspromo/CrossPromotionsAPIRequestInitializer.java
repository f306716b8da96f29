package com.appspot.cross_promotions.crosspromo;

/**
 * CrossPromotionsAPI request initializer for setting properties like key and userIp.
 *
 * <p>
 * Override {@link #initializeCrossPromotionsAPIRequest} to set up the requests of this API.
 * </p>
 */
public class CrossPromotionsAPIRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  /**
   * With no key or userIp given, requests keep whatever values they already carry.
   */
  public CrossPromotionsAPIRequestInitializer() {
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public CrossPromotionsAPIRequestInitializer(String key) {
    super(key);
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   * @param userIp user IP or {@code null} to leave it unchanged
   */
  public CrossPromotionsAPIRequestInitializer(String key, String userIp) {
    super(key, userIp);
  }

  /**
   * Final, so subclasses hook in only through initializeCrossPromotionsAPIRequest, and the common
   * key and userIp setup always runs first.
   */
  @Override
  public final void initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request) throws java.io.IOException {
    super.initializeJsonRequest(request);
    // Assumes every request given here is a CrossPromotionsAPIRequest. Any other type fails this
    // cast after the common setup has already run.
    initializeCrossPromotionsAPIRequest((CrossPromotionsAPIRequest<?>) request);
  }

  /**
   * Initializes CrossPromotionsAPI request.
   *
   * <p>
   * Default implementation does nothing. Called from
   * {@link #initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest)}.
   * </p>
   *
   * @throws java.io.IOException I/O exception
   */
  protected void initializeCrossPromotionsAPIRequest(CrossPromotionsAPIRequest<?> request) throws java.io.IOException {
  }
}
