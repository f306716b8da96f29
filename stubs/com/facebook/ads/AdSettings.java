// Plain stand-in for the Facebook Audience Network SDK: just what the ads library calls.
package com.facebook.ads;

import java.util.Collection;

public class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevices(Collection<String> deviceHashes) {
    }
}
