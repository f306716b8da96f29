// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

public interface Ad {
}
