// Stand-in for the Weex SDK (0.16-0.18 API): resolves a local image URI (local:///name) to the app's drawable of that name.
package com.taobao.weex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

public class ImgURIUtil {

    public static Drawable getDrawableFromLoaclSrc(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        String name = segments.isEmpty() ? uri.getHost() : segments.get(0);
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }
}
