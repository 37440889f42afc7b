/*
 * Shows a list of app CPU records as rows with an icon, a name, a 1–5 level, a five-segment bar, a
 * checkbox and a tappable ripple area. Binding works out each item's level from its cpu value and
 * writes it back into the item. The detail dialog opened from a row reads that stored level, so it
 * shows whatever the latest bind set. Each checkbox tap flips the item's checked flag, rebinds
 * every row and tells the listener whether any item is still checked. The list given to the
 * constructor is held and changed in place by add, clear and remove, and each change sends the
 * matching RecyclerView notification.
 */
package com.zenrinor.powerboost.cooler.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.cooler.ui.CpuGuardProgressBar;
import com.zenrinor.powerboost.cooler.util.NoDoubleClickListener;
import com.zenrinor.powerboost.util.Utils;
import com.zenrinor.powerboost.view.MaterialRippleLayout;

import java.util.List;

public class CpuResultListAdapter extends RecyclerView.Adapter<CpuResultListAdapter.ViewHolder> {
    private String TAG = "CpuResultListAdapter";
    private List<AppProcessInfo> applications;
    private Context mContext;
    /**
     * Called after every checkbox toggle with true when at least one item is checked.
     */
    private onCheckListener mOnCheckListener;
    /**
     * These four view fields point into the most recently built dialog; initView reassigns them
     * each time a dialog is shown.
     */
    private TextView mCpuAppTitle;
    private MaterialRippleLayout mIcClose;
    private TextView mCpuContentTitle;
    private TextView mCpuContentSummary;
    /**
     * Holds only the latest dialog created by showDialog; the close button dismisses whichever
     * dialog this refers to.
     */
    private AlertDialog mAlertDialog;


    public CpuResultListAdapter(List<AppProcessInfo> applications, Context context, onCheckListener checkListener) {
        this.applications = applications;
        this.mContext = context;
        this.mOnCheckListener = checkListener;
    }

    /**
     * Fills the detail layout for one app: its icon, its name, a title built from the cpu value,
     * and a summary chosen from the stored level. Levels 2–5 pick their own summary; any other
     * level, including 1 or a level never set by a bind, falls back to summary1.
     */
    private void initView(View view, AppProcessInfo appProcessInfo) {
        if (appProcessInfo != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.cpu_icon);
            imageView.setImageDrawable(Utils.getAppIconByPackageName(appProcessInfo.processName));

            mCpuAppTitle = (TextView) view.findViewById(R.id.cpu_app_title);
            mCpuAppTitle.setText(appProcessInfo.appName);

            mIcClose = (MaterialRippleLayout) view.findViewById(R.id.ic_close);
            mIcClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Makes the close button do nothing when no dialog exists or it is already
                    // closed.
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                }
            });
            mCpuContentSummary = (TextView) view.findViewById(R.id.cpu_content_summary);
            mCpuContentTitle = (TextView) view.findViewById(R.id.cpu_app_summary);
            mCpuContentTitle.setText(mContext.getString(R.string.cpu_guard_dialog_title_summary1,
                    appProcessInfo.cpu));
            switch (appProcessInfo.level) {
                case 2:
                    mCpuContentSummary.setText(R.string.cpu_guard_dialog_summary2);
                    break;
                case 3:
                    mCpuContentSummary.setText(R.string.cpu_guard_dialog_summary3);
                    break;
                case 4:
                    mCpuContentSummary.setText(R.string.cpu_guard_dialog_summary4);
                    break;
                case 5:
                    mCpuContentSummary.setText(R.string.cpu_guard_dialog_summary5);
                    break;
                default:
                    mCpuContentSummary.setText(R.string.cpu_guard_dialog_summary1);
                    break;
            }
        }
    }

    /**
     * Checks every item without stopping early, so the result is true if any item is checked; an
     * empty list reports false.
     */
    private void judgeAllCheck() {
        boolean isCheck = false;
        for (int i = 0; i < applications.size(); i++) {
            if (applications.get(i).checked) {
                isCheck = true;
            }
        }
        mOnCheckListener.onCheck(isCheck);
    }

    /**
     * Inflates a new detail view on each call, so views are not shared between dialogs, and the
     * new dialog replaces the stored one.
     */
    private void showDialog(AppProcessInfo appProcessInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView=View.inflate(mContext,R.layout.app_about,null);
        initView(dialogView,appProcessInfo);
        builder.setView(dialogView);
        mAlertDialog=builder.create();
        mAlertDialog.show();
    }

    public void addApplications(List<AppProcessInfo> addApps) {
        // New items are inserted after the old last position; for example, with 3 items present,
        // adding 2 reports positions 3 and 4 as inserted.
        int start = applications.size();
        applications.addAll(addApps);
        notifyItemRangeInserted(start, addApps.size());
    }

    public void clearApplications() {
        int len = applications.size();
        Log.d(TAG, "clearApplications: " + applications.size());
        if (len > 0) {
            // Takes the head item len times, then sends one range removal; an empty list sends no
            // notification.
            for (int i = 0; i < len; i++) {
                applications.remove(0);
            }
            notifyItemRangeRemoved(0, len);
        }
    }


    @Override
    public int getItemCount() {
        return applications == null ? 0 : applications.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppProcessInfo appInfo = applications.get(position);
        if (appInfo != null) {
            holder.appIcon.setImageDrawable(Utils.getAppIconByPackageName(appInfo.processName));
            holder.appName.setText(appInfo.appName);

            // The tag records the position at bind time, which stays stale until that row is bound
            // again.
            holder.itemView.setTag(position);

            // Rows are recycled, so the warning is hidden first; only levels 4 and 5 show it
            // again.
            holder.mIconWarning.setVisibility(View.GONE);
            // The limits are exclusive: cpu above 21 gives level 5, above 16 gives 4, above 11
            // gives 3, above 5 gives 2, and anything else gives 1. For example, cpu 21 gives level
            // 4, with four red segments and the warning, and cpu 5 gives level 1.
            if (appInfo.cpu > 21) {
                holder.level.setText("5");
                holder.progressBar.setProgress(5);
                appInfo.level = 5;
                holder.mIconWarning.setVisibility(View.VISIBLE);
            } else if (appInfo.cpu > 16) {
                holder.level.setText("4");
                holder.progressBar.setProgress(4);
                appInfo.level = 4;

                holder.mIconWarning.setVisibility(View.VISIBLE);
            } else if (appInfo.cpu > 11) {
                holder.level.setText("3");
                holder.progressBar.setProgress(3);
                appInfo.level = 3;
            } else if (appInfo.cpu > 5) {
                holder.progressBar.setProgress(2);
                holder.level.setText("2");
                appInfo.level = 2;
            } else {
                holder.progressBar.setProgress(1);
                holder.level.setText("1");
                appInfo.level = 1;
                // A zero reading is stored back as 1, so later binds and the dialog title show 1.
                if (appInfo.cpu == 0) {
                    appInfo.cpu = 1;
                }

            }
            if (appInfo.checked) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }
            // Flips the flag on the item rather than on the view, so the state survives recycling.
            // It then rebinds every row and reports the new any-checked state.
            holder.cb.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (appInfo.checked) {
                        appInfo.checked = false;
                    } else {
                        appInfo.checked = true;
                    }
                    notifyDataSetChanged();
                    judgeAllCheck();
                }
            });

            holder.ripple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the level that the bind above stored in this item.
                    showDialog(appInfo);
                }
            });
        }
    }

    @Override
    public CpuResultListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_memory_clean, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Removes one item and notifies only that position, so the items after it each move up one
     * position.
     */
    public void removeApplications(int pos) {
        applications.remove(pos);
        notifyItemRemoved(pos);
    }


    /**
     * Looks up each row's child views once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appName;
        CheckBox cb;
        RelativeLayout cb_rl;
        TextView level;
        TextView tvProcessMemSize;
        CpuGuardProgressBar progressBar;
        private final MaterialRippleLayout ripple;
        private final ImageView mIconWarning;

        public ViewHolder(View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.image);
            appName = (TextView) itemView.findViewById(R.id.name);
            level = (TextView) itemView.findViewById(R.id.level);
            cb = ((CheckBox) itemView.findViewById(R.id.cpu_checkbox));
            progressBar = (CpuGuardProgressBar) itemView.findViewById(R.id.cpu_guard_progress_bar);
            ripple = (MaterialRippleLayout) itemView.findViewById(R.id.ripple);
            mIconWarning = (ImageView) itemView.findViewById(R.id.icon_warning);

        }
    }

    /**
     * Callback for the any-item-checked state computed by judgeAllCheck.
     */
    public interface onCheckListener {
        void onCheck(boolean isCheck);
    }
}
