/*
 * Paints an overlay color over its children whenever the view is pressed, and offers a short pulse
 * animation. Being clickable lets it take the pressed state from touches. Each state change
 * triggers a redraw that adds or drops the overlay.
 */
package com.zenrinor.powerboost.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// a FrameLayout around a clickable child: darkened while pressed; startAnim() pulses it
public class MaterialRippleLayout extends FrameLayout {
    private static final int PRESSED_COLOR = 0x33000000;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (attrs != null) {
            // Reads android:enabled from the layout XML, defaulting to enabled.
            setEnabled(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "enabled", true));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the overlay covers them.
        super.dispatchDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(PRESSED_COLOR);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public void startAnim() {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.08f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.08f, 1f));
        anim.setDuration(800);
        // Two repeats mean three runs in all, 2.4 s in total, each scaling to 108 % and back.
        anim.setRepeatCount(2);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.start();
    }
}
