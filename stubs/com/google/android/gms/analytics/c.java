// Stand-in for Google Analytics' HitBuilders (here named com.google.android.gms.analytics.c) with its
// event builder c.a_2; no hits are sent, the caller only logs.
package com.google.android.gms.analytics;

public class c {

    public static class a_2 {
    }
}
