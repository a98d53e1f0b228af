package com.uh.hospital.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Pages of pictures loaded from the network that turn to the next one by themselves after a
 * fixed time, and back to the first after the last; they can be swiped too.
 */
public class MyAutoScrollGallery extends ViewPager {

    private int interval;
    /**
     * Each run posts itself again, so a tick comes every interval ms until the callback is
     * removed.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // With zero or one picture the loop keeps ticking but never turns a page. The modulo
            // wraps the last page to the first: with 3 pages, page 2 goes to 0.
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    };

    public MyAutoScrollGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the pictures at the urls, each for interval ms, with the placeholder until loaded. */
    public void startNetImgs(final List<String> urls, int interval, final int placeholder) {
        this.interval = interval;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The caller's list is used as it stands.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page's view is its own key object, because instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(urls.get(position))
                        .apply(new RequestOptions().placeholder(placeholder)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A pending tick is dropped first, so calling this again never runs two timers at once.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No tick runs after the view has left the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
