/*
 * Drives a MediaRecorder from touch events. A press starts a new recording into a fresh AMR file
 * in the cache directory and marks the start time; a release stops it and reports the elapsed
 * seconds and the path to the listener; a cancel stops it without reporting. recorder is non-null
 * only between a successful start and the next finish.
 */
package com.uh.hospital.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.uh.hospital.R;

import java.io.File;
import java.io.IOException;

/**
 * Hold-to-talk button: records from the microphone into a file while pressed, and on release
 * reports the length in seconds and the file's path. A cancelled touch drops the recording.
 */
public class AudioRecorderButton extends Button {

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public void setOnAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
        }
        // Returning true keeps the later move, up and cancel events of the gesture coming here.
        super.onTouchEvent(event);
        return true;
    }

    private void start() {
        // Named by the current time in milliseconds, so each press normally gets its own file.
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // No microphone or no permission: nothing is recorded.
            recorder.release();
            // Left null so the finish that follows the release does nothing.
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setText(R.string.views_recorder_recording);
    }

    private void finish(boolean keep) {
        // A press whose start failed, or a second finish, reaches here with no recorder and
        // reports nothing.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Released too soon after the press: no audio was written.
            keep = false;
        }
        recorder.release();
        recorder = null;
        setText(R.string.str_recorder_noraml);
        if (keep && listener != null) {
            // Seconds come from elapsed real time: held for 2500 ms, the listener gets 2.5.
            listener.onFinish((SystemClock.elapsedRealtime() - startTime) / 1000f, file.getAbsolutePath());
        }
    }
}
