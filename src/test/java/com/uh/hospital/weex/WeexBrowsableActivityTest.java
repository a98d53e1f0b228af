/*
 * Checks that a Weex page pushing a plain https URL through the navigator module starts an Intent
 * that resolves to WeexBrowsableActivity, and that this activity renders the pushed script. The
 * Intent is resolved through the package manager, so the match comes from the declared intent
 * filters and not from an explicit component.
 */
package com.uh.hospital.weex;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.taobao.weex.bridge.JSCallback;
import com.uh.hospital.Await;
import com.uh.hospital.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexBrowsableActivityTest {

    @Test
    public void aPagePushedByUrlOpensInTheBrowsablePage() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexPageActivity.class)
                .putExtra("router_url", "https://weex.hospital.example/js/doctor-main.js");
        WeexPageActivity home = Robolectric.buildActivity(WeexPageActivity.class, route).setup().get();
        List<Object> answers = new ArrayList<>();
        home.getWXSDKInstance().callModuleMethod("navigator", "push",
                "{\"url\":\"https://weex.hospital.example/js/doctor-notice.js?title=公告\"}", (JSCallback) answers::add);

        // The push must report WX_SUCCESS to its callback before the started Intent is read.
        assertEquals("WX_SUCCESS", answers.get(0));
        Intent view = shadowOf(home).getNextStartedActivity();
        ResolveInfo target = home.getPackageManager().resolveActivity(view, 0);
        assertEquals(WeexBrowsableActivity.class.getName(), target.activityInfo.name);

        WeexBrowsableActivity page = Robolectric.buildActivity(WeexBrowsableActivity.class, view).setup().get();
        Await.until(() -> BaseApplication.context().getWeexInstanceId("doctor-notice.js") != null);
        assertEquals(page.getWXSDKInstance().getInstanceId(), BaseApplication.context().getWeexInstanceId("doctor-notice.js"));
        // The browsable page must end up with neither a title view nor the fl_root_view container.
        Await.until(() -> page.findViewById(com.uh.hospital.R.id.title) == null);
        assertNull(page.findViewById(com.uh.hospital.R.id.fl_root_view));
    }
}
