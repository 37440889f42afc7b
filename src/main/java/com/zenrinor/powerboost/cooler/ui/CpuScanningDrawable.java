/*
 * Draws a CPU scanning animation: a light band and an oval sweep up over a fixed phone mask and a
 * CPU icon. initParam must run before the first draw, because it loads every drawable, reads the
 * pixel sizes, centers the mask and the icon, and fixes the bounds. setAnimProcess moves the
 * oval's center from the bottom to the top as progress goes from 0 to 1. It fades the light and
 * the oval in near the bottom and out near the top. It switches between the bottom and top oval
 * images at mid-height and flattens the oval near the middle.
 */
package com.zenrinor.powerboost.cooler.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zenrinor.powerboost.R;

public class CpuScanningDrawable extends Drawable {

    static final String TAG = "CpuScanningDrawable";

    static final float ROTATE_DEGRESS = 30f;
    private float animProcess = 0f;
    /**
     * One alpha, set only by setAnimProcess, is shared by the light band and the oval image.
     */
    private int mScanOutOvalAlpha = 0;

    private int mWidth;
    private int mHeight;

    private int mCenterX;
    private int mCenterY;

    private int mPhoneImgWidth;
    private int mPhoneImgHeight;

    private int mOvalWidth;
    private int mOvalHeight;

    private int mPhoneLightWidth;
    private int mPhoneLightHeight;

    private int mCpuImageSize;

    private int mOvalCenterY;
    private Rect mOvalDrawRect;

    /**
     * False while the oval's center is in the lower half, which selects the bottom oval image;
     * true in the upper half.
     */
    private boolean drawTopOval = false;

    private Drawable mOvalBottomDrawable;
    private Drawable mOvalTopDrawable;
    private Drawable mScanLightDrawable;
    private Drawable mPhoneMaskDrawable;
    private Drawable mCpuDrawable;


    public CpuScanningDrawable() {
    }

    /**
     * The light band is drawn first, then the mask and the CPU icon over it, and the oval last on
     * top. The light is centered on mOvalCenterY, so it moves with the oval.
     */
    private void drawNormal(Canvas canvas) {

        mScanLightDrawable.setBounds(mCenterX - mPhoneLightWidth / 2,
                mOvalCenterY - mPhoneLightHeight / 2,
                mCenterX + mPhoneLightWidth / 2,
                mOvalCenterY + mPhoneLightHeight / 2);
        mScanLightDrawable.setAlpha(mScanOutOvalAlpha);
        mScanLightDrawable.draw(canvas);

        mPhoneMaskDrawable.draw(canvas);

        mCpuDrawable.draw(canvas);

        if (!drawTopOval) {
            mOvalBottomDrawable.setAlpha(mScanOutOvalAlpha);
            mOvalBottomDrawable.setBounds(mOvalDrawRect);
            mOvalBottomDrawable.draw(canvas);
        } else {
            mOvalTopDrawable.setAlpha(mScanOutOvalAlpha);
            mOvalTopDrawable.setBounds(mOvalDrawRect);
            mOvalTopDrawable.draw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        drawNormal(canvas);
    }

    @Override
    public int getOpacity() {
        // Reports unknown opacity because the shapes drawn are partly transparent.
        return PixelFormat.UNKNOWN;
    }

    public void initParam(Context context) {
        Resources mRes = context.getResources();

        mWidth = mRes.getDimensionPixelSize(R.dimen.cpu_scan_drawable_width);
        mHeight = mRes.getDimensionPixelSize(R.dimen.cpu_scan_drawable_height);

        mPhoneImgWidth = mRes.getDimensionPixelSize(R.dimen.cpu_scan_phone_width);
        mPhoneImgHeight = mRes.getDimensionPixelSize(R.dimen.cpu_scan_phone_height);

        mOvalWidth = mRes.getDimensionPixelSize(R.dimen.cpu_scan_oval_width);
        mOvalHeight = mRes.getDimensionPixelSize(R.dimen.cpu_scan_oval_height);

        mPhoneLightWidth = mRes.getDimensionPixelSize(R.dimen.cpu_scan_light_width);
        mPhoneLightHeight = mRes.getDimensionPixelSize(R.dimen.cpu_scan_light_height);

        mCpuImageSize = mRes.getDimensionPixelSize(R.dimen.center_cpu_image_size);

        // All content is centered horizontally on mCenterX; the mask and the CPU icon are also
        // centered vertically on mCenterY.
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;


        mScanLightDrawable = mRes.getDrawable(R.drawable.bg_scan_light);
        mPhoneMaskDrawable = mRes.getDrawable(R.drawable.ic_phone_mask);
        mCpuDrawable = mRes.getDrawable(R.drawable.ic_cpu);

        mOvalBottomDrawable = mRes.getDrawable(R.drawable.ic_scan_out_oval_bottom);
        mOvalTopDrawable = mRes.getDrawable(R.drawable.ic_scan_out_oval_top);

        mPhoneMaskDrawable.setBounds(mCenterX - mPhoneImgWidth / 2,
                mCenterY - mPhoneImgHeight / 2,
                mCenterX + mPhoneImgWidth / 2,
                mCenterY + mPhoneImgHeight / 2);

        mCpuDrawable.setBounds(mCenterX - mCpuImageSize / 2,
                mCenterY - mCpuImageSize / 2,
                mCenterX + mCpuImageSize / 2,
                mCenterY + mCpuImageSize / 2);


        Log.d(TAG, "initParam: " + mWidth + mHeight + mCenterX + mCenterY);
        // The oval starts half a light-band height above the bottom edge.
        mOvalCenterY = mHeight - mPhoneLightHeight / 2;
        mOvalDrawRect = new Rect(mCenterX - mOvalWidth / 2,
                mOvalCenterY - mOvalHeight / 2,
                mCenterX + mOvalWidth / 2,
                mOvalCenterY + mOvalHeight / 2);
        // The drawable's bounds are fixed to the dimension-resource size, not to the size of any
        // host view.
        setBounds(0, 0, mWidth, mHeight);
    }

    /**
     * Alpha passed from outside is ignored; transparency comes only from mScanOutOvalAlpha.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    /**
     * For example, with mHeight 400 and a light height of 100, progress 0.1 puts the center at
     * 360, where dy is 60. That is past 350, so alpha is 0. Progress 0.2 gives 320, dy 20 and
     * alpha (1 - 20/50) × 255 = 153, and the oval reaches full alpha at 300.
     */
    public void setAnimProcess(float process) {
        this.animProcess = process;
        this.mOvalCenterY = (int) (mHeight - this.animProcess * mHeight);
        Log.d(TAG, "setAnimProcess: " + mOvalCenterY);
        if (mOvalCenterY >= (mHeight - mPhoneLightHeight)) {
            int dy = mOvalCenterY - (mHeight - mPhoneLightHeight);
            if (mOvalCenterY > (mHeight - mPhoneLightHeight / 2)) {
                mScanOutOvalAlpha = 0;
            } else {
                mScanOutOvalAlpha = (int) ((1 - dy * 1f / (mPhoneLightHeight / 2)) * 255);
            }
            Log.d(TAG, "setAnimProcess: >" + " dy" + dy + "alpha: " + mScanOutOvalAlpha);
        }

        // Near the top the fade runs the other way: a center at 80 gives dy 30 and alpha 30/50 ×
        // 255 = 153, and any center below 50 gives 0. Between the two bands alpha keeps its last
        // value.
        if (mOvalCenterY > 0 && mOvalCenterY < mPhoneLightHeight) {
            int dy = mOvalCenterY - mPhoneLightHeight / 2;
            if (mOvalCenterY < mPhoneLightHeight / 2) {
                mScanOutOvalAlpha = 0;
            } else {
                mScanOutOvalAlpha = (int) ((dy * 1f / (mPhoneLightHeight / 2)) * 255);
            }
            Log.d(TAG, "setAnimProcess: <" + " dy" + dy + "alpha: " + mScanOutOvalAlpha);
        }

        float rate;
        // The rate is the distance from mid-height as a share of half the height. A center at 320
        // gives (320 - 200) / 200 = 0.6 and a center at 100 gives 1 - 100/200 = 0.5. The floor of
        // 0.1 keeps the oval at least a tenth of its full height at the middle.
        if (mOvalCenterY >= mHeight / 2) {
            drawTopOval = false;
            rate = (mOvalCenterY - mHeight / 2) * 1f / (mHeight / 2);
        } else {
            drawTopOval = true;
            rate = 1 - (mOvalCenterY * 1f / (mHeight / 2));

        }
        rate = rate < 0.1f ? 0.1f : rate;
        int scaleOvalHeight = (int) (rate * mOvalHeight);

        mOvalDrawRect = new Rect(mCenterX - mOvalWidth / 2,
                mOvalCenterY - scaleOvalHeight / 2,
                mCenterX + mOvalWidth / 2,
                mOvalCenterY + scaleOvalHeight / 2);
        // Asks the host to redraw with the new position, alpha and oval rectangle.
        invalidateSelf();
    }
}
