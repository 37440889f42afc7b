/*
 * Binds the DeepCleanActivity layout's views into the activity's fields and wires six clickable
 * views to activity methods, then undoes both on unbind. The constructor looks each id up in
 * source and stores the views in the activity. It also keeps the six clickable views in this
 * object's own fields so unbind can detach their listeners. Two of those clickable views are also
 * activity fields; the other four are held only here. unbind may run once: it nulls target first,
 * clears every activity field, then removes the listeners.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrinor.powerboost.view.CustomFrameLayoutTwo;
import com.zenrinor.powerboost.view.MaterialRippleLayout;
import com.zenrinor.powerboost.windowmanager.DeepCleanAnimView;

public class DeepCleanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which is how unbind
   * detects a repeated call.
   */
  private DeepCleanActivity target;

  /**
   * Each of these views carries an anonymous listener that captures the activity, so leaving a
   * listener on a view would keep the activity reachable; these references let unbind remove the
   * listeners.
   */
  private View mSwitchContainerView;
  private View mAccessDialogView;
  private View mDialogCloseView;
  private View mDialogContainerView;
  private View mEnableBtnView;
  private View mBackView;

  @UiThread
  public DeepCleanActivity_ViewBinding(DeepCleanActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepCleanActivity_ViewBinding(final DeepCleanActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so one reference can be stored and given a listener.
    View view;
    // A missing id throws with the quoted field name in the message, so a layout lacking any of
    // these ids fails while binding rather than leaving a null field.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
    target.mRvApps = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvApps'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredView(source, R.id.recycler_view_container, "field 'mLlContainer'");
    target.mHeadContainerOne = Utils.findRequiredView(source, R.id.head_container_one, "field 'mHeadContainerOne'");
    target.mHeadContainerTwo = Utils.findRequiredView(source, R.id.head_container_two, "field 'mHeadContainerTwo'");
    // The typed lookup casts to the given class and fails if the view under that id has another
    // type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CustomFrameLayoutTwo.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_lin, "field 'mBottomLine'");
    target.mBtnText = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'mBtnText'", TextView.class);
    target.mDeepCleanSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'mDeepCleanSwitch'", ImageView.class);
    target.mDesContainer = Utils.findRequiredView(source, R.id.des_container, "field 'mDesContainer'");
    target.mTvAppsSize = Utils.findRequiredViewAsType(source, R.id.apps_size, "field 'mTvAppsSize'", TextView.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.deep_clean_switch_container, "field 'mSwitchContainer' and method 'onDeelCleanSwitchClicked'");
    target.mSwitchContainer = view;
    mSwitchContainerView = view;
    // Clicks pass through a debouncing listener, so taps repeated in quick succession do not each
    // reach onDeelCleanSwitchClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeelCleanSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_access_dialog, "field 'mAccessDialog' and method 'onDialogFlClicked'");
    target.mAccessDialog = view;
    mAccessDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogFlClicked();
      }
    });
    target.mClearButton = Utils.findRequiredView(source, R.id.clear_button, "field 'mClearButton'");
    target.mTopDots = Utils.findRequiredViewAsType(source, R.id.top_loading_dots, "field 'mTopDots'", ImageView.class);
    target.mDeepCleanAnimView = Utils.findRequiredViewAsType(source, R.id.deep_clean_anim_layout, "field 'mDeepCleanAnimView'", DeepCleanAnimView.class);
    target.mCleanContent = Utils.findRequiredView(source, R.id.clean_content, "field 'mCleanContent'");
    target.mResultLayout = Utils.findRequiredView(source, R.id.memory_clean_result_layout, "field 'mResultLayout'");
    target.mCleanResultDone = Utils.findRequiredViewAsType(source, R.id.ic_clean_done, "field 'mCleanResultDone'", ImageView.class);
    target.mCleanResultDoneTwo = Utils.findRequiredViewAsType(source, R.id.ic_clean_done_two, "field 'mCleanResultDoneTwo'", ImageView.class);
    target.mExtendedMinsTv = Utils.findRequiredViewAsType(source, R.id.extended_mins_value, "field 'mExtendedMinsTv'", TextView.class);
    target.mCleanResultDes = Utils.findRequiredViewAsType(source, R.id.ic_clean_des, "field 'mCleanResultDes'", LinearLayout.class);
    target.mExtendedContainer = Utils.findRequiredViewAsType(source, R.id.extended_container, "field 'mExtendedContainer'", LinearLayout.class);
    target.mTimeLeftContainer = Utils.findRequiredViewAsType(source, R.id.time_left_container, "field 'mTimeLeftContainer'", LinearLayout.class);
    target.mResultDes = Utils.findRequiredViewAsType(source, R.id.tv_result_des, "field 'mResultDes'", TextView.class);
    target.mResultUsageHour = Utils.findRequiredViewAsType(source, R.id.result_usage_time_hour_value, "field 'mResultUsageHour'", TextView.class);
    target.mResultUsageMins = Utils.findRequiredViewAsType(source, R.id.result_usage_time_minutes_value, "field 'mResultUsageMins'", TextView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
    target.mAdCoverIv = Utils.findRequiredViewAsType(source, R.id.native_ad_image, "field 'mAdCoverIv'", ImageView.class);
    target.mAdIconIv = Utils.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'mAdIconIv'", ImageView.class);
    target.mAdTitleIv = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'mAdTitleIv'", TextView.class);
    target.mAdBodyTv = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'mAdBodyTv'", TextView.class);
    target.mAdInstallTv = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'mAdInstallTv'", TextView.class);
    target.mAdActionBtn = Utils.findRequiredViewAsType(source, R.id.ad_action_btn, "field 'mAdActionBtn'", MaterialRippleLayout.class);
    // dialog_close is not stored in the activity; this binding holds the only reference, which
    // unbind needs to take the listener off again.
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'closeDialog'");
    mDialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_container, "method 'onDialogLlClicked'");
    mDialogContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogLlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.enable_btn, "method 'openAccessBtnClicked'");
    mEnableBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAccessBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackIconClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackIconClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepCleanActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views, and any later
    // read of these fields in the activity yields null.
    target.mLoadingView = null;
    target.mMask = null;
    target.mRvApps = null;
    target.mLlContainer = null;
    target.mHeadContainerOne = null;
    target.mHeadContainerTwo = null;
    target.mRootView = null;
    target.mBottomLine = null;
    target.mBtnText = null;
    target.mDeepCleanSwitch = null;
    target.mDesContainer = null;
    target.mTvAppsSize = null;
    target.mSwitchContainer = null;
    target.mAccessDialog = null;
    target.mClearButton = null;
    target.mTopDots = null;
    target.mDeepCleanAnimView = null;
    target.mCleanContent = null;
    target.mResultLayout = null;
    target.mCleanResultDone = null;
    target.mCleanResultDoneTwo = null;
    target.mExtendedMinsTv = null;
    target.mCleanResultDes = null;
    target.mExtendedContainer = null;
    target.mTimeLeftContainer = null;
    target.mResultDes = null;
    target.mResultUsageHour = null;
    target.mResultUsageMins = null;
    target.mAdLayout = null;
    target.mAdCoverIv = null;
    target.mAdIconIv = null;
    target.mAdTitleIv = null;
    target.mAdBodyTv = null;
    target.mAdInstallTv = null;
    target.mAdActionBtn = null;

    // Detaching each listener breaks the link from the view back to the activity captured in the
    // listener; nulling the reference then releases the view from this binding.
    mSwitchContainerView.setOnClickListener(null);
    mSwitchContainerView = null;
    mAccessDialogView.setOnClickListener(null);
    mAccessDialogView = null;
    mDialogCloseView.setOnClickListener(null);
    mDialogCloseView = null;
    mDialogContainerView.setOnClickListener(null);
    mDialogContainerView = null;
    mEnableBtnView.setOnClickListener(null);
    mEnableBtnView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
