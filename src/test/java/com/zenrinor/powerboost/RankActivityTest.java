package com.zenrinor.powerboost;

import static com.zenrinor.powerboost.CpuScanActivityTest.idleUntilVisible;
import static com.zenrinor.powerboost.CpuScanActivityTest.installApp;
import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private static ActivityManager.RunningServiceInfo service(String process, long pid) {
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.process = process;
        service.pid = (int) pid;
        return service;
    }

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
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void ranksRunningAppsByCpuTimeAndHidesSystemApps() throws Exception {
        installApp("com.example.idle", "Idle", false);
        installApp("com.example.busy", "Busy", true);
        // /proc/<pid>/stat: this test's own process has used CPU time, a pid that does not exist has none
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Arrays.asList(service("com.example.idle", 999999999), service("com.example.busy", ProcessHandle.current().pid())));

        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        idleUntilVisible(activity.findViewById(R.id.content_view));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Busy 100.0%", "Idle 0.0%"), rows(list));

        activity.findViewById(R.id.hide_system_spp).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Idle 0.0%"), rows(list));

        activity.findViewById(R.id.hide_system_spp).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, rows(list).size());
    }
}
