package com.uh.hospital.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 问题: 以前直接就是getResource来获取ID, 比较麻烦
 * 解决: 在此获取, 因为不需要Callback来支持, 所以用返回值就行
 *
 */
public class ResourceUtil {

    /**
     * 获取String类型的资源
     *
     * @param context
     * @param id
     * @return
     */
    public static String getString(Context context, int id) {
        return context.getApplicationContext().getResources().getString(id);
    }

    /**
     * 获取图片资源名称
     *
     * @param context
     * @param name
     * @return
     */
    public static int getResIdByName(Context context, String name) {
        // Returns 0 when no drawable of that name exists.
        return context.getApplicationContext().getResources().getIdentifier(name, "drawable", context.getApplicationContext().getPackageName());
    }

    /**
     * 获取图片资源图片
     *
     * @param context
     * @param name
     * @return
     */
    public static Drawable getDrawableByResName(Context context, String name) {
        Resources resources = context.getApplicationContext().getResources();
        // An unknown name gives id 0, and getDrawable then throws Resources.NotFoundException.
        Drawable drawable = resources.getDrawable(resources.getIdentifier(name, "drawable",
                context.getApplicationContext().getPackageName()));
        return drawable;
    }
}
