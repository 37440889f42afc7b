package com.zenrinor.powerboost.clean.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrinor.powerboost.windowmanager.DeepCoolerCircleProgress;

/**
 * The memory clean's ring: the deep clean's progress arc, full until a progress is set.
 */
public class CircleProgress extends DeepCoolerCircleProgress {

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgress(100);
    }
}
