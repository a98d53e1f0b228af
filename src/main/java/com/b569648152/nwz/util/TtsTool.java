/*
 * Wraps Android TextToSpeech for Chinese speech when the "needTTS" preference is on, which is the
 * default when it is unset. The engine is created in the constructor. speak replaces anything
 * still queued, and close stops and releases the engine, after which speak does nothing.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsTool {
    private boolean enabled = false;
    private TextToSpeech tts = null;

    public TtsTool(Activity activity) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(activity);
        enabled = preferences.getBoolean("needTTS", true);
        if (enabled) {
            tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.CHINA);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            // If Chinese voice data is missing or unsupported, speech stays off
                            // for this instance's lifetime.
                            enabled = false;
                        }
                    }
                }
            });
        }
    }

    public void speak(String text) {
        if (enabled && tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void close() {
        if (tts != null) {
            tts.stop(); // 停止正在说的话
            tts.shutdown(); // 释放资源
            tts = null;
        }
    }

}
