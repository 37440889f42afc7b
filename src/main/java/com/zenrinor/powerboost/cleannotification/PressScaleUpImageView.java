/*
 * Image view that grows slightly while pressed and returns to its normal size when released.
 */
package com.zenrinor.powerboost.cleannotification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PressScaleUpImageView extends ImageView {

    public PressScaleUpImageView(Context context) {
        super(context);
    }

    public PressScaleUpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressScaleUpImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            this.setScaleX(1.05f);
            this.setScaleY(1.05f);
        } else {
            this.setScaleX(1f);
            this.setScaleY(1f);
        }
    }
}
