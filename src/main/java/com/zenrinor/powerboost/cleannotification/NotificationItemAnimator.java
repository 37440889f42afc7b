/*
 * SlideInUpAnimator whose end-of-removals hook calls the constructor's listener, which must not be
 * null, each time the pending removal count drops to zero.
 */
package com.zenrinor.powerboost.cleannotification;

import com.zenrinor.powerboost.clean.utils.SlideInUpAnimator;

/**
 * Tells the listener once the cleared notifications have been removed.
 */
public class NotificationItemAnimator extends SlideInUpAnimator {
    private CoolResultListener mListener;

    public NotificationItemAnimator(CoolResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void onRemovalsFinished() {
        mListener.openCoolResult();
    }

    public interface CoolResultListener {
        void openCoolResult();
    }
}
