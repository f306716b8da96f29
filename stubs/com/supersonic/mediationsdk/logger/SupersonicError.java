// Plain stand-in for the Supersonic SDK: just what the ads library calls.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
}
