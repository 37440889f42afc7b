package com.zenrinor.powerboost.newclean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanAdapter extends RecyclerView.Adapter<DeepCleanAdapter.ViewHolder> {
    private List<AppProcessInfo> applications;
    private Context mContext;
    private OnCheckListener mOnCheckListener;

    public DeepCleanAdapter(List<AppProcessInfo> applications, Context context, OnCheckListener checkListener) {
        this.applications = applications == null ? new ArrayList<AppProcessInfo>() : applications;
        this.mContext = context;
        this.mOnCheckListener = checkListener;
    }

    public void addItem(AppProcessInfo info) {
        applications.add(info);
        notifyItemInserted(applications.size() - 1);
    }

    public void clearApplications() {
        int len = applications.size();
        applications.clear();
        notifyItemRangeRemoved(0, len);
    }

    private void judgeAllCheck() {
        boolean isCheck = false;
        for (AppProcessInfo info : applications) {
            if (info.checked) {
                isCheck = true;
            }
        }
        mOnCheckListener.onCheck(isCheck);
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AppProcessInfo appInfo = applications.get(position);
        holder.appIcon.setImageDrawable(Utils.getAppIconByPackageName(appInfo.packName));
        holder.appName.setText(appInfo.appName);
        holder.cb.setChecked(appInfo.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                appInfo.checked = !appInfo.checked;
                notifyItemChanged(pos);
                mOnCheckListener.onItemClicked(pos, appInfo.checked);
                judgeAllCheck();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.deep_clean_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appName;
        CheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            cb = (CheckBox) itemView.findViewById(R.id.app_check);
        }
    }

    public interface OnCheckListener {
        void onCheck(boolean isCheck);

        void onItemClicked(int position, boolean isCheck);
    }
}
