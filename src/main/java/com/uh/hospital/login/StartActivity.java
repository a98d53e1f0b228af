/*
 * Splash screen that fades in a start image and then routes to the guide, login or main screen.
 * init first checks the stored version code. When online, it asks the server for a start image URL
 * and saves it to shared preferences; when offline, it uses the saved URL only if ImageLoader
 * already has that image in its disk cache. Whether the image loads picks a 3000 or 1500 ms fade,
 * and the animation end handler calls navigateNext unless destroyed is set. The navigated and
 * destroyed flags are shared by onCreate, onDestroy, navigateNext and the handler, so that an exit
 * with no navigation runs BaseApplication.cleanStuff.
 */
package com.uh.hospital.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.campusapp.router.Router;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.StartImgBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.PackageInfoUtil;
import com.uh.hospital.util.ScreenUtils;

/**
 * 功能：启动页Activity
 */
public class StartActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the last argument to AbsBaseTask.
     */
    private static final String simpleName = StartActivity.class.getSimpleName();

    /**
     * Kept in a field so onDestroy can cancel the fade that is currently running.
     */
    private AlphaAnimation fadeAnimation;
    private ImageView startImageView;
    /**
     * Built in init with disk caching on, so an image loaded while online can pass the offline
     * disk cache check on a later start.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Set when the activity is torn down without having navigated, or when a duplicate copy closes
     * at once; the animation end handler checks it before moving on.
     */
    private boolean destroyed;
    /**
     * Set as soon as navigateNext runs, or when a duplicate copy closes at once, so onDestroy knows
     * that leaving was intended and skips the app cleanup.
     */
    private boolean navigated;

    @Override
    public void onCreate(Bundle savedInstanceState) {

            // An intent flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT with no extras makes this instance
            // finish at once. Both flags are set first, so the end handler never navigates and
            // onDestroy skips the cleanup.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                if (getIntent().getExtras() == null) {
                    navigated = true;
                    destroyed = true;
                    finish();
                }
            }
        // Android requires super.onCreate to be called, so it still runs after finish.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_start);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // 验证安装程序的版本号
        int lastVersionCode = mSharedPrefUtil.getInt(
                "HISTORY_APK_VERSION_CODE", 0);
        int currentVersionCode = PackageInfoUtil.getVersionCode(activity);
        // Example: stored 0 on a fresh install and current 5 stores 5 and resets "first" to false,
        // so navigateNext sends the user to GuideActivity. When the codes are equal, this step is
        // skipped.
        if (lastVersionCode < currentVersionCode) {
            // 版本升级后把first设置成false,重新进入引导页.
            mSharedPrefUtil.putInt("HISTORY_APK_VERSION_CODE",
                    currentVersionCode).putBoolean("first", false);
            mSharedPrefUtil.commit();
        }
        startImageView = (ImageView) findViewById(R.id.start_img);
        imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        // Online, the request decides the image. Offline, the saved URL is used only when its file
        // is already in ImageLoader's disk cache; otherwise the short 1500 ms fade runs with
        // whatever the ImageView already shows.
        if (isNetConnected()) {
            fetchStartImage();
        } else {

            String uri = mSharedPrefUtil.getString("start_image", null);
            if(!TextUtils.isEmpty(uri) && ImageLoader.getInstance().isInited() &&
                    ImageLoader.getInstance().getDiskCache() != null
                    && ImageLoader.getInstance().getDiskCache().get(uri) != null) {
                loadImage(uri);
            } else {
                startFadeAnimation(false);
            }

        }

    }

    @Override
    public void onDestroy() {
        // If the activity is closing without having navigated, mark it destroyed and cancel the
        // fade so the end handler does not open the next screen.
        if (!navigated) {
            destroyed = true;
            if (fadeAnimation != null) {
                fadeAnimation.cancel();
            }
        }
        // Cancels any pending display for this view, so its listener no longer starts a fade.
        ImageLoader.getInstance().cancelDisplayTask(startImageView);

        super.onDestroy();
        // cleanStuff runs only when the activity ends without moving on, for example when the user
        // backs out of the splash.
        if (!navigated) {
            BaseApplication.cleanStuff(appContext);
        }
    }


    // region 网络请求

    private void fetchStartImage() {
        // Stops an earlier base task before the new one replaces the baseTask field.
        stopBaseTask();
        // The request body is built from "998" and the screen size written as width*height, for
        // example 1080*1920.
        String param = JSONObjectUtil.AdvertFormBody("998",
                ScreenUtils.getScreenWidth(activity) + "*" + ScreenUtils.getScreenHeight(activity));
        baseTask = new AbsBaseTask(StartActivity.this, param,
                "https://api.hospital.example/Agent_Doctor/sysimg/getSysimg", simpleName) {
            @Override
            public void onResponse(String responseStr) throws Exception {
                StartImgBean startImgBean = new Gson().fromJson(responseStr, StartImgBean.class);

                // On success, the first result's imgurl replaces the saved start image URL; any
                // other code keeps the URL saved on an earlier run.
                if (MyConst.DOWN_RESULT_SUCC.equals(startImgBean.getCode())) {
                    String imgurl = startImgBean.getResult().get(0).getImgurl();
                    mSharedPrefUtil.putString("start_image",imgurl);
                    mSharedPrefUtil.commit();
                }
            }

            @Override
            public void doOnFinallyBlock() {
                // Shows whichever URL is saved now, either the one just stored or an older one.
                showCachedStartImage();
            }
        };
        baseTask.executeShowDialog(false, baseTaskList);
    }

    /**
     * Loads the saved image if there is one; otherwise it goes straight to the short fade.
     */
    private void showCachedStartImage() {
        String uri = mSharedPrefUtil.getString("start_image", null);
        if (!TextUtils.isEmpty(uri)) {
            loadImage(uri);
        } else {
            startFadeAnimation(false);
        }
    }


    private void loadImage(String uri) {

        MyLogger.showLogWithLineNum(3,"==== loadImageFromLoader ===");

        // A completed load leads to the 3000 ms fade and a failed one to the 1500 ms fade; a
        // cancelled load starts no fade.
        ImageLoader.getInstance().displayImage(uri, startImageView, imageOptions, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                MyLogger.showLogWithLineNum(2, "ImageLoader ==== onLoadingStarted ===");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                MyLogger.showLogWithLineNum(2, "ImageLoader ==== onLoadingFailed ===");
                startFadeAnimation(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                MyLogger.showLogWithLineNum(2, "ImageLoader ==== onLoadingComplete ===");
                startFadeAnimation(true);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                MyLogger.showLogWithLineNum(2, "ImageLoader ==== onLoadingCancelled ===");
            }
        });
    }

    /**
     * Fades the image view from 30% to full opacity. longer is true only after an image has
     * loaded, which gives 3000 ms instead of 1500 ms. Each call replaces the field, so onDestroy
     * cancels the latest fade.
     */
    private void startFadeAnimation(final boolean longer) {

        fadeAnimation = new AlphaAnimation(0.3F, 1.0F);
        if (longer) {
            fadeAnimation.setDuration(3000);
        } else {
            fadeAnimation.setDuration(1500);
        }
        fadeAnimation.setAnimationListener(new AnimationEndHandler(StartActivity.this));
        startImageView.startAnimation(fadeAnimation);
    }

    /**
     * A static class that holds the activity in a field cleared after the end callback, so the
     * finished animation no longer keeps the activity reachable.
     */
    static class AnimationEndHandler implements Animation.AnimationListener {

        private StartActivity activity;

        public AnimationEndHandler(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // destroyed is true when onDestroy ran before navigation or when a duplicate closed in
            // onCreate; in either case no new screen opens.
            if (!activity.destroyed) {
                activity.navigateNext();
            }
            activity = null;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

    /**
     * Sets navigated first, so the onDestroy that follows finish skips cleanup. The route is:
     * "first" false opens GuideActivity; otherwise a missing doctoruid opens login; otherwise a
     * pwdstate of 0 opens login; otherwise the main route opens through Router. Every branch then
     * finishes this activity.
     */
    private void navigateNext() {
        navigated = true;
        String doctoruid = mSharedPrefUtil.getString("doctoruid", null);
        DebugLog.debug(simpleName, "DOCTORU_ID=" + doctoruid);
        // 判断isFirst. 如果需要进入登录
        if (mSharedPrefUtil.getBoolean("first", false)) {
            // 判断用户名 是否存在
            if (doctoruid == null) {
                // 为空进入登录
                startActivity(LoginActivity.getCallIntent(StartActivity.this));
                finish();
            } else {
                // Example: a saved doctoruid with pwdstate 1 opens the main screen, while a
                // missing pwdstate reads as 0 and opens login.
                int loginstate = mSharedPrefUtil.getInt("pwdstate", 0);
                if (loginstate == 0) {
                    startActivity(LoginActivity.getCallIntent(StartActivity.this));
                    finish();
                } else {
                    Router.open("activity://health.sx/main");
                    finish();
                }
            }
        } else {
            startActivity(new Intent(StartActivity.this, GuideActivity.class));
            finish();
        }
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
