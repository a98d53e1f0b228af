/*
 * Loads images into ImageView controls from a file path or a drawable resource name and caches
 * each decoded Bitmap by its path. Three maps share the state: bitmapCache maps a path to its
 * Bitmap, viewPaths maps each view to the path it shows, and fileModifiedTimes keeps each file's
 * last-modified time so a changed file is decoded again. Decoding first reads only the bounds,
 * then picks a sample size from the screen size and the requested size, and can scale the result
 * to the requested size. loadUrl checks a per-path date kept in the default preferences, shows the
 * local copy, and downloads it through HttpUtil when needed. clear and clearEx take images off
 * views and recycle their bitmaps.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

/**
 * 按指定图像缩放规则加载图像
 */
public class ImageLoader {

    /**
     * 图像Bitmap数据的内存缓存数据池
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    /**
     * 图像欲显示控件与图像路径的内存关联数据池
     */
    private HashMap<ImageView, String> viewPaths = new HashMap<ImageView, String>();

    /**
     * 文件上次修改时间
     */
    private HashMap<String, Long> fileModifiedTimes = new HashMap<String, Long>();

    /**
     * loadImage casts this to Activity, so any other Context makes every load throw a
     * ClassCastException, which is caught and logged, and no image is shown.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * 长宽超过指定值的图像将被缩小尺寸
     */
    private int reqWidth, reqHeight;

    /**
     * 按指定图像缩放规则加载图像
     *
     * @param context   当前上下文
     * @param reqWidth  控件宽度
     * @param reqHeight 控件高度
     * @param fitToSize 是否强制缩放到设定的大小
     */
    public ImageLoader(Context context, int reqWidth, int reqHeight, boolean fitToSize) {
        this.context = context;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.fitToSize = fitToSize;
        // The same default preference store is read by Utils.hasModified and written by
        // Utils.setModified in loadUrl, keyed by the local path.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 指定参数，按比例放大缩小Bitmap
     */
    private Bitmap zoomBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap BitmapOrg = null;
        try {
            // 获得图片的宽高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 计算缩放比例
            Matrix matrix = new Matrix();
            float zoomWidth = (float) newWidth / width;
            float zoomHeight = (float) newHeight / height;

            // Both axes use the smaller ratio, so the whole image fits inside newWidth x newHeight
            // and keeps its aspect ratio. For example, 800x600 into 400x400 gives ratios 0.5 and
            // 0.667, so 0.5 is used and the result is 400x300. A small image is enlarged the same
            // way when both ratios exceed 1.
            float zoomVal = (zoomWidth < zoomHeight) ? zoomWidth : zoomHeight;
            matrix.postScale(zoomVal, zoomVal);
            // 得到新的图片
            BitmapOrg = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            // On failure the error is logged and null is returned.
            Log.e(this.context.getPackageName() + ".zoomImage", e.getMessage(), e);
        }
        return BitmapOrg;
    }

    /**
     * Set only by the constructor. When true, the requested-size sampling in loadImage is turned
     * off because calcSampleSize(…, 0, 0) returns 1, and the decoded bitmap is scaled to reqWidth
     * x reqHeight.
     */
    private boolean fitToSize = false;

    /**
     * 计算图片适当的采样比例
     */
    private int calcSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Stays 1 when either requested side is 0 or less, or when the image already fits in both
        // sides.
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (width > reqWidth || height > reqHeight)) {
            // Takes the ceiling of the smaller ratio. For example, 1000x500 with a request of
            // 300x300 gives min(3.33, 1.67) = 1.67, which becomes 2.
            inSampleSize = (int) Math.ceil(Math.min((double) width / (double) reqWidth, (double) height / (double) reqHeight));
        }
        return inSampleSize;
    }

    /**
     * 加载图像(file: string FILE路径; res: string 资源名称)
     *
     * @param imageView 显示图像的控件
     * @param path      图像路径
     */
    private void loadImage(ImageView imageView, String path) {
        File file = null;
        Bitmap bitmap = null;
        try {
            String fileName = "";
            // The "file:" prefix is 5 characters long. A missing file returns at once and leaves
            // the view and the maps unchanged.
            if (path.startsWith("file:")) {
                path = path.substring(5);
                file = new File(path);
                if (!file.exists()) {
                    return;
                }
                // fileName holds the source kind, "file" or "res", and not a file name. A path
                // with neither prefix leaves it empty, so the check below returns.
                fileName = "file";
            } else if (path.startsWith("res:")) {
                path = path.substring(4);
                fileName = "res";
            }
            if (Utils.isEmpty(fileName) || Utils.isEmpty(path) || this.bitmapCache == null) {
                return;
            }

            boolean hasChanged = false;
            // A cached bitmap is reused unless the file's current last-modified time is newer than
            // the recorded one. Resource entries never count as changed.
            if (bitmapCache.containsKey(path)) {
                if (fileName.equals("file") && file != null) {
                    if (fileModifiedTimes.containsKey(path)) {
                        hasChanged = file.lastModified() > fileModifiedTimes.get(path);
                    }
                }
                if (!hasChanged) {
                    bitmap = bitmapCache.get(path);
                }
            }

            if (bitmap == null) {
                //获取Resources
                Activity activity = (Activity) this.context;

                // The resource id found during the bounds pass is reused for the full decode.
                int resId = 0;
                //设置解码参数，设置只返回bitmap大小，不做处理。
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With only the bounds requested, the decoder fills outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true;

                if (fileName.equals("file")) {
                    BitmapFactory.decodeFile(path, options);
                } else if (fileName.equals("res")) {
                    Resources res = activity.getResources();
                    resId = res.getIdentifier(path, "drawable", activity.getPackageName());
                    BitmapFactory.decodeResource(res, resId, options);
                }

                //获取图像大小
                int bitmapWidth = options.outWidth;
                int bitmapHeight = options.outHeight;

                //获取屏幕大小。
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // These locals hide the reqWidth and reqHeight fields. They hold the screen size,
                // which limits the decoded size separately from the requested size.
                int reqWidth = metrics.widthPixels;
                int reqHeight = metrics.heightPixels;

                //计算缩放比
                int heightRatio = (int) Math.ceil(bitmapHeight / (float) reqHeight);
                int widthRatio = (int) Math.ceil(bitmapWidth / (float) reqWidth);

                // The larger of the two ceiling ratios is used. For example, a 3000x2000 image on
                // a 1080x1920 screen gives widthRatio ceil(2.78) = 3 and heightRatio ceil(1.04) =
                // 2, so the sample size is 3.
                int sampleSize = 1;
                if (heightRatio > 1 || widthRatio > 1) {
                    sampleSize = (heightRatio > widthRatio ? heightRatio : widthRatio);
                }

                //计算采样比
                options.inSampleSize = Math.max(sampleSize, this.fitToSize ? this.calcSampleSize(bitmapWidth, bitmapHeight,
                        0, 0) : this.calcSampleSize(bitmapWidth, bitmapHeight,
                        this.reqWidth, this.reqHeight));
                // The final inSampleSize is the larger of the screen-based value and the
                // request-based value. Turning the bounds-only flag off makes the next decode
                // allocate real pixels.
                options.inJustDecodeBounds = false;
                Bitmap decoded = null;
                if (fileName.equals("file")) {
                    decoded = BitmapFactory.decodeFile(path, options);
                } else if (fileName.equals("res")) {
                    decoded = BitmapFactory.decodeResource(this.context.getResources(), resId, options);
                }

                Bitmap newBitmap = null;
                if (decoded != null) {
                    if (this.fitToSize) {
                        newBitmap = zoomBitmap(decoded, this.reqWidth, this.reqHeight);
                        // Bitmap.createBitmap may return the source object itself. In that case a
                        // copy is taken so that recycling the decoded bitmap below does not
                        // recycle the one being cached.
                        if (newBitmap.equals(decoded)) {
                            newBitmap = decoded.copy(decoded.getConfig(), true);
                        }
                    } else {
                        newBitmap = decoded.copy(decoded.getConfig(), true);
                    }
                    if (newBitmap != null) {
                        // The decoded bitmap is recycled only after a separate result exists.
                        decoded.recycle();
                        System.gc();
                    }
                }
                bitmap = newBitmap;
                // A null result is also stored. The next call then finds a null value, leaves
                // bitmap null and decodes again.
                this.bitmapCache.put(path, bitmap);
                if (fileName.equals("file") && file != null) {
                    // This time is the baseline for the change check above on later calls.
                    fileModifiedTimes.put(path, file.lastModified());
                }
            }
        } catch (Exception e) {
            Log.e(this.context.getPackageName() + ".loadImage", e.getMessage(), e);
        }
        //显示图像
        if (bitmap != null) {
            // Only a successful load sets the view and records it. The stored path has no "file:"
            // or "res:" prefix.
            imageView.setImageBitmap(bitmap);
            viewPaths.put(imageView, path);
        }
    }

    /**
     * 加载Res资源图像
     *
     * @param imageView 控件
     * @param path      图片名
     */
    public void loadRes(ImageView imageView, String path) {
        loadImage(imageView, "res:" + path);
    }

    /**
     * 加载图像
     *
     * @param imageView 控件
     * @param path      图片路径
     */
    public void loadFile(ImageView imageView, String path) {
        loadImage(imageView, "file:" + path);
    }

    /**
     * 加载或下载远程图片
     *
     * @param imageView 控件
     * @param path      图片保存路径
     * @param url       下载地址
     * @param modified  修改时间
     */
    public void loadUrl(final ImageView imageView, final String path, final String url, final Date modified) {
        boolean reload = true;
        // If the stored date shows no change, the local file is shown first. The download is
        // skipped when the view now maps to this path, either from this load or from an earlier
        // one.
        if (!Utils.hasModified(preferences, path, modified)) {
            loadFile(imageView, path);
            if (path.equals(viewPaths.get(imageView))) {
                reload = false;
            }
        }
        if (reload) {
            // The file is downloaded to path. On success, clear(imageView) recycles the old bitmap
            // and drops its cache entry, so loadFile decodes the new file instead of reusing the
            // cache. The date is saved only when the file exists.
            HttpUtil.doDownload(this.context, "", url, path,
                    new HttpUtilListener() {

                        @Override
                        public void onFinish(String result) {
                            try {
                                File file = new File(path);
                                if (file.exists()) {
                                    Utils.setModified(preferences, path, modified);
                                    clear(imageView);
                                    loadFile(imageView, path);
                                }
                            } catch (Exception e) {
                                Log.e("ImageLoader", e.getMessage(), e);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed download is only logged, and the view keeps whatever it
                            // already showed.
                            Log.e(context.getClass().getName(), e.getMessage(), e);
                        }
                    });
        }
    }

    /**
     * 指定图像控件是否已加载图像
     *
     * @param imageView 控件
     * @return 已加载则返回TRUE; 否则返回False
     */
    public boolean isLoaded(ImageView imageView) {
        // This is true from the first successful load into the view until clear or clearEx removes
        // the view.
        return viewPaths.containsKey(imageView);
    }

    /**
     * 获给指定控件关联的图像
     *
     * @param imageView 控件
     * @return 返回该图像控件的图像数据
     */
    public Bitmap getBitmap(ImageView imageView) {
        String path = viewPaths.get(imageView);
        if (!Utils.isEmpty(path)) {
            // The result can be null even for a loaded view once its cache entry has been removed
            // by clear on another view with the same path.
            return getBitmap(path);
        }
        return null;
    }

    /**
     * 获取指定路径关联的图像
     *
     * @param path 图像路径
     * @return 返回该路径的图像数据
     */
    public Bitmap getBitmap(String path) {
        if (bitmapCache.containsKey(path)) {
            return bitmapCache.get(path);
        }
        return null;
    }

    /**
     * 清理指定控件的图像数据
     *
     * @param imageView 控件
     */
    public void clear(ImageView imageView) {
        String path = viewPaths.get(imageView);
        if (!Utils.isEmpty(path)) {
            imageView.setImageBitmap(null);
            viewPaths.remove(imageView);
            if (bitmapCache.containsKey(path)) {
                Bitmap bitmap = bitmapCache.get(path);
                if (bitmap != null && !bitmap.isRecycled() && !viewPaths.containsValue(path)) {
                    // A bitmap still shown by another view for this path is not recycled here.
                    bitmap.recycle();
                }
                // The cache entry is removed even when another view still shows the bitmap, so the
                // next load of that path decodes it again.
                bitmapCache.remove(path);
            }
        }
    }

    /**
     * 回收全部图像内存数据
     */
    public void clearEx() {
        Bitmap bitmap;
        // Every bitmap shown by a tracked view is detached and recycled. Cached bitmaps that no
        // view maps to are only dropped from the map.
        for (ImageView imageView : viewPaths.keySet()) {
            String path = viewPaths.get(imageView);
            imageView.setImageBitmap(null);
            if (bitmapCache.containsKey(path)) {
                bitmap = bitmapCache.get(path);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        viewPaths.clear();
        bitmapCache.clear();
        System.gc();
    }

}
