/*
 * Shows the current notifications, copied once in onCreate from the NotificationCleanerService
 * singleton, in a swipeable list whose adapter shares the same notifications list. Tapping a row
 * fires its content intent, and tapping or swiping a row removes it from both the adapter and the
 * service; the screen finishes once the list is empty. The clean-all button clears both and
 * installs NotificationItemAnimator, which calls openCoolResult to finish. With two or more
 * notifications it requests a Facebook native ad, falling back to a second ad source on error, and
 * a loaded ad is inserted at index 1 at most once.
 */
package com.zenrinor.powerboost;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.bean.FacebookNativeAdBean;
import com.zenrinor.powerboost.cleannotification.NotificationCleanerService;
import com.zenrinor.powerboost.cleannotification.NotificationInfo;
import com.zenrinor.powerboost.cleannotification.NotificationItemAnimator;
import com.zenrinor.powerboost.cleannotification.NotificationListAdapter;
import com.zenrinor.powerboost.cleannotification.OnAdItemClickListener;
import com.zenrinor.powerboost.cleannotification.OnItemClickListener;
import com.zenrinor.powerboost.cleannotification.OnItemClosedListener;
import com.zenrinor.powerboost.util.AdUtil;
import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.FacebookAdCallbackDtail;
import com.zenrinor.powerboost.view.RecyclerViewDecoration;
import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.f;
import com.facebook.ads.Ad;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.a.c;

import java.util.ArrayList;
import java.util.List;

public class NotificationCleanerActivity extends BaseActivity implements NotificationItemAnimator.CoolResultListener, OnAdItemClickListener, OnItemClickListener, OnItemClosedListener {
    private static final String TAG = "CleanerActivity";
    private static final int PID = 137074;
    /**
     * Taken from NotificationCleanerService.getInstance(); when it is null the list simply starts
     * empty.
     */
    private NotificationCleanerService notificationMonitorService;
    private NotificationListAdapter notificationListAdapter;
    private SwipeMenuRecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter, so inserting an ad here and calling notifyDataSetChanged
     * is how the ad row appears, at the same index it has in this list.
     */
    private List<NotificationInfo> notifications = new ArrayList<>();
    /**
     * Set on the clean-all click so an ad arriving later is not inserted into a list being
     * cleared.
     */
    private boolean hasClickedCleanAllBtn;
    /**
     * True once an ad row has been inserted; blocks a second insertion and keeps loadDuAd from
     * starting a request.
     */
    private boolean isOverLoad;
    private f mDuNativeAd;
    /**
     * Set in onDestroy so ad callbacks arriving after teardown insert nothing.
     */
    private boolean hasDestory;
    private int mPosition;

    @Override
    public void onAdItemClick(int position) {

        // Resetting the ad index to -1 is what the position adjustment in onItemClick and
        // onItemClosed reads as no ad present.
        notificationListAdapter.removeItem(position);
        notificationListAdapter.setAdPosition(-1);
    }

    @OnClick(R.id.back)
    public void onBackBtnPressed() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_cleaner_layout);
        ButterKnife.bind(this);
        // addAll copies the entries into this activity's own list, so later changes in the service
        // do not show up here.
        notificationMonitorService = NotificationCleanerService.getInstance();
        if (notificationMonitorService != null) {
            notifications.addAll(notificationMonitorService.getNotifications());
        }

        Log.d(TAG, "onCreate: " + notifications.size());
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.notification_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        notificationListAdapter = new NotificationListAdapter(getApplicationContext(), notifications);
        findViewById(R.id.settings).setVisibility(View.VISIBLE);
        notificationListAdapter.setOnItemClickListener(this);
        notificationListAdapter.setOnItemClosedListener(this);
        // Swipes come back through onItemDismiss below, which routes them to the same handlers as
        // taps and closes.
        mRecyclerView.setItemViewSwipeEnabled(true);

        mRecyclerView.setOnItemMoveListener(new c() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemDismiss(int position) {
                // view type 0 is a notification row, anything else is the ad
                if (notificationListAdapter.getItemViewType(position) == NotificationListAdapter.NORMAL_TYPE) {
                    onItemClosed(position);
                } else {
                    onAdItemClick(position);
                }

                // Checked after the removal so swiping away the last row closes the screen.
                if (notificationListAdapter.getItemCount() == 0) {
                    finish();
                }
            }

            @Override
            public boolean onItemMove(int srcIndex, int targetIndex) {
                // Returning false refuses every drag reorder, which keeps adapter indices in step
                // with the service's indices.
                return false;
            }
        });


        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(getResources(), R.color.transparent
                , R.dimen.notification_divide_height, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(notificationListAdapter);


        findViewById(R.id.btn_clean_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasClickedCleanAllBtn = true;
                AnalyticsHelper.sendEvent(StatsUtil.NOTIFICATION_CLEANER_LIST, StatsUtil.NOTIFICATION_CLEANER_LIST_CLEAR_ALL);

                if (notificationListAdapter.getItemCount() > 0) {
                    // The animator is installed only for clear-all; when its animation ends it
                    // calls openCoolResult, which finishes the activity.
                    mRecyclerView.setItemAnimator(new NotificationItemAnimator(NotificationCleanerActivity.this));
                    notificationListAdapter.clearNotifications();
                    notificationMonitorService.clearAllNotifications();
                }
            }
        });

        // An ad is requested only with at least two notifications, since it is inserted at index
        // 1, below the first row.
        if (notifications.size() > 1) {
            loadFbAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        hasDestory = true;
        // hasDestory is already set, so ad callbacks still in flight skip their insertion.
        notificationListAdapter.ondestory();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onItemClick(int position) {

        Log.d(TAG, "onItemClick: " + position);

        // Maps the adapter position to the service index, since rows after the ad sit one higher
        // in the adapter. Example: ad at 1, tap at 3 gives realPosition 2; a tap at 0 stays 0.
        int realPosition = position;

        if (notificationListAdapter.getAdPosition() != -1) {
            if (position > notificationListAdapter.getAdPosition()) {
                realPosition--;
            }
        }
        Log.d(TAG, "realPosition: " + realPosition);

        NotificationInfo notificationInfo = notifications.get(position);

        // Rows without a StatusBarNotification do nothing when tapped.
        if (notificationInfo.sbn != null) {
            try {
                PendingIntent intent = notificationInfo.sbn.getNotification().contentIntent;
                // A blank fill-in Intent fires the notification's own content action unchanged.
                if (intent != null)
                    intent.send(getApplicationContext(), 0, new Intent());

                Log.d(TAG, "onItemClick: contentIntent-->" + intent);

            } catch (PendingIntent.CanceledException e) {
                Log.d(TAG, "onItemClick: CanceledException");
                e.printStackTrace();
            } catch (Exception e) {

                Log.d(TAG, "onItemClick: Exception");
            }
            // The adapter drops the displayed position while the service drops the adjusted one.
            notificationListAdapter.removeItem(position);
            notificationMonitorService.removeNotificatoin(realPosition);
            if (notificationListAdapter.getItemCount() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onItemClosed(int position) {

        // The adapter row goes first, so the comparison below uses the ad index as it stands after
        // this removal. Example: ad at 1, closing row 3 removes service entry 2.
        notificationListAdapter.removeItem(position);

        int realPosition = position;

        if (notificationListAdapter.getAdPosition() != -1) {
            if (position > notificationListAdapter.getAdPosition()) {
                realPosition--;
            }
        }
        Log.d(TAG, "onItemClosed: position" + position);
        Log.d(TAG, "onItemClosed: adPosition" + notificationListAdapter.getAdPosition());
        Log.d(TAG, "onItemClosed: realPosition" + realPosition);

        notificationMonitorService.removeNotificatoin(realPosition);
        if (notificationListAdapter.getItemCount() == 0) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every return to the foreground, not only on creation.
        AnalyticsHelper.sendScreenView(StatsUtil.NOTIFICATION_CLEANER_LIST_SCREEN);
    }

    @OnClick(R.id.settings)
    public void onSettingBtnPressed() {
        startActivity(new Intent(getApplicationContext(), NotificationSettingsActivity.class));
    }

    @Override
    public void openCoolResult() {

        finish();
    }


    /**
     * Starts the launch activity of the given package, if it has one.
     */
    public void startActivityByPackageName(String packageName) {

        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    private static final int CLEAR_ALL = 1;
    /**
     * On a CLEAR_ALL message removes the top row; returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAR_ALL:
                    notificationListAdapter.removeItem(0);
                    break;
            }
            return false;
        }
    });

    private void loadFbAd() {

        // The callback either inserts the loaded ad or, on a load error, hands over to loadDuAd.
        AdUtil.loadNativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID", new FacebookAdCallbackDtail() {
            @Override
            public void onNativeAdLoaded(FacebookNativeAdBean facebookNativeAdBean) {

                // Rechecked when the ad arrives because loading is asynchronous: the user may have
                // cleared the list or left the screen, or an ad may already be in place.
                if (!isOverLoad && !hasDestory && notificationListAdapter.getItemCount() >= 1 && !hasClickedCleanAllBtn) {
                    isOverLoad = true;
                    notificationListAdapter.setOnAdItemClickListener(NotificationCleanerActivity.this);
                    NotificationInfo info = new NotificationInfo();
                    info.fbAd = facebookNativeAdBean.nativeAd;
                    // Index 1 places the ad directly under the first notification.
                    notifications.add(1, info);
                    notificationListAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onNativeAdClick(Ad ad) {

                // A clicked ad is destroyed right away.
                ad.destroy();

            }

            @Override
            public void onNativeAdLoadError() {
                loadDuAd();
                Log.d(TAG, "onNativeAdLoadError: ");
            }
        });


    }

    private void loadDuAd() {

        // Skipped once an ad row is already shown.
        if (!isOverLoad) {
            mDuNativeAd = new f(this, PID);

            if (mDuNativeAd != null) {
                mDuNativeAd.a(mDuListener);
                mDuNativeAd.f();
            }
        }
    }

    c_2 mDuListener = new c_2() {

        @Override
        public void onAdLoaded(final f ad) {
            Log.d(TAG, "du onAdLoaded");
            // Posted to the UI thread so the list and adapter change there; the same guard as the
            // Facebook path applies.
            runOnUiThread(new Runnable() {
                public void run() {

                    if (!isOverLoad && !hasDestory && notificationListAdapter.getItemCount() >= 1 && !hasClickedCleanAllBtn) {
                        isOverLoad = true;
                        notificationListAdapter.setOnAdItemClickListener(NotificationCleanerActivity.this);
                        NotificationInfo info = new NotificationInfo();
                        info.duAd = ad;
                        notifications.add(1, info);
                        notificationListAdapter.notifyDataSetChanged();
                    }
                }
            });

        }


        @Override
        public void onError(f ad, a_2 error) {
            // Errors are only logged; no further fallback follows.
            Log.d(TAG, "onError : " + error.b());


        }

        @Override
        public void onClick(f ad) {
            Log.d(TAG, "onClick : click ad");
        }

    };
}
