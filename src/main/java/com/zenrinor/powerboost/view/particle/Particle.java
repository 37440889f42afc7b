/*
 * One animated sprite: top-left position, size factor and the bitmap to draw.
 */
package com.zenrinor.powerboost.view.particle;

import android.graphics.Bitmap;

public class Particle {
    public float x;
    public float y;
    public float scale;
    public int alpha;
    public Bitmap bitmap;
}
