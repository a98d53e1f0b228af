package com.uh.hospital.binding;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The binding adapters the app's layouts use.
 */
public class CustomBindingSetter {

    /**
     * Loads the picture at url into the view. An empty url leaves the view's drawable as it is,
     * so a layout can show a drawable of its own for rows without a picture.
     */
    @BindingAdapter("imageUrl")
    public static void imageLoad(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }
}
