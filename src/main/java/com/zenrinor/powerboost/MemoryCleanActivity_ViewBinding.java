/*
 * Wires MemoryCleanActivity's view fields and click handlers to views found in a layout hierarchy,
 * in the form Butter Knife generates, and undoes that wiring in unbind. The constructor looks up
 * each required view by id and casts it where the field has a narrower type. For clickable items
 * it installs a debouncing listener that forwards to the matching activity method. Views that
 * carry listeners are also kept in this object's own fields, because unbind must detach those
 * listeners after clearing the activity's references. The stored target marks whether the bindings
 * are still live, which limits unbind to one call.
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

import com.zenrinor.powerboost.clean.view.CircleProgress;
import com.zenrinor.powerboost.view.CustomFrameLayoutTwo;
import com.zenrinor.powerboost.view.MaterialRippleLayout;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared at the start of unbind, so null
   * means the bindings are already gone.
   */
  private MemoryCleanActivity target;

  /**
   * Each view that was given a click listener, held so unbind can remove that listener; the last
   * four have no matching activity field.
   */
  private View mDeepSaveItemView;
  private View mCpuCoolerItemView;
  private View mGoRateView;
  private View mCleanNotificationItemView;
  private View mCloseDialogView;
  private View mBatteryTipsItemView;
  private View mDislikeView;
  private View mBackIconView;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set on
   * the activity for the id lookups to succeed.
   */
  @UiThread
  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the whole source tree, and a missing id makes the Butter Knife utility
   * throw with the field or method named in the description string. Renaming a layout id without
   * updating this code therefore fails at bind time rather than leaving a null field.
   */
  @UiThread
  public MemoryCleanActivity_ViewBinding(final MemoryCleanActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field assignment and a click
    // listener.
    View view;
    // Views bound as a specific class are cast by the utility, which fails if the view at that id
    // in the layout has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cleaned_app_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mUsageTimeHourValue = Utils.findRequiredViewAsType(source, R.id.usage_time_hour_value, "field 'mUsageTimeHourValue'", TextView.class);
    target.mUsageTimeMinutesValue = Utils.findRequiredViewAsType(source, R.id.usage_time_minutes_value, "field 'mUsageTimeMinutesValue'", TextView.class);
    target.mCleanNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num_app_clean, "field 'mCleanNumTv'", TextView.class);
    target.mCleanStringTv = Utils.findRequiredViewAsType(source, R.id.tv_app_clean_string, "field 'mCleanStringTv'", TextView.class);
    // Fields typed as plain View need no cast and take the result of findRequiredView directly.
    target.mCleanStringTvContainer = Utils.findRequiredView(source, R.id.clean_app_head, "field 'mCleanStringTvContainer'");
    target.mMaskView = Utils.findRequiredView(source, R.id.view_anim_mask, "field 'mMaskView'");
    target.mResultLayout = Utils.findRequiredView(source, R.id.memory_clean_result_layout, "field 'mResultLayout'");
    target.mCleanResultDes = Utils.findRequiredViewAsType(source, R.id.ic_clean_des, "field 'mCleanResultDes'", LinearLayout.class);
    target.mCleanResultDone = Utils.findRequiredViewAsType(source, R.id.ic_clean_done, "field 'mCleanResultDone'", ImageView.class);
    target.mCleanResultDoneTwo = Utils.findRequiredViewAsType(source, R.id.ic_clean_done_two, "field 'mCleanResultDoneTwo'", ImageView.class);
    target.mExtendedMinsTv = Utils.findRequiredViewAsType(source, R.id.extended_mins_value, "field 'mExtendedMinsTv'", TextView.class);
    target.mExtendedContainer = Utils.findRequiredViewAsType(source, R.id.extended_container, "field 'mExtendedContainer'", LinearLayout.class);
    target.mTimeLeftContainer = Utils.findRequiredViewAsType(source, R.id.time_left_container, "field 'mTimeLeftContainer'", LinearLayout.class);
    target.mResultUsageHour = Utils.findRequiredViewAsType(source, R.id.result_usage_time_hour_value, "field 'mResultUsageHour'", TextView.class);
    target.mResultUsageMins = Utils.findRequiredViewAsType(source, R.id.result_usage_time_minutes_value, "field 'mResultUsageMins'", TextView.class);
    target.mResultDes = Utils.findRequiredViewAsType(source, R.id.tv_result_des, "field 'mResultDes'", TextView.class);
    target.mAdResultPage = Utils.findRequiredView(source, R.id.ad_result_page, "field 'mAdResultPage'");
    target.mAdResultHeadIcon = Utils.findRequiredView(source, R.id.header_icon_one, "field 'mAdResultHeadIcon'");
    target.mAdResultHeadTitle = Utils.findRequiredViewAsType(source, R.id.header_title_one, "field 'mAdResultHeadTitle'", TextView.class);
    target.mDeepSaveItemSummary = Utils.findRequiredViewAsType(source, R.id.deep_save_summary, "field 'mDeepSaveItemSummary'", TextView.class);
    // For clickable items the view is found once, cast into the activity field, saved for unbind,
    // then given its listener; the description names both uses so an error points at either.
    view = Utils.findRequiredView(source, R.id.deep_save_open_item, "field 'mDeepSaveItem' and method 'onDeepSaveItemClicked'");
    target.mDeepSaveItem = Utils.castView(view, R.id.deep_save_open_item, "field 'mDeepSaveItem'", MaterialRippleLayout.class);
    mDeepSaveItemView = view;
    // Butter Knife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until its reset has been posted back to the main thread, so a rapid double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeepSaveItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_cooler_open_item, "field 'mCpuCoolerItem' and method 'onCPuCoolerItemClicked'");
    target.mCpuCoolerItem = Utils.castView(view, R.id.phone_cooler_open_item, "field 'mCpuCoolerItem'", MaterialRippleLayout.class);
    mCpuCoolerItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCPuCoolerItemClicked();
      }
    });
    target.mAdResultRateItem = Utils.findRequiredView(source, R.id.ad_result_rate_item, "field 'mAdResultRateItem'");
    // The rate button's field is a plain View, so it is assigned without castView.
    view = Utils.findRequiredView(source, R.id.go_rate, "field 'mGoRate' and method 'onRateItemClicked'");
    target.mGoRate = view;
    mGoRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_notification, "field 'mCleanNotificationItem' and method 'onCleanNotificationItemClicked'");
    target.mCleanNotificationItem = view;
    mCleanNotificationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanNotificationItemClicked();
      }
    });
    // Views that make up the native ad slot; binding only locates them and sets no content.
    target.mAdCoverIv = Utils.findRequiredViewAsType(source, R.id.native_ad_image, "field 'mAdCoverIv'", ImageView.class);
    target.mAdIconIv = Utils.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'mAdIconIv'", ImageView.class);
    target.mAdTitleIv = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'mAdTitleIv'", TextView.class);
    target.mAdBodyTv = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'mAdBodyTv'", TextView.class);
    target.mAdInstallTv = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'mAdInstallTv'", TextView.class);
    target.mCleanContent = Utils.findRequiredView(source, R.id.clean_content, "field 'mCleanContent'");
    target.mUsageTimeContainer = Utils.findRequiredView(source, R.id.usage_time_container, "field 'mUsageTimeContainer'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CustomFrameLayoutTwo.class);
    target.mAdActionBtn = Utils.findRequiredViewAsType(source, R.id.ad_action_btn, "field 'mAdActionBtn'", MaterialRippleLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgress.class);
    target.mCircleProgressBg = Utils.findRequiredViewAsType(source, R.id.circle_progress_bg, "field 'mCircleProgressBg'", CircleProgress.class);
    // These four views only forward clicks and get no activity field, so the reference saved here
    // is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onCloseDialogClicked'");
    mCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseDialogClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_tips, "method 'onBatteryTipsItemClicked'");
    mBatteryTipsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatteryTipsItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_dislike, "method 'onDislikeClicked'");
    mDislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackIconClicked'");
    mBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClicked();
      }
    });
  }

  /**
   * A subclass overriding this must call super, or the activity fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field before anything else makes a second call
    // throw instead of repeating the clearing.
    MemoryCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so activity code
    // that runs after unbind sees null for these views.
    target.mRecyclerView = null;
    target.mUsageTimeHourValue = null;
    target.mUsageTimeMinutesValue = null;
    target.mCleanNumTv = null;
    target.mCleanStringTv = null;
    target.mCleanStringTvContainer = null;
    target.mMaskView = null;
    target.mResultLayout = null;
    target.mCleanResultDes = null;
    target.mCleanResultDone = null;
    target.mCleanResultDoneTwo = null;
    target.mExtendedMinsTv = null;
    target.mExtendedContainer = null;
    target.mTimeLeftContainer = null;
    target.mResultUsageHour = null;
    target.mResultUsageMins = null;
    target.mResultDes = null;
    target.mAdResultPage = null;
    target.mAdResultHeadIcon = null;
    target.mAdResultHeadTitle = null;
    target.mDeepSaveItemSummary = null;
    target.mDeepSaveItem = null;
    target.mCpuCoolerItem = null;
    target.mAdResultRateItem = null;
    target.mGoRate = null;
    target.mCleanNotificationItem = null;
    target.mAdCoverIv = null;
    target.mAdIconIv = null;
    target.mAdTitleIv = null;
    target.mAdBodyTv = null;
    target.mAdInstallTv = null;
    target.mCleanContent = null;
    target.mUsageTimeContainer = null;
    target.mRootView = null;
    target.mAdActionBtn = null;
    target.mAdLayout = null;
    target.mCircleProgress = null;
    target.mCircleProgressBg = null;

    // Each listener captures the target activity, so leaving the listeners attached would keep the
    // activity reachable from the views after unbinding.
    mDeepSaveItemView.setOnClickListener(null);
    mDeepSaveItemView = null;
    mCpuCoolerItemView.setOnClickListener(null);
    mCpuCoolerItemView = null;
    mGoRateView.setOnClickListener(null);
    mGoRateView = null;
    mCleanNotificationItemView.setOnClickListener(null);
    mCleanNotificationItemView = null;
    mCloseDialogView.setOnClickListener(null);
    mCloseDialogView = null;
    mBatteryTipsItemView.setOnClickListener(null);
    mBatteryTipsItemView = null;
    mDislikeView.setOnClickListener(null);
    mDislikeView = null;
    mBackIconView.setOnClickListener(null);
    mBackIconView = null;
  }
}
