/*
 * Hosts three statistics tabs, today, yesterday and this month, in one container. showTab resets
 * every label to the normal color. For the chosen index it then shows that tab's indicator,
 * highlights its label and swaps its fragment into statistics_frameLayout, creating the fragment
 * only the first time. init opens the today tab, the three public click methods switch tabs, and
 * finish removes the shown fragment and drops the cached ones.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;

/**
 * 数据统计
 */
public class StatisticsActivity extends BaseActivity {

    /**
     * Tab labels; the selected one gets btn_color and the others get text_color.
     */
    private TextView todayText, yesterdayText, monthlyText;
    /**
     * Indicator views under each label; for indexes 0 to 2, showTab leaves one visible and the
     * others INVISIBLE, so their layout space is kept.
     */
    private View todayView, yesterdayView, monthlyView;

    /**
     * Each tab fragment is created lazily by showTab and reused on later switches until finish
     * clears it.
     */
    private FragmentStaticsToday todayFragment;
    private FragmentStaticsYestoday yesterdayFragment;
    private FragmentStaticsMonthly monthlyFragment;
    private FragmentManager fragmentManager;

    public static Intent callIntent(Context context) {
        return new Intent(context, StatisticsActivity.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_statisticsmianz);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.statistics));
        todayText = (TextView) findViewById(R.id.todaytext);
        yesterdayText = (TextView) findViewById(R.id.yesterdaytext);
        monthlyText = (TextView) findViewById(R.id.monthlytext);

        todayView = findViewById(R.id.todayview);
        yesterdayView = findViewById(R.id.yesterdayview);
        monthlyView = findViewById(R.id.monthlyview);

        // Must be set before showTab, which uses it to begin the transaction.
        fragmentManager = getSupportFragmentManager();
        // 默认显示今日页面
        showTab(0);
    }

    @Override
    public void setListener() {
    }

    /**
     * 点击显示今日页面
     *
     * @param v
     */
    public void todayClick(View v) {
        // Tapping the tab that is already shown still runs a new replace with the same fragment.
        showTab(0);
    }

    /**
     * 点击显示昨日页面
     *
     * @param v
     */
    public void yesterdayClick(View v) {
        showTab(1);
    }

    /**
     * 点击显示本月页面
     *
     * @param v
     */
    public void monthlyClick(View v) {
        showTab(2);
    }

    /**
     * 点击返回
     *
     * @param v
     */
    @Override
    public void backClick(View v) {
        finish();
    }

    private void showTab(int index) {
        // Clearing all labels first means only the chosen label keeps btn_color.
        resetTabColors();
        FragmentTransaction transactionA;
        // An index other than 0, 1 or 2 matches no case, which leaves all labels in the normal
        // color and the fragment unchanged.
        switch (index) {
            case 0:
                todayView.setVisibility(View.VISIBLE);
                yesterdayView.setVisibility(View.INVISIBLE);
                monthlyView.setVisibility(View.INVISIBLE);

                todayText.setTextColor(getResources().getColor(
                        R.color.btn_color));
                if (todayFragment == null) {
                    todayFragment = FragmentStaticsToday.newInstance();
                }
                transactionA = fragmentManager.beginTransaction();
                // replace takes out whatever fragment holds the container and adds this one; the
                // cached instance is reused, not rebuilt.
                transactionA.replace(R.id.statistics_frameLayout, todayFragment);
                transactionA.commit();
                break;

            case 1:
                todayView.setVisibility(View.INVISIBLE);
                yesterdayView.setVisibility(View.VISIBLE);
                monthlyView.setVisibility(View.INVISIBLE);

                yesterdayText.setTextColor(getResources().getColor(
                        R.color.btn_color));
                if (yesterdayFragment == null) {
                    yesterdayFragment = FragmentStaticsYestoday.newInstance();
                }
                transactionA = fragmentManager.beginTransaction();
                transactionA.replace(R.id.statistics_frameLayout,
                        yesterdayFragment);
                transactionA.commit();
                break;

            case 2:
                todayView.setVisibility(View.INVISIBLE);
                yesterdayView.setVisibility(View.INVISIBLE);
                monthlyView.setVisibility(View.VISIBLE);

                monthlyText.setTextColor(getResources().getColor(
                        R.color.btn_color));
                if (monthlyFragment == null) {
                    monthlyFragment = FragmentStaticsMonthly.newInstance();
                }
                transactionA = fragmentManager.beginTransaction();
                transactionA.replace(R.id.statistics_frameLayout,
                        monthlyFragment);
                transactionA.commit();
                break;
        }
    }

    // 重置所有标签文字颜色

    private void resetTabColors() {
        todayText.setTextColor(getResources().getColor(R.color.text_color));
        yesterdayText.setTextColor(getResources().getColor(R.color.text_color));
        monthlyText.setTextColor(getResources().getColor(R.color.text_color));
    }

    @Override
    public void finish() {
        // Removes the fragment now in the container before the activity finishes.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentById(R.id.statistics_frameLayout);
        transaction.remove(fragment);
        // commitAllowingStateLoss lets this run even after the activity state has been saved,
        // where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        // Dropping the references means nothing here holds the fragments after finish.
        todayFragment = null;
        yesterdayFragment = null;
        monthlyFragment = null;
        super.finish();
    }
}
