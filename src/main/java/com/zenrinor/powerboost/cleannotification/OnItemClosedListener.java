/*
 * Callback for a notification row's close icon, given its adapter or bound position.
 */
package com.zenrinor.powerboost.cleannotification;

public interface OnItemClosedListener {
    public void onItemClosed(int position);
}
