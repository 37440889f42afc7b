package com.zenrinor.powerboost.mode;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;

// a power mode: the device settings it sets
public class Mode {
    public static final int NONE = -1;
    public static final int GENERAL = 0;
    public static final int BATTERY_SAVING = 1;
    public static final int SLEEP = 2;
    public static final int MY_MODE = 3;
    public static final int BRIGHTNESS_AUTO = -1;
    public static final int[] SCREEN_TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000};

    public boolean wifi;
    public boolean bluetooth;
    public boolean sync;
    public boolean vibrate;
    public boolean haptic;
    // percent of the stream's max volume
    public int ringer;
    public int mediaVolume;
    // 0..255 or BRIGHTNESS_AUTO
    public int brightness;
    // ms
    public int screenTimeout;

    public Mode(boolean wifi, boolean bluetooth, boolean sync, boolean vibrate, boolean haptic,
                int ringer, int mediaVolume, int brightness, int screenTimeout) {
        this.wifi = wifi;
        this.bluetooth = bluetooth;
        this.sync = sync;
        this.vibrate = vibrate;
        this.haptic = haptic;
        this.ringer = ringer;
        this.mediaVolume = mediaVolume;
        this.brightness = brightness;
        this.screenTimeout = screenTimeout;
    }

    public static Mode get(Context context, int mode) {
        switch (mode) {
            case GENERAL:
                return new Mode(true, true, true, true, true, 50, 50, BRIGHTNESS_AUTO, 60000);
            case BATTERY_SAVING:
                return new Mode(true, false, false, true, false, 50, 50, 50, 30000);
            case SLEEP:
                return new Mode(false, false, false, false, false, 0, 0, 10, 15000);
            default:
                return SettingsHelper.getMyMode(context);
        }
    }

    // the system settings may only be written once the user allowed it: else opens that permission screen
    public static boolean canWriteSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public void apply(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(wifi);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (bluetooth) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
        ContentResolver.setMasterSyncAutomatically(sync);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, ringer * audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) / 100, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVolume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
        ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.VIBRATE_WHEN_RINGING, vibrate ? 1 : 0);
        Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, haptic ? 1 : 0);
        if (brightness == BRIGHTNESS_AUTO) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, screenTimeout);
    }

    static String onOff(Context context, boolean on) {
        return context.getString(on ? R.string.mode_on : R.string.mode_off);
    }

    static String brightnessText(Context context, int brightness) {
        return brightness == BRIGHTNESS_AUTO ? context.getString(R.string.mode_auto) : brightness * 100 / 255 + "%";
    }

    static String timeoutText(Context context, int ms) {
        return ms < 60000 ? context.getString(R.string.mode_seconds, ms / 1000) : context.getString(R.string.mode_minutes, ms / 60000);
    }

    public String describe(Context context) {
        return context.getString(R.string.mode_description, onOff(context, wifi), onOff(context, bluetooth),
                onOff(context, sync), onOff(context, vibrate), onOff(context, haptic), ringer + "%",
                mediaVolume + "%", brightnessText(context, brightness), timeoutText(context, screenTimeout));
    }
}
