/*
 * Text view that replaces its typeface with the Roboto Light font loaded from the app's assets.
 */
package com.zenrinor.powerboost.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class LightTextViewTwo extends TextView {
    public LightTextViewTwo(Context context) {
        this(context, null);
    }

    public LightTextViewTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initTypeface();
    }

    /**
     * The other constructors chain into this one, so the font is applied whichever constructor the
     * inflater uses.
     */
    public LightTextViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    private void initTypeface() {
        AssetManager asset = getContext().getAssets();
        // Each call builds a new Typeface from the asset file, which must be packaged under
        // assets/fonts.
        Typeface typeface = Typeface.createFromAsset(asset, "fonts/Roboto-Light.ttf");
        setTypeface(typeface);
    }
}
