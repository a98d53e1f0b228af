// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): show() lists the platforms; the
// one tapped gets the share (its text set by the customize callback) and reports to the callback
// as ShareSDK's stand-in answers. Nothing is sent.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};

    private String title;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setTitleUrl, setUrl, setSite, setSiteUrl and setImageUrl ignore their argument in this stub,
     * while OnekeyShare puts those values into the share; here only the title reaches the share,
     * as its text.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(PLATFORMS, (dialog, which) -> {
                    Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                    Platform.ShareParams params = new Platform.ShareParams();
                    params.setText(title);
                    if (customizeCallback != null) {
                        customizeCallback.onShare(platform, params);
                    }
                    platform.setPlatformActionListener(callback);
                    platform.share(params);
                })
                .show();
    }
}
