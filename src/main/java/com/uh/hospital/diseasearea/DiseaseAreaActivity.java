/*
 * Hosts one disease zone: it reads the zone passed in the "zone" extra, shows its picture, name,
 * hospital and department, and pages between three tabs supplied by TitlesPagerAdapter. The add
 * button opens a popup whose choices start NewDiseaseActivity for this zone, and the statistic
 * icon opens a statistics screen for the zone id. Views and click methods are wired by
 * DiseaseAreaActivity_ViewBinding.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.diseasearea.bean.DiseaseZoneBean;
import com.uh.hospital.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 病种专区
 */
public class DiseaseAreaActivity extends BaseActivity {

    /**
     * The index of each title here decides which fragment getItem returns for that page: 0 gives
     * DiseaseFragment1, 1 gives DiseaseFragment2 and 2 gives DiseaseFragment3.
     */
    private String[] tabTitles = new String[]{"问答", "知识", "活动"};
    /**
     * Bound fields are not private because the binding class assigns them directly.
     */
    @BindView(R.id.activity_diseasearea_zone_pic)
    ImageView iv_zonepic;
    @BindView(R.id.activity_diseasearea_zone_name)
    TextView tv_zoneName;
    @BindView(R.id.activity_diseasearea_hospital_dept)
    TextView tv_hospitalName;
    @BindView(R.id.iv_statistic)
    ImageView mIvStatistic;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    private TitlesPagerAdapter pagerAdapter;


    private DiseaseZoneBean zoneBean;
    private String zoneId;
    private static final String TAG = DiseaseAreaActivity.class.getSimpleName();

    // 专区 id
    public String getmZoneId() {
        return zoneId;
    }

    /**
     * The zone is stored as a parcelable under "zone", the same key init reads back. init needs
     * that extra to be present.
     */
    public static Intent callIntent(Context context, DiseaseZoneBean bean) {
        Intent intent = new Intent(context, DiseaseAreaActivity.class);
        intent.putExtra("zone", bean);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_diseasearea);
        // Adjust-resize shrinks the window when the soft keyboard opens, so the keyboard does not
        // cover the content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.disease_prefecture));
        zoneBean = this.getIntent().getParcelableExtra("zone");
        // Kept for getmZoneId and for the statistics click.
        zoneId = zoneBean.getId();
        //图片显示
        Glide.with(this).load(zoneBean.getPictureurl()).into(iv_zonepic);
        // 专区名字显示
        tv_zoneName.setText(zoneBean.getZonename());
        // 医院，科室显示
        tv_hospitalName.setText(zoneBean.getHospitalname() + zoneBean.getDeptname());

        setupViewPager();
    }

    private void setupViewPager() {
        // 配置ViewPager
        pagerAdapter = new TitlesPagerAdapter(getSupportFragmentManager());

        // The titles must be set before setAdapter, because getCount returns 0 while they are
        // null.
        pagerAdapter.setTitles(tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // With three tabs, a limit of 3 keeps the fragments of all pages alive while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }


    }

    class TitlesPagerAdapter extends FragmentPagerAdapter {
        private String tabTitles[];

        public TitlesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Null titles make getCount return 0, so this branch is reached only if getItem is
            // called before setTitles.
            if (null == tabTitles) {
                return null;
            }
            switch (position) {
                case 0:
                    return new DiseaseFragment1();
                case 1:
                    return new DiseaseFragment2();
                case 2:
                    return new DiseaseFragment3();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            if (tabTitles == null) return 0;
            else
                return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabTitles == null) return "";
            else return tabTitles[position];
        }

        public void setTitles(String[] titles) {
            tabTitles = titles;
        }

    }

    @OnClick({R.id.tv_add})
    public void popuwindow(View view) {
        List<String> strArr = new ArrayList<>();
        strArr.add("发布活动");
        strArr.add("发布知识文章");

        // Position 0 opens NewDiseaseActivity with 2 and position 1 opens it with 1, following the
        // order of strArr. The popup closes after either choice.
        CustomPopupWindow popupWindow = new CustomPopupWindow(DiseaseAreaActivity.this, strArr, new CustomPopupWindow.RecyclerViewClickListener() {
            @Override
            public void onClick(CustomPopupWindow window, int position) {
                switch (position) {
                    case 0:
                        NewDiseaseActivity.callIntent(DiseaseAreaActivity.this, 2, zoneBean);
                        break;
                    case 1:
                        NewDiseaseActivity.callIntent(DiseaseAreaActivity.this, 1, zoneBean);
                        break;
                }
                window.dismiss();
            }
        });
        popupWindow.showPopupWindow(view);
    }

    @OnClick(R.id.iv_statistic)
    public void statisticClick() {
        FamousDeptStatisticActivity.startAct(activity, zoneId);
    }

}
