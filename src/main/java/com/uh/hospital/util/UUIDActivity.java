/*
 * Gives this installation a stable random id. On first use it writes a random UUID to a file named
 * INSTALLATION in the given directory, reads that file back, and caches the text in a static field
 * for the rest of the process.
 */
package com.uh.hospital.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 本机安装标识：第一次取时生成一个 UUID 存进文件 INSTALLATION，之后一直返回它。
 */
public class UUIDActivity {

    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Once set, later calls return it without touching any file, even when they pass a different
     * directory.
     */
    private static String sID = null;

    public static String id(Context context) {
        return id(context.getFilesDir());
    }

    /**
     * synchronized so that two first calls in this process cannot both create the file and return
     * different ids.
     */
    public static synchronized String id(File dir) {
        if (sID == null) {
            File installation = new File(dir, INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // An I/O failure becomes an unchecked exception and leaves sID null, so the next
                // call tries the file again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
            // The whole file is read; a UUID string is 36 ASCII bytes.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes, "UTF-8");
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        installation.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
        }
    }
}
