/*
 * Robolectric tests of how CaptureActivity ends a scan: a live camera frame holding a doctor's
 * code opens DoctorMainActivity, a picked picture holding another code is refused with a toast,
 * and a picture from a gallery row without a file path is reported unreadable. Each test starts
 * from openScanner, which starts and resets StubServer, builds the activity and runs its surface
 * callbacks. The camera test feeds the preview callback a frame from frameOf, which draws a QR
 * code into a landscape NV21 buffer where the activity's crop rectangle lies. The picture tests
 * click the photo button and answer the started pick intent with a Uri.
 */
package com.uh.hospital.zxing.example.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.zxing.example.camera.CameraManager;
import com.uh.hospital.zxing.example.encoding.EncodingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives Bitmaps real pixels, which the QR encoding, the getPixel reads and
 * the PNG write depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    private CaptureActivity activity;

    @Before
    public void openScanner() {
        // The server is started and reset before the activity is built, so each test begins with
        // the server in its reset state.
        StubServer.start();
        StubServer.reset();
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric's fake holder creates no surface by itself, so surfaceCreated is called on
        // every registered callback; the first test then reads the activity's camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * The camera frame (NV21, landscape) of a QR code of the text held in front of the camera, in
     * the middle of the scan frame that the screen shows (the crop rectangle, on the portrait picture).
     */
    private static byte[] frameOf(String text, Point size, Rect crop) {
        // The code spans two thirds of the crop's shorter side, so a 600 by 480 crop gives a side
        // of 320.
        int side = Math.min(crop.width(), crop.height()) * 2 / 3;
        Bitmap code = EncodingUtils.createQRCode(text, side, side, null);
        // NV21 is a luminance plane of size.x times size.y bytes followed by a chroma plane half
        // that size, hence 3/2; filling with 255 makes the luminance background white.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int portraitX = crop.centerX() - side / 2 + x;
                int portraitY = crop.centerY() - side / 2 + y;
                // Turns the portrait point into the landscape buffer: landscape column is
                // portraitY and landscape row is size.y - 1 - portraitX. With a 1920 by 1080
                // frame, portrait (0, 0) goes to index 0 + 1079 * 1920, the first byte of the last
                // row. The crop must lie inside the 1080 by 1920 portrait picture, or indexes
                // leave the luminance plane. Any pixel that is not exactly black is written as
                // white.
                frame[portraitY + (size.y - 1 - portraitX) * size.x] = (byte) (code.getPixel(x, y) == Color.BLACK ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aScannedDoctorCodeOpensTheDoctor() throws Exception {
        CameraManager manager = activity.getCameraManager();
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(manager);
        // The frame is sized to the camera resolution and placed by the crop rectangle the
        // activity reports, so the code lands inside the area the activity scans.
        shadowOf(camera).invokePreviewCallback(frameOf("OR501", manager.getCameraResolution(), activity.getCropRect()));

        // Polling uses peek, which leaves the intent queued, so getNextStartedActivity below still
        // finds it.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent doctor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), doctor.getComponent().getClassName());
        // The expected id differs from the scanned text OR501, so the test needs the activity to
        // map the code to a doctor before starting, with the server in its reset state.
        assertEquals("1001", doctor.getStringExtra("doctorId"));
    }

    @Test
    public void aPictureWithAnotherCodeIsRefused() throws Exception {
        File file = new File(activity.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 300 pixel code of a URL that is not a doctor code, written as PNG into the cache
            // dir so the activity can open it through a file Uri.
            EncodingUtils.createQRCode("https://shop.example/item/9", 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.capture_scan_photo).performClick();
        // The click starts a pick intent; answering it with RESULT_OK and the file Uri delivers
        // the result as a user's pick would.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The test waits because the decode does not finish within receiveResult.
        Await.until(() -> "二维码解析错误,请扫描医生二维码".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A gallery whose rows name the picture but carry no file path column. */
    public static class PathlessImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{"code.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void aPictureFromAGalleryWithoutFilePathsIsReportedUnreadable() {
        // Registering under this authority makes the content Uri below resolve to PathlessImages,
        // whose only column is the display name.
        Robolectric.buildContentProvider(PathlessImages.class).create("pathless.images");
        activity.findViewById(R.id.capture_scan_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pathless.images/1")));

        // Checked with no wait, so the unreadable report has to come synchronously within
        // receiveResult.
        assertEquals("图片无法解析。", ShadowToast.getTextOfLatestToast());
    }
}
