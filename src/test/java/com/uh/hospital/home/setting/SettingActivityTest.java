/*
 * Checks the account bindings and logout on the settings screen against the stub server. Doctor
 * 1001 starts with WeChat bound and QQ unbound. The test fixes the `ShareSDK` QQ answer so
 * authorization returns a known openid, then binds QQ, unbinds WeChat and logs out. Logging out
 * must start the main activity and clear the stored uid.
 */
package com.uh.hospital.home.setting;

import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.login.Screens;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SharedPrefUtil prefs;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref");
        // `commit` writes before the activity is set up, so the screen starts as doctor 1001.
        prefs.putString("doctoruid", "1001").putString("doctoruname", "张明").commit();
    }

    @Test
    public void bindsQqUnbindsWeChatAndLogsOut() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        TextView weChat = activity.findViewById(R.id.tv_wechat_bind);
        TextView qq = activity.findViewById(R.id.tv_qq_bind);
        // The labels are filled after an asynchronous load, so the test waits for WeChat's bound
        // state before reading the QQ label.
        Await.until(() -> "解绑".equals(weChat.getText().toString()));
        assertEquals("未绑定", qq.getText().toString());

        // Set before the tap so the QQ authorization yields this openid; the server must then link
        // it to user 501.
        ShareSDK.setAnswer(QQ.NAME, "qq-openid-501");
        Screens.tap(activity, "QQ");
        Screens.tapInDialog("确定");
        Await.until(() -> "解绑".equals(qq.getText().toString()));
        assertEquals("501", StubServer.find("binds", "openid", "qq-openid-501").get("userid").getAsString());

        // Unbinding must delete the server row for the WeChat openid, not only change the label.
        Screens.tap(activity, "微信");
        Screens.tapInDialog("确定");
        Await.until(() -> "未绑定".equals(weChat.getText().toString()));
        assertNull(StubServer.find("binds", "openid", "wx-openid-501"));

        // `prefs` reads the same preferences file the logout clears, so a null uid shows the login
        // was removed.
        Screens.tap(activity, "退出登录");
        Screens.tapInDialog("确认退出");
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertNull(prefs.getString("doctoruid", null));
    }
}
