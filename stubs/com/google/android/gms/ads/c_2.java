/*
 * Stand-in for the Google Mobile Ads request options (an outside ad service, not rebuilt here),
 * under the short names the app calls: a_2 is the builder, b(String) names a test device, which only
 * the real service uses.
 */
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {

        public a_2 b(String testDeviceId) {
            return this;
        }
    }
}
