// Stand-in for Shimmer-android's Shimmer: a(long) sets the duration of one sweep, a(view) starts the endless
// shine on a ShimmerTextView, a() cancels it.
package com.romainpiel.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Starting restarts any running shine at once; Shimmer-android instead ignores a start while
 * animating and waits until the view is laid out.
 */
public class Shimmer {

    private long duration = 1000;
    private ValueAnimator animator;

    public Shimmer a(long duration) {
        this.duration = duration;
        return this;
    }

    public void a(final ShimmerTextView view) {
        a();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setShimmerProgress((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setShimmerProgress(-1f);
            }
        });
        animator.start();
    }

    public void a() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
