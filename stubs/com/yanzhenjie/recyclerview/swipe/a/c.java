// Stand-in for SwipeRecyclerView's OnItemMoveListener (here named com.yanzhenjie.recyclerview.swipe.a.c).
package com.yanzhenjie.recyclerview.swipe.a;

public interface c {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
