/*
 * Launches the system video-capture app once and waits for its result. The result code and intent
 * are then copied to this activity's result. On success with data, if the Weex instance registered
 * for health-topnews-main.js still exists, the video Uri is sent to it as a string under "video".
 * The activity finishes in every case.
 */
package com.uh.hospital.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.util.UIUtil;

import java.util.HashMap;

/**
 * Target of the headline route "health/topnews/pub-video": records a short video with the camera
 * and hands its Uri to the headline page as the global event "videoRecorded" (and as the result).
 */
public class ShortVideoCameraActivity extends AppCompatActivity {

    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity skips launching, because the capture started before recreation
        // still returns its result to onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // No app handles ACTION_VIDEO_CAPTURE, so starting it would throw; the activity shows a
        // toast and closes instead.
        if (capture.resolveActivity(getPackageManager()) == null) {
            UIUtil.showToast(this, "没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO) {
            // Set before finish so the caller receives the camera's code, even RESULT_CANCELED.
            setResult(resultCode, data);
            // The instance is looked up at result time, so it is null if the headline page has
            // been destroyed meanwhile.
            WXSDKInstance page = WXSDKManager.getInstance().getSDKInstance(BaseApplication.context().getWeexInstanceId("health-topnews-main.js"));
            // The event fires only when all three hold; a cancel or a missing page just finishes.
            if (resultCode == RESULT_OK && data != null && page != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("video", String.valueOf(data.getData()));
                page.fireGlobalEventCallback("videoRecorded", map);
            }
            finish();
        }
    }
}
