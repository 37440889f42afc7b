/*
 * Callback for a tap on a notification row, given its adapter or bound position.
 */
package com.zenrinor.powerboost.cleannotification;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
