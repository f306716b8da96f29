// Plain stand-in for the Supersonic SDK: just what the ads library calls.
package com.supersonic.mediationsdk.model;

public class Placement {
}
