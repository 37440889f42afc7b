// Stand-in for SwipeRecyclerView's SwipeMenuRecyclerView: a RecyclerView whose rows, once
// setItemViewSwipeEnabled(true), are dismissed by a sideways swipe (ItemTouchHelper), reported to
// the listener's onItemDismiss(position).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.a.c;

/**
 * Only swipe dismissal works here: onMove always returns false and onItemMove is never called,
 * unlike the library, which also offers long-press drag reordering and swipe menus.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private boolean itemViewSwipeEnabled;
    private c onItemMoveListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                return makeMovementFlags(0, itemViewSwipeEnabled ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                if (onItemMoveListener != null) {
                    onItemMoveListener.onItemDismiss(viewHolder.getAdapterPosition());
                }
            }
        }).attachToRecyclerView(this);
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        itemViewSwipeEnabled = enabled;
    }

    public void setOnItemMoveListener(c listener) {
        onItemMoveListener = listener;
    }
}
