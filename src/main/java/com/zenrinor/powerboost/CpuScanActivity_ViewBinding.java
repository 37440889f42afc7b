/*
 * Looks up the views of a CpuScanActivity layout by resource id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. Either constructor fills every field in
 * one pass. unbind may run only once per instance: a second call finds the target already cleared
 * and throws.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrinor.powerboost.view.MaterialRippleLayout;
import com.google.android.gms.ads.NativeExpressAdView;

public class CpuScanActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as released,
     * which unbind uses to reject a repeated call.
     */
    private CpuScanActivity target;

    @UiThread
    public CpuScanActivity_ViewBinding(CpuScanActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set;
        // otherwise a required id is missing and the lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CpuScanActivity_ViewBinding(CpuScanActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from source,
        // so a layout that drops an id fails here at bind time rather than later through a null
        // field.
        target.mCircle = Utils.findRequiredView(source, R.id.circle, "field 'mCircle'");
        target.mSnow = Utils.findRequiredView(source, R.id.snow, "field 'mSnow'");
        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mCoolerDownDes = Utils.findRequiredView(source, R.id.cooler_down_des, "field 'mCoolerDownDes'");
        target.mSmallSnow = Utils.findRequiredView(source, R.id.snow_small, "field 'mSmallSnow'");
        target.mSnowLayout = Utils.findRequiredView(source, R.id.snow_layout, "field 'mSnowLayout'");
        target.mScanResultLayout = Utils.findRequiredView(source, R.id.scan_result_apps, "field 'mScanResultLayout'");
        // The typed variant also casts the found view to the given class, failing if the layout
        // declares a different widget type under that id.
        target.mAdCoverIv = Utils.findRequiredViewAsType(source, R.id.native_ad_image, "field 'mAdCoverIv'", ImageView.class);
        target.mAdIconIv = Utils.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'mAdIconIv'", ImageView.class);
        target.mAdTitleIv = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'mAdTitleIv'", TextView.class);
        target.mAdBodyTv = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'mAdBodyTv'", TextView.class);
        target.mAdInstallTv = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'mAdInstallTv'", TextView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
        target.mAdActionBtn = Utils.findRequiredViewAsType(source, R.id.ad_action_btn, "field 'mAdActionBtn'", MaterialRippleLayout.class);
        target.mAdMobView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdMobView'", NativeExpressAdView.class);
        target.mAdMobContainer = Utils.findRequiredViewAsType(source, R.id.ad_mob_container, "field 'mAdMobContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CpuScanActivity target = this.target;
        // Reading and then nulling target before clearing the fields makes a second unbind throw
        // instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCircle = null;
        target.mSnow = null;
        target.mContainer = null;
        target.mCoolerDownDes = null;
        target.mSmallSnow = null;
        target.mSnowLayout = null;
        target.mScanResultLayout = null;
        target.mAdCoverIv = null;
        target.mAdIconIv = null;
        target.mAdTitleIv = null;
        target.mAdBodyTv = null;
        target.mAdInstallTv = null;
        target.mAdLayout = null;
        target.mAdActionBtn = null;
        target.mAdMobView = null;
        target.mAdMobContainer = null;
    }
}
