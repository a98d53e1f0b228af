/*
 * Checks the short video screen both ways. Built when nothing answers ACTION_VIDEO_CAPTURE, it
 * must finish at once with a toast. Built from the route pushed by the headline Weex page, after a
 * capture activity is registered with the package manager, it must start the capture for a result.
 * On RESULT_OK it must finish and send the video's content URI back to that page as a
 * videoRecorded event.
 */
package com.uh.hospital.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.JSCallback;
import com.uh.hospital.Await;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.ui.topnews.HealthTopNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoCameraActivityTest {

    @Test
    public void theVideoRecordedThroughTheHeadlinePagesRouteReachesThatPageAndWithoutACameraTheScreenCloses() {
        // No activity resolves the capture Intent at this point, so the screen is expected to
        // close during setup.
        ShortVideoCameraActivity noCamera = Robolectric.buildActivity(ShortVideoCameraActivity.class).setup().get();
        assertTrue(noCamera.isFinishing());
        assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(HealthTopNewsActivity.class).setup();
        Await.until(() -> BaseApplication.context().getWeexInstanceId("health-topnews-main.js") != null);
        WXSDKInstance page = WXSDKManager.getInstance().getSDKInstance(BaseApplication.context().getWeexInstanceId("health-topnews-main.js"));
        List<Object> recorded = new ArrayList<>();
        page.addEventListener("videoRecorded", recorded::add);
        page.callModuleMethod("navigator", "push", "{\"url\":\"activity://health.sx/health/topnews/pub-video\"}", (JSCallback) answer -> { });
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortVideoCameraActivity.class.getName(), route.getComponent().getClassName());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Record";
        // Registering a ResolveInfo for the capture action makes a camera present for the second
        // build.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        ShortVideoCameraActivity activity = Robolectric.buildActivity(ShortVideoCameraActivity.class, route).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());

        String video = "content://media/external/video/media/7";
        // The result carries the recorded video as the Intent's data URI.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(video)));
        assertTrue(activity.isFinishing());
        // The page must receive exactly one event, a map from "video" to the URI string.
        assertEquals(Collections.singletonList(Collections.singletonMap("video", video)), recorded);
    }
}
