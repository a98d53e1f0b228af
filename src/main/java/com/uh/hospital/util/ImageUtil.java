/*
 * Displays network images through ImageLoader with one default drawable shown while loading, for
 * an empty URI and on failure, caching in memory and on disk; hospital images and doctor avatars
 * differ only in that drawable.
 */
package com.uh.hospital.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;

/**
 * 用 ImageLoader 加载网络图片，加载中、无地址与失败时显示默认图。
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    private static DisplayImageOptions options(int defaultImage) {
        // RGB_565 drops alpha and stores each pixel in 2 bytes instead of 4.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /** 医院图片的显示选项。 */
    public static DisplayImageOptions getOption() {
        return options(R.drawable.defaulthos);
    }

    /** 医生头像。 */
    public static void load_DoctorImage(String url, ImageView imageView) {
        // A new options object is built on each call.
        ImageLoader.getInstance().displayImage(url, imageView, options(R.drawable.docimage));
    }
}
