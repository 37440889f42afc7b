// Stand-in for the Google Mobile Ads SDK's AdListener (here named com.google.android.gms.ads.a_2).
package com.google.android.gms.ads;

public abstract class a_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
