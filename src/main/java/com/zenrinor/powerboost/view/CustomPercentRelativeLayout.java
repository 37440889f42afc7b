/*
 * Paints a vertical gradient behind its children, from blue_start_color at the bottom edge to
 * blue_end_color at the top, and then lets PercentRelativeLayout draw the children over it. init
 * reads the two colors once. onSizeChanged keeps a rectangle matching the current size, and
 * dispatchDraw fills that rectangle before the children are drawn.
 */
package com.zenrinor.powerboost.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.zenrinor.powerboost.R;

public class CustomPercentRelativeLayout extends PercentRelativeLayout {
    private Paint paint;
    private int mStartColor;
    private int mEndColor;
    private float density;
    private RectF rectF;

    public CustomPercentRelativeLayout(Context context) {
        super(context);
        init();
    }

    public CustomPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStartColor = getResources().getColor(R.color.blue_start_color);
        mEndColor = getResources().getColor(R.color.blue_end_color);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The gradient runs from y equal to the measured height up to y = 0, so the start color
        // sits at the bottom. It is rebuilt on every draw so it follows the current height, and
        // CLAMP holds the end colors beyond that span.
        Shader shader = new LinearGradient(0, getMeasuredHeight(),
                0, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Filling before super.dispatchDraw puts the gradient under the children; drawing it
        // afterwards would cover them.
        canvas.drawRect(rectF,paint);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = w;
        rectF.bottom = h;
    }
}
