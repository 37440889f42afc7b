/*
 * A white, anti-aliased, round-capped stroke arc that starts at the top of the view and sweeps
 * clockwise in proportion to the progress value. setProgress stores the value and triggers a
 * redraw, and onDraw rebuilds the arc from the stored value each time.
 */
package com.zenrinor.powerboost.windowmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress arc around the deep clean icon, progress 0..100.
 */
public class DeepCoolerCircleProgress extends View {
    private Paint mPaint;
    private RectF mRect = new RectF();
    private float mProgress;

    public DeepCoolerCircleProgress(Context context) {
        super(context);
        init();
    }

    public DeepCoolerCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors so that views built in code and views inflated from XML get the
     * same stroke.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(Utils.dp2px(getResources(), 4));
        mPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        mProgress = progress;
        // invalidate schedules onDraw, which reads mProgress again. Like any view invalidation it
        // belongs on the UI thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        // The stroke is centred on the oval's outline, so the oval is inset by half the stroke
        // width to keep the whole stroke inside the view.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is twelve o'clock. The sweep is 360 * progress / 100, so a progress of 25
        // gives a 90 degree quarter arc ending at three o'clock.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mPaint);
    }
}
