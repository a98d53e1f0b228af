/*
 * Shows a placeholder view while a Weex page loads: the fragment inflates a loading layout and has
 * Glide play an animated GIF resource in its image view.
 */
package com.uh.hospital.weex.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;

public class FragmentWeexLoading extends Fragment {

    public static FragmentWeexLoading newInstance() {
        return new FragmentWeexLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLoading = inflater.inflate(R.layout.common_weex_loading, container, false);
        ImageView ivLoading = viewLoading.findViewById(R.id.iv_loading);

        // Skipping the memory cache makes Glide decode the GIF again each time this view is
        // created, rather than reuse a cached copy.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(getContext()).asGif().load(R.drawable.weex_page_loading).apply(options).into(ivLoading);
        return viewLoading;
    }
}
