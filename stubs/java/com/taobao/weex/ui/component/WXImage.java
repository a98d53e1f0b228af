// Stand-in for the Weex SDK (0.16-0.18 API): the engine's own image component ("image"). A local
// image (local:///name) is the app's drawable; any other source goes to the app's image adapter.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.dom.WXImageQuality;
import com.taobao.weex.utils.ImgURIUtil;

public class WXImage extends WXComponent<ImageView> {

    public WXImage(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        return new ImageView(context);
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        Uri uri = getInstance().rewriteUri(Uri.parse(src == null ? "" : src), "image");
        IWXImgLoaderAdapter adapter = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
        if ("local".equals(uri.getScheme())) {
            getHostView().setImageDrawable(ImgURIUtil.getDrawableFromLoaclSrc(getContext(), uri));
        } else if (adapter != null) {
            // Quality is always AUTO and the strategy empty here. Weex takes both from the node's
            // attributes.
            adapter.setImage(uri.toString(), getHostView(), WXImageQuality.AUTO, new WXImageStrategy());
        }
    }
}
