package com.zenrinor.powerboost;

import static com.zenrinor.powerboost.CpuScanActivityTest.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpCoolerShots {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/cooler-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        installApp("com.example.game", "Game", false);
        installApp("com.example.chat", "Chat", false);
        installApp("com.android.systemui", "System UI", true);
        runServices(service("com.example.game", ProcessHandle.current().pid()), service("com.example.chat", 0), service("com.android.systemui", 1));
        long t = System.currentTimeMillis();
        Activity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.err.println("DBG rank unpaused took " + (System.currentTimeMillis() - t));
        shot(rank, "rank");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shot(settings, "settings");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        CpuScanActivity cpu = start(CpuScanActivity.class, new Intent().putExtra("temperature", 45f));
        advance(200);
        shot(cpu, "scanning");
        advanceUntilVisible(cpu.findViewById(R.id.main_content));
        advance(1000);
        shot(cpu, "list");
        android.support.v7.widget.RecyclerView list = cpu.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ripple).performClick();
        advance(500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View dr = d.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(dr.getWidth(), dr.getHeight(), Bitmap.Config.ARGB_8888);
        dr.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/cooler-dialog.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        d.dismiss();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cpu_checkbox).performClick();
        advance(100);
        cpu.findViewById(R.id.clear_button).performClick();
        advance(3000);
        shot(cpu, "result");
    }
}
