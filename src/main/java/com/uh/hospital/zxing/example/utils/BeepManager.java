/*
 * Gives the feedback for a read code: a short beep at full volume on the music stream, plus a
 * vibration when the VIBRATE permission is granted. The tone generator is created lazily and kept
 * until close.
 */
package com.uh.hospital.zxing.example.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Tells the user that a code was read: a short beep and, where the app may vibrate, a short
 * vibration.
 */
public final class BeepManager {

    private static final long VIBRATE_DURATION_MS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // Lets the hardware volume keys adjust the stream the beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        // Created on the first beep and reused afterwards. Because close releases it and sets it
        // to null, a beep after close builds a new one.
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        if (activity.checkSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION_MS);
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
