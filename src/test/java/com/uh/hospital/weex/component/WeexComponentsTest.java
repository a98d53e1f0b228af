/*
 * Checks three custom Weex components created directly on a loaded page: the QR and barcode image
 * components, the HTML text component's image viewer, and the spannable text component's spans and
 * click events. Native graphics mode is on so bitmaps hold real pixels that ZXing can decode back
 * to the encoded text. Each test creates its component through page.createComponent with an
 * attribute map built by attrs, then inspects the host view or the intent that was started.
 */
package com.uh.hospital.weex.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.Await;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.weex.WeexPageActivity;
import com.uh.hospital.weex.view.WxSpannableTextView;
import com.uh.hospital.zxing.example.decode.BitmapDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeexComponentsTest {

    private WXSDKInstance page;

    @Before
    public void openPage() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), WeexPageActivity.class)
                .putExtra("router_url", "https://weex.hospital.example/js/doctor-qrcode.js");
        WeexPageActivity activity = Robolectric.buildActivity(WeexPageActivity.class, route).setup().get();
        Await.until(() -> activity.getWXSDKInstance().getBundleUrl() != null);
        page = activity.getWXSDKInstance();
    }

    /**
     * Builds an attribute map from alternating key and value arguments, e.g. attrs("image",
     * "OR501") gives {image=OR501}; an odd argument count throws ArrayIndexOutOfBoundsException on
     * the last key, a non-String key throws ClassCastException, and a repeated key keeps the later
     * value.
     */
    private static Map<String, Object> attrs(Object... pairs) {
        Map<String, Object> attrs = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            attrs.put((String) pairs[i], pairs[i + 1]);
        }
        return attrs;
    }

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable makes the cast fail.
     */
    private static Bitmap picture(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void codeImagesShowCodesThatReadBackAsTheirText() throws Exception {
        // The QR image is built with a logo attribute and still decoded with the app's
        // BitmapDecoder, so the test requires the logo to leave the code readable.
        ImageView qr = (ImageView) page.createComponent("qr-image", attrs("logo", "doctor_logo", "image", "OR501"), null).getHostView();
        assertEquals("OR501", new BitmapDecoder(RuntimeEnvironment.getApplication()).getRawResult(picture(qr)).getText());

        Bitmap code = picture((ImageView) page.createComponent("barcode-image", attrs("image", "20190601001"), null).getHostView());
        // The barcode is copied onto a white canvas 40 pixels wider with 20 pixels of margin on
        // each side, giving the reader blank space at both ends of the bars.
        Bitmap bars = Bitmap.createBitmap(code.getWidth() + 40, code.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas screen = new Canvas(bars);
        screen.drawColor(Color.WHITE);
        screen.drawBitmap(code, 20, 0, null);
        // Pixels are read row by row into one int array with a stride equal to the width, the ARGB
        // layout RGBLuminanceSource takes.
        int[] pixels = new int[bars.getWidth() * bars.getHeight()];
        bars.getPixels(pixels, 0, bars.getWidth(), 0, 0, bars.getWidth(), bars.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bars.getWidth(), bars.getHeight(), pixels);
        assertEquals("20190601001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void aPictureTappedInAnHtmlTextOpensTheViewerOnItAmongTheOthers() {
        // Two paragraphs each hold one image; the second URL is opened, so the viewer must start
        // at index 1 with both URLs listed in document order.
        WeexHtmlTextComponent html = (WeexHtmlTextComponent) page.createComponent("html-text", attrs("text",
                "<p>病历<img src=\"https://img.example/1.png\"></p><p><img src=\"https://img.example/2.png\"></p>"), null);
        // openImage is called directly instead of through a touch, so the test covers how the
        // component gathers the URLs and starts the viewer.
        html.openImage("https://img.example/2.png");

        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, -1));
        assertEquals(Arrays.asList("https://img.example/1.png", "https://img.example/2.png"),
                Arrays.asList(viewer.getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS)));
    }

    @Test
    public void spannableTextDrawsItsSpansAndReportsATapOnAClickSpan() {
        // The color span covers 急诊 with a red color and the click span covers 查看详情 with id "9",
        // which the click event later reports.
        List<Map<String, Object>> spans = Arrays.asList(
                attrs("style", "color", "text", "急诊", "color", "#E53935"),
                attrs("style", "click", "text", "查看详情", "id", "9"));
        WxSpannableTextComponent text = (WxSpannableTextComponent) page.createComponent("spannable-text",
                attrs("value", "急诊患者 查看详情", "spanList", spans), null);
        List<Object> clicks = new ArrayList<>();
        // The spanClick listener records each event's payload; exactly one is expected after one
        // tap.
        text.addEvent("spanClick", clicks::add);

        WxSpannableTextView view = text.getHostView();
        Layout layout = view.getTextLayout();
        assertEquals("急诊患者 查看详情", layout.getText().toString());
        // Taking the offset one past the start of 查看详情 and adding one pixel puts x inside that
        // span rather than on its boundary with the preceding space.
        int offset = layout.getText().toString().indexOf("查看详情") + 1;
        float x = layout.getPrimaryHorizontal(offset) + 1;
        float y = layout.getLineBaseline(0) - 2;
        // Down and up at the same point 50 ms apart form a tap; both go through
        // dispatchTouchEvent, so the view's own touch handling decides whether a click span was
        // hit.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(1, clicks.size());
        assertEquals("9", ((Map<?, ?>) clicks.get(0)).get("id"));
        // The content description must also carry the click span's text.
        assertTrue(view.getContentDescription().toString().contains("查看详情"));
    }
}
