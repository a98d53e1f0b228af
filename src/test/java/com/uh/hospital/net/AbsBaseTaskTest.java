/*
 * Sends two login requests through an anonymous AbsBaseTask subclass to StubServer and checks the
 * parsed JSON replies. login() builds a body with phone and userpwd, posts it to MyUrl.LOGIN, and
 * adds each reply to the shared list from onResponse. The test waits until both replies have
 * arrived. The assertions read index 0 as the correct-password reply and index 1 as the
 * wrong-password reply, so they rely on replies arriving in request order.
 */
package com.uh.hospital.net;

import com.uh.hospital.Await;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.url.MyUrl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseTaskTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void loginAnswersTheStoredAccountAndRefusesAWrongPassword() throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        login("13800000001", "123456", answers);
        login("13800000001", "654321", answers);
        Await.until(() -> answers.size() == 2);

        // Code 1 marks success, and the result carries user id 501 with two entries in its doctor
        // list.
        assertEquals(1, answers.get(0).getInt("code"));
        assertEquals("501", answers.get(0).getJSONObject("result").getString("userid"));
        assertEquals(2, answers.get(0).getJSONObject("result").getJSONArray("doctorlist").length());
        // A wrong password gets code 0 and a message instead of a result object.
        assertEquals(0, answers.get(1).getInt("code"));
        assertEquals("密码错误", answers.get(1).getString("msg"));
    }

    private static void login(String phone, String password, List<JSONObject> answers) throws Exception {
        String body = new JSONObject().put("phone", phone).put("userpwd", password).toString();
        new AbsBaseTask(RuntimeEnvironment.getApplication(), body, MyUrl.LOGIN, "AbsBaseTaskTest") {
            @Override
            protected void onResponse(String data) throws Exception {
                // Every reply is parsed here, so a response that is not JSON throws from
                // onResponse and never reaches the list.
                answers.add(new JSONObject(data));
            }
        }.executeShowDialog(false);
    }
}
