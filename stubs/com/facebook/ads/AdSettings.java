/*
 * Stand-in for the Facebook Audience Network settings (an outside ad service, not rebuilt here).
 * addTestDevice names a test device, which only the real network uses.
 */
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
