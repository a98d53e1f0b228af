/*
 * Tests the web payment screen: what its WebView loads first and how its WebViewClient handles
 * later navigations. One intent adds isLoadUrl "1" and a return_url to a cashier address. The
 * other comes straight from the factory with HTML and neither extra. ShadowWebView exposes the
 * last loaded URL and headers. The test calls shouldOverrideUrlLoading directly to play the
 * navigations the page would make.
 */
package com.uh.hospital.pay;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StayNumberPayActivityTest {

    /**
     * The cashier address includes a query, so the Referer check below shows that only scheme and
     * host are sent.
     */
    private static final String CASHIER = "https://pay.hospital.example/cashier?orderno=E2026120101";
    private static final String RETURN = "https://pay.hospital.example/paid";

    @Test
    public void cashierPageOpensAlipayAndClosesAtTheReturnAddress() {
        Context app = RuntimeEnvironment.getApplication();
        // With isLoadUrl "1" the activity treats the extra as an address to load, which the next
        // assertions confirm.
        Intent intent = StayNumberPayActivity.getIntent(app, CASHIER).putExtra("isLoadUrl", "1").putExtra("return_url", RETURN);
        StayNumberPayActivity pay = Robolectric.buildActivity(StayNumberPayActivity.class, intent).setup().get();
        WebView web = pay.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        assertEquals(CASHIER, page.getLastLoadedUrl());
        assertEquals("https://pay.hospital.example", page.getLastAdditionalHttpHeaders().get("Referer"));

        // An https link is handled in place: the client returns true and loads the link in the
        // same WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "https://cashier.example/confirm"));
        assertEquals("https://cashier.example/confirm", page.getLastLoadedUrl());
        // A non-web scheme is handed to the system as an activity intent carrying that URI, while
        // the payment screen stays open.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));
        assertEquals("alipays", shadowOf(pay).getNextStartedActivity().getData().getScheme());
        assertFalse(pay.isFinishing());

        // Reaching the return address, here with a result query appended, finishes the activity.
        page.getWebViewClient().shouldOverrideUrlLoading(web, RETURN + "?result=success");
        assertTrue(pay.isFinishing());
    }

    /** Its own factory sets neither isLoadUrl nor return_url: the page is HTML and links still open. */
    @Test
    public void htmlPageFromTheFactoryOpensAndFollowsLinks() {
        // Without isLoadUrl, the factory's string is shown as page content rather than loaded as
        // an address.
        Intent intent = StayNumberPayActivity.getIntent(RuntimeEnvironment.getApplication(), "<html><body>待支付</body></html>");
        StayNumberPayActivity pay = Robolectric.buildActivity(StayNumberPayActivity.class, intent).setup().get();
        WebView web = pay.findViewById(R.id.webview);

        // Links still open inside the WebView even when no return_url was given, and nothing
        // finishes the screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://cashier.example/confirm"));
        assertEquals("https://cashier.example/confirm", shadowOf(web).getLastLoadedUrl());
        assertFalse(pay.isFinishing());
    }
}
