/*
 * Wraps a JzvdStd video player as a Weex component. The `src`, `autoPlay` and `thumbimg`
 * attributes are forwarded to the host player view. Every playing video is released when the
 * activity pauses.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class WeexVideoComponent extends WXComponent<JzvdStd> {
    public WeexVideoComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected JzvdStd initComponentHostView(Context context) {
        return new JzvdStd(getContext());
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        // The player is set up with an empty title string; the URL is passed through as given,
        // with no emptiness check.
        getHostView().setUp(src,"",0);
    }

    @WXComponentProp(name = "autoPlay")
    public void setAutoPlay(boolean autoPlay) {
        // A false value does nothing, so turning autoPlay off does not stop a video that is
        // already playing.
        if (autoPlay) {
            getHostView().startVideo();
        }
    }

    @WXComponentProp(name = "thumbimg")
    public void setThumbimg(String url) {
        // A null or empty URL returns early, so the player's default thumbnail stays in place.
        if (TextUtils.isEmpty(url)){
            return;
        }
        Glide.with(getContext())
                .load(url)
                .into(getHostView().thumbImageView);
        getHostView().thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // This is a static call that is not tied to this host view, so every player in the process
        // is released, not just this component's.
        JzvdStd.releaseAllVideos();
    }
}
