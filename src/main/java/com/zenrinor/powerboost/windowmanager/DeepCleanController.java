/*
 * Owns the single overlay window that plays the deep clean animation. showDeepCleanAnim removes
 * any existing overlay, creates a new DeepCleanAnimView and adds it through the window manager.
 * setCurrentAppInfo and setAnimEndListener then act on that view and do nothing while none exists,
 * so the show call must come before them. hidePopupWindow sets SettingAbService.isStop and removes
 * the view.
 */
package com.zenrinor.powerboost.windowmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.newclean.SettingAbService;

public class DeepCleanController {
    private WindowManager mWindowManager;
    private static DeepCleanController sInstance;
    private Context mContext;
    private DeepCleanAnimView mDeepCleanAnimView;


    /**
     * Created lazily; synchronized so concurrent first calls share one instance.
     */
    public synchronized static DeepCleanController getInstance() {
        if (sInstance == null) {
            sInstance = new DeepCleanController();
        }
        return sInstance;
    }

    private AnimEndListener mAnimEndListener;

    private DeepCleanController() {

    }

    /**
     * Removes the view through the stored context's window manager and drops the reference; if no
     * context was ever stored it does nothing and leaves the view field unchanged.
     */
    private void hideDeepCleanAnimView() {
        if (mContext != null) {
            WindowManagerUtils.safelyRemoveView((WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE), mDeepCleanAnimView);
            mDeepCleanAnimView = null;
        }
    }

    public void hidePopupWindow() {
        SettingAbService.isStop = true;
        hideDeepCleanAnimView();
    }

    public boolean isPopupWindowShow() {
        // isShown also requires the view to be attached and visible along with its ancestors, so a
        // view that was created but never attached reports false.
        return mDeepCleanAnimView != null && mDeepCleanAnimView.isShown();
    }

    /**
     * Forwards only to an existing view; call it after showDeepCleanAnim, because each show
     * creates a fresh view that has no listener.
     */
    public void setAnimEndListener(AnimEndListener mAnimEndListener) {
        if (mDeepCleanAnimView != null) {
            mDeepCleanAnimView.setAnimEndListener(mAnimEndListener);
        }
    }

    /**
     * Setting the drawable restarts the cooler cycle, so each call begins a new cycle for this
     * app; it is ignored when no overlay exists.
     */
    public void setCurrentAppInfo(AppProcessInfo mAppProcessInfo) {
        if (mDeepCleanAnimView != null) {
            mDeepCleanAnimView.setAppName(mAppProcessInfo.appName);
            mDeepCleanAnimView.setImageDrawable(com.zenrinor.powerboost.util.Utils.getAppIconByPackageName(mAppProcessInfo.packName));
        }
    }

    public void showAlertOpenAccessibilityWindow(Context mContext) {
        this.mContext = mContext;
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams mLayoutParams = WindowManagerUtils.getLayoutParams();
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    public void showDeepCleanAnim(Context mContext) {
        hideDeepCleanAnimView();
        this.mContext = mContext;
        // The view is built on the application context rather than on the caller's context.
        mDeepCleanAnimView = new DeepCleanAnimView(mContext.getApplicationContext());
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // If the window manager rejects the overlay, the add returns false without throwing, but
        // the view field stays set.
        WindowManagerUtils.safelyAddView(mWindowManager, mDeepCleanAnimView, WindowManagerUtils.getLayoutParams());
    }

    public static interface AnimEndListener {
        void onAnimEnd();
    }

}
