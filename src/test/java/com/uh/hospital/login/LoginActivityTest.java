/*
 * Drives LoginActivity against StubServer for password login, refusals and third-party login. The
 * login helper opens a fresh screen, types phone and password, taps the button labelled 登录 and
 * returns the Intent of the next screen the app starts. prefs reads back the "loginUserSharedPref"
 * store, where the tests expect doctoruid to be kept. The tests check three things: the account
 * decides the next screen, errors show a toast or a dialog and store no user, and a third-party
 * openid known to the server logs in while an unknown one leads to LoginBindActivity.
 */
package com.uh.hospital.login;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.ResetActivity;
import com.uh.hospital.home.DeanStatisticActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.weex.page.WeexDoctorPlusAssistantActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void startServer() {
        // Starting and resetting before each test restores the seeded accounts, so doctoruid and
        // the other stored values begin empty.
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void passwordLoginOpensTheScreenOfTheUserType() {
        // Each call builds a new LoginActivity and takes the next started Intent. Account
        // 13800000004 leads to the assistant screen and stores uid 1005.
        assertEquals(WeexDoctorPlusAssistantActivity.class.getName(), login("13800000004", "445566").getComponent().getClassName());
        assertEquals("1005", prefs().getString("doctoruid", null));
        // The dean account opens the statistics screen and also stores the statistics URL that
        // BaseDataInfoUtil reads back.
        assertEquals(DeanStatisticActivity.class.getName(), login("13800000002", "223344").getComponent().getClassName());
        assertEquals("https://m.hospital.example/m/deanstatistics", BaseDataInfoUtil.getStatisticUrl(app));
        // Account 13800000005 leads to ResetActivity, which receives the typed phone as its
        // "phone" extra.
        Intent reset = login("13800000005", "000000");
        assertEquals(ResetActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("13800000005", reset.getStringExtra("phone"));
    }

    @Test
    public void emptyFieldWrongPasswordAndUnknownAccountAreRefused() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Waiting here lets the screen's startup request come back first, so its response cannot
        // interleave with the toasts checked below.
        Await.until(() -> activity.findViewById(R.id.tv_exam).getVisibility() == View.VISIBLE); // the exam button the server switched on
        // With both fields empty, the refusal toast is already there right after the tap, so it is
        // read without waiting.
        Screens.tap(activity, "登录");
        assertEquals(activity.getString(R.string.phoneisnull), ShadowToast.getTextOfLatestToast());

        Screens.type(activity, R.id.login_user, "13800000001");
        Screens.type(activity, R.id.login_pasw, "654321");
        Screens.tap(activity, "登录");
        // A wrong password shows a dialog rather than a toast. dialogText joins the dialog's
        // visible text views, so contains is used instead of equals.
        Await.until(() -> Screens.dialogText().contains(activity.getString(R.string.dialog_content_errorpwd)));
        Screens.tapInDialog(activity.getString(R.string.reset_password));
        // The dialog's reset-password button opens ForgetPwdActivity.
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Screens.type(activity, R.id.login_user, "13811112222");
        Screens.type(activity, R.id.login_pasw, "123456");
        Screens.tap(activity, "登录");
        Await.until(() -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // doctoruid is still unset after all three refusals, which shows that none of them stored
        // a user.
        assertNull(prefs().getString("doctoruid", null));
    }

    @Test
    public void thirdPartyLoginLogsInABoundAccountAndBindsAnUnknownOne() {
        // setAnswer fixes the openid each platform returns. The WeChat openid must log in as 1001,
        // and the QQ openid must lead to binding.
        ShareSDK.setAnswer(Wechat.NAME, "wx-openid-501");
        ShareSDK.setAnswer(QQ.NAME, "qq-openid-new");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.iv_login_wechat).performClick();
        Await.until(activity::isFinishing);
        assertEquals("1001", prefs().getString("doctoruid", null));

        // A second screen is built because the first one finished after the WeChat login.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        again.findViewById(R.id.iv_login_qq).performClick();
        Intent bind = Screens.started();
        assertEquals(LoginBindActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen receives sid 2 for this QQ login, together with the openid it is to
        // bind.
        assertEquals(2, bind.getIntExtra("sid", 0));
        assertEquals("qq-openid-new", bind.getStringExtra("openid"));
    }

    /**
     * Password login on a fresh screen, returning the Intent of whatever screen the app opens
     * next.
     */
    private Intent login(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Screens.type(activity, R.id.login_user, phone);
        Screens.type(activity, R.id.login_pasw, password);
        Screens.tap(activity, "登录");
        // started() advances the main looper clock while it polls, so navigation that is posted
        // with a delay is also caught.
        return Screens.started();
    }

    /**
     * A new SharedPrefUtil on each call reads whatever is stored at that moment.
     */
    private SharedPrefUtil prefs() {
        return new SharedPrefUtil(app, "loginUserSharedPref");
    }
}
