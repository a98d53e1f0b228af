package com.uh.hospital.photoview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.util.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePagerActivityTest {

    private static String picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getPath();
    }

    @Test
    public void theViewerPagesThroughThePicturesTellsAMissingOneAndClosesOnATap() throws Exception {
        String[] urls = {picture("a.png", Color.RED), picture("b.png", Color.BLUE), "file:///no/such/picture.png"};
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class,
                ImagePagerActivity.getIntent(RuntimeEnvironment.getApplication(), 1, urls)).setup().get();
        TextView indicator = activity.findViewById(R.id.indicator);
        HackyViewPager pager = activity.findViewById(R.id.pager);
        // The start index 1 shows as "2/3": a one-based page over the three URLs.
        assertEquals("2/3", indicator.getText().toString());

        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
        // Page 2 is the missing file, and its failed load raises "下载错误" asynchronously, hence the
        // wait.
        Await.until(() -> "下载错误".equals(ShadowToast.getTextOfLatestToast()));

        pager.setCurrentItem(1);
        // instantiateItem on a FragmentStatePagerAdapter returns the fragment already created for
        // position 1, so this is the picture on screen, not a new copy.
        ImageView shown = (ImageView) ((ImagePagerFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, 1)).getView().findViewById(R.id.image);
        // Both a drawable and a laid-out width are needed, because the tap point is the view's
        // centre.
        Await.until(() -> shown.getDrawable() != null && shown.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        float x = shown.getWidth() / 2f;
        float y = shown.getHeight() / 2f;
        // A down and an up 50 ms apart at the same centre point form a single tap, not a drag.
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock 500 ms lets tap handling that runs only after a delay be delivered
        // before the finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }
}
