/*
 * Weex component that encodes its image prop as a 480 by 480 QR code through
 * EncodingUtils.createQRCode and shows it in an ImageView. The code can carry a logo decoded from
 * a drawable named by the logo prop. setLogo only stores that name and setImage reads it, so the
 * logo appears only if logo is set before image, and changing logo alone does not redraw the code.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.zxing.example.encoding.EncodingUtils;

/**
 * 二维码图片组件
 */
public class QRImageComponent extends WXComponent<ImageView> {

    private String logo;

    public QRImageComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        return new ImageView(context);
    }

    @WXComponentProp(name = "image")
    public void setImage(String image) {
        Bitmap mBitmap = null;
        int resource = 0;
        if (!TextUtils.isEmpty(logo)) {
            resource = getResource(logo);
        }
        // A missing logo, or a name with no matching drawable, leaves resource at 0, so mBitmap
        // stays null and the code is drawn without a logo.
        if (0 != resource) {
            mBitmap = BitmapFactory.decodeResource(BaseApplication.context().getResources(), resource);
        }
        try {
            Bitmap bitmap = EncodingUtils.createQRCode(image, 480, 480, mBitmap);
            getHostView().setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WXComponentProp(name = "logo")
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getResource(String name) {
        return BaseApplication.context().getResources().getIdentifier(name, "drawable", BaseApplication.context().getPackageName());
    }
}
