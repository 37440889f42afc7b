// Stand-in for Firebase Crash Reporting's FirebaseCrash: a(throwable) (report) only writes to the log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void a(Throwable throwable) {
        Log.e("FirebaseCrash", "report", throwable);
    }
}
