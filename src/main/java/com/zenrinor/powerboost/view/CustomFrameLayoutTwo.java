/*
 * Keeps one gradient drawable as its background, so later color changes repaint that same
 * background without replacing it.
 */
package com.zenrinor.powerboost.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenrinor.powerboost.R;

// a FrameLayout painted with a vertical gradient, blue by default
public class CustomFrameLayoutTwo extends FrameLayout {
    private final GradientDrawable mGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, null);

    public CustomFrameLayoutTwo(Context context) {
        this(context, null);
    }

    public CustomFrameLayoutTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayoutTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before the colors so the blue pair lands on the drawable already in use.
        setBackground(mGradient);
        setStartColorAndEndColor(getResources().getColor(R.color.blue_start_color),
                getResources().getColor(R.color.blue_end_color));
    }

    public void setStartColorAndEndColor(int startColor, int endColor) {
        // setColors updates the drawable in place and it redraws itself; the first color sits at
        // the top, the second at the bottom.
        mGradient.setColors(new int[]{startColor, endColor});
    }
}
