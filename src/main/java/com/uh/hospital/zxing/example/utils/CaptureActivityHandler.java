/*
 * Runs a camera scan across the main thread and a dedicated decode thread. The constructor
 * configures the reader, starts the thread and the preview, and asks for one frame. The decode
 * thread decodes each frame and posts success or failure back to this main-thread handler. A
 * failure asks for another frame while running is true, a success goes to the activity, and
 * restart_preview asks for a frame again. quitSynchronously ends the loop by clearing running,
 * stopping the preview and ending the thread.
 */
package com.uh.hospital.zxing.example.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uh.hospital.R;
import com.uh.hospital.zxing.example.activity.CaptureActivity;
import com.uh.hospital.zxing.example.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan of CaptureActivity: starts the preview, has each preview frame decoded on a
 * decode thread within the activity's crop rectangle, asks for the next frame while nothing is
 * found, and hands a found code to the activity.
 */
public final class CaptureActivityHandler extends Handler {

    /** Decode modes: one-dimensional bar codes, QR codes, or both. */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    /**
     * These are bit flags: ALL_MODE is 0x300, so both checks in the constructor pass.
     */
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    /**
     * Used only on the decode thread, one frame at a time, and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Written on the main thread and read on the decode thread, hence volatile. Once it is false,
     * failures request no new frames and queued decode messages are ignored.
     */
    private volatile boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread.start();
        // Decode messages run decode() on the decode thread's looper. The thread must be started
        // before getLooper is called.
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        cameraManager.startPreview();
        // Only this first frame is requested here. Each later request follows a decode failure or
        // a restart_preview message.
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        } else if (message.what == R.id.decode_succeeded) {
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == R.id.decode_failed && running) {
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /** Decode thread: a frame (landscape NV21) turned to portrait and read within the crop rectangle. */
    private boolean decode(Message message) {
        // Returning true marks the message as handled. Frames that arrive after quitSynchronously
        // are dropped without any reply.
        if (message.what != R.id.decode || !running) {
            return true;
        }
        byte[] data = (byte[]) message.obj;
        int width = message.arg1;
        int height = message.arg2;
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the Y plane 90 degrees clockwise. Source pixel (x, y) of the landscape
                // frame goes to row x, column height - 1 - y of a height-wide portrait image. For
                // example, with width 4 and height 2, pixel (0,0) lands at index 1 and pixel (0,1)
                // at index 0.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The portrait frame is height pixels wide and width pixels tall. A missing, empty or
        // out-of-frame crop falls back to the whole frame, so the luminance source never gets a
        // region outside the data.
        Rect frame = new Rect(0, 0, height, width);
        Rect crop = activity.getCropRect();
        if (crop == null || !frame.contains(crop) || crop.isEmpty()) {
            crop = frame;
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    crop.left, crop.top, crop.width(), crop.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs after every attempt, whether a code was found or not, because decodeWithState
            // keeps reader state between calls.
            reader.reset();
        }
        if (result != null) {
            Message found = Message.obtain(this, R.id.decode_succeeded, result);
            found.setData(new Bundle());
            found.sendToTarget();
        } else {
            Message.obtain(this, R.id.decode_failed).sendToTarget();
        }
        return true;
    }

    /** Stops the scan: the preview and the decode thread. */
    public void quitSynchronously() {
        // Cleared first so that a decode already under way causes no new frame request when its
        // failure reaches handleMessage.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for a frame being decoded. Result messages already
            // queued are then removed.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
