package com.uh.hospital.binding;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;

/**
 * The binding adapters the app's layouts use.
 */
public class CustomBindingSetter {

    /**
     * Loads the picture at url into the view. An empty url clears any earlier load into the view and
     * puts back doctor_logo, the drawable the bound layouts show for rows without a picture, so a
     * recycled row does not keep or receive another row's picture.
     */
    @BindingAdapter("imageUrl")
    public static void imageLoad(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // Cancels a pending load first; otherwise it could finish later and cover the logo.
            Glide.with(view.getContext()).clear(view);
            view.setImageResource(R.drawable.doctor_logo);
            return;
        }
        // A new load into the view replaces any earlier request for it.
        Glide.with(view.getContext()).load(url).into(view);
    }
}
