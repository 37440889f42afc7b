package com.zenrinor.powerboost.cooler.ui;

import com.zenrinor.powerboost.clean.utils.SlideInUpAnimator;

/**
 * Opens the cool result once the cooled rows have been removed.
 */
public class CustomItemAnimator extends SlideInUpAnimator {
    private CoolResultListener mListener;

    public CustomItemAnimator(CoolResultListener listener) {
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
