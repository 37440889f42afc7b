/*
 * Feeds a RecyclerView from a list of NotificationInfo entries, where each entry is either a
 * posted status-bar notification or a native ad from one of two ad sources. getItemViewType picks
 * the row type from which fields are set. onCreateContentView then inflates the matching layout,
 * onCompatCreateViewHolder wraps it in the matching holder, and onBindViewHolder fills it. Row
 * taps and close taps go through the holders to the listener interfaces set on the adapter,
 * carrying the row position. The list is shared with the caller: clearNotifications and removeItem
 * change it in place and then post change notices.
 */
package com.zenrinor.powerboost.cleannotification;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.b.a.e_2;
import com.duapps.ad.f;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.firebase.crash.FirebaseCrash;
import com.yanzhenjie.recyclerview.swipe.h;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationListAdapter extends h<RecyclerView.ViewHolder> {

    private static final String TAG = "NotificationList";
    /**
     * Owned by the caller and changed in place by clearNotifications and removeItem. An entry is
     * an ad row when fbAd or duAd is non-null, otherwise a notification row.
     */
    private List<NotificationInfo> mNotifications;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemClosedListener mOnItemClosedListener;
    private OnAdItemClickListener mOnAdItemClickListener;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding rows;
     * any other value would leave both the view and the holder null.
     */
    public final static int AD_TYPE = 1;
    public final static int NORMAL_TYPE = 0;

    /**
     * Points at the holder of the most recently bound ad row.
     */
    private AdViewHolder adViewHolder;
    /**
     * Index of the last row that getItemViewType reported as an ad; -1 until then, and callers can
     * also overwrite it through setAdPosition.
     */
    private int adPosition = -1;


    public NotificationListAdapter(Context context, List<NotificationInfo> notifications) {
        mContext = context;
        mNotifications = notifications;
    }

    /**
     * Looks up the installed app's display label. It returns null when the package name is null or
     * the package is not installed, and TextView shows a null text as empty.
     */
    private String getAppNameByPackageName(String packageName) {
        String name = null;

        if (packageName == null) {
            return name;
        } else {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                name = info.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
            }
            return name;
        }
    }

    /**
     * Loads the app's icon the same way and returns null when the package is not installed, which
     * clears the ImageView it is set on.
     */
    private Drawable getDrawableByPackageName(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo info;
        Drawable appIcon = null;
        try {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appIcon = info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appIcon;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClosedListener(OnItemClosedListener listener) {
        mOnItemClosedListener = listener;
    }

    public void setOnAdItemClickListener(OnAdItemClickListener withAdItemClickListener) {
        mOnAdItemClickListener = withAdItemClickListener;
    }

    /**
     * Always removes index 0, so the loop never runs past the shrinking list; with 3 entries it
     * removes three times, then posts one range removal for rows 0 to 2.
     */
    public void clearNotifications() {
        int count = mNotifications.size();
        Log.d(TAG, "clearNotifications: " + mNotifications.size());
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                mNotifications.remove(0);
            }
            notifyItemRangeRemoved(0, count);
        }
    }

    public void ondestory() {
        if (adViewHolder != null) {
        }
    }

    /**
     * Negative positions are ignored, and a position past the end leaves the list as it is.
     */
    public void removeItem(int position) {
        if (position >= 0) {
            if (mNotifications != null && mNotifications.size() > position) {
                mNotifications.remove(position);
            }
            notifyItemRemoved(position);
        }
    }

    /**
     * Chooses the row type from the entry at position; an entry with either ad field set is an ad
     * row. As a side effect, each call for an ad row records that position in adPosition, so the
     * field tracks whichever ad row was typed last.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int getItemViewType(int position) {
        if (mNotifications.get(position).fbAd == null && mNotifications.get(position).duAd == null) {
            return NORMAL_TYPE;
        } else {
            adPosition = position;
            return AD_TYPE;
        }
    }

    /**
     * Wraps the inflated content view in the holder for its type; for a type other than the two
     * codes it returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NORMAL_TYPE:
                holder = new NormalViewHolder(realContentView);
                break;
            case AD_TYPE:
                holder = new AdViewHolder(realContentView);
                break;
        }
        return holder;
    }

    /**
     * Inflates the row layout for the given type without attaching it to parent, because
     * RecyclerView attaches rows itself.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View realContentView = null;
        switch (viewType) {
            case NORMAL_TYPE:
                realContentView = LayoutInflater.from(mContext).inflate(R.layout.notification_normal_item_layout, parent, false);
                break;
            case AD_TYPE:
                realContentView = LayoutInflater.from(mContext).inflate(R.layout.notification_ad_item_layout, parent, false);
                break;
        }
        return realContentView;
    }

    /**
     * Re-reads the row type from the list at the current position rather than trusting the holder,
     * which also updates adPosition for ad rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NORMAL_TYPE:
                // A notification row with no sbn is skipped and its views are left untouched.
                if (mNotifications.get(position).sbn != null) {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    // The tag keeps the bound position, so NormalViewHolder.onClick can fall back
                    // to it when getAdapterPosition gives NO_POSITION.
                    normalViewHolder.itemView.setTag(position);
                    normalViewHolder.mOnItemClickListener = mOnItemClickListener;
                    normalViewHolder.mOnItemClosedListener = mOnItemClosedListener;

                    // Title and text come from the notification's extras bundle and may be null.
                    CharSequence title = mNotifications.get(position).sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
                    CharSequence content = mNotifications.get(position).sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);

                    normalViewHolder.mNfIcon.setImageDrawable(getDrawableByPackageName(mNotifications.get(position).sbn.getPackageName()));
                    normalViewHolder.mAppName.setText(getAppNameByPackageName(mNotifications.get(position).sbn.getPackageName()));
                    Log.d(TAG, "onBindViewHolder: " + title + "-->" + content);
                    // With no title, the row shows a placeholder string and hides the message;
                    // INVISIBLE keeps the message's space in the layout, unlike GONE.
                    if (title == null) {
                        normalViewHolder.mNfTitle.setText(R.string.a_new_notification);
                        normalViewHolder.mNfMsg.setVisibility(View.INVISIBLE);
                    } else {
                        normalViewHolder.mNfTitle.setText(title);
                        normalViewHolder.mNfMsg.setText(content);
                        normalViewHolder.mNfMsg.setVisibility(View.VISIBLE);
                    }
                    // Shows the post time as hours and minutes, so a notification posted at 9:07
                    // in the evening shows as 21:07.
                    normalViewHolder.mNfWhen.setText(getNowTimeStr(mNotifications.get(position).sbn.getPostTime()));
                }
                break;
            case AD_TYPE:
                // The Facebook ad is used when fbAd is set; the second source is used only when
                // fbAd is null.
                NativeAd ad = mNotifications.get(position).fbAd;
                adViewHolder = (AdViewHolder) holder;
                if (mNotifications.get(position).fbAd != null) {
                    adViewHolder.mOnAdItemClickListener = mOnAdItemClickListener;
                    adViewHolder.itemView.setTag(position);
                    adViewHolder.mAdFbLayout.setVisibility(View.VISIBLE);
                    adViewHolder.mNativeAdTitle.setText(ad.getAdTitle());
                    adViewHolder.mNativeAdBody.setText(ad.getAdBody());

                    adViewHolder.mAdInstallTv.setText(ad.getAdCallToAction());
                    NativeAd.downloadAndDisplayImage(ad.getAdIcon(), adViewHolder.mNativeAdIcon);
                    e_2.b(mContext).a(ad.getAdCoverImage().getUrl()).a(adViewHolder.mNativeAdImge);

                    // The AdChoicesView is added only while the container is empty, so rebinding
                    // the same holder does not stack a second one.
                    if (adViewHolder.mAdChoiceView.getChildCount() == 0) {
                        AdChoicesView adChoicesView = new AdChoicesView(mContext, ad, true);
                        adViewHolder.mAdChoiceView.addView(adChoicesView);
                    }

                    // Only the title, the call-to-action and the cover image are registered as
                    // clickable, under the ad's root layout.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adViewHolder.mNativeAdTitle);
                    clickableViews.add(adViewHolder.mAdInstallTv);
                    clickableViews.add(adViewHolder.mNativeAdImge);
                    ad.registerViewForInteraction(adViewHolder.mAdFbLayout, clickableViews);
                } else if (mNotifications.get(position).duAd != null) {
                    adViewHolder.mOnAdItemClickListener = mOnAdItemClickListener;
                    adViewHolder.itemView.setTag(position);
                    // Fills the same shared layout from the other ad object; the same three views
                    // and the root layout are passed to duAd.a.
                    f duAd = mNotifications.get(position).duAd;
                    adViewHolder.mAdFbLayout.setVisibility(View.VISIBLE);
                    adViewHolder.mNativeAdTitle.setText(duAd.h());
                    adViewHolder.mNativeAdImge.setVisibility(View.VISIBLE);
                    adViewHolder.mNativeAdBody.setText(duAd.i());
                    adViewHolder.mAdInstallTv.setText(duAd.m());
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adViewHolder.mNativeAdTitle);
                    clickableViews.add(adViewHolder.mAdInstallTv);
                    clickableViews.add(adViewHolder.mNativeAdImge);
                    duAd.a(adViewHolder.mAdFbLayout, clickableViews);
                    e_2.b(mContext).a(duAd.k()).a(adViewHolder.mNativeAdImge);
                    e_2.b(mContext).a(duAd.j()).a(adViewHolder.mNativeAdIcon);
                }
                break;
        }
    }

    /**
     * Reflects the last getItemViewType call for an ad row, not a scan of the list.
     */
    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mNotifications != null ? mNotifications.size() : 0;
    }

    /**
     * Formats a millisecond timestamp as 24-hour HH:mm in the default time zone, with no date
     * part. A new formatter is built on each call, so no formatter is shared between calls.
     */
    public String getNowTimeStr(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Holds the views of the single ad layout that serves both ad sources. A tap anywhere on the
     * row reports getAdapterPosition to the ad listener, which can be NO_POSITION (-1) while the
     * layout is changing.
     */
    class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mNativeAdTitle;
        public ImageView mNativeAdIcon;
        public ImageView mNativeAdImge;
        public TextView mNativeAdBody;
        public TextView mAdInstallTv;
        public FrameLayout mAdFbLayout;
        public LinearLayout mAdChoiceView;
        public OnAdItemClickListener mOnAdItemClickListener;


        public AdViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mAdInstallTv = (TextView) itemView.findViewById(R.id.native_ad_call_to_action);
            mAdFbLayout = (FrameLayout) itemView.findViewById(R.id.root_view);
            mNativeAdImge = (ImageView) itemView.findViewById(R.id.native_ad_image);
            mNativeAdIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
            mNativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            mNativeAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            mAdChoiceView = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
        }

        @Override
        public void onClick(View v) {
            if (mOnAdItemClickListener != null) {
                mOnAdItemClickListener.onAdItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for notification rows. The adapter copies its listeners in at bind time, and the
     * close icon and the rest of the row share one click handler.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mNfIcon;
        public TextView mNfTitle;
        public TextView mNfWhen;
        public TextView mNfMsg;
        public TextView mAppName;
        public ImageView mNfClose;
        OnItemClickListener mOnItemClickListener;
        OnItemClosedListener mOnItemClosedListener;

        public NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNfIcon = (ImageView) itemView.findViewById(R.id.notification_icon);
            mNfClose = (ImageView) itemView.findViewById(R.id.notification_close);
            mNfClose.setOnClickListener(this);
            mNfTitle = (TextView) itemView.findViewById(R.id.notification_title);
            mNfMsg = (TextView) itemView.findViewById(R.id.notification_message);
            mAppName = (TextView) itemView.findViewById(R.id.app_name);
            mNfWhen = (TextView) itemView.findViewById(R.id.notification_when);
        }

        @Override
        public void onClick(View v) {
            // Close icon taps go to the closed listener; all other taps on the row go to the click
            // listener.
            if (v.getId() == R.id.notification_close) {
                if (mOnItemClosedListener != null) {
                    // getAdapterPosition is NO_POSITION while a row is being removed or before
                    // pending updates are laid out, so the position saved as the tag in
                    // onBindViewHolder is used instead.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClosedListener.onItemClosed(getAdapterPosition());
                    } else {
                        try {
                            // Unboxing a missing tag throws, and so could the listener. Any such
                            // exception is caught and a new one is passed to FirebaseCrash.a, so
                            // the tap does not crash.
                            mOnItemClosedListener.onItemClosed((int) itemView.getTag());
                        } catch (Exception e) {
                            FirebaseCrash.a(new Exception("NotificationListAdapter bug getAdapterPosition() return -1"));
                        }
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    } else {
                        try {
                            // Same fallback as for the close icon, this time for the click
                            // listener.
                            mOnItemClickListener.onItemClick((int) itemView.getTag());
                        } catch (Exception e) {
                            FirebaseCrash.a(new Exception("NotificationListAdapter bug getAdapterPosition() return -1"));
                        }
                    }
                }
            }
        }
    }
}
