/*
 * Draws a five-segment level bar made of ImageViews loaded from a layout. setProgress fills the
 * first level segments and shows the rest in a dark variant. Levels 4 and above use the red set
 * and lower levels use the blue set. Each drawable array is indexed by segment: a first shape,
 * three middle shapes and a last shape, in the same order as bars.
 */
package com.zenrinor.powerboost.cooler.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrinor.powerboost.R;

public class CpuGuardProgressBar extends LinearLayout {

    private final int segmentCount = 5;
    /**
     * Each array is indexed by segment position, and bars uses the same order, so entry i styles
     * bars[i].
     */
    private Integer[] blueDrawables = new Integer[]{R.drawable.cpu_guard_progress_bar_first_blue,
            R.drawable.cpu_guard_progress_bar_middle_blue, R.drawable.cpu_guard_progress_bar_middle_blue,
            R.drawable.cpu_guard_progress_bar_middle_blue,R.drawable.cpu_guard_progress_bar_last_blue};
    private Integer[] redDrawables = new Integer[]{R.drawable.cpu_guard_progress_bar_first_red,
            R.drawable.cpu_guard_progress_bar_middle_red, R.drawable.cpu_guard_progress_bar_middle_red,
            R.drawable.cpu_guard_progress_bar_middle_red,R.drawable.cpu_guard_progress_bar_last_red};
    private Integer[] darkBlueDrawables = new Integer[]{R.drawable.cpu_guard_progress_bar_first_dark_blue,
            R.drawable.cpu_guard_progress_bar_middle_dark_blue, R.drawable.cpu_guard_progress_bar_middle_dark_blue,
            R.drawable.cpu_guard_progress_bar_middle_dark_blue,R.drawable.cpu_guard_progress_bar_last_dark_blue};
    private Integer[] darkRedDrawables = new Integer[]{R.drawable.cpu_guard_progress_bar_first_dark_red,
            R.drawable.cpu_guard_progress_bar_middle_dark_red, R.drawable.cpu_guard_progress_bar_middle_dark_red,
            R.drawable.cpu_guard_progress_bar_middle_dark_red,R.drawable.cpu_guard_progress_bar_last_dark_red};
    private ImageView[] bars;
    private ImageView firstBar;
    private ImageView middleBar1;
    private ImageView middleBar2;
    private ImageView middleBar3;
    private ImageView lastBar;

    public CpuGuardProgressBar(Context context) {
        super(context);
        init();
    }

    public CpuGuardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates the segment layout with this view as its parent, so the five ImageViews become
        // its children.
        inflate(getContext(), R.layout.cpu_guard_progress_bar, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstBar = (ImageView) findViewById(R.id.cpu_guard_progress_bar_first);
        middleBar1 = (ImageView) findViewById(R.id.cpu_guard_progress_bar_middle1);
        middleBar2 = (ImageView) findViewById(R.id.cpu_guard_progress_bar_middle2);
        middleBar3= (ImageView) findViewById(R.id.cpu_guard_progress_bar_middle3);
        lastBar = (ImageView) findViewById(R.id.cpu_guard_progress_bar_last);
        // bars is filled here, after inflation has finished, and setProgress indexes into it.
        bars = new ImageView[]{firstBar, middleBar1, middleBar2,middleBar3, lastBar};
    }

    /**
     * Segments below level are filled and the rest are dark, in red when level is at least 4 and
     * in blue otherwise. For example, level 3 gives three blue segments and two dark blue ones,
     * level 4 gives four red segments and one dark red one, and level 0 or below gives five dark
     * blue ones.
     */
    public void setProgress(int level) {
        for (int i = 0; i < segmentCount; i++) {
            if (level >= 5) {
                bars[i].setImageResource(redDrawables[i]);
            }
            if (i < level) {
                if(level>=4 ){
                    bars[i].setImageResource(redDrawables[i]);
                }else {
                    bars[i].setImageResource(blueDrawables[i]);
                }
            }  else {
                if(level>= 4){
                    bars[i].setImageResource(darkRedDrawables[i]);
                }
                else {
                    bars[i].setImageResource(darkBlueDrawables[i]);
                }
            }
        }
    }
}
