// Stand-in for PhotoView 1.3 (uk.co.senab.photoview), whose API the image viewer uses and which no
// registry serves (Central has 1.2.4, without onOutsidePhotoTap): makes an ImageView's picture zoomable.
// The picture is fitted into the view; a pinch scales it, a double tap zooms it in twice or back, a drag
// moves it, and a single tap is reported as a tap on the picture (with the point as fractions of the
// picture's width and height) or beside it.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = zoomMatrix.mapRadius(1f);
                zoom(scale > 1.01f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // There is no edge check, so the picture can be dragged out of the view; the
                // library keeps its edges inside.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** Fits the current picture into the view again and drops the zoom; call it when the picture changes. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && view.getParent() != null) {
            // a zoomed picture keeps the drag, so that a pager around it does not turn the page
            view.getParent().requestDisallowInterceptTouchEvent(zoomMatrix.mapRadius(1f) > 1.01f);
        }
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private void zoom(float factor, float focusX, float focusY) {
        // The scale has no limits here; the library keeps the zoom between its minimum and maximum
        // scale.
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private void tap(float x, float y) {
        if (photoTapListener == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        RectF picture = null;
        if (drawable != null) {
            picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(picture);
            picture.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        }
        if (picture != null && picture.contains(x, y)) {
            photoTapListener.onPhotoTap(imageView, (x - picture.left) / picture.width(), (y - picture.top) / picture.height());
        } else {
            photoTapListener.onOutsidePhotoTap();
        }
    }

    public interface OnPhotoTapListener {

        /** A tap on the picture, at these fractions of its width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap beside the picture. */
        void onOutsidePhotoTap();
    }
}
