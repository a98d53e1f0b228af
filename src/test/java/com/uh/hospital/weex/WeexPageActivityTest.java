/*
 * Checks WeexPageActivity as the navigator route opens it. The route Intent carries the title, the
 * script URL, JSON page parameters and a JSON title menu. A script that loads is rendered into the
 * content frame, and its title, menu and module calls are checked. A URL with no script must show
 * an error with its code, and the refresh button retries.
 */
package com.uh.hospital.weex;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.Await;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeexPageActivityTest {

    /** The Intent of the route activity://health.sx/weex/navigator. */
    private static Intent route(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WeexPageActivity.class)
                .putExtra("title", "消息")
                .putExtra("router_url", url)
                .putExtra("router_params", "{\"mainid\":\"7\"}")
                .putExtra("title_menu", "[{\"id\":1,\"type\":\"text\",\"text\":\"全部已读\"}]");
    }

    @Test
    public void routeShowsThePageWithItsTitleAndMenuAndTheModulesReachIt() {
        WeexPageActivity activity = Robolectric.buildActivity(WeexPageActivity.class,
                route("https://weex.hospital.example/js/message-main.js")).setup().get();
        FrameLayout content = activity.findViewById(R.id.content);
        // One child in the content frame marks the page as rendered.
        Await.until(() -> content.getChildCount() == 1);

        assertEquals("消息", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WXSDKInstance page = activity.getWXSDKInstance();
        // The instance must also be registered with the application under the script's file name.
        assertEquals(page.getInstanceId(), BaseApplication.context().getWeexInstanceId("message-main.js"));

        LinearLayout menu = activity.findViewById(R.id.ll_menu);
        assertEquals("全部已读", ((TextView) menu.getChildAt(0)).getText().toString());
        List<Object> clicks = new ArrayList<>();
        page.addEventListener("menuClick", clicks::add);
        menu.getChildAt(0).performClick();
        assertEquals(1, ((Map<?, ?>) clicks.get(0)).get("menuId"));

        // A call from the page side through pageViewModule must hide the menu item.
        page.callModuleMethod("pageViewModule", "hideMenu", 0);
        assertEquals(View.GONE, menu.getChildAt(0).getVisibility());
    }

    @Test
    public void aPageThatCannotBeLoadedShowsTheErrorWithItsCode() {
        WeexPageActivity activity = Robolectric.buildActivity(WeexPageActivity.class,
                route("https://weex.hospital.example/js/")).setup().get();
        // The error view appears only after loading has failed, so the test polls for it.
        Await.until(() -> activity.findViewById(R.id.tv_error_msg) != null);

        TextView error = activity.findViewById(R.id.tv_error_msg);
        assertEquals("网络不稳定  wx_network_error", error.getText().toString());
        activity.findViewById(R.id.btn_refresh).performClick();
        // After the refresh a fragment is placed in fl_root_view again, yet the error text must
        // remain and the content frame must still be empty.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_root_view) != null);
        assertNotNull(activity.findViewById(R.id.tv_error_msg));
        assertTrue(((FrameLayout) activity.findViewById(R.id.content)).getChildCount() == 0);
    }
}
