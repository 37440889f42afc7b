/*
 * Feeds accessibility events to the service with a fake window of one button. While deep clean
 * runs (isStop false) a Settings window gets its Force stop button clicked, then the OK button,
 * after which the service goes back; an already stopped app, shown as a disabled Force stop, only
 * gets back.
 */
package com.zenrinor.powerboost.newclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingAbServiceTest {
    private final SettingAbService service = Robolectric.setupService(SettingAbService.class);

    @After
    public void tearDown() {
        // isStop is static, so it outlives the test; setting it to true leaves the next test in
        // the stopped state the first test expects.
        SettingAbService.isStop = true;
    }

    /** a window holding one button */
    private AccessibilityNodeInfo show(String text, boolean enabled) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setText(text);
        button.setEnabled(enabled);
        shadowOf(root).addChild(button);
        // Each call replaces the active window's root, so only the newest button is visible to the
        // service.
        shadowOf(service).setRootInActiveWindow(root);
        return button;
    }

    private void event(String packageName, int type) {
        // Only the type and package are set; the service is called directly, not through the
        // system.
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(packageName);
        service.onAccessibilityEvent(event);
    }

    @Test
    public void clicksForceStopThenOkAndGoesBackWhileDeepCleanRuns() {
        AccessibilityNodeInfo forceStop = show("Force stop", true);
        event("com.android.settings", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty()); // stopped: nothing

        SettingAbService.isStop = false;
        // Events from other packages are ignored even while running.
        event("com.example.other", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty()); // not the settings app
        event("com.android.settings", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(forceStop).getPerformedActions());

        AccessibilityNodeInfo ok = show("OK", true);
        event("com.android.settings", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).getPerformedActions());
        // Back is performed only after the confirmation; the Force stop click alone produced none.
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void goesBackFromAnAppThatIsAlreadyStopped() {
        SettingAbService.isStop = false;
        // A disabled button means the app is already stopped, so nothing is clicked.
        AccessibilityNodeInfo forceStop = show("Force stop", false);
        event("com.android.settings", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }
}
