/*
 * Full-screen pager that shows one image per URL passed in the launching Intent, each page being
 * an ImagePagerFragment. A text indicator gives the one-based page and the total. getIntent packs
 * the start index and the URL array. init reads them back, builds the adapter and wires a page
 * listener that refreshes the indicator. Last, it jumps to the start page, preferring a position
 * saved across recreation over the Intent index.
 */
package com.uh.hospital.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.HackyViewPager;

public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS="image_urls";
    public static final String EXTRA_IMAGE_INDEX="image_index";

    private HackyViewPager pager;
    private int currentPosition;
    private TextView indicatorView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a Context that is not an Activity.
     */
    public static Intent getIntent(Context context, int currentItem, String[] urls){
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_INDEX, currentItem);
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.image_detail_pager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        currentPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        String[] imgUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

        pager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imgUrls);
        pager.setAdapter(pagerAdapter);

        indicatorView = (TextView) findViewById(R.id.indicator);

        // The indicator starts at page 1. The listener is registered before setCurrentItem below,
        // so a jump to, say, index 3 fires onPageSelected and rewrites the text to show page 4.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicatorView.setText(text);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, hence the +1 for display.
                indicatorView.setText(getString(R.string.viewpager_indicator, position+1, pager.getAdapter().getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // A saved position wins over the Intent index, so recreating the activity keeps the page
        // the user was on.
        if(savedInstanceState != null){
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        pager.setCurrentItem(currentPosition);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that init reads back.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby page fragments alive and saves the state of the
     * others, which limits memory when there are many large images.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter{

        public String[] imageUrls;

        public ImagePagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null array, for example when the Intent carried no URLs, gives an empty pager
            // instead of a crash.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = this.imageUrls[position];
            return ImagePagerFragment.newInstance(url);
        }
    }
}
