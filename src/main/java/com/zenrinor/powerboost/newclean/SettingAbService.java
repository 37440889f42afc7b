package com.zenrinor.powerboost.newclean;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Deep clean: on the system app-details screen clicks "Force stop", then the
 * confirmation's OK, and goes back, while the deep clean runs (not stopped).
 */
public class SettingAbService extends AccessibilityService {
    public static boolean isStop = true;
    private static final String SETTINGS_PACKAGE = "com.android.settings";
    private static final String FORCE_STOP = "Force stop";
    private static final String OK = "OK";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (isStop || event.getPackageName() == null || !SETTINGS_PACKAGE.equals(event.getPackageName().toString())) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) return;
        AccessibilityNodeInfo ok = findNodeByText(root, OK);
        if (ok != null) {
            ok.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            performGlobalAction(GLOBAL_ACTION_BACK);
            return;
        }
        AccessibilityNodeInfo forceStop = findNodeByText(root, FORCE_STOP);
        if (forceStop != null) {
            if (forceStop.isEnabled()) {
                forceStop.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                // already stopped
                performGlobalAction(GLOBAL_ACTION_BACK);
            }
        }
    }

    private AccessibilityNodeInfo findNodeByText(AccessibilityNodeInfo node, String text) {
        if (node.getText() != null && text.equalsIgnoreCase(node.getText().toString())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            AccessibilityNodeInfo found = child == null ? null : findNodeByText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
