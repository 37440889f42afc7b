/*
 * Callback that reports a failed ad load together with an integer state code.
 */
package com.zenrinor.powerboost;

public interface MainHomeAdCallback {
    void onLoadAdFailed(int state);
}
