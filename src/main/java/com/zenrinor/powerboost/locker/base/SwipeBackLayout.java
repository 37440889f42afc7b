package com.zenrinor.powerboost.locker.base;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the activity's content; dragging it away from the drag edge past a third of the width
 * finishes the activity, a shorter drag lets it slide back.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT, RIGHT
    }

    private DragEdge mDragEdge = DragEdge.LEFT;
    private boolean mEnablePullToBack = true;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    public void setEnablePullToBack(boolean enablePullToBack) {
        mEnablePullToBack = enablePullToBack;
    }

    // how far the content is dragged away from the edge
    private float dragDistance(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        return mDragEdge == DragEdge.LEFT ? dx : -dx;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnablePullToBack) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = dragDistance(ev);
                mDragging = distance > mTouchSlop && distance > Math.abs(ev.getY() - mDownY);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnablePullToBack || getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        float distance = Math.max(0, dragDistance(ev));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(mDragEdge == DragEdge.LEFT ? distance : -distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance > getWidth() / 3f) {
                    ((Activity) getContext()).finish();
                } else {
                    content.animate().translationX(0).start();
                }
                break;
        }
        return true;
    }
}
