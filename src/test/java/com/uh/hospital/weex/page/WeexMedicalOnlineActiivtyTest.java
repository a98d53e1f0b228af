/*
 * Opens the training and consultation activity and checks that it loads its Weex bundle from the
 * stub server's address. The wait for a single plain FrameLayout child in the container marks the
 * page as rendered before the title and bundle URL are read, and the live instance is found
 * through the instance id the application records for the activity class.
 */
package com.uh.hospital.weex.page;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.weex.WXSDKManager;
import com.uh.hospital.Await;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeexMedicalOnlineActiivtyTest {

    @Test
    public void theDevelopmentPageIsFetchedFromTheServerSetting() {
        String server = StubServer.start();
        WeexMedicalOnlineActiivty activity = Robolectric.buildActivity(WeexMedicalOnlineActiivty.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.container);
        Await.until(() -> container.getChildCount() == 1 && container.getChildAt(0).getClass() == FrameLayout.class);

        assertEquals("培训·会诊", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The activity's instance is looked up by class name through the application, then
        // resolved by the SDK manager to read its bundle URL.
        String id = BaseApplication.context().getWeexInstanceId(WeexMedicalOnlineActiivty.class.getName());
        assertEquals(server + "/dist/index.js", WXSDKManager.getInstance().getSDKInstance(id).getBundleUrl());
    }
}
