/*
 * Base for TypeEvaluators that move a Particle along a path. It holds the view size, the sprite
 * bitmap and the control point, all fixed at construction and exposed through getters. Subclasses
 * build the start and end particles that a ValueAnimator interpolates between.
 */
package com.zenrinor.powerboost.view.particle;

import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.PointF;

public abstract class AbsAnimatorEvaluator implements TypeEvaluator<Particle> {
    private int mMeasuredWith;
    private int mMeasuredHeight;
    private Bitmap mBitmap;
    private PointF mControllerPoint;

    /**
     * The control point is stored by reference, so every evaluate call reads the same PointF
     * object the caller passed in.
     */
    public AbsAnimatorEvaluator(int measuredWith,int measuredHeight,Bitmap bitmap,PointF controllerPoint) {
        mMeasuredWith = measuredWith;
        mMeasuredHeight = measuredHeight;
        mBitmap = bitmap;
        mControllerPoint = controllerPoint;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getMeasuredWith() {
        return mMeasuredWith;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    public abstract Particle createAnimatorStart(float dVaule,float scale);

    public abstract Particle createAnimatorEnd(float dVaule);

    public PointF getmControllerPoint() {
        return mControllerPoint;
    }
}
