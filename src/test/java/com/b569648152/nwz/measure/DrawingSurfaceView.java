/*
 * Gives Robolectric's SurfaceView a holder whose lockCanvas returns a Canvas over a real bitmap,
 * so code that draws on the surface can run in tests; each view keeps one holder.
 */
package com.b569648152.nwz.measure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's SurfaceView has no surface to draw on; this gives it one: a bitmap of the view's size.
 */
@Implements(SurfaceView.class)
public class DrawingSurfaceView extends ShadowSurfaceView {

    @RealObject
    private SurfaceView view;
    private Bitmap surface;

    /**
     * The bitmap is made on the first lock at the view's size then, at least 1×1 because
     * createBitmap rejects a zero size; later locks reuse it, so a later size change is not picked
     * up.
     */
    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            if (surface == null) {
                surface = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(surface);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
