/*
 * Plays a particle animation, then loads a Facebook native ad and reveals either the ad or a
 * failure graphic before offering a close button. onCreate starts the animation after 200 ms and
 * requests the ad after 2200 ms. The load listener stops the animation and then either slides the
 * ad in or hands off to onLoadAdFailed. The adLoadFailed flag is shared between the two outcomes,
 * so once failure has been shown a later success does not also display the ad. Both paths dim the
 * root layout and show the close button only when their entry animation ends, and closing just
 * finishes the activity.
 */
package com.zenrinor.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrinor.powerboost.util.AdHelper;
import com.zenrinor.powerboost.view.AdFrameLayout;
import com.zenrinor.powerboost.view.particle.ParticleView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class MainAdActivity extends BaseActivity implements MainHomeAdCallback {

    private FrameLayout mainLayout;

    private LinearLayout mAdLayoutContainer;

    private ImageView mAdLoadFailedIcon;

    private View mAdLoadFailed;

    private AdFrameLayout mAdLayout;

    private ParticleView mAdAnimView;

    private ImageButton mAdClose;

    private int mTotalWidth;

    /**
     * Set once failure is shown; onAdLoaded checks it so a late successful load cannot bring the
     * ad in over the failure view.
     */
    private boolean adLoadFailed;

    /**
     * Null until initAd runs, which onDestroy relies on when deciding whether there is an ad to
     * destroy.
     */
    private NativeAd nativeAd;

    /**
     * Read from the bgRed intent extra, defaulting to false; it only picks which bubble icon the
     * state-0 failure view uses.
     */
    private boolean bgRed;

    private void initAd() {
        // Each outcome first ends the particle animation before changing any other view.
        nativeAd = AdHelper.loadAd(getApplicationContext(), "YOUR_PLACEMENT_ID", new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                mAdAnimView.setAnimEnd(true);
                // The particle view's current state picks which failure graphic appears, mapped in
                // onLoadAdFailed.
                onLoadAdFailed(mAdAnimView.getCurrentState());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (!adLoadFailed) {
                    mAdAnimView.setAnimEnd(true);
                    mAdLayout.showAd(nativeAd);
                    // Placing the ad one screen width to the left keeps it fully off-screen until
                    // the slide starts; on a 1080-pixel-wide display it animates from -1080 to 0.
                    mAdLayout.setTranslationX(-mTotalWidth);
                    final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mAdLayout, "translationX", -mTotalWidth,0f);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Becomes visible only when the slide begins, so it is never seen
                            // resting in place before animating.
                            mAdLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mAdClose.setVisibility(View.VISIBLE);
                        }
                    });
                    // Waits 1.5 s after the load, then dims the root with semi-transparent black
                    // and runs the 600 ms slide.
                    mAdLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainLayout.setBackgroundColor(0x66000000);
                            objectAnimator.setDuration(600).start();
                        }
                    }, 1500);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ad_layout);
        // Screen width in pixels, captured once and used as the ad's off-screen start offset.
        mTotalWidth = getResources().getDisplayMetrics().widthPixels;
        mainLayout = (FrameLayout) findViewById(R.id.root_view);
        mAdLayoutContainer = (LinearLayout) findViewById(R.id.ad_layout_container);
        mAdLoadFailedIcon = (ImageView) findViewById(R.id.ad_load_failed_icon);
        mAdLoadFailed = findViewById(R.id.ad_load_failed);
        mAdLayout = (AdFrameLayout) findViewById(R.id.ad_layout);
        mAdClose = (ImageButton) findViewById(R.id.close_btn);

        mAdAnimView = (ParticleView) findViewById(R.id.ad_anim_view);
        mAdAnimView.setAdCallback(this);
        // Both delays count from creation: particles start at 200 ms and the ad request at 2200
        // ms, so the animation runs about two seconds before any load begins.
        mAdAnimView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdAnimView.startAnim();

            }
        }, 200);
        mAdAnimView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been closed during the wait; skipping initAd then avoids a
                // load whose listener would touch torn-down views.
                if (!isDestroyed()) {
                    initAd();
                }
            }
        }, 2200);
        Intent intent = getIntent();
        if (intent != null) {
            bgRed = intent.getBooleanExtra("bgRed", false);
        }
        mAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the particle view's animations and releases the ad if one was requested; nativeAd
        // stays null when the activity ends before the delayed initAd runs.
        mAdAnimView.removeAnims();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Called from the ad listener's onError, and also exposed through MainHomeAdCallback, which
     * onCreate registers with the particle view.
     */
    @Override
    public void onLoadAdFailed(int state) {
        adLoadFailed = true;
        // State 0 shows a bubble icon, using the second variant when bgRed is set; state 1 shows a
        // balloon; any other value shows a dandelion.
        if (state == 0){

            if (bgRed) {
                mAdLoadFailedIcon.setImageResource(R.drawable.bubble_error_icon_two);
            }else {
                mAdLoadFailedIcon.setImageResource(R.drawable.bubble_error_icon);
            }
        }else if (state == 1){
            mAdLoadFailedIcon.setImageResource(R.drawable.balloon_failed_icon);
        }else {
            mAdLoadFailedIcon.setImageResource(R.drawable.dandelion_failed_icon);
        }
        // Hidden alongside setting the flag, so the ad view cannot sit behind the failure graphic.
        mAdLayout.setVisibility(View.GONE);
        // The failure view grows from zero to full size on both axes.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mAdLoadFailed,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        );
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAdLoadFailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAdClose.setVisibility(View.VISIBLE);
            }
        });
        // The reveal waits 2 s, then dims the root and runs a 600 ms scale-up; the close button
        // appears only when that finishes.
        mAdLoadFailed.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainLayout.setBackgroundColor(0x66000000);
                objectAnimator.setDuration(600);
                objectAnimator.start();
            }
        }, 2000);
    }
}
