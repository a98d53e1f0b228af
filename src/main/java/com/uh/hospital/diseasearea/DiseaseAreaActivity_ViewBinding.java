/*
 * Connects DiseaseAreaActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each id, stores the typed view in the target, and attaches
 * debounced listeners that call statisticClick and popuwindow. unbind reverses this by clearing
 * the fields and listeners, and it can succeed only once per binding.
 */
package com.uh.hospital.diseasearea;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class DiseaseAreaActivity_ViewBinding<T extends DiseaseAreaActivity> implements Unbinder {
    /**
     * unbind clears this, and a null target marks a binding that has already been released.
     */
    protected T target;

    /**
     * These views are kept so unbind can remove the listeners attached to them.
     */
    private View statisticView;
    private View addView;

    public DiseaseAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description strings are used only in the error thrown when a required view is
        // missing or has the wrong type.
        target.iv_zonepic = Utils.findRequiredViewAsType(source, R.id.activity_diseasearea_zone_pic, "field 'iv_zonepic'", ImageView.class);
        target.tv_zoneName = Utils.findRequiredViewAsType(source, R.id.activity_diseasearea_zone_name, "field 'tv_zoneName'", TextView.class);
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.activity_diseasearea_hospital_dept, "field 'tv_hospitalName'", TextView.class);

        // A single lookup serves both the field and the click binding for iv_statistic.
        View view = Utils.findRequiredView(source, R.id.iv_statistic, "field 'mIvStatistic' and method 'statisticClick'");
        target.mIvStatistic = Utils.castView(view, R.id.iv_statistic, "field 'mIvStatistic'", ImageView.class);
        statisticView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // finished handling the first, which keeps a quick double tap from opening the screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.statisticClick();
            }
        });

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);

        addView = Utils.findRequiredView(source, R.id.tv_add, "method 'popuwindow'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.popuwindow(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of working on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_zonepic = null;
        target.tv_zoneName = null;
        target.tv_hospitalName = null;

        target.mIvStatistic = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Removing the listeners also drops the anonymous classes' references to the target
        // activity.
        statisticView.setOnClickListener(null);
        statisticView = null;
        addView.setOnClickListener(null);
        addView = null;

        this.target = null;
    }
}
