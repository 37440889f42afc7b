/*
 * Checks that the rank screen lists running apps by their share of CPU time and that the
 * hide-system-apps item filters that list. Apps, services and the activity start come from the
 * CpuScanActivityTest helpers. Every check reads the list through rows, after the frame clock has
 * moved on.
 */
package com.zenrinor.powerboost;

import static com.zenrinor.powerboost.CpuScanActivityTest.advanceUntilVisible;
import static com.zenrinor.powerboost.CpuScanActivityTest.advance;
import static com.zenrinor.powerboost.CpuScanActivityTest.installApp;
import static com.zenrinor.powerboost.CpuScanActivityTest.runServices;
import static com.zenrinor.powerboost.CpuScanActivityTest.service;
import static com.zenrinor.powerboost.CpuScanActivityTest.start;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    /**
     * Reads the name and percent text at each adapter position and joins them with a space, e.g.
     * "Busy 100.0%"; this needs every row to be laid out, since findViewHolderForAdapterPosition
     * gives null for a row that is not.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.rank_name)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.rank_percent)).getText());
        }
        return rows;
    }

    @Before
    public void runFramesOnlyAsTheClockAdvances() {
        // While the Choreographer is paused, a frame runs only when the looper clock moves, so the
        // screen changes only at advance calls.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void ranksRunningAppsByCpuTimeAndHidesSystemApps() throws Exception {
        installApp("com.example.idle", "Idle", false);
        // The third argument is true only for Busy, which is the row that disappears when system
        // apps are hidden.
        installApp("com.example.busy", "Busy", true);
        // /proc/<pid>/stat: this test's own process has used CPU time, a pid that does not exist has none
        runServices(service("com.example.idle", 999999999), service("com.example.busy", ProcessHandle.current().pid()));

        RankActivity activity = start(RankActivity.class, null);
        // Loading is over once the content view is visible, and the loading layout must then be
        // gone.
        advanceUntilVisible(activity.findViewById(R.id.content_view));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Busy's pid is this test process, which has used CPU time, while the other pid has none,
        // so Busy takes the whole share: 100.0% against 0.0%, with the busiest listed first.
        assertEquals(Arrays.asList("Busy 100.0%", "Idle 0.0%"), rows(list));

        activity.findViewById(R.id.hide_system_spp).performClick();
        // Moving the clock 20 ms lets a frame run, so the list redraws before it is read.
        advance(20);
        assertEquals(Arrays.asList("Idle 0.0%"), rows(list));

        // A second click shows system apps again, bringing back both rows.
        activity.findViewById(R.id.hide_system_spp).performClick();
        advance(20);
        assertEquals(2, rows(list).size());
    }
}
