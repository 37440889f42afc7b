/*
 * Checks the charging lock screen against sticky battery broadcasts: the percentage, the
 * time-to-full estimate, the three charging stages lit as the level rises, the trickle countdown
 * after full charge and the time left once unplugged. Each broadcast is sent sticky and the main
 * looper idled, so the activity's receiver has handled it before an assertion reads its views.
 */
package com.zenrinor.powerboost.locker;

import static com.zenrinor.powerboost.service.BatteryServiceTest.battery;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenrinor.powerboost.MemoryCleanActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.service.BatteryServiceTest;
import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmartLockerActivityTest {
    private Application app;
    private SmartLockerActivity activity;

    @Before
    public void setUp() throws Exception {
        BatteryServiceTest.resetStatics();
        app = RuntimeEnvironment.getApplication();
        // Sent before the activity starts so the sticky 50% charging state is there when it
        // registers its receiver.
        send(battery(50, true, 25));
        SmartLockerActivity.start(app);
        // start() only queues an intent on the application; the activity is built from that queued
        // intent.
        activity = Robolectric.buildActivity(SmartLockerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void send(Intent battery) {
        app.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One digit per stage in speed, continuous, trickle order, 1 when selected; at 80% charging it
     * reads 110.
     */
    private String lit() {
        String lit = "";
        for (View stage : new View[]{activity.mSpeed, activity.mContinuous, activity.mTrickle}) {
            lit += stage.isSelected() ? 1 : 0;
        }
        return lit;
    }

    private String des() {
        return activity.mTimeLeftDes.getText().toString();
    }

    @Test
    public void showsBatteryAndTimeToFullAndOpensCleanAndStages() {
        assertEquals("50%", activity.mBatteryProgress.getText().toString());
        assertEquals(app.getString(R.string.lock_time_to_full), des());
        assertEquals("1", activity.mTimeLeftHourValue.getText().toString()); // 50 % at 90 s each
        // 4500 s is 75 minutes, split into 1 hour and 15 minutes.
        assertEquals("15", activity.mTimeLeftMinutesValue.getText().toString());

        activity.mBpBatteryProgress.performClick();
        assertEquals(MemoryCleanActivity.class.getName(), BatteryServiceTest.started(app));
        // Idling lets the debounce re-enable clicks before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.charge_state_container).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chargingStageFollowsTheLevel() {
        assertEquals("100", lit());
        send(battery(79, true, 25));
        assertEquals("100", lit());
        send(battery(80, true, 25));
        assertEquals("110", lit());
        send(battery(100, true, 25));
        assertEquals("111", lit());
        assertEquals(app.getString(R.string.lock_fully_charged), des());

        // A full charge recorded four minutes ago switches the label to the trickle countdown.
        SettingsHelper.setFullyChargedTime(app, System.currentTimeMillis() - 4 * 60 * 1000);
        send(battery(100, true, 25));
        assertEquals(app.getString(R.string.lock_trickle_time), des());
        assertEquals("06", activity.mTimeLeftMinutesValue.getText().toString());

        SettingsHelper.setUsageTime(app, 90 * 60 * 1000);
        send(battery(100, false, 25));
        // Unplugged, no stage is lit and the 90-minute usage time shows as 30 in the minutes
        // field.
        assertEquals("000", lit());
        assertEquals(app.getString(R.string.time_left), des());
        assertEquals("30", activity.mTimeLeftMinutesValue.getText().toString());
    }
}
