/*
 * Helpers for handling downloaded patch files. Two AES routines stream an encrypted file through a
 * CipherInputStream into a new temporary file, an unzip routine extracts the first regular entry
 * of an archive into an "unzip" subdirectory, and copy helpers move bytes between files or
 * streams. An RSA routine decrypts a Base64 payload with a PKCS#8 private key and splits the
 * plaintext into a pair. The decrypt, unzip and RSA routines report failure by returning null
 * instead of throwing, and the stream-based routines release their streams through closeQuietly.
 */
package com.taobao.sophix.fileutil;

import android.app.Application;
import android.util.Base64;
import android.util.Pair;

import com.taobao.sophix.SophixManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileUtils2 {

    /**
     * Uses the UTF-8 bytes of key and iv as they are, so key must come to 16, 24 or 32 bytes and
     * iv to 16 bytes, or init throws and the method returns null.
     */
    public static File decryptPatchFile(File patch, String key, String iv) {
        boolean result = false;
        InputStream is = null;
        CipherInputStream cis = null;
        OutputStream os = null;
        File patchDecrypted = null;
        try {
            // The temp file goes in the same directory as the patch; createTempFile rejects a
            // prefix shorter than three characters, so a patch named "ab" fails here and the
            // method returns null.
            patchDecrypted = File.createTempFile(patch.getName(), ".decrypt", patch.getParentFile());
            IvParameterSpec ivParameter = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameter);

            is = new FileInputStream(patch);
            // Bytes are decrypted as they are read, and the PKCS7 padding is stripped from the
            // last block, so the output is 1 to 16 bytes shorter than the input.
            cis = new CipherInputStream(is, cipher);
            os = new FileOutputStream(patchDecrypted);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = cis.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            result = true;
        } catch (Exception e) {
            PatchLogger.errorWithThrowable("FileUtils", "[decryptPatchFile] " + "decrypt hotfix patch file error", e);
        } finally {
            // Every stream may still be null if an earlier step threw; closeQuietly skips nulls.
            closeQuietly(is);
            closeQuietly(cis);
            closeQuietly(os);
        }
        // The encrypted source is deleted only after the whole stream has been written, so on any
        // failure the original stays in place.
        if (result) {
            patch.delete();
            return patchDecrypted;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unused")
    public static File decryptPatchFile(File patch, String key, boolean external) {
        File patchDecrypted = null;
        boolean result = false;
        InputStream is = null;
        CipherInputStream cis = null;
        OutputStream os = null;
        try {
            if (external) {
                patchDecrypted = File.createTempFile(patch.getName(), ".ldecrypt", patch.getParentFile());
            } else {
                Application app = SophixManager.getInstance().internal().application;
                patchDecrypted = File.createTempFile(patch.getName(), ".ldecrypt", app.getCacheDir());
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new SecureRandom());
            is = new FileInputStream(patch);
            cis = new CipherInputStream(is, cipher);
            os = new FileOutputStream(patchDecrypted);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = cis.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            result = true;
        } catch (IOException e) {
            // Any failure leaves result false, so the caller gets null.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(cis);
            closeQuietly(os);
        }
        if (result) {
            return patchDecrypted;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unused")
    public static File unzipSingleFile(String zipPath, String patchDir) {
        final File zipFile = new File(zipPath);
        ZipInputStream zipInputStream = null;
        OutputStream os = null;
        File out = null;
        try {
            if (!zipFile.exists()) {
                PatchLogger.error("FileUtils", "unZipSingleFile file don't exist", "zipFilePath", zipPath);
                return null;
            }

            String tmpDir = patchDir + File.separator + "unzip";
            File file = new File(tmpDir);

            // Removes leftovers from an earlier run before extracting; only files and empty
            // directories directly inside are removed.
            clearDirectory(file);

            if (!file.exists()) {
                file.mkdirs();
                PatchLogger.info("FileUtils", "unZipSingleFile", "make dir", tmpDir);
            }

            zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String dirName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end with "/", so the last character is dropped, e.g.
                    // "lib/" becomes "lib".
                    dirName = dirName.substring(0, dirName.length() - 1);
                    File f = entryFile(file, tmpDir + File.separator + dirName);
                    f.mkdirs();
                } else {
                    // If entryFile rejects a path, its IOException skips the inner catch and
                    // reaches the outer one, which ends the whole extraction with null.
                    out = entryFile(file, tmpDir + File.separator + dirName);
                    out.createNewFile();
                    try {
                        os = new FileOutputStream(out);
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = zipInputStream.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                            os.flush();
                        }
                        // the first file extracted successfully is the result
                        return out;
                    } catch (Exception e) {
                        // A write failure on one entry is only logged; the loop goes on, so a
                        // later entry can become the result, and the partial file stays on disk.
                        PatchLogger.errorWithThrowable("FileUtils", "[unZipSingleFile] " + "unZip hotfix patch file error", e);
                    } finally {
                        closeQuietly(os);
                    }
                }
            }
        } catch (Exception e) {
            PatchLogger.errorWithThrowable("FileUtils", "[unZipSingleFile] " + "unZip hotfix patch file error", e);
        } finally {
            closeQuietly(zipInputStream);
            zipFile.delete();
        }
        return null;
    }

    /**
     * Comparing canonical paths resolves ".." segments and symbolic links. The separator suffix
     * stops a sibling such as "/x/unzip2/a" from passing a base of "/x/unzip", while
     * "/x/unzip/../a" resolves to "/x/a" and is rejected.
     */
    private static File entryFile(File baseDir, String path) throws IOException {
        File f = new File(path);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = f.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("zip entry is outside of the target dir: " + path);
        }
        return f;
    }

    /**
     * A failing close is printed and not rethrown, so cleanup in finally blocks cannot replace an
     * earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * File.delete fails on non-empty directories and its result is ignored, so a subdirectory with
     * contents survives.
     */
    public static void clearDirectory(File directory) {
        if (null != directory && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Copies the whole source in one channel transfer, starting at offset 0.
     */
    public static void copyFile2(File src, File dst) throws IOException {
        FileChannel in = null;
        FileChannel out = null;
        try {
            if (!dst.exists()) {
                dst.createNewFile();
            }
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(dst).getChannel();
            in.transferTo(0, in.size(), out);
            PatchLogger.info("FileUtils", "copyFile(src=" + src + ", dest=" + dst + ')');
        } catch (IOException e) {
            // On any failure the destination is deleted so no partial copy is left. IOException is
            // rethrown as is, and other throwables are wrapped in an IOException naming both
            // paths.
            dst.delete();
            PatchLogger.warnWithThrowable("FileUtils", "copyFile", e);
            throw e;
        } catch (Throwable e) {
            dst.delete();
            PatchLogger.warnWithThrowable("FileUtils", "copyFile", e);
            throw new IOException("Failed to copy file[src=" + src.getAbsolutePath() + ", dest=" + dst.getAbsolutePath() + ']', e);
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Reads until end of input and closes neither stream; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4092];
        while (true) {
            int read = input.read(buffer);
            if (read != -1) {
                output.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }


    /**
     * 使用RSA解密加密的对
     */
    public static Pair<String, String> rsaDecryptPair(String data, String privatekey)
    {
        // Returns a pair only when the plaintext splits into exactly two parts. Any decoding, key
        // or cipher failure is printed and leaves destData null, which yields null.
        byte[] destData = null;
        String firstData = null;
        String secondData = null;
        try
        {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, which
            // the final catch handles.
            byte[] encryData = Base64.decode(data, Base64.DEFAULT);

            // Get a PrivateKey instance for the RSA algorithm
            KeyFactory fac = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privatekey,
                    Base64.DEFAULT));

            PrivateKey priKey = fac.generatePrivate(spec);
            // doFinal decrypts the whole input at once, so it must be one RSA block, e.g. 256
            // bytes for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            destData = cipher.doFinal(encryData);
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeySpecException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        //解密成功则按“|”拆分为两部分
        if(null != destData) {
            try {
                String srcData = new String(destData, "utf-8");
                // The bar is escaped because a bare "|" is regex alternation and would split
                // between every character. split drops trailing empty strings: "abc|def" gives
                // ("abc", "def"), "|def" gives ("", "def"), and "abc|" or "a|b|c" give null.
                String [] dataArr = srcData.split("\\|");

                if (dataArr != null && dataArr.length == 2) {
                    firstData = dataArr[0];
                    secondData = dataArr[1];
                    return new Pair<String, String>(dataArr[0], dataArr[1]);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
