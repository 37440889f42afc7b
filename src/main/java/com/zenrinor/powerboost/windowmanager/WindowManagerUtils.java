/*
 * Builds layout parameters for a full-screen overlay window and wraps WindowManager add, remove
 * and update calls. In each wrapper, a null view, the wrong attach state or an exception from the
 * window manager yields false instead of throwing.
 */
package com.zenrinor.powerboost.windowmanager;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public final class WindowManagerUtils {
    /**
     * Returns a new object on every call, so a caller can change fields such as gravity without
     * affecting others; the window is a toast-type overlay that fills the screen, is opaque,
     * locked to portrait and not focusable, so it takes no key input.
     */
    public static final LayoutParams getLayoutParams() {
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_TOAST;

        layoutParams.flags = LayoutParams.FLAG_FULLSCREEN
                | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.format = PixelFormat.OPAQUE;

        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.x = 0;
        layoutParams.y = 0;

        return layoutParams;
    }

    public static final boolean safelyAddView(WindowManager mWindowManager, View v, LayoutParams params) {
        if (null == v) {
            return false;
        }
        // A view that already has a parent is attached, and adding it again would fail, so this
        // returns false first.
        if (null != v.getParent()) {
            return false;
        }

        try {
            mWindowManager.addView(v, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static final boolean safelyRemoveView(WindowManager mWindowManager, View v) {
        if (null == v) {
            return false;
        }
        // Only attached views can be removed; an unattached view returns false.
        if (null == v.getParent()) {
            return false;
        }

        try {
            mWindowManager.removeView(v);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static final boolean safelyUpdateView(WindowManager mWindowManager, View v, LayoutParams params) {
        if (null == v) {
            return false;
        }
        // Same attach check as removal, applied before the layout update.
        if (null == v.getParent()) {
            return false;
        }

        try {
            mWindowManager.updateViewLayout(v, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
