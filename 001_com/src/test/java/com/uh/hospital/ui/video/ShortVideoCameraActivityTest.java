package com.uh.hospital.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoCameraActivityTest {

    @Test
    public void theRecordedVideoGoesBackToThePageAndWithoutACameraTheScreenCloses() {
        ShortVideoCameraActivity noCamera = Robolectric.buildActivity(ShortVideoCameraActivity.class).setup().get();
        assertTrue(noCamera.isFinishing());
        assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Record";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        ShortVideoCameraActivity activity = Robolectric.buildActivity(ShortVideoCameraActivity.class).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());

        Uri video = Uri.parse("content://media/external/video/media/7");
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(video));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(video, shadowOf(activity).getResultIntent().getData());
    }
}
