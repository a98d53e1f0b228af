/*
 * Weex image component that plays animated GIFs with Glide and bypasses Glide's memory cache.
 * setSrc rewrites the src through the instance's URI rewriting. It then resolves a local scheme to
 * an app drawable named by the URI's first path segment, and loads any other URI as a remote GIF.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.ImgURIUtil;

public class WeexGifImageComponent extends WXComponent<ImageView> {

    /**
     * Shared by both load paths; skipping the memory cache makes every load decode the GIF again
     * instead of reusing a cached copy.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true);


    public WeexGifImageComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }


    @Override
    protected ImageView initComponentHostView(Context context) {
        return new ImageView(context);
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        // A null src is ignored and the current image stays; only an empty string clears it.
        if (src == null) {
            return;
        }
        ImageView view = getHostView();

        // 设置空的时候，会把原来的图片清空
        if("".equals(src) && view != null){
            view.setImageDrawable(null);
            return;
        }

        // 有原始的图片时，先清空
        if (view != null && view.getDrawable() != null) {
            view.setImageDrawable(null);
        }
        Uri rewrite = getInstance().rewriteUri(Uri.parse(src), "image");

        if ("local".equals(rewrite.getScheme())) {
            setLocalSrc(rewrite);
        } else {
            setRemoteSrc(rewrite);
        }

    }

    private void setLocalSrc(Uri rewrite) {

        // 获取本地图片
        Drawable d = ImgURIUtil.getDrawableFromLoaclSrc(getContext(), rewrite);
        int resourceId = getContext().getResources().getIdentifier(rewrite.getPathSegments().get(0), "drawable", getContext().getPackageName());

        // The drawable from ImgURIUtil only decides whether to load. Glide receives the resource
        // id found by name, and nothing loads when that drawable is null.
        if (d != null) {
            ImageView view = getHostView();
            if (view != null) {
                Glide.with(getContext())
                        .asGif()
                        .load(resourceId)
                        .apply(options)
                        .into(view);
            }

        }
    }

    private void setRemoteSrc(Uri rewrite) {
        // The rewritten URI is handed to Glide as a plain string.
        Glide.with(getContext())
                .asGif()
                .load(rewrite.toString())
                .apply(options)
                .into(getHostView());
    }
}
