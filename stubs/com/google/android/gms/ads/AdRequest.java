/*
 * Stand-in for the Google Mobile Ads request options (an outside ad service, not rebuilt here):
 * the builder takes a test device, which only the real service uses.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String testDeviceId) {
            return this;
        }
    }
}
