// Stand-in for Shimmer-android's ShimmerTextView: a TextView whose text shines with a LinearGradient shader
// that Shimmer moves across it.
package com.romainpiel.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {

    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private float progress = -1f;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // progress 0..1 moves the shine from left to right; below 0 the text is drawn plain
    void setShimmerProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        if (progress < 0f || width == 0) {
            getPaint().setShader(null);
        } else {
            if (gradient == null) {
                int base = getCurrentTextColor();
                gradient = new LinearGradient(-width, 0, 0, 0, new int[]{base, Color.WHITE, base},
                        new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            }
            matrix.setTranslate(progress * 2 * width, 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = null;
    }
}
