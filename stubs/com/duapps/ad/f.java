// Stand-in for the DU Ad Platform's native ad (here named com.duapps.ad.f): loads never produce an ad,
// f() answers "no fill" to the listener on the main looper.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class f {

    private c_2 listener;

    public f(Context context, int placementId) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void f() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(f.this, new a_2(1001, "no fill"));
                }
            }
        });
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public String m() {
        return null;
    }

    public String j() {
        return null;
    }

    public String k() {
        return null;
    }

    public void a(View view, List<View> clickableViews) {
    }
}
