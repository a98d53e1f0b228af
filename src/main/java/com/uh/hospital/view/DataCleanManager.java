/*
 * Recursively empties the app's cache directory but keeps the directory itself.
 */
package com.uh.hospital.view;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的内部缓存（/data/data/包名/cache 下的文件）。
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first because File.delete fails on a non-empty directory; listFiles
                // gives null for a plain file, which ends the recursion.
                deleteChildren(file);
                file.delete();
            }
        }
    }
}
