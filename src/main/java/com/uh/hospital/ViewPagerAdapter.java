package com.uh.hospital;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.campusapp.router.Router;

import com.uh.hospital.util.SharedPrefUtil;

import java.util.List;

/**
 * Pages of the guide. The last page's start button marks the guide as seen and enters the app.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final Activity activity;

    public ViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches a page to its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position);
        container.addView(page);
        // Only the last page gets the start listener.
        if (position == views.size() - 1) {
            page.findViewById(R.id.guide_start).setOnClickListener(v -> enterApp());
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page stays in the list, so it can be added again when paged back to.
        container.removeView(views.get(position));
    }

    private void enterApp() {
        // "first" set to true marks the guide as seen before the main route opens.
        new SharedPrefUtil(activity, "loginUserSharedPref").putBoolean("first", true).commit();
        Router.open("activity://health.sx/main");
        activity.finish();
    }
}
