/*
 * Runs a guide screen that plays a chain of timed animations and offers a button to turn on the
 * notification cleaner. Each stage starts the next from its onAnimationEnd listener. A delayed
 * runnable fades in the description, then the header grows. Next the scan item and each later
 * child of the list container collapse in turn while a notification view pops in and the counter
 * rises. Finally the header shrinks back and five stars pulse forever. The chain keeps its place
 * in currentPosition and stores its animators in fields so onDestroy can strip their listeners and
 * cancel them, while the button and onResume pass the user on to the cleaner settings once
 * permission is granted.
 */
package com.zenrinor.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.cleannotification.NotificationCleanerService;
import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.facebook.appevents.AppEventsLogger;

import java.lang.reflect.Method;
import java.util.List;

public class NotificationGuideActivity extends BaseActivity {

    private FrameLayout mFlContainer;
    private View mTvTooManyNotifiDes;
    private ImageView mImageBg;
    /**
     * One view per star; startStarAnim and getStarAnim index 0 to 4, matching the five ids looked
     * up in onCreate.
     */
    private View[] mStars = new View[5];
    private View mFileItem;
    private View mTwitterItem;
    private LinearLayout mLlContainer;
    private View mHeadItem;
    private TextView mTvNums;
    private LinearLayout mLlNotificationsContainer;
    private ObjectAnimator mHeadItemScaleAnim;
    private ObjectAnimator topDesAnimator;
    private AnimatorSet starsAnimatorSet;
    private Handler mHandler = new Handler();
    /**
     * Notification views revealed one per collapse step, indexed by the same currentPosition that
     * picks the collapsing child.
     */
    private View[] mNotificationViews = new View[3];
    /**
     * Index of the list container child being collapsed. It starts at 0 for the scan item, is
     * advanced in the end listeners of the reveal animators, and also drives the counter text.
     */
    private int currentPosition;
    private View mScanItem;
    private View mHeadItemTitle;
    private View mHeadItemNotificationNums;
    /**
     * Posted from onCreate with an 800 ms delay to begin the chain; onDestroy removes it if the
     * activity goes away first.
     */
    private Runnable startAnim = new Runnable() {
        @Override
        public void run() {
            startTvShowAnim();
        }
    };
    private AnimatorSet animatorSetOne;
    private AnimatorSet animatorSetThree;
    private AnimatorSet animatorSetTwo;
    /**
     * Set only when the button asked for permission, so onResume forwards to settings after the
     * return from the permission request rather than on every resume.
     */
    private boolean isRequirstPermission;


    /**
     * Builds a two-step sequence. The header title fades out while rising by the dimen offset over
     * 350 ms, then the counter container fades in while dropping from its own offset to 0 over 200
     * ms. It is returned unstarted; startScaleUpDismissAnim plays it alongside the scan item
     * collapse.
     */
    private Animator getHeadTitleDismissAnim() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(mHeadItemTitle,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -getResources().
                                getDimension(R.dimen.notification_header_des_translate_y)));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(350);
        ObjectAnimator numsAnimator =
                ObjectAnimator.ofPropertyValuesHolder(mHeadItemNotificationNums,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (getResources().
                                getDimension(R.dimen.notification_header_title_translate_y)), 0));

        numsAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Under playSequentially this fires only after the title is gone, so the counter
                // is made visible already at its start alpha and offset instead of flashing in its
                // final state.
                mHeadItemNotificationNums.setAlpha(0);
                mHeadItemNotificationNums.setTranslationY((getResources().
                        getDimension(R.dimen.notification_header_title_translate_y)));
                mHeadItemNotificationNums.setVisibility(View.VISIBLE);
            }
        });
        numsAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator, numsAnimator);
        return animatorSet;
    }

    /**
     * Collapses one list child and reveals the matching notification, then recurses for the next
     * child. The container slides up from its current offset by the child's measured height plus
     * extra_translate_y, so the steps add up: with the container at -120, a 100 px child and an 8
     * px extra, it ends at -228. The target squashes to 70% width and 30% height at the same time.
     */
    private void startFileItemAnim(final View target) {
        float translationY = mLlContainer.getTranslationY();
        ObjectAnimator translationAnim =
                ObjectAnimator.ofPropertyValuesHolder(mLlContainer,
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY,
                                translationY - target.getMeasuredHeight() - getResources().
                                        getDimension(R.dimen.extra_translate_y)));
        translationAnim.setDuration(350);
        translationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animatorOne =
                ObjectAnimator.ofPropertyValuesHolder(target,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0.7f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.3f));
        animatorOne.setDuration(350);
        animatorOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animatorOne.setInterpolator(new AccelerateDecelerateInterpolator());

        // Runs after the slide and squash and grows the notification at currentPosition from
        // nothing to full size in 100 ms.
        ObjectAnimator notificationAnim =
                ObjectAnimator.ofPropertyValuesHolder(mNotificationViews[currentPosition],
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1f));
        notificationAnim.setDuration(100);
        notificationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding the squashed child keeps it from staying on screen at its reduced scale.
                target.setVisibility(View.INVISIBLE);
                // Advance the position, then either recurse for the next child or, after the last
                // one, remove the container from the layout and start the header shrink stage.
                currentPosition++;
                if (currentPosition < mLlContainer.getChildCount()) {
                    View view = mLlContainer.getChildAt(currentPosition);
                    startFileItemAnim(view);
                } else {
                    mLlContainer.setVisibility(View.GONE);
                    startHeadItemScaleInAnim();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Integer addition happens before string concatenation, so at position 0 the text
                // is "1", not "01".
                mTvNums.setText(currentPosition + 1 + "");
                if (currentPosition < mNotificationViews.length &&
                        mNotificationViews[currentPosition] != null) {
                    mNotificationViews[currentPosition].setScaleX(0);
                    mNotificationViews[currentPosition].setScaleY(0);
                    mNotificationViews[currentPosition].setVisibility(View.VISIBLE);
                }
            }
        });

        // Stored in a field so onDestroy can cancel it and its children. play/with/before runs the
        // slide and squash together and then the reveal, all after a 300 ms delay.
        animatorSetThree = new AnimatorSet();
        animatorSetThree.
                play(translationAnim).with(animatorOne).before(notificationAnim);
        animatorSetThree.setStartDelay(300);
        animatorSetThree.start();
    }


    /**
     * Shrinks the header from 1.3 back to 1 over 400 ms after a 100 ms delay, undoing
     * getHeadItemContainerAnim, and starts the star stage when done.
     */
    private void startHeadItemScaleInAnim() {
        mHeadItemScaleAnim =
                ObjectAnimator.ofPropertyValuesHolder(mHeadItem,
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f, 1f));
        mHeadItemScaleAnim.setDuration(400);
        mHeadItemScaleAnim.setInterpolator(new LinearInterpolator());
        mHeadItemScaleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startStarAnim();
            }


            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        mHeadItemScaleAnim.setStartDelay(100);
        mHeadItemScaleAnim.start();
    }


    /**
     * Second stage: after an 800 ms delay the header grows to 1.3 over 600 ms, and the end of that
     * growth starts the scan item collapse.
     */
    private void startHeadItemScaleUpAnim() {
        ObjectAnimator animatiorOne = getHeadItemContainerAnim();
        getHeadTitleDismissAnim();
        animatorSetOne = new AnimatorSet();
        animatorSetOne.playTogether(animatiorOne);
        animatorSetOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startScaleUpDismissAnim();
            }
        });
        animatorSetOne.setStartDelay(800);
        animatorSetOne.start();
    }


    /**
     * Third stage and first collapse step. It works like startFileItemAnim but for mScanItem,
     * sliding the container up by exactly that item's measured height with no extra offset, and it
     * also plays the header title and counter swap. It always reveals mNotificationViews[0], then
     * advances currentPosition and hands the next child to startFileItemAnim.
     */
    private void startScaleUpDismissAnim() {
        float translationY = mLlContainer.getTranslationY();
        ObjectAnimator translationAnim =
                ObjectAnimator.ofPropertyValuesHolder(mLlContainer,
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY,
                                translationY - mScanItem.getMeasuredHeight()));
        translationAnim.setDuration(350);
        translationAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animatorScanItem =
                ObjectAnimator.ofPropertyValuesHolder(mScanItem,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0.7f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.4f));
        animatorScanItem.setDuration(350);
        animatorScanItem.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animatorScanItem.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator notificationAnimFirst =
                ObjectAnimator.ofPropertyValuesHolder(mNotificationViews[0],
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1f));
        notificationAnimFirst.setDuration(100);
        notificationAnimFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mScanItem.setVisibility(View.INVISIBLE);
                currentPosition++;
                // There is no else branch here, so if the container has no further children the
                // chain stops without the header shrink or the stars.
                if (currentPosition < mLlContainer.getChildCount()) {
                    View view = mLlContainer.getChildAt(currentPosition);
                    startFileItemAnim(view);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTvNums.setText(currentPosition + 1 + "");
                if (currentPosition < mNotificationViews.length &&
                        mNotificationViews[0] != null) {
                    mNotificationViews[0].setScaleX(0);
                    mNotificationViews[0].setScaleY(0);
                    mNotificationViews[0].setVisibility(View.VISIBLE);
                }
            }
        });

        // Slide, squash and title swap run together after 200 ms, then the first notification pops
        // in.
        animatorSetTwo = new AnimatorSet();
        animatorSetTwo.setStartDelay(200);
        animatorSetTwo.play(translationAnim).with(animatorScanItem).
                with(getHeadTitleDismissAnim()).before(notificationAnimFirst);
        animatorSetTwo.start();
    }

    /**
     * Final stage: all five star pulses start together after 100 ms.
     */
    private void startStarAnim() {
        Animator star1Anim = getStarAnim(0);
        Animator star2Anim = getStarAnim(1);
        Animator star3Anim = getStarAnim(2);
        Animator star4Anim = getStarAnim(3);
        Animator star5Anim = getStarAnim(4);
        starsAnimatorSet = new AnimatorSet();
        starsAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The start scale and alpha are set before the stars are shown, so they appear
                // small and faint rather than full size for a frame. The background image is
                // swapped at the same moment.
                for (int i = 0; i < mStars.length; i++) {
                    mStars[i].setScaleX(0.2f);
                    mStars[i].setScaleY(0.2f);
                    mStars[i].setAlpha(0.2f);
                    mStars[i].setVisibility(View.VISIBLE);
                }
                mImageBg.setImageResource(R.drawable.notification_phone_bg_two);
            }
        });
        starsAnimatorSet.playTogether(star1Anim, star2Anim, star3Anim, star4Anim, star5Anim);
        starsAnimatorSet.setStartDelay(100);
        starsAnimatorSet.start();
    }

    /**
     * First stage, run by startAnim. The description fades in while sliding from the dimen offset
     * up to 0 over 400 ms, then the header growth starts.
     */
    private void startTvShowAnim() {
        topDesAnimator =
                ObjectAnimator.ofPropertyValuesHolder(mTvTooManyNotifiDes,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, getResources().
                                getDimension(R.dimen.notification_header_des_translate_y), 0));
        topDesAnimator.setDuration(400);
        topDesAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startHeadItemScaleUpAnim();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Moved to its start values before being made visible, so it never shows at its
                // layout position before the slide.
                mTvTooManyNotifiDes.setTranslationY(getResources().
                        getDimension(R.dimen.notification_header_des_translate_y));
                mTvTooManyNotifiDes.setAlpha(0);
                mTvTooManyNotifiDes.setVisibility(View.VISIBLE);
            }
        });
        topDesAnimator.start();
    }

    /**
     * Grows the header from 1 to 1.3 over 600 ms at constant speed; it is returned unstarted for
     * startHeadItemScaleUpAnim to wrap in a set.
     */
    public ObjectAnimator getHeadItemContainerAnim() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(mHeadItem,
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f));
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        return animator;
    }

    /**
     * Pulses star i between 20% and full scale and alpha, reversing forever. It never ends on its
     * own, so only the cancel in onDestroy stops it. Duration grows by 20 ms per index, from 600
     * ms for star 0 to 680 ms for star 4, so the stars drift out of step.
     */
    public Animator getStarAnim(int i) {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(mStars[i],
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.2f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.2f, 1f),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(600 + i * 20);
        return animator;
    }

    /**
     * Bound by the generated view binding to clicks on R.id.back, with debouncing.
     */
    @OnClick({R.id.back})
    public void onBackBtnPressed() {
        onBackPressed();
    }

    /**
     * Decides whether the device shows an on-screen navigation bar. The framework bool
     * config_showNavigationBar gives the default. On KitKat and later, the system property
     * qemu.hw.mainkeys, read by reflection, overrides it: "1" means no bar, "0" forces a bar, and
     * anything else leaves the resource value.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean hasNavBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                // Any failure in the reflective read is swallowed, leaving sNavBarOverride null so
                // the resource value stands.
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }

        if (id != 0) {
            hasNav = context.getResources().getBoolean(id);
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
        } else { // Check for a permanent menu key
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            hasNav = !hasMenuKey;
        }

        return hasNav;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_guide_layout);
        // ButterKnife wires only the back-button click; every other view is looked up by hand
        // below.
        ButterKnife.bind(this);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mTvTooManyNotifiDes = findViewById(R.id.tv_too_many_notifi_des);
        mImageBg = (ImageView) findViewById(R.id.image_bg);
        mHeadItem = findViewById(R.id.head_item);
        mHeadItemTitle = findViewById(R.id.head_item_title);
        mHeadItemNotificationNums = findViewById(R.id.notification_nums_container);
        mTvNums = (TextView) findViewById(R.id.notification_nums);
        mLlNotificationsContainer = (LinearLayout) findViewById(R.id.ll_notifications_container);
        mNotificationViews[0] = findViewById(R.id.notification_one);
        mNotificationViews[1] = findViewById(R.id.notification_two);
        mNotificationViews[2] = findViewById(R.id.notification_three);
        mScanItem = findViewById(R.id.scan_item);
        mStars[0] = findViewById(R.id.star_one);
        mStars[1] = findViewById(R.id.star_two);
        mStars[2] = findViewById(R.id.star_three);
        mStars[3] = findViewById(R.id.star_four);
        mStars[4] = findViewById(R.id.star_five);
        mFileItem = findViewById(R.id.file_item);
        mTwitterItem = findViewById(R.id.twitter_item);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);
        // With a nav bar, only the button container is pinned to the bottom. Without one, the
        // description also gets a top margin and the button uses a different bottom margin.
        if (hasNavBar(getApplicationContext())) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = (int) getResources().getDimension(R.dimen.notification_btn_margin_bottom);
            mFlContainer.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams paramsDes = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The cast binds tighter than the division, so the dimension is truncated to an int
            // before halving: 33.6 px becomes 33, then 16.
            paramsDes.topMargin = (int) getResources().getDimension(R.dimen.activity_vertical_margin) / 2;
            mTvTooManyNotifiDes.setLayoutParams(paramsDes);
            FrameLayout.LayoutParams paramsBtn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsBtn.gravity = Gravity.BOTTOM;
            paramsBtn.bottomMargin = (int) getResources().getDimension(R.dimen.notification_btn_margin_bottom_two);
            mFlContainer.setLayoutParams(paramsBtn);
        }

        findViewById(R.id.btn_clean_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going straight to settings needs both the permission and a live service
                // instance. In that case the cleaner is recorded as opened, settings opens and
                // this screen finishes.
                if (NotificationCleanerService.hasPermission(getApplicationContext())
                        && NotificationCleanerService.getInstance() != null) {
                    AnalyticsHelper.sendEvent(StatsUtil.NOTIFICATION_CLEANER_GUIDE,
                            StatsUtil.NOTIFICATION_CLEANER_GUIDE_OPEN_CLEANER);
                    SettingsHelper.setNotificationCleanOpened(getApplicationContext(), true);
                    startActivity(new Intent(getApplicationContext(), NotificationSettingsActivity.class));
                    finish();
                } else {
                    // The flag is set before requesting, so the onResume after the user returns
                    // can forward to settings once permission is granted.
                    isRequirstPermission = true;
                    AnalyticsHelper.sendEvent(StatsUtil.NOTIFICATION_CLEANER_GUIDE,
                            StatsUtil.NOTIFICATION_CLEANER_GUIDE_REQUEST_PERMISSION);
                    AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
                    logger.logEvent("notification_cleaner_guide_request_permission");
                    NotificationCleanerService.requestPermission(getApplicationContext());
                }
            }
        });
        // The animation chain starts here; every later stage is started from the previous stage's
        // end listener.
        mHandler.postDelayed(startAnim, 800);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending startAnim is dropped so the chain cannot begin after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHeadItemScaleAnim != null) {
            // Listeners are removed before cancel because cancel delivers onAnimationEnd, and the
            // handlers here would then start the next stage on a destroyed activity.
            mHeadItemScaleAnim.removeAllListeners();
            mHeadItemScaleAnim.cancel();
        }
        if (topDesAnimator != null) {
            topDesAnimator.removeAllListeners();
            topDesAnimator.cancel();
        }
        if (animatorSetOne != null) {
            // Children are stripped too, because end listeners such as the notification reveal's
            // sit on child animators, not on the set.
            List<Animator> children = animatorSetOne.getChildAnimations();
            for (Animator child : children) {
                if (child != null) {
                    child.removeAllListeners();
                    child.cancel();
                }
            }
            animatorSetOne.removeAllListeners();
            animatorSetOne.cancel();
        }
        if (animatorSetTwo != null) {
            List<Animator> children = animatorSetTwo.getChildAnimations();
            for (Animator child : children) {
                if (child != null) {
                    child.removeAllListeners();
                    child.cancel();
                }
            }
            animatorSetTwo.removeAllListeners();
            animatorSetTwo.cancel();
        }
        if (animatorSetThree != null) {
            List<Animator> children = animatorSetThree.getChildAnimations();
            for (Animator child : children) {
                if (child != null) {
                    child.removeAllListeners();
                    child.cancel();
                }
            }
            animatorSetThree.removeAllListeners();
            animatorSetThree.cancel();
        }
        // The star pulses repeat infinitely, so cancelling here is what stops them.
        if (starsAnimatorSet != null) {
            List<Animator> children = starsAnimatorSet.getChildAnimations();
            for (Animator child : children) {
                Log.d("GuideActivity", "onDestroy: endAnim");
                if (child != null) {
                    child.removeAllListeners();
                    child.cancel();
                }
            }
            starsAnimatorSet.removeAllListeners();
            starsAnimatorSet.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.sendScreenView(StatsUtil.NOTIFICATION_CLEANER_GUIDE_SCREEN);
        // Forwards to settings only when permission is now granted and this screen requested it.
        if (NotificationCleanerService.hasPermission(getApplicationContext())
                && isRequirstPermission) {
            startActivity(new Intent(getApplicationContext(), NotificationSettingsActivity.class));
            finish();
        } else if (NotificationCleanerService.hasPermission(getApplicationContext())
                && getIntent() != null
                && "menu_notification".equals(getIntent().getStringExtra("from"))) {
        }
    }
}
