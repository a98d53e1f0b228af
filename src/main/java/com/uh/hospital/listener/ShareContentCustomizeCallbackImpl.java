/*
 * Sets the share text for each target platform. It cuts the content to a platform-specific length
 * (500, 600, 40 or 100) and appends "..." plus, for SinaWeibo only, the suffix. A platform name
 * not listed leaves the text in paramsToShare untouched.
 */
package com.uh.hospital.listener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareContentCustomizeCallbackImpl implements ShareContentCustomizeCallback {
    private String content;
    private String suffix;

    public ShareContentCustomizeCallbackImpl(String content, String suffix) {
        this.content=content;
        this.suffix=suffix;
    }

    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if ("WechatMoments".equals(platform.getName())) {
            setTruncatedText(paramsToShare,content,500,"");
        }else if ("Wechat".equals(platform.getName())) {
            setTruncatedText(paramsToShare,content,500,"");
        }else if ("QZone".equals(platform.getName())) {
            setTruncatedText(paramsToShare,content,600,"");
        }else if ("QQ".equals(platform.getName())) {
            setTruncatedText(paramsToShare,content,40,"");
        }else if ("SinaWeibo".equals(platform.getName())) {
            setTruncatedText(paramsToShare,content,100,suffix);
        }
    }

    /**
     * Example: a 50-char content with len 40 gives the first 40 chars, trimmed, plus "...". A
     * 30-char content keeps all 30 chars and still gets "...", so the result can exceed len by
     * three plus the suffix length. A null content throws on length().
     */
    private void setTruncatedText(Platform.ShareParams paramsToShare, String content, int len, String suffix) {
        if (content.length() > len) {
            String truncated = content.substring(0, len);
            paramsToShare.setText(truncated.trim() + "..."+suffix);
        }else{
            paramsToShare.setText(content.trim() + "..."+suffix);
        }
    }

}
