/*
 * Checks the QR code screen. It is a two-page pager switched by a bottom navigation view: one page
 * shows the doctor's own code, the other a WeChat code that the doctor sets by picking a picture.
 * `pick` saves a bitmap as a PNG, taps the code image and answers the chooser with that file's
 * URI. `read` decodes the bitmap an `ImageView` currently shows, so each page is checked by what
 * its image actually encodes. The test first picks a blank picture, which must fail and leave the
 * doctor's server record without `wxcode`. It then picks a real code, which must reach
 * preferences, the server and the image.
 */
package com.uh.hospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.zxing.example.decode.BitmapDecoder;
import com.uh.hospital.zxing.example.encoding.EncodingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives bitmaps real pixels, which both drawing and decoding the QR images
 * need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyQRCodeActivityTest {

    /**
     * Kept as a field so the await in the test can poll the saved `doctorWxcode` value.
     */
    private SharedPreferences prefs;

    @Before
    public void login() {
        StubServer.start();
        StubServer.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE);
        // `doctorOrcode` is the value the own-code page encodes; the test decodes the shown image
        // and expects exactly `OR501`.
        prefs.edit().putString("doctoruid", "1001").putString("doctoruname", "张明").putString("doctorOrcode", "OR501").commit();
    }

    @Test
    public void showsMyCodeAndSavesTheWeChatCodeReadFromAPicture() throws Exception {
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        View myPage = page(activity, FragmentMyQRCode.class);
        assertEquals("张明", ((TextView) myPage.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("OR501", read((ImageView) myPage.findViewById(R.id.img_qrcode)));

        ((BottomNavigationView) activity.findViewById(R.id.bootom_navigation_view)).setSelectedItemId(R.id.action_weixin);
        // Selecting the WeChat item must move the pager to page index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        ImageView wxCode = page(activity, FragmentWeixinQRCode.class).findViewById(R.id.img_qrcode);

        // A blank 200x200 bitmap contains no code, so decoding fails and the server record must
        // stay without a `wxcode` field.
        pick(activity, wxCode, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        Await.until(() -> "解析图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(StubServer.find("doctors", "id", "1001").has("wxcode"));

        // A 300x300 QR code of the link. Saving is asynchronous, so the test waits on preferences
        // first, then checks the server record and the redrawn image.
        pick(activity, wxCode, EncodingUtils.createQRCode("wxp://f2f0doctor501", 300, 300, null));
        Await.until(() -> "wxp://f2f0doctor501".equals(prefs.getString("doctorWxcode", "")));
        assertEquals("wxp://f2f0doctor501", StubServer.find("doctors", "id", "1001").get("wxcode").getAsString());
        assertEquals("wxp://f2f0doctor501", read(wxCode));
    }

    /**
     * Returns the view of the first attached fragment of the given class. Fragment views exist
     * only after `setup()`, and a missing page fails the test with an `AssertionError`.
     */
    private static View page(MyQRCodeActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Taps the code, and answers the picture chooser with the picture saved as a file. */
    private static void pick(Activity activity, ImageView code, Bitmap picture) throws Exception {
        // The chooser result carries only a URI, so the picture must exist as a real file that the
        // activity can read back.
        File file = File.createTempFile("code", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        code.performClick();
        // Robolectric records the chooser started for a result instead of showing it;
        // `receiveResult` with that recorded intent delivers the answer under its request code.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String read(ImageView view) {
        // Assumes the image holds a `BitmapDrawable`; the decoded raw result's text is the encoded
        // string.
        return new BitmapDecoder(view.getContext()).getRawResult(((BitmapDrawable) view.getDrawable()).getBitmap()).getText();
    }
}
