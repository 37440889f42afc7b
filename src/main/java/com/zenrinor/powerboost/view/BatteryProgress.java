/*
 * Draws a battery icon in white: a small cap centred on top, a rounded outline below it, and a
 * solid fill rising from the bottom in proportion to the progress. Every size is derived from the
 * view's current width and height at draw time.
 */
package com.zenrinor.powerboost.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// a battery outline with a cap on top, filled from the bottom to the percent
public class BatteryProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public BatteryProgress(Context context) {
        this(context, null);
    }

    public BatteryProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws full and -5 draws empty; invalidate schedules the
        // redraw.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float stroke = Math.max(2, w / 20);
        float cap = h / 12;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(w * 0.35f, 0, w * 0.65f, cap);
        canvas.drawRect(mRect, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke / 2, cap + stroke / 2, w - stroke / 2, h - stroke / 2);
        canvas.drawRoundRect(mRect, stroke, stroke, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Example for 100 x 240: stroke 5, cap 20, outline from y 22.5 to 237.5, inner 205. So 50
        // % fills y 130 to 232.5, and 100 % reaches 27.5, one stroke inside the outline's top.
        float inner = h - cap - stroke * 3;
        mRect.set(stroke * 1.5f, h - stroke * 1.5f - inner * mProgress / 100f, w - stroke * 1.5f, h - stroke * 1.5f);
        canvas.drawRect(mRect, mPaint);
    }
}
