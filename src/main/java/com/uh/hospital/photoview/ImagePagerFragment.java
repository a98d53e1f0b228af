/*
 * Single page of the image pager. It takes one URL from its arguments, inflates an ImageView
 * wrapped by a PhotoViewAttacher for zoom and pan, and loads the image with Universal Image
 * Loader. The load starts in onActivityCreated and relies on createView having already set
 * imageView, photoAttacher and progressBar, which the loading callbacks use. A spinner shows while
 * loading. On failure, a toast gives a message chosen by failure type; on success, the attacher is
 * updated for the new bitmap. Tapping the photo closes the hosting activity.
 */
package com.uh.hospital.photoview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerFragment extends BaseFragment {

    private String url;
    private PhotoViewAttacher photoAttacher;

    private ProgressBar progressBar;
    private ImageView imageView;

    /**
     * The URL travels in the arguments Bundle rather than a constructor, so it survives the
     * framework recreating the fragment.
     */
    public static ImagePagerFragment newInstance(String url) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, url stays null.
        url = (getArguments() != null) ? getArguments().getString("url") : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // Each of the loader's failure types maps to its own message, shown in a short
                // toast before the spinner is hidden.
                switch (failReason.getType()){
                    case IO_ERROR:
                        message = "下载错误";
                        break;
                    case DECODING_ERROR:
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message = "图片太大无法显示";
                        break;
                    case UNKNOWN:
                        message = "未知的错误";
                        break;
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // update() makes the attacher recompute its scaling for the newly loaded drawable.
                // Without it, zoom and pan would keep working from the earlier image size.
                progressBar.setVisibility(View.GONE);
                photoAttacher.update();
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        // The attacher takes over the ImageView's touch handling, so it is created here, before
        // any image is loaded into the view.
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // A tap on the image ends the whole viewer activity, not just this page.
                getActivity().finish();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        // This spinner is shown and hidden by the loader callbacks.
        progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
        return rootView;
    }

    @Override
    public void init(View v, Bundle savedInstanceState) {

    }
}
