/*
 * Frame layout that returns true for every touch reaching its own onTouchEvent. Touches that its
 * children leave unhandled therefore stop here and are not passed to views beneath it.
 */
package com.zenrinor.powerboost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MaskFrameLayout extends FrameLayout {
    public MaskFrameLayout(Context context) {
        super(context);
    }

    public MaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
         * 什么也不做，消费所有触摸事件
         */
        return true;
    }
}
