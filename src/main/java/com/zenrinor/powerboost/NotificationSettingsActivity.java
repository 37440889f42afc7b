/*
 * Shows every installed app for the notification cleaner, along with a switch that turns the
 * cleaner on or off. onCreate builds the views, starts a spinning loading indicator and runs
 * initData on a new thread. initData sorts the apps and posts them to mHandler, whose callback
 * runs on the main thread. That callback refills the shared mIgnoreAppInfos list, tells the
 * adapter and stops the spinner. The switch state is kept by SettingsHelper and read again on
 * every click, and a mask view is shown while the cleaner is off.
 */
package com.zenrinor.powerboost;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.cleannotification.AppInfo;
import com.zenrinor.powerboost.cleannotification.IgnoreListDao;
import com.zenrinor.powerboost.cleannotification.NotificationCleanerService;
import com.zenrinor.powerboost.cleannotification.NotificationSettingsItemAdapter;
import com.zenrinor.powerboost.cleannotification.NotificationUtils;
import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.view.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationSettingsActivity extends BaseActivity {

    private static final String TAG = "NotificationSActivity";
    /**
     * Message code for the sorted app list posted from the loading thread to mHandler; onDestroy
     * removes any still queued.
     */
    private static final int REFRESH_DATA = 1;

    public static final String NOTIFICATION_CLEANER_SWITCH_KEY = "notification_cleaner_switch_key";

    private RecyclerView mRvAppsList;
    private NotificationSettingsItemAdapter mNotificationSettingsItemAdapter;
    /**
     * The handler clears and refills this same object and never reassigns it, so the reference
     * passed to the adapter in initView keeps pointing at the current data.
     */
    private List<AppInfo> mIgnoreAppInfos = new ArrayList<>();
    private ImageView mNotificationSwitch;
    private TextView mTvSwitchStatus;
    private FrameLayout mFlMask;
    private View mLoading;
    /**
     * Set in startLoadingAnim; both the handler and onDestroy check it for null and for running
     * before ending it.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Built in a field initializer with no Looper, so it uses the looper of the thread
     * constructing the activity, the main thread; the worker's message is therefore handled where
     * views may be touched. Returning false lets Handler also call its own empty handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_DATA:
                    Log.d(TAG, "handleMessage: id" + Thread.currentThread().getId());
                    mLoading.setVisibility(View.GONE);
                    mIgnoreAppInfos.clear();
                    // Unchecked cast: msg.obj is the sorted List<AppInfo> that initData passed to
                    // obtainMessage.
                    mIgnoreAppInfos.addAll((List<AppInfo>) msg.obj);
                    mNotificationSettingsItemAdapter.notifyDataSetChanged();
                    // initView left the list INVISIBLE, so only the spinner shows until this
                    // point.
                    mRvAppsList.setVisibility(View.VISIBLE);
                    // end() stops the infinite rotation; the guard skips it when the animator is
                    // missing or already stopped.
                    if (rotateAnimator != null && rotateAnimator.isRunning()) {
                        rotateAnimator.end();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Runs on the worker thread. It gathers all apps and the ignored package names, sorts so that
     * apps not ignored come first, and posts the list to mHandler. Example: set order A (ignored),
     * B, C sorts to B, C, A. Collections.sort is stable, so B and C keep the order copied from the
     * HashSet.
     */
    private void initData() {
        HashSet<AppInfo> allAppsSet = NotificationUtils.getAllAppsSet(getApplicationContext());
        final Set<String> allIgnoreAppPkgsSet = IgnoreListDao.getInstance(getApplicationContext()).getAllIgnoreAppPkgsSet();
        List<AppInfo> appInfos = new ArrayList<>(allAppsSet);
        // Ignored apps are sorted after the others.
        Collections.sort(appInfos, new Comparator<AppInfo>() {
            // Besides ordering, marks each compared app whose package is in the ignore set by
            // setting isIgnnored to true; nothing here sets it back to false. A null on either
            // side returns 1.
            public int compare(AppInfo lhs, AppInfo rhs) {
                int result = 0;
                if (lhs == null || rhs == null) {
                    result = 1;
                } else if (lhs == rhs) {
                    result = 0;
                } else {
                    try {
                        if (allIgnoreAppPkgsSet.contains(lhs.packageName)) {
                            lhs.isIgnnored = true;
                        }
                        if (allIgnoreAppPkgsSet.contains(rhs.packageName)) {
                            rhs.isIgnnored = true;
                        }
                        // Equal flags give 0 so the stable sort keeps set order within a group;
                        // lhs ignored and rhs not gives 1, placing lhs after rhs.
                        if (lhs.isIgnnored == rhs.isIgnnored) {
                            result = 0;
                        } else if (lhs.isIgnnored) {
                            result = 1;
                        } else {
                            result = -1;
                        }
                    } catch (Exception e) {
                        result = 0;
                    }
                }
                return result;
            }
        });
        Log.d(TAG, "initData: id" + Thread.currentThread().getId());
        // obtainMessage stores appInfos in msg.obj; sendToTarget queues it on mHandler's thread
        // rather than touching views from this worker thread.
        mHandler.obtainMessage(REFRESH_DATA, appInfos).sendToTarget();
    }

    /**
     * Finds the views and attaches the adapter over mIgnoreAppInfos, which stays empty until data
     * loads, with a vertical divider decoration. It sets the switch image, mask and status text
     * from the saved cleaner setting. The list starts INVISIBLE rather than GONE, so it keeps its
     * layout space while loading.
     */
    private void initView() {
        mRvAppsList = (RecyclerView) findViewById(R.id.apps_list);
        mNotificationSwitch = (ImageView) findViewById(R.id.notification_cleaner_switch);
        mTvSwitchStatus = (TextView) findViewById(R.id.switch_status);
        mFlMask = (FrameLayout) findViewById(R.id.fl_mask);
        mLoading = findViewById(R.id.loading);
        mRvAppsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mNotificationSettingsItemAdapter = new NotificationSettingsItemAdapter(getApplicationContext(), mIgnoreAppInfos);
        mRvAppsList.setAdapter(mNotificationSettingsItemAdapter);
        mRvAppsList.addItemDecoration(new RecyclerViewDecoration(getResources(), R.color.notification_settings_divider_color, R.dimen.notification_settings_divider_height, LinearLayoutManager.VERTICAL));
        boolean isChecked = SettingsHelper.getNotificationCleanOpened(getApplicationContext());
        mNotificationSwitch.setImageResource(isChecked ? R.drawable.notification_switch_on : R.drawable.notification_switch_off);
        mFlMask.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        mRvAppsList.setVisibility(View.INVISIBLE);
        if (isChecked) {
            mTvSwitchStatus.setText(R.string.notification_settings_head_des_on);
        } else {
            mTvSwitchStatus.setText(R.string.notification_settings_head_des_off);
        }
    }

    /**
     * Spins mLoading from 0 to 360 degrees in 1000 ms at constant speed, restarting without end
     * until end() is called.
     */
    private void startLoadingAnim() {
        rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(mLoading,
               PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f));
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();
    }

    @OnClick(R.id.back)
    public void onBackBtnPressed() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings_layout);
        // Wires only the back view's click to onBackBtnPressed; the other views are found by hand
        // in initView, which must run after setContentView.
        ButterKnife.bind(this);
        initView();
        // Flips the stored cleaner setting and updates the UI from the value read before the flip.
        // If it was on (originStatus true), the switch shows off, the mask appears and the off
        // text is set; otherwise the reverse happens.
        findViewById(R.id.notification_cleaner_switch_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.sendEvent(StatsUtil.NOTIFICATION_CLEANER_SETTINGS,
                        StatsUtil.NOTIFICATION_CLEANER_SETTINGS_SWITCH);
                boolean originStatus = SettingsHelper.getNotificationCleanOpened(getApplicationContext());
                SettingsHelper.setNotificationCleanOpened(getApplicationContext(), !originStatus);
                mNotificationSwitch.setImageResource(originStatus ? R.drawable.notification_switch_off : R.drawable.notification_switch_on);
                mFlMask.setVisibility(originStatus ? View.VISIBLE : View.GONE);
                if (originStatus) {
                    mTvSwitchStatus.setText(R.string.notification_settings_head_des_off);
                } else {
                    mTvSwitchStatus.setText(R.string.notification_settings_head_des_on);
                }
                // getInstance can return null, and then clearing is skipped; notifications are
                // cleared only when switching from on to off.
                if (null != NotificationCleanerService.getInstance() && originStatus) {
                    NotificationCleanerService.getInstance().clearAllNotifications();
                }
            }
        });
        // Runs before the thread starts, and the handler cannot run while onCreate holds the main
        // thread, so rotateAnimator is set before any REFRESH_DATA is handled.
        startLoadingAnim();
        // initData runs on a new, unreferenced thread and hands its result back only through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the endless spinner and drops a queued REFRESH_DATA, so its callback does not
        // touch the views of a destroyed activity.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
        mHandler.removeMessages(REFRESH_DATA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the activity resumes, including the first resume, when the
        // list is still empty.
        mNotificationSettingsItemAdapter.notifyDataSetChanged();
    }
}
