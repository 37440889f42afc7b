/*
 * Lists running apps with each one's percentage of the CPU time used by all the listed apps, with
 * an option to hide system apps. onCreate starts a spinner and builds the list on a worker thread,
 * reading each process's CPU time from /proc, computing percents and sorting with
 * CustomComparator. The result is handed to the UI thread, which stops the spinner, swaps in the
 * content and shows the list. showAppInfos builds a filtered copy from mAppInfos each time the
 * checkbox toggles, and the static RankAdapter only displays the list it is given.
 */
package com.zenrinor.powerboost;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.bean.AppInfo;
import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.clean.utils.AppUtils;
import com.zenrinor.powerboost.util.CustomComparator;
import com.zenrinor.powerboost.util.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RankActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_view)
    View mContentView;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.loading_circle)
    View mLoadingCircle;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    /**
     * Holds the full sorted list once loading ends; the adapter only ever receives filtered
     * copies.
     */
    private List<AppInfo> mAppInfos = new ArrayList<>();
    private RankAdapter mAdapter = new RankAdapter();
    private ObjectAnimator mLoadingAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // One linear full turn per second, repeated until the load finishes and cancels it.
        mLoadingAnim = ObjectAnimator.ofFloat(mLoadingCircle, "rotation", 0, 360);
        mLoadingAnim.setDuration(1000);
        mLoadingAnim.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnim.setInterpolator(new LinearInterpolator());
        mLoadingAnim.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Process scanning and file reads run here, off the UI thread.
                final List<AppInfo> appInfos = loadAppInfos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingAnim.cancel();
                        mLoadingLayout.setVisibility(View.GONE);
                        mContentView.setVisibility(View.VISIBLE);
                        // Assigned on the UI thread, where showAppInfos and the checkbox handler
                        // also read it.
                        mAppInfos = appInfos;
                        showAppInfos();
                    }
                });
            }
        }).start();
    }

    private List<AppInfo> loadAppInfos() {
        final List<AppInfo> appInfos = new ArrayList<>();
        AppUtils.getRunningProcessInfo(getApplicationContext(), new AppUtils.ScanApps() {
            @Override
            public void scanApp(AppProcessInfo info) {
                AppInfo appInfo = new AppInfo();
                appInfo.appName = info.appName;
                appInfo.icon = Utils.getAppIconByPackageName(info.packName);
                appInfo.pkgName = info.packName;
                appInfo.processName = info.processName;
                // Summed user and system ticks for the app's pid, or 0 if the stat file could not
                // be read.
                appInfo.cpuTime = getCpuTime(info.pid);
                appInfo.isSystemApp = info.isSystem;
                appInfos.add(appInfo);
            }
        });
        long totalCpuTime = 0;
        for (AppInfo appInfo : appInfos) {
            totalCpuTime += appInfo.cpuTime;
        }
        for (AppInfo appInfo : appInfos) {
            // Share of the summed ticks; for example, 30 of 200 ticks gives 15.0%. A zero total
            // gives 0 for every app instead of a division by zero.
            float percent = totalCpuTime == 0 ? 0 : appInfo.cpuTime * 100f / totalCpuTime;
            // Locale.US keeps a dot as the decimal separator whatever the device language.
            appInfo.percent = String.format(Locale.US, "%.1f%%", percent);
        }
        Collections.sort(appInfos, new CustomComparator());
        return appInfos;
    }

    // utime + stime (fields 14 and 15 of /proc/<pid>/stat), 0 when unreadable
    private long getCpuTime(int pid) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"));
            String stat = reader.readLine();
            reader.close();
            // The command name in parentheses may contain spaces, so splitting starts two
            // characters after the last ')'. The first token is then field 3, which puts fields 14
            // and 15 at indexes 11 and 12.
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Exception e) {
            // A vanished process, an unreadable file or a short line all count as zero CPU time.
            return 0;
        }
    }

    private void showAppInfos() {
        List<AppInfo> shown = new ArrayList<>();
        for (AppInfo appInfo : mAppInfos) {
            // A checked box means system apps are left out.
            if (!mCheckBox.isChecked() || !appInfo.isSystemApp) {
                shown.add(appInfo);
            }
        }
        mAdapter.setAppInfos(shown);
    }

    @OnClick(R.id.hide_system_spp)
    public void hideOrShowSystemApps() {
        // The row toggles the checkbox itself and then rebuilds the shown list.
        mCheckBox.setChecked(!mCheckBox.isChecked());
        showAppInfos();
    }

    @OnClick(R.id.back)
    public void finishActivity() {
        finish();
    }

    private static class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
        private List<AppInfo> appInfos = new ArrayList<>();

        void setAppInfos(List<AppInfo> appInfos) {
            // Replaces the list reference and redraws every row, with no per-item change
            // animation.
            this.appInfos = appInfos;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AppInfo appInfo = appInfos.get(position);
            holder.icon.setImageDrawable(appInfo.icon);
            holder.name.setText(appInfo.appName);
            holder.percent.setText(appInfo.percent);
        }

        @Override
        public int getItemCount() {
            return appInfos.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            TextView percent;

            ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.rank_icon);
                name = (TextView) itemView.findViewById(R.id.rank_name);
                percent = (TextView) itemView.findViewById(R.id.rank_percent);
            }
        }
    }
}
