// Stand-in for ShareSDK (cn.sharesdk): the sign-in and share service. Nothing is sent anywhere:
// each platform answers from what a test set with setAnswer, and, with nothing set, reports that
// its client is not installed.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final Map<String, String> ANSWERS = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /**
     * For tests: the platform signs in as this account id and completes shares; null takes the
     * answer back.
     */
    public static synchronized void setAnswer(String platformName, String userId) {
        if (userId == null) {
            ANSWERS.remove(platformName);
        } else {
            ANSWERS.put(platformName, userId);
        }
    }

    static synchronized String answer(String platformName) {
        return ANSWERS.get(platformName);
    }
}
