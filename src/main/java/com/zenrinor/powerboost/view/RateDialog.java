/*
 * Dialog asking the user to rate the app. It shows a summary built from the rounded extendedTime,
 * plays a fade-in chain over four images, and offers a rate button and a close cross. onCreate
 * sets the layout before wiring views, because every lookup depends on that content view. The rate
 * button opens the store listing, dismisses the dialog and records the rating in SettingsHelper;
 * the cross only dismisses.
 */
package com.zenrinor.powerboost.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;

public class RateDialog extends Dialog {
    private static final String TAG = "RateDialog";
    Context mContext;
    float mExtendedTime;

    /**
     * extendedTime stays a float and is rounded only for display, so 12.5 shows as 13 and 12.4 as
     * 12.
     */
    public RateDialog(@NonNull Context context, float extendedTime) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
        this.mExtendedTime = extendedTime;
    }

    /**
     * First targets the store app package. If that start throws, for instance with no matching
     * activity, it retries the same URL without a package so any browser can open it, and only
     * logs a second failure. NEW_TASK allows the start even when mContext is not an activity.
     */
    private void gotoPowerBoostPage() {
        try {
            Uri url = Uri.parse("https://play.google.com/store/apps/details?id=com.batterysaver.powerplus");
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            mContext.startActivity(intent);
        } catch (Exception ex) {
            Log.d(TAG, "gotoPowerBoostPage: web open sampleapp");

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.batterysaver.powerplus");
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(uri);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(webIntent);
            } catch (Exception e) {
                Log.d(TAG, "gotoPowerBoostPage: " + e.getMessage());
            }
        }

    }

    private void initViewAndDate() {
        TextView summary = (TextView) findViewById(R.id.summary);
        // Math.round gives a whole number, and concatenating it with an empty string fills the
        // format placeholder with text such as 13.
        summary.setText(String.format(mContext.getResources().getString(R.string.rate_card_summary), Math.round(mExtendedTime) + ""));
        final View finalImg = findViewById(R.id.final_img);
        final View fourImg = findViewById(R.id.four_img);
        final View handleImg = findViewById(R.id.handle_img);
        final View oneImg = findViewById(R.id.one_img);
        findViewById(R.id.go_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPowerBoostPage();
                dismiss();
                // The flag is written after dismissal even when both store attempts failed, since
                // gotoPowerBoostPage catches its own exceptions.
                SettingsHelper.setHasRateUs(getContext().getApplicationContext(), true);
            }
        });

        findViewById(R.id.cancel_cross).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // fourImg fades in over 1 s, then oneImg over 1 s, then finalImg and handleImg together at
        // the default animator duration.
        final ObjectAnimator fourImgObject = ObjectAnimator.ofFloat(fourImg, "alpha", 0f, 1f);
        fourImgObject.setDuration(1000);
        fourImgObject.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //先加载一个被隐藏的图片
                final ObjectAnimator oneImgObject = ObjectAnimator.ofFloat(oneImg, "alpha", 0f, 1f);
                oneImgObject.setDuration(1000);
                // The listener is added after start() but still receives the end, which comes one
                // second later.
                oneImgObject.start();
                oneImgObject.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        final ObjectAnimator finalImgObject = ObjectAnimator.ofFloat(finalImg, "alpha", 0f, 1f);
                        ObjectAnimator handleImgObject = ObjectAnimator.ofFloat(handleImg, "alpha", 0f, 1f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(finalImgObject).with(handleImgObject);
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Hiding the three other images leaves finalImg as the only image
                                // shown once the chain ends.
                                oneImg.setVisibility(View.INVISIBLE);
                                fourImg.setVisibility(View.INVISIBLE);
                                finalImg.setVisibility(View.VISIBLE);
                                handleImg.setVisibility(View.INVISIBLE);

                            }
                        });

                    }
                });

            }
        });

        // Runs the whole chain once each time onCreate wires the views.
        fourImgObject.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initViewAndDate, otherwise findViewById returns null
        // and setText fails.
        setContentView(R.layout.rate_us_dialog_layout_two);
        initViewAndDate();
    }
}
