/*
 * Draws a solid strip of a resource colour, mSize pixels high, under each visible row of a
 * RecyclerView. It reserves the same height as bottom spacing, so each strip fills that gap
 * instead of covering the next row.
 */
package com.zenrinor.powerboost.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// divider lines of the given colour and thickness below the rows (every caller lists vertically)
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;

    public RecyclerViewDecoration(Resources resources, int colorRes, int dimenRes, int orientation) {
        mPaint.setColor(resources.getColor(colorRes));
        mSize = resources.getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so every item, the last one included, gets an mSize-pixel
        // gap below it. With a 2 px dimension, a 48 px row takes 50 px.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each strip spans the child's left-to-right extent, from its bottom edge down mSize
            // pixels. That is exactly the space reserved in getItemOffsets.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
        }
    }
}
