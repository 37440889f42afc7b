/*
 * Shows a styled dialog with the CPU details of one app: its icon, its name, a title built from
 * its cpu value, and a summary picked by its level. onCreate sets the detail layout and then calls
 * initView. The order matters, because initView finds its views in that content. The close button
 * dismisses this dialog.
 */
package com.zenrinor.powerboost.cooler.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.util.Utils;
import com.zenrinor.powerboost.view.MaterialRippleLayout;

public class AlertDialogFragment extends Dialog {
    private Context mContext;
    private AppProcessInfo mAppinfo;
    private TextView mCpuAppTitle;
    private MaterialRippleLayout mIcClose;
    private TextView mCpuContentTitle;
    private TextView mCpuContentSummary;

    public AlertDialogFragment(Context context, AppProcessInfo appProcessInfo) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
        this.mAppinfo = appProcessInfo;
    }

    /**
     * Does nothing when no app was given. The icon is looked up by the app's packName field, and
     * the cpu value is formatted into the title string.
     */
    private void initView() {
        if (mAppinfo != null) {
            ImageView imageView = (ImageView) findViewById(R.id.cpu_icon);
            imageView.setImageDrawable(Utils.getAppIconByPackageName(mAppinfo.packName));

            mCpuAppTitle = (TextView) findViewById(R.id.cpu_app_title);
            mCpuAppTitle.setText(mAppinfo.appName);

            mIcClose = (MaterialRippleLayout) findViewById(R.id.ic_close);
            mIcClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mCpuContentSummary = (TextView) findViewById(R.id.cpu_content_summary);
            mCpuContentTitle = (TextView) findViewById(R.id.cpu_app_summary);
            mCpuContentTitle.setText(mContext.getString(R.string.cpu_guard_dialog_title_summary1, mAppinfo.cpu));
            // Levels 2–5 each have their own summary; any other level, including 1, uses summary1.
            switch (mAppinfo.level) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because findViewById searches the content view set here.
        setContentView(R.layout.app_about);
        initView();
    }
}
