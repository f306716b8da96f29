// Plain stand-in for the Appnext SDK: just what the ads library calls.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
}
