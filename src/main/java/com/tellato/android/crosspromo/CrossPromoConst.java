package com.tellato.android.crosspromo;

public interface CrossPromoConst {
    /**
     * System property with the root URL of the cross-promotion server; without it the clients use
     * the API's default root URL.
     */
    String ROOT_URL_PROPERTY = "crosspromo.rootUrl";
}
