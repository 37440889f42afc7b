package com.zenrinor.powerboost.windowmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hides the deep clean popup window when system dialogs are closed
 * (e.g. home or recent button pressed) or the screen turns off.
 */
public class KeyWatcherBroadcastReceiver extends BroadcastReceiver {

    private boolean isRegister = false;

    public KeyWatcherBroadcastReceiver() {
        super();
    }

    /**
     * Method is called when a registered broadcast event is received
     *
     * @param context application context
     * @param intent  type of broadcast event that occurred
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            DeepCleanController.getInstance().hidePopupWindow();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            DeepCleanController.getInstance().hidePopupWindow();
        }
    }

    public void startScreenObserverReceiver(Context mContext) {
        IntentFilter mCloseDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        IntentFilter mScreenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(this, mCloseDialogFilter);
        mContext.registerReceiver(this, mScreenOffFilter);
        isRegister = true;
    }

    public void unregisterScreenObserver(Context mContext) {
        if (isRegister) {
            isRegister = false;
            mContext.unregisterReceiver(this);
        }
    }
}
