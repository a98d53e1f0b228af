/*
 * Shows a three-page introduction in a ViewPager. initViewPager inflates the three page layouts in
 * order, gives them to ViewPagerAdapter and registers this activity as the page-change listener,
 * whose three callbacks do nothing. stepOneClick and stepTwoClick move to the second and third
 * pages by index.
 */
package com.uh.hospital.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener{

    private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);

        initViewPager();
    }

    private void initViewPager() {
        LayoutInflater mInflater = LayoutInflater.from(this);

        List<View> pageViews = new ArrayList<View>();
        // Inflated with no parent, so these views are not attached to any layout here.
        pageViews.add(mInflater.inflate(R.layout.what_new_one, null) );
        pageViews.add(mInflater.inflate(R.layout.what_new_two, null) );
        pageViews.add(mInflater.inflate(R.layout.what_new_three, null) );

        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
    }

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

	@Override
	public void onPageSelected(int arg0) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cleanStuff runs after the framework's own teardown and is given the application context
        // rather than this activity.
        BaseApplication.cleanStuff(getApplicationContext());
    }

    public void stepOneClick(View view) {
        viewPager.setCurrentItem(1);
    }

    public void stepTwoClick(View view) {
        viewPager.setCurrentItem(2);
    }
}
