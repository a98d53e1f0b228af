/*
 * Reads a whole file from the app's assets and returns its bytes decoded as UTF-8 text.
 */
package com.uh.hospital.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 里的文本文件（UTF-8）。
 */
public final class AssetsUtils {

    private AssetsUtils() {
    }

    public static String readText(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KB chunks until read returns -1; the stream is closed even if reading
            // throws, and the IOException reaches the caller.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
