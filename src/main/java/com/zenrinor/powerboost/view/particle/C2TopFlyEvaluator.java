/*
 * Sends a sprite from just off the left edge to above the top of the view, bending toward a random
 * control point. Each factory call draws fresh random coordinates, so every particle gets its own
 * path.
 */
package com.zenrinor.powerboost.view.particle;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.Random;

public class C2TopFlyEvaluator extends AbsAnimatorEvaluator {
    private int measuredWith;
    private final int measuredHeight;
    private final Random random;

    public C2TopFlyEvaluator(int measuredWith, int measuredHeight, Bitmap bitmap, PointF controllerPoint) {
        super(measuredWith, measuredHeight, bitmap, controllerPoint);
        // The view size is read back through the superclass getters, so both classes hold the same
        // values.
        this.measuredWith = getMeasuredWith();
        this.measuredHeight = getMeasuredHeight();
        random = new Random();
    }

    @Override
    public Particle createAnimatorEnd(float dVaule) {
        Particle particle = new Particle();
        // The end point lies above the top edge, scaled by density: at density 2 it is y = -400.
        particle.y = -200f * dVaule;
        // For a width of 1080, x falls in 270..1889, so the particle may leave past the right
        // edge. nextInt needs a width of at least 1.
        particle.x = measuredWith / 4 + random.nextInt((int) (measuredWith * 1.5f));
        return particle;
    }

    @Override
    public Particle createAnimatorStart(float dVaule, float scale) {
        Particle particle = new Particle();
        // For a height of 1920, y falls in 480..1759; the start x of -100 * density puts the
        // sprite off-screen on the left.
        particle.y = measuredHeight / 4 + random.nextInt(measuredHeight * 2 / 3);
        particle.x = -100f * dVaule;
        particle.scale = scale;
        particle.bitmap = getBitmap();
        return particle;
    }

    // Bezier curve through the controller point; the y end term uses a cubic weight
    @Override
    public Particle evaluate(float fraction, Particle startValue, Particle endValue) {
        float t = 1f - fraction;
        Particle point = new Particle();
        // The result is the start point at fraction 0 and the end point at fraction 1. At 0.5, x =
        // 0.25 * start + 0.5 * control + 0.25 * end.
        point.x = t * t * startValue.x + 2 * t * fraction * getmControllerPoint().x + fraction * fraction * endValue.x;
        point.y = t * t * startValue.y + 2 * t * fraction * getmControllerPoint().y + fraction * fraction * fraction * endValue.y;
        point.bitmap = getBitmap();
        // The end particle carries no scale or bitmap, so both are taken from the start particle
        // and this evaluator.
        point.scale = startValue.scale;
        return point;
    }
}
