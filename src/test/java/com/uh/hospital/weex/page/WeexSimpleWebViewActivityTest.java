/*
 * Drives the web page activity under Robolectric through its X5 web view. Each test builds the
 * activity from an intent carrying urlStr, then reaches the system WebView that the X5 view holds
 * as its first child and inspects it through its shadow. Bridge methods named BaseAndroid are
 * called by reflection, often from a separate thread as page script would be. After such calls the
 * tests idle the main looper, because the bridge's effects, such as clearHistory, stay unseen
 * until that queue runs. Client callbacks such as shouldOverrideUrlLoading, onReceivedError and
 * onJsPrompt are invoked directly on the clients the activity installed.
 */
package com.uh.hospital.weex.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.b569648152.nwz.util.MD5;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebViewClient;
import com.uh.hospital.R;
import com.uh.hospital.util.DecipherEncryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexSimpleWebViewActivityTest {

    /** The system web view inside the X5 one. */
    static ShadowWebView web(android.app.Activity activity) {
        // The lookup goes through the layout id, so it finds the same X5 view in every test.
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.common_web_view);
        // The cast holds only while child 0 is an android.webkit.WebView; its shadow records the
        // loaded URLs, the registered bridges and whether clearHistory ran.
        return shadowOf((WebView) x5.getChildAt(0));
    }

    @Test
    public void pageLoadsItsUrlWithTheAppParamsAndAnswersTheBridgeWithTheSignedData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so mainId is in place before setup; the signed bridge
        // data is expected to carry it as its fifth field.
        app.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit().putString("mainId", "1001").commit();
        Intent route = new Intent(app, WeexSimpleWebViewActivity.class)
                .putExtra("urlStr", "https://m.h5/web/notice.html").putExtra("webTitle", "公告");
        // setup() runs create, start and resume, so the first page load has already been requested
        // when the assertions run.
        WeexSimpleWebViewActivity activity = Robolectric.buildActivity(WeexSimpleWebViewActivity.class, route).setup().get();

        assertEquals("公告", ((TextView) activity.findViewById(R.id.common_web_view_title_tv)).getText().toString());
        // Uri.getQueryParameter decodes '+' as a space, so plus signs in the encrypted params are
        // escaped first to reach decrypt unchanged.
        Uri loaded = Uri.parse(web(activity).getLastLoadedUrl().replace("+", "%2B"));
        // The page is expected at the booking host with the same path, even though the intent
        // passed a different host.
        assertEquals("https://m.booking.example/web/notice.html", loaded.buildUpon().clearQuery().toString());
        assertEquals("", DecipherEncryptUtil.decrypt(loaded.getQueryParameter("params")));

        Object bridge = web(activity).getJavascriptInterface("BaseAndroid");
        java.lang.reflect.Method fromWeb = bridge.getClass().getMethod("getMysteriousDataFromWeb");
        fromWeb.setAccessible(true);
        fromWeb.invoke(bridge);
        // The answer goes to the page as a loadUrl of a javascript: URL, which is only seen once
        // the main looper has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String call = web(activity).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:setMysteriousDataToWeb('"));
        // "javascript:setMysteriousDataToWeb('" is 11 + 22 + 1 + 1 = 35 characters, and the
        // trailing two characters are "')", so what is left is the encrypted, comma separated
        // payload.
        String[] data = DecipherEncryptUtil.decrypt(call.substring(35, call.length() - 2)).split(",");
        assertEquals("UH_RDSP_DOCTOR", data[0]);
        // The second field must be the MD5 of the secret, the first field and the third field, so
        // the signature covers whatever the activity put in field three.
        assertEquals(MD5.GetMD5Code("YOUR_SIGN_SECRET" + "UH_RDSP_DOCTOR" + data[2]), data[1]);
        assertEquals("3.0.7", data[3]);
        assertEquals("1001", data[4]);
    }

    @Test
    public void aPageOfAnotherSiteGetsNoSignedDataAndLoadsNothingThroughTheBridge() throws Exception {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexSimpleWebViewActivity.class)
                .putExtra("urlStr", "https://m.h5/web/notice.html");
        WeexSimpleWebViewActivity activity = Robolectric.buildActivity(WeexSimpleWebViewActivity.class, route).setup().get();
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.common_web_view);
        // Taking the page to another host through the client is what makes the later bridge calls
        // refuse; the client's own load of that URL becomes the last loaded one.
        x5.getWebViewClient().shouldOverrideUrlLoading(x5, "https://other.example/page.html");

        Object bridge = web(activity).getJavascriptInterface("BaseAndroid");
        call(bridge, "getMysteriousDataFromWeb");
        call(bridge, "loadUrlClearHistoryFromWeb", "https://other.example/next.html");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Still the override's URL: neither a javascript: answer nor next.html was loaded.
        assertEquals("https://other.example/page.html", web(activity).getLastLoadedUrl());
        assertFalse(web(activity).wasClearHistoryCalled());
    }

    @Test
    public void theBridgeLoadsANewUrlAndClearsTheHistoryOnTheUiThread() throws Exception {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexSimpleWebViewActivity.class)
                .putExtra("urlStr", "https://m.h5/web/notice.html");
        WeexSimpleWebViewActivity activity = Robolectric.buildActivity(WeexSimpleWebViewActivity.class, route).setup().get();
        Object bridge = web(activity).getJavascriptInterface("BaseAndroid");
        // The page's script calls the bridge on a thread of its own.
        Thread script = new Thread(() -> call(bridge, "loadUrlClearHistoryFromWeb", "https://m.booking.example/web/list.html"));
        script.start();
        script.join();
        // join() guarantees the bridge call has returned, yet history is untouched because the
        // clear waits on the main looper.
        assertFalse(web(activity).wasClearHistoryCalled());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(web(activity).wasClearHistoryCalled());
        assertEquals("https://m.booking.example/web/list.html", web(activity).getLastLoadedUrl());
    }

    /** The page's script shows and then closes the loading dialog from its own thread. */
    @Test
    public void theBridgeShowsAndClosesTheLoadingDialogOnTheUiThread() throws Exception {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexSimpleWebViewActivity.class)
                .putExtra("urlStr", "https://m.h5/web/notice.html");
        WeexSimpleWebViewActivity activity = Robolectric.buildActivity(WeexSimpleWebViewActivity.class, route).setup().get();
        Object bridge = web(activity).getJavascriptInterface("BaseAndroid");
        // get() hands back what the script's call threw.
        FutureTask<Void> script = new FutureTask<>(() -> call(bridge, "showLoadingDialogFromWeb"), null);
        new Thread(script).start();
        // Blocks until the background call has ended, so the later idle runs whatever it posted.
        script.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever shown, hence the null check before
        // isShowing.
        assertTrue(loading != null && loading.isShowing());

        script = new FutureTask<>(() -> call(bridge, "dismissLoadingDialogFromWeb"), null);
        new Thread(script).start();
        script.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    /** Touching outside the page's prompt cancels it, and the page is told so. */
    @Test
    public void aPromptCancelledByATouchOutsideAnswersThePage() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexSimpleWebViewActivity.class)
                .putExtra("urlStr", "https://m.h5/web/notice.html");
        WeexSimpleWebViewActivity activity = Robolectric.buildActivity(WeexSimpleWebViewActivity.class, route).setup().get();
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.common_web_view);
        // A one-element array because the anonymous result class can only capture effectively
        // final locals.
        String[] answer = {null};
        x5.getWebChromeClient().onJsPrompt(x5, "https://m.h5/web/notice.html", "姓名", "", new JsPromptResult() {
            public void confirm(String value) {
                answer[0] = value;
            }

            public void confirm() {
                answer[0] = "";
            }

            public void cancel() {
                answer[0] = "cancel";
            }
        });
        // Cancelling the dialog is what a touch outside does; the activity must pass that on as
        // result.cancel rather than confirm.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("cancel", answer[0]);
    }

    private static void call(Object bridge, String method, String... args) {
        try {
            // Every bridge argument here is a String, so the signature is built from the argument
            // count alone; with no arguments it looks up the no-arg method.
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            java.lang.reflect.Method fromWeb = bridge.getClass().getMethod(method, types);
            // getMethod finds only public methods, but invoking one still needs access when the
            // bridge's class itself is not public.
            fromWeb.setAccessible(true);
            fromWeb.invoke(bridge, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException is also a ReflectiveOperationException, so an exception
            // thrown inside the bridge fails the test; wrapping it unchecked lets Runnable lambdas
            // and FutureTask call this helper.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPhoneLinkOpensTheDialerAndAFailedPageOffersARetry() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexSimpleWebViewActivity.class)
                .putExtra("urlStr", "https://m.h5/web/notice.html");
        WeexSimpleWebViewActivity activity = Robolectric.buildActivity(WeexSimpleWebViewActivity.class, route).setup().get();
        WebViewClient client = ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.common_web_view)).getWebViewClient();
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.common_web_view);

        // Returning true means the client handled the tel: link itself instead of letting the web
        // view load it.
        assertTrue(client.shouldOverrideUrlLoading(x5, "tel:03517654321"));
        assertEquals(Uri.parse("tel:03517654321"), shadowOf(activity).getNextStartedActivity().getData());

        // Error code -2 with a host lookup message stands for an unreachable page; onPageFinished
        // follows as it would after a failed load.
        client.onReceivedError(x5, -2, "host lookup", "https://m.booking.example/web/notice.html");
        client.onPageFinished(x5, "https://m.booking.example/web/notice.html");
        // isShown needs the view and all its ancestors visible, so the retry layout is really on
        // screen while the web view is hidden.
        assertTrue(activity.findViewById(R.id.common_web_view_retry_ll).isShown());
        assertFalse(x5.isShown());
    }
}
