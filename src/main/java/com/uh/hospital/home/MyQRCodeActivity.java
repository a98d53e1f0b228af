/*
 * QR code screen with two pages in a NoScrollViewPager, chosen from the BottomNavigationView. The
 * action_jksx item selects page 0 (FragmentMyQRCode) and any other item selects page 1
 * (FragmentWeixinQRCode). The adapter builds both fragments once.
 */
package com.uh.hospital.home;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.view.NoScrollViewPager;

public class MyQRCodeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnTouchListener {


    NoScrollViewPager mViewPager;

    BottomNavigationView mBnvView;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_qrcode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("我的二维码");
        mViewPager.setAdapter(new QRCodePagerAdapter(getSupportFragmentManager()));

        mBnvView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as selected in the navigation bar.
        mViewPager.setCurrentItem(item.getItemId()==R.id.action_jksx ? 0 : 1);
        return true;
    }

    /**
     * On MOVE it stops the pager's parents from intercepting touches, and on CANCEL it allows
     * interception again. It returns true, so every event is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_CANCEL:
                mViewPager.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                mViewPager.requestDisallowInterceptTouchEvent(true);
                break;
        }
        return true;
    }

    class QRCodePagerAdapter extends FragmentPagerAdapter{

        /**
         * The array order fixes page positions, which must match the 0 and 1 used in
         * onNavigationItemSelected.
         */
        private Fragment[] pages = {new FragmentMyQRCode(), new FragmentWeixinQRCode()};

        public QRCodePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
