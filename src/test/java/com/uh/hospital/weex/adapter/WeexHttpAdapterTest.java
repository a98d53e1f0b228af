/*
 * Drives the page's "stream" module fetch end to end against a local stub server and checks the
 * answer map each request hands back to its callback. Every test first runs openPage, which starts
 * and resets the server and then waits for a Weex page to load its bundle, so the module runs
 * inside a live page instance. The fetch helper sends one JSON options string and blocks until the
 * first answer arrives. The three tests cover a JSON POST the server knows, a PUT whose file lands
 * in the server's file store, and a path the server does not know.
 */
package com.uh.hospital.weex.adapter;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.uh.hospital.Await;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.weex.WeexPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeexHttpAdapterTest {

    /**
     * Base address returned by StubServer.start; the first test expects the returned image URLs to
     * begin with it, e.g. server + "/img/banner1.png".
     */
    private String server;
    private WXSDKInstance page;

    @Before
    public void openPage() {
        server = StubServer.start();
        // Reset runs after start in every setup, so each test begins from the same server state
        // whatever an earlier test stored.
        StubServer.reset();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexPageActivity.class)
                .putExtra("router_url", "https://weex.hospital.example/js/doctor-main.js");
        WeexPageActivity activity = Robolectric.buildActivity(WeexPageActivity.class, route).setup().get();
        // The activity loads its bundle asynchronously; waiting until the instance reports a
        // bundle URL means the module calls below go to a page that has loaded.
        Await.until(() -> activity.getWXSDKInstance().getBundleUrl() != null);
        page = activity.getWXSDKInstance();
    }

    /**
     * Sends one fetch through the page's stream module and returns the first callback answer as a
     * map; callers pass options as a JSON string whose body is itself an escaped JSON string.
     */
    private Map<?, ?> fetch(String options) {
        List<Object> answers = new ArrayList<>();
        page.callModuleMethod("stream", "fetch", options, (JSCallback) answers::add);
        // The callback fires later, so the helper waits for the list to fill; only the first
        // answer is read and any later ones are ignored.
        Await.until(() -> !answers.isEmpty());
        return (Map<?, ?>) answers.get(0);
    }

    @Test
    public void aPageRequestReachesTheDoctorServerAndGetsItsResult() {
        // The request body is a JSON string nested inside the options, hence the escaped quotes;
        // the answer's data comes back as a list of maps.
        Map<?, ?> answer = fetch("{\"url\":\"https://request.api.address/sysimg/getSysimg\",\"method\":\"POST\","
                + "\"type\":\"json\",\"body\":\"{\\\"imgtype\\\":\\\"996\\\"}\"}");

        assertEquals(true, answer.get("ok"));
        List<?> images = (List<?>) answer.get("data");
        assertEquals(2, images.size());
        assertEquals(server + "/img/banner1.png", ((Map<?, ?>) images.get(0)).get("imgurl"));
    }

    @Test
    public void aPhotoGoesToTheFileStoreWithAKeyFromTheServer() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "JPEG".getBytes());
        // These options become the body string inside the outer fetch JSON, so each quote is
        // escaped once for Java and once more for the enclosing JSON string.
        String options = "{\\\"endpoint\\\":\\\"http://oss-cn-hangzhou.aliyuncs.com\\\",\\\"bucketName\\\":\\\"photos\\\","
                + "\\\"filePath\\\":\\\"" + photo.getPath() + "\\\"}";
        // The answer's data is a JSON string carrying the generated fileName, which is then used
        // to look the upload up in the server's oss_files rows.
        Map<?, ?> answer = fetch("{\"url\":\"http://oss.api.address\",\"method\":\"PUT\",\"body\":\"" + options + "\"}");

        assertEquals(true, answer.get("ok"));
        String name = (String) new Gson().fromJson((String) answer.get("data"), Map.class).get("fileName");
        JsonObject stored = StubServer.find("oss_files", "name", name);
        assertEquals("photos", stored.get("bucket").getAsString());
        assertEquals("JPEG", stored.get("content").getAsString());
    }

    @Test
    public void aRequestTheServerDoesNotKnowFails() {
        // No body is sent; the expected answer is ok false with the server's 404 status passed
        // through.
        Map<?, ?> answer = fetch("{\"url\":\"https://request.api.address/no/such/path\",\"method\":\"POST\",\"type\":\"json\"}");

        assertEquals(false, answer.get("ok"));
        assertEquals(404, answer.get("status"));
    }
}
