/*
 * Text view that always reports itself focused. TextView checks this before running marquee
 * scrolling, so marquee text keeps scrolling without holding real focus.
 */
package com.zenrinor.powerboost.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    private void initTypeface() {
    }

    @Override
    public boolean isFocused() {
        // Only the reported state changes; actual focus handling and key input are left to the
        // base class.
        return true;
    }
}
