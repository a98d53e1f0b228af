/*
 * Loads Weex image URLs into views with Glide, skipping empty URLs and ignoring the quality and
 * strategy hints, and looks up drawable IDs by name.
 */
package com.uh.hospital.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.uh.hospital.R;

import java.lang.reflect.Field;

public class WeexImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(view.getContext()).load(url).into(view);
    }


    public int getResource(String name) {
        try {
            // Reflection finds the static int field with this name on R.drawable; an unknown name
            // returns 0, which is never a valid resource ID.
            Field field = R.drawable.class.getField(name);
            return field.getInt(name);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }
}
