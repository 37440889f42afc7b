/*
 * Callback the ad row holder calls with the tapped ad row's adapter position.
 */
package com.zenrinor.powerboost.cleannotification;

public interface OnAdItemClickListener {
    void onAdItemClick(int position);
}
