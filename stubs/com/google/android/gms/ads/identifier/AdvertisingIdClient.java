// Plain stand-in for the Google Mobile Ads SDK: just what the ads library calls.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

/**
 * Answers a fresh random advertising id; the caller stores the first one it gets.
 */
public class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /**
     * Works on any thread; the real call throws when made on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(UUID.randomUUID().toString());
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
