/*
 * Lists installed apps, each with a star toggle that marks the app as ignored or not. The ignored
 * flag lives on the AppInfo objects in the caller's list. Each tap both flips that flag and writes
 * the change through IgnoreListDao, so the in-memory list and the stored ignore list change
 * together.
 */
package com.zenrinor.powerboost.cleannotification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.Utils;

import java.util.List;

public class NotificationSettingsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AppInfo> mAppInfos;
    private Context mContext;
    private final IgnoreListDao mIgnoreListDao;

    public NotificationSettingsItemAdapter(Context context, List<AppInfo> apps) {
        mContext = context;
        mAppInfos = apps;
        // The DAO is looked up with the application context rather than the adapter's own context.
        mIgnoreListDao = IgnoreListDao.getInstance(mContext.getApplicationContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SettingsItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.notification_settings_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SettingsItemViewHolder settingsItemViewHolder = (SettingsItemViewHolder) viewHolder;
        settingsItemViewHolder.appIcon.setImageDrawable(Utils.getAppIconByPackageName(mAppInfos.get(position).packageName));
        settingsItemViewHolder.appName.setText(mAppInfos.get(position).appName);
        // An ignored app shows the star off; an app that is not ignored shows it on.
        if (mAppInfos.get(position).isIgnnored) {
            settingsItemViewHolder.appSwitch.setImageResource(R.drawable.notification_settings_star_off);
        } else {
            settingsItemViewHolder.appSwitch.setImageResource(R.drawable.notification_settings_star_on);
        }

        // Uses the position captured when the row was bound. It flips the flag and rebinds every
        // row, then adds the package to the ignore list or deletes it, to match the new flag.
        settingsItemViewHolder.appSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppInfos.get(position).isIgnnored = !mAppInfos.get(position).isIgnnored;
                notifyDataSetChanged();
                if (mAppInfos.get(position).isIgnnored) {
                    mIgnoreListDao.add(mContext, mAppInfos.get(position).packageName);
                } else {
                    mIgnoreListDao.delete(mContext, mAppInfos.get(position).packageName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mAppInfos == null ? 0 : mAppInfos.size();
    }

    static class SettingsItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;
        public ImageView appSwitch;

        public SettingsItemViewHolder(View view) {
            super(view);
            appIcon = (ImageView) view.findViewById(R.id.app_icon);
            appName = (TextView) view.findViewById(R.id.app_name);
            appSwitch = (ImageView) view.findViewById(R.id.app_switch);
        }
    }
}
