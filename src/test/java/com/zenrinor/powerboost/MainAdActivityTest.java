/*
 * Checks that MainAdActivity, after six seconds of looper time, ends on its load-failed view with
 * the ad layout hidden and the close button shown. The failure icon depends on which ParticleView
 * state is current, so the expected drawable comes from icons indexed by getCurrentState. Clicking
 * close finishes the activity.
 */
package com.zenrinor.powerboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zenrinor.powerboost.view.particle.ParticleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainAdActivityTest {

    @Test
    public void noAdEndsOnTheFailureIconOfTheStateAndClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAdActivity.class).putExtra("bgRed", true);
        MainAdActivity a = Robolectric.buildActivity(MainAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        int state = ((ParticleView) a.findViewById(R.id.ad_anim_view)).getCurrentState();
        int[] icons = {R.drawable.bubble_error_icon_two, R.drawable.balloon_failed_icon, R.drawable.dandelion_failed_icon};
        ImageView icon = (ImageView) a.findViewById(R.id.ad_load_failed_icon);
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(icons[state], shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_load_failed).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ad_layout).getVisibility());
        View close = a.findViewById(R.id.close_btn);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(a.isFinishing());
    }
}
