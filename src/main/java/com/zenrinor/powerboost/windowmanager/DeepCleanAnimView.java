/*
 * Draws a full-size overlay card for one app being processed: its icon inside a ring of rotating
 * circles, a circular progress bar and a formatted caption. Calling setImageDrawable resets the
 * icon colour, progress and ring scale, then starts a cycle of about 1.3 s in which progress
 * climbs to 100 and falls back to 0 while the icon drains to grayscale; when it ends, both
 * registered listeners are notified. dismissAppIcon runs the exit sequence: it fades the icon and
 * caption, shrinks the ring, then fades the whole view and reports onTotalAnimEnd. The ring's spin
 * is started and stopped separately through startRotateAnim and stopRotateAnim.
 */
package com.zenrinor.powerboost.windowmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrinor.powerboost.R;

public class DeepCleanAnimView extends FrameLayout {
    /**
     * Ring of rotating circles; the scale animators resize it, and the spin start and stop calls
     * are forwarded to it.
     */
    private RotateAnimView container;
    /**
     * Circular progress indicator, driven on a 0 to 100 scale by the progress animators here.
     */
    private DeepCoolerCircleProgress progress;
    private TextView appName;
    private ImageView appIcon;
    private ObjectAnimator fanAnim;
    /**
     * One linear interpolator shared by the animators built in this view, so progress and
     * saturation change at a constant rate.
     */
    private LinearInterpolator linearInterpolator;
    private View fanMiddle;
    private AnimatorSet stepOne;
    private AnimatorSet stepTwo;
    /**
     * Set built by startCoolerAnim; each setImageDrawable call replaces it with a new set.
     */
    private AnimatorSet stepThree;
    /**
     * Told when a cooler cycle ends (onNormalAnimEnd) and when the final fade finishes
     * (onTotalAnimEnd); may be null.
     */
    private NormalCleanAnimEndListener mNormalCleanAnimEndListener;


    public DeepCleanAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public DeepCleanAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeepCleanAnimView(Context context) {
        super(context);
        init(context);
    }


    /**
     * Replaces the icon's colour filter with one that scales saturation: 1 keeps the original
     * colours, 0 renders grayscale, and 0.5 sits halfway between.
     */
    private void changeImageViewSaturation(float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        appIcon.clearColorFilter();
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        appIcon.setColorFilter(colorMatrixFilter);
    }

    /**
     * Shrinks the container from 115% back to 100% over 600 ms while progress falls from 100 to 0
     * and the icon loses colour; at fraction 0.5 the scale is 1.075, progress is 50 and saturation
     * is 0.5.
     */
    private Animator getContainerScaleInAnim() {
        PropertyValuesHolder scaleYInProperty = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.15f, 1.0f);
        PropertyValuesHolder scaleXInProperty = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.15f, 1.0f);
        ObjectAnimator scaleInAnim = ObjectAnimator.ofPropertyValuesHolder(container, scaleYInProperty, scaleXInProperty);
        scaleInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animateFraction = animation.getAnimatedFraction();
                changeImageViewSaturation(1.0f - animateFraction);
                progress.setProgress(100.0f - animation.getAnimatedFraction() * 100.0f);
            }
        });
        scaleInAnim.setDuration(600);
        scaleInAnim.setInterpolator(linearInterpolator);
        return scaleInAnim;
    }

    /**
     * Grows the container from 100% to 115% over 600 ms while progress rises from 0 to 100, the
     * mirror of getContainerScaleInAnim.
     */
    private Animator getContainerScaleUpAnim() {
        PropertyValuesHolder scaleYOutProperty = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.15f);
        PropertyValuesHolder scaleXOutProperty = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.15f);
        ObjectAnimator scaleOutAnim = ObjectAnimator.ofPropertyValuesHolder(container, scaleYOutProperty, scaleXOutProperty);
        scaleOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress.setProgress(animation.getAnimatedFraction() * 100.0f);
            }
        });
        scaleOutAnim.setDuration(600);
        scaleOutAnim.setInterpolator(linearInterpolator);
        return scaleOutAnim;
    }

    /**
     * Fills the progress ring from 0 to 100 over 600 ms at a constant rate, so 300 ms in it reads
     * 50.
     */
    private Animator getProgressAnim() {
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1.0f);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress.setProgress(animation.getAnimatedFraction() * 100);
            }
        });
        progressAnimator.setDuration(600);
        progressAnimator.setInterpolator(linearInterpolator);
        return progressAnimator;
    }

    /**
     * Empties the ring from 100 to 0 over 600 ms and drains the icon's colour at the same rate; at
     * fraction 0.25 progress is 75 and saturation 0.75, and the icon ends fully gray.
     */
    private Animator getProgressReverseAnim() {
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1.0f);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress.setProgress(100.0f - animation.getAnimatedFraction() * 100);
                changeImageViewSaturation(1f - animation.getAnimatedFraction());
            }
        });
        progressAnimator.setDuration(600);
        progressAnimator.setInterpolator(linearInterpolator);
        return progressAnimator;
    }

    /**
     * Inflates the layout into this frame and binds the child views; the other methods use these
     * fields without null checks, so each find must succeed.
     */
    private void init(Context context) {
        linearInterpolator = new LinearInterpolator();
        View v = View.inflate(context, R.layout.deep_clean_layout, this);
        container = (RotateAnimView) v.findViewById(R.id.container);
        appName = (TextView) v.findViewById(R.id.clean_app_name);
        progress = (DeepCoolerCircleProgress) v.findViewById(R.id.progress);
        appIcon = (ImageView) v.findViewById(R.id.app_icon);

    }


    /**
     * Plays fill then drain after a 100 ms delay, about 1.3 s in all, and only then notifies the
     * listeners, so a caller that starts its next step from onAnimEnd waits for the visible cycle
     * to finish.
     */
    private void startCoolerAnim() {
        stepThree = new AnimatorSet();
        stepThree.playSequentially(getProgressAnim(), getProgressReverseAnim());
        stepThree.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The two listeners are optional and independent; the controller's listener fires
                // first.
                if (mAnimEndListener != null) {
                    mAnimEndListener.onAnimEnd();
                }
                if (mNormalCleanAnimEndListener != null) {
                    mNormalCleanAnimEndListener.onNormalAnimEnd();
                }
            }
        });
        stepThree.setStartDelay(100);
        stepThree.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Final 50 ms fade of the whole overlay to transparent; onTotalAnimEnd fires only after it
     * completes, so a listener that removes the view does not cut the fade short.
     */
    private void startDismissAnim() {
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0f);
        ObjectAnimator dismissAnim = ObjectAnimator.ofPropertyValuesHolder(this, alphaProperty);
        dismissAnim.setDuration(50);
        dismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mNormalCleanAnimEndListener != null) {
                    mNormalCleanAnimEndListener.onTotalAnimEnd();
                }
            }
        });
        dismissAnim.start();
    }

    /**
     * Exit sequence: the icon and caption fade together over 350 ms, then the container shrinks to
     * zero over 400 ms, and its end listener starts the whole-view fade, about 800 ms in total
     * before onTotalAnimEnd.
     */
    public void dismissAppIcon() {
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0f);
        ObjectAnimator imageAlpha = ObjectAnimator.ofPropertyValuesHolder(appIcon, alphaProperty);
        imageAlpha.setDuration(350);
        imageAlpha.setInterpolator(linearInterpolator);

        PropertyValuesHolder nameAlphaProperty = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        ObjectAnimator appNameAlpha = ObjectAnimator.ofPropertyValuesHolder(appName, nameAlphaProperty);
        appNameAlpha.setDuration(350);
        appNameAlpha.setInterpolator(linearInterpolator);

        PropertyValuesHolder yProperty = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0f);
        PropertyValuesHolder xProperty = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0f);
        ObjectAnimator containerScaleDown = ObjectAnimator.ofPropertyValuesHolder(container, yProperty, xProperty);
        containerScaleDown.setDuration(400);
        containerScaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startDismissAnim();
            }
        });
        containerScaleDown.setInterpolator(linearInterpolator);

        AnimatorSet set = new AnimatorSet();
        // play/with/before runs the two fades in parallel and starts the shrink only after both
        // complete.
        set.play(imageAlpha).with(appNameAlpha).before(containerScaleDown);
        set.start();
    }

    /**
     * Stores the controller's listener, which is called at the end of every cooler cycle.
     */
    public void setAnimEndListener(DeepCleanController.AnimEndListener mAnimEndListener) {
        this.mAnimEndListener = mAnimEndListener;
    }

    private DeepCleanController.AnimEndListener mAnimEndListener;

    /**
     * Inserts the app name into the deep_clean_des string resource with String.format, so that
     * string needs a matching format specifier for the name to appear.
     */
    public void setAppName(String mAppName) {
        appName.setText(String.format(getResources().getString(R.string.deep_clean_des), mAppName));
    }

    /**
     * Callback pair for the two end points: one per cooler cycle, and one after the exit fade.
     */
    public interface NormalCleanAnimEndListener {
        void onNormalAnimEnd();

        void onTotalAnimEnd();
    }


    /**
     * Shows a new app, first restoring full colour, zero progress and normal container scale so
     * the gray tint, filled ring or enlarged ring left by earlier animations don't carry over,
     * then starts the cooler cycle.
     */
    public void setImageDrawable(Drawable d) {
        changeImageViewSaturation(1.0f);
        appIcon.setImageDrawable(d);
        progress.setProgress(0);
        container.setScaleX(1.0f);
        container.setScaleY(1.0f);
        startCoolerAnim();
    }

    public void setNormalCleanAnimEndListener(NormalCleanAnimEndListener mNormalCleanAnimEndListener) {
        this.mNormalCleanAnimEndListener = mNormalCleanAnimEndListener;
    }

    /**
     * The spin runs independently of the cooler cycle and continues until stopRotateAnim.
     */
    public void startRotateAnim() {
        container.startRotateAnim();
    }

    public void stopRotateAnim() {
        container.stopRotateAnim();
    }
}
