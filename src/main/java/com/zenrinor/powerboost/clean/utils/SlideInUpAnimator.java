/*
 * Requests to add or remove rows wait in the pending lists until runPendingAnimations starts them,
 * removals first, and moves each one into mRunning. A holder leaves mRunning or a pending list
 * just before finish runs for it, and finish resets the view and reports it to RecyclerView.
 * mRemovals counts the removals requested but not yet finished, and onRemovalsFinished fires each
 * time that count drops back to zero. Moves and changes are reported finished at once and return
 * false, so nothing is queued for them.
 */
package com.zenrinor.powerboost.clean.utils;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Added rows slide up into place, removed rows slide down and fade out
 * (a holder that is an {@link AnimateViewHolder} runs its own animations).
 * Moves and changes are not animated. Subclasses hear when the removals have finished.
 */
public class SlideInUpAnimator extends SimpleItemAnimator {
    /**
     * Removals requested but not yet started.
     */
    private List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    /**
     * Additions requested but not yet started.
     */
    private List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    /**
     * Animations that have started but not yet finished. A holder is taken out of this list before
     * finish is called for it.
     */
    private List<RecyclerView.ViewHolder> mRunning = new ArrayList<>();
    /**
     * Incremented in animateRemove and decremented in finish for each removal. For example, three
     * queued removals set it to 3, and the hook runs when the third one finishes.
     */
    private int mRemovals;

    /**
     * called once all the removals this animator ran have finished
     */
    protected void onRemovalsFinished() {
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any earlier animation on this holder is settled first, so its queued entry is finished
        // before the holder is queued again.
        endAnimation(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateRemoveImpl(holder);
        }
        mRemovals++;
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateAddImpl(holder);
        } else {
            // The row starts one row height below its place and fully transparent. start then
            // slides it up to 0 and fades it in.
            holder.itemView.setTranslationY(holder.itemView.getHeight());
            holder.itemView.setAlpha(0f);
        }
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Reporting the move finished right away and returning false means runPendingAnimations
        // has nothing to do for it.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // The old holder is reported first. The new holder is reported separately only when it is
        // a different object.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // The lists are copied and cleared before anything starts. Each holder then moves from
        // pending to running only once, and any later request queues up for the next run.
        List<RecyclerView.ViewHolder> removals = new ArrayList<>(mPendingRemovals);
        List<RecyclerView.ViewHolder> additions = new ArrayList<>(mPendingAdditions);
        mPendingRemovals.clear();
        mPendingAdditions.clear();
        for (RecyclerView.ViewHolder holder : removals) {
            start(holder, true);
        }
        for (RecyclerView.ViewHolder holder : additions) {
            start(holder, false);
        }
    }

    private void start(final RecyclerView.ViewHolder holder, final boolean remove) {
        mRunning.add(holder);
        ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // The listener is cleared from the view's animator so that a later animation on
                // the same view does not call this one again.
                ViewCompat.animate(view).setListener(null);
                // finish runs only if the holder is still in mRunning, so a holder is not finished
                // twice.
                if (mRunning.remove(holder)) {
                    finish(holder, remove);
                }
            }
        };
        if (remove) {
            dispatchRemoveStarting(holder);
        } else {
            dispatchAddStarting(holder);
        }
        View view = holder.itemView;
        if (holder instanceof AnimateViewHolder) {
            if (remove) {
                ((AnimateViewHolder) holder).animateRemoveImpl(holder, listener);
            } else {
                ((AnimateViewHolder) holder).animateAddImpl(holder, listener);
            }
        } else {
            // A removal slides down by the row height and fades to 0. An addition returns to
            // translation 0 and alpha 1. Each uses the ItemAnimator's remove or add duration.
            ViewCompat.animate(view).translationY(remove ? view.getHeight() : 0).alpha(remove ? 0f : 1f)
                    .setDuration(remove ? getRemoveDuration() : getAddDuration()).setListener(listener).start();
        }
    }

    private void finish(RecyclerView.ViewHolder holder, boolean remove) {
        // Translation and alpha are reset so a recycled view shows normally whatever point its
        // animation reached.
        holder.itemView.setTranslationY(0);
        holder.itemView.setAlpha(1f);
        if (remove) {
            dispatchRemoveFinished(holder);
            if (--mRemovals == 0) {
                onRemovalsFinished();
            }
        } else {
            dispatchAddFinished(holder);
        }
        // The overall end is reported only when nothing is pending or running any more.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Any running property animation is cancelled. A holder that was still pending is finished
        // directly, without being animated.
        ViewCompat.animate(holder.itemView).cancel();
        if (mPendingRemovals.remove(holder)) {
            finish(holder, true);
        }
        if (mPendingAdditions.remove(holder)) {
            finish(holder, false);
        }
    }

    @Override
    public void endAnimations() {
        // A snapshot is needed because endAnimation and finish change the lists while this loop
        // runs.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>(mRunning);
        holders.addAll(mPendingRemovals);
        holders.addAll(mPendingAdditions);
        for (RecyclerView.ViewHolder holder : holders) {
            endAnimation(holder);
        }
    }

    @Override
    public boolean isRunning() {
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty() || !mRunning.isEmpty();
    }
}
