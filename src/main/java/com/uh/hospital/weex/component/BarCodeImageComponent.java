/*
 * Weex component that shows its image prop as a barcode: GenerateBitmapUtil.createBarcode draws
 * the string into a bitmap, which is then set on the host ImageView. If generation throws, the
 * stack trace is printed and the view keeps the image it had before.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.zxing.example.utils.generate.GenerateBitmapUtil;

/**
 * 条形码图片组件
 */
public class BarCodeImageComponent extends WXComponent<ImageView> {

    public BarCodeImageComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the barcode to the component's full width and height and ignores the
        // bitmap's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @WXComponentProp(name = "image")
    public void setImage(String image) {
        try {
            Bitmap bitmap = GenerateBitmapUtil.createBarcode(BaseApplication.context(), image, 2, 100, 0, false);
            getHostView().setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
