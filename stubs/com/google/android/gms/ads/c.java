// Stand-in for the Google Mobile Ads SDK's AdRequest (here named com.google.android.gms.ads.c)
// with its builder c.a_2 (b(String) adds a test device, a() builds).
package com.google.android.gms.ads;

public class c {

    c() {
    }

    public static class a_2 {

        public a_2 b(String testDeviceId) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
