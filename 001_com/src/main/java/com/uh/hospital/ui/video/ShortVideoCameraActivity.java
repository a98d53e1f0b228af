package com.uh.hospital.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.uh.hospital.util.UIUtil;

/**
 * Target of the headline route "health/topnews/pub-video": records a short video with the camera
 * and hands it back to the page that asked for it (the result's data is the video's Uri).
 */
public class ShortVideoCameraActivity extends AppCompatActivity {

    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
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
            setResult(resultCode, data);
            finish();
        }
    }
}
