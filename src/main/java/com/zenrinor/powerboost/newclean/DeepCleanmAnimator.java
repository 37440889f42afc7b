package com.zenrinor.powerboost.newclean;

import com.zenrinor.powerboost.clean.utils.SlideInUpAnimator;

/**
 * Opens the clean result once the cleaned rows have been removed.
 */
public class DeepCleanmAnimator extends SlideInUpAnimator {
    private CleanResultListener mListener;

    public DeepCleanmAnimator(CleanResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void onRemovalsFinished() {
        mListener.openCleanResult();
    }

    public interface CleanResultListener {
        void openCleanResult();
    }
}
