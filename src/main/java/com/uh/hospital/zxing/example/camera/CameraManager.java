package com.uh.hospital.zxing.example.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the back camera on the preview surface with the preview size
 * nearest to the screen, in portrait, keeps focusing and switches the torch, and hands single
 * preview frames to the decoder.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private Camera camera;
    /** The preview size as the camera gives it (landscape: x is the long side). */
    private Point cameraResolution;
    private boolean previewing;
    private boolean flashLightOn;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera, if it is not open yet, and sets it up to preview on the surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() with no id opens the first back-facing camera and gives null when the
            // device has none; that case becomes an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        // The surface is attached on every call, also when the camera is already open, so a new
        // surface takes over the preview.
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = bestPreviewSize(parameters);
        // Without a supported size list the camera keeps its own default preview size.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only where supported; otherwise the camera keeps its current
        // focus mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // This turns only what is shown on screen; frames from the preview callback stay
        // landscape, so the decoder turns them itself.
        camera.setDisplayOrientation(90);
        // Read back after setParameters, so cameraResolution holds the size the camera took, not
        // the one asked for.
        Camera.Size preview = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(preview.width, preview.height);
    }

    /** The supported size whose shape and area come nearest to the screen's, turned to landscape. */
    private Camera.Size bestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        long bestDistance = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Area gap plus shape gap (cross-multiplied width and height), in long so the products
            // cannot overflow. Screen 1920x1080: 1920x1080 scores 0; 1280x720 has the same shape,
            // scoring 2073600 - 921600 = 1152000.
            long distance = Math.abs((long) size.width * size.height - (long) screenLong * screenShort)
                    + Math.abs((long) size.width * screenShort - (long) size.height * screenLong);
            // Strictly less, so on a tie the earlier size in the list wins.
            if (distance < bestDistance) {
                best = size;
                bestDistance = distance;
            }
        }
        return best;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The torch is switched off before release, so a reopened camera starts with the flag
            // false.
            if (flashLightOn) {
                setTorch(false);
            }
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot request is dropped first, so no frame reaches a handler after
            // the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Hands the next preview frame to the handler: a message of that what, with the frame's bytes
     * (NV21) as obj and its width and height as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // Taken when the frame is requested, so the message carries the size in force at that
            // time.
            final Point resolution = cameraResolution;
            // One-shot: each request delivers at most one frame, and the consumer must ask again
            // for the next.
            camera.setOneShotPreviewCallback((data, theCamera) ->
                    handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget());
        }
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public boolean isFlashLightOn() {
        return flashLightOn;
    }

    /** Switches the torch, where the camera has one. */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // The flag changes only when the mode is applied, so on a camera without a torch it stays
        // false.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            flashLightOn = on;
        }
    }
}
