/*
 * Hosts the doctor booking screen: four radio tabs, each backed by a doctor-list fragment kept in
 * one container under the tags frag_tag_1 to frag_tag_4, and a day bar with previous and next
 * controls. The chosen day lives in workDate and is written to shared preferences under "workdate"
 * and "week" whenever it changes, and init reads "workdate" back, so a later launch starts on the
 * same day. Changing the day resets the visible tab's page number to 1 and reloads it. Each tab
 * switch runs one fragment transaction that detaches every existing tab fragment and then attaches
 * or adds the chosen one.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 预约挂号
 */
public class DoctorActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = DoctorActivity.class.getSimpleName();
    private RadioGroup menuRadioGroup;
    /**
     * Indicator views for the four tabs; setCursorColor gives one of them the blue colour and the
     * others transparent.
     */
    private View cursor1View, cursor2View, cursor3View, cursor4View;
    private TextView lastTv, nextTv, workDateTv;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FragmentDoctor1 fragment1;
    private FragmentDoctor2 fragment2;
    private FragmentDoctor3 fragment3;
    private FragmentDoctor4 fragment4;
    RadioButton radioOne;
    RadioButton radioTwo;
    RadioButton radioThree;
    RadioButton radioFour;

    /**
     * fragmentManager is first assigned in onCheckedChanged, which the check in setListener
     * triggers, so this lookup depends on that having happened; a fragment already cached is
     * returned without a new lookup.
     */
    public FragmentDoctor1 getTabFragment1() {
        if(fragment1 == null) fragment1 = (FragmentDoctor1) fragmentManager.findFragmentByTag("frag_tag_1");
        return fragment1;
    }

    /**
     * onCheckedChanged leaves at most one of these true; lastClick and nextClick read them to
     * decide which fragment to reload, and a repeat check of the selected tab returns early.
     */
    private boolean tab1Selected, tab2Selected, tab3Selected, tab4Selected;
    private String workDate;
    /**
     * Offset passed to TimeUtil.getPeriodDate('5', ...) for the shown day; the start value 1 is
     * the same offset init uses for the default date, before the stored gap is added.
     */
    private int dayOffset = 1;
    /**
     * Negated result of TimeUtil.getGapCount between the stored day and the default day; it stays
     * 0 if parsing fails.
     */
    private int dayGap;

    private String weekDay;//星期

    private boolean fromYlt;

    /**
     * The flag is put in the extras under "isFromYlt" and read back into fromYlt at the end of
     * init.
     */
    public static void startAct(Context context, boolean isFromYlt) {
        Intent intent = new Intent(context, DoctorActivity.class);
        intent.putExtra("isFromYlt", isFromYlt);
        context.startActivity(intent);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        workDateTv = (TextView) findViewById(R.id.workdate);
        nextTv = (TextView) findViewById(R.id.next);
        lastTv = (TextView) findViewById(R.id.last);
        menuRadioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
        cursor1View = findViewById(R.id.cursor_tv1);
        cursor2View = findViewById(R.id.cursor_tv2);
        cursor3View = findViewById(R.id.cursor_tv3);
        cursor4View = findViewById(R.id.cursor_tv4);
        radioOne = (RadioButton)findViewById(R.id.radio_one);
        radioTwo = (RadioButton) findViewById(R.id.radio_two);
        radioThree = (RadioButton)findViewById(R.id.radio_three);
        radioFour = (RadioButton) findViewById(R.id.radio_four);

        // A day saved by an earlier lastClick or nextClick is restored first; only a missing or
        // empty value falls back to the default date at offset 1.
        workDate = mSharedPrefUtil.getString("workdate", null);//预约日期
        if(TextUtils.isEmpty(workDate)){
            workDate = TimeUtil.getPeriodDate('5', 1).toString();
        }
        weekDay = TimeUtil.getWeek(workDate);
        //显示预约日期
        workDateTv.setText(workDate.substring(5, 7) + "月" + workDate.substring(8, 10) + "日\t" + weekDay);
        // The parse uses yyyy-MM-dd, the same layout the substrings above assume (month at
        // characters 5–6, day at 8–9); a ParseException leaves dayGap at 0.
        try {
            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
            dayGap = -TimeUtil.getGapCount(myFmt2.parse(workDate), myFmt2.parse(TimeUtil.getPeriodDate('5', 1).toString()));

            DebugLog.debug(TAG, "日期间隔：" + dayGap);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Aligns the offset with the restored day: for example a dayGap of 2 makes dayOffset 3, so
        // the next nextClick asks getPeriodDate for offset 4 and lastClick asks for offset 2.
        dayOffset = dayOffset + dayGap;

        fromYlt = getIntent().getBooleanExtra("isFromYlt", false);
    }

    public boolean isFromYlt() {
        return fromYlt;
    }

    public void setFromYlt(boolean fromYlt) {
        this.fromYlt = fromYlt;
    }

    @Override
    public void setListener() {
        // The listener is registered before the first tab is checked, so the check runs
        // onCheckedChanged, which creates fragmentManager and shows the first fragment.
        menuRadioGroup.setOnCheckedChangeListener(this);
        setCursorColor(0);
        setCheckTabFragment(1);
        nextTv.setOnClickListener(navClickListener);
        lastTv.setOnClickListener(navClickListener);

    }

    /**
     * 页面控件点击事件监听
     */
    private final View.OnClickListener navClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.last:
                    lastClick();
                    break;
                case R.id.next:
                    nextClick();
                    break;
                default:
                    break;
            }
        }
    };


    public void lastClick() {//上一天
        // Stepping back is refused when the saved day (or workDate if none is saved) equals
        // TimeUtil.getPeriodDate('8', 0); the toast says doctors for the previous day cannot be
        // booked. Otherwise dayOffset drops by one.
        if (mSharedPrefUtil.getString("workdate", workDate).equals(TimeUtil.getPeriodDate('8', 0).toString())) {
            UIUtil.showToast(activity, "昨天的医生不能预约");
            return;
        }
        dayOffset--;//选择一天减-1
        // The new day is derived from dayOffset rather than from the old string, then written back
        // with commit so init can restore it next time.
        workDate = TimeUtil.getPeriodDate('5', dayOffset).toString();
        weekDay = TimeUtil.getWeek(workDate);
        mSharedPrefUtil.putString("workdate", workDate);
        mSharedPrefUtil.putString("week", weekDay);
        mSharedPrefUtil.commit();

        workDateTv.setText(workDate.substring(5, 7) + "月" + workDate.substring(8, 10) + "日\t" + weekDay);

        DebugLog.debug(TAG, "go left  next:" + dayOffset);
        // Only the visible tab is reloaded, from page 1; the lookup by tag assumes that tab's
        // fragment has already been added.
        if (tab1Selected) {
            fragment1 = (FragmentDoctor1) fragmentManager.findFragmentByTag("frag_tag_1");
            fragment1.currpageno = 1;
            fragment1.loadDoctors();
        } else if (tab2Selected) {
            fragment2 = (FragmentDoctor2) fragmentManager.findFragmentByTag("frag_tag_2");
            fragment2.currpageno = 1;
            fragment2.loadDoctors();
        } else if (tab3Selected) {
            fragment3 = (FragmentDoctor3) fragmentManager.findFragmentByTag("frag_tag_3");
            fragment3.currpageno = 1;
            fragment3.loadDoctors();
        } else if (tab4Selected) {
            fragment4 = (FragmentDoctor4) fragmentManager.findFragmentByTag("frag_tag_4");
            fragment4.currpageno = 1;
            fragment4.loadDoctors();
        }
    }


    public void nextClick() {//下一天
        // Moving forward has no guard; the offset grows by one and the same persist and reload
        // steps as in lastClick follow.
        dayOffset++;//选择一天减+1
        workDate = TimeUtil.getPeriodDate('5', dayOffset).toString();
        weekDay = TimeUtil.getWeek(workDate);
        mSharedPrefUtil.putString("workdate", workDate);
        mSharedPrefUtil.putString("week", weekDay);
        mSharedPrefUtil.commit();

        workDateTv.setText(workDate.substring(5, 7) + "月" + workDate.substring(8, 10) + "日\t" + weekDay);

        DebugLog.debug(TAG, "go right next:" + dayOffset);
        if (tab1Selected) {
            fragment1 = (FragmentDoctor1) fragmentManager.findFragmentByTag("frag_tag_1");
            fragment1.currpageno = 1;
            fragment1.loadDoctors();
        } else if (tab2Selected) {
            fragment2 = (FragmentDoctor2) fragmentManager.findFragmentByTag("frag_tag_2");
            fragment2.currpageno = 1;
            fragment2.loadDoctors();
        } else if (tab3Selected) {
            fragment3 = (FragmentDoctor3) fragmentManager.findFragmentByTag("frag_tag_3");
            fragment3.currpageno = 1;
            fragment3.loadDoctors();
        } else if (tab4Selected) {
            fragment4 = (FragmentDoctor4) fragmentManager.findFragmentByTag("frag_tag_4");
            fragment4.currpageno = 1;
            fragment4.loadDoctors();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and consumes the event; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * An index from 0 to 3 picks the tab to paint blue and makes the others transparent; any other
     * index changes nothing. Tabs here are 0-based, while setCheckTabFragment is 1-based.
     */
    private void setCursorColor(int i) {
        switch (i) {
            case 0:
                cursor1View.setBackgroundColor(getResources().getColor(R.color.blue));
                cursor2View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor3View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor4View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 1:
                cursor1View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor2View.setBackgroundColor(getResources().getColor(R.color.blue));
                cursor3View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor4View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 2:
                cursor1View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor2View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor3View.setBackgroundColor(getResources().getColor(R.color.blue));
                cursor4View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 3:
                cursor1View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor2View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor3View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursor4View.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // A fresh transaction is started for each change; all fragments are detached first, so
        // only the chosen one remains attached after commit.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        detachAllFragments();

        switch (checkedId) {
            case R.id.radio_one:
                // Re-checking the selected tab returns before commit, so the detaches queued above
                // are not committed.
                if (tab1Selected)
                    return;
                tab1Selected = true;
                tab2Selected = false;
                tab3Selected = false;
                tab4Selected = false;
                setCursorColor(0);
                attachFragment(0);
                break;
            case R.id.radio_two:
                if (tab2Selected)
                    return;
                tab2Selected = true;
                tab1Selected = false;
                tab3Selected = false;
                tab4Selected = false;
                setCursorColor(1);
                attachFragment(1);
                break;
            case R.id.radio_three:
                if (tab3Selected)
                    return;
                tab3Selected = true;
                tab1Selected = false;
                tab2Selected = false;
                tab4Selected = false;
                setCursorColor(2);
                attachFragment(2);
                break;
            case R.id.radio_four:
                if (tab4Selected)
                    return;
                tab4Selected = true;
                tab1Selected = false;
                tab2Selected = false;
                tab3Selected = false;
                setCursorColor(3);
                attachFragment(3);
                break;
            default:
                break;
        }

        fragmentTransaction.commit();
    }

    /**
     * Values 1 to 4 check the matching radio button, which fires onCheckedChanged when the
     * selection changes; other values do nothing.
     */
    public void setCheckTabFragment(int index) {
        switch (index) {
            case 1:
                menuRadioGroup.check(R.id.radio_one);
                break;
            case 2:
                menuRadioGroup.check(R.id.radio_two);
                break;
            case 3:
                menuRadioGroup.check(R.id.radio_three);
                break;
            case 4:
                menuRadioGroup.check(R.id.radio_four);
                break;
        }
    }


    /**
     * Also refreshes the four fragment fields from the manager, and attachFragment relies on them
     * to choose between attach and add.
     */
    private void detachAllFragments() {
        fragment1 = (FragmentDoctor1) fragmentManager.findFragmentByTag("frag_tag_1");
        fragment2 = (FragmentDoctor2) fragmentManager.findFragmentByTag("frag_tag_2");
        fragment3 = (FragmentDoctor3) fragmentManager.findFragmentByTag("frag_tag_3");
        fragment4 = (FragmentDoctor4) fragmentManager.findFragmentByTag("frag_tag_4");
        if (fragment1 != null)
            fragmentTransaction.detach(fragment1);
        if (fragment2 != null)
            fragmentTransaction.detach(fragment2);
        if (fragment3 != null)
            fragmentTransaction.detach(fragment3);
        if (fragment4 != null)
            fragmentTransaction.detach(fragment4);
    }

    /**
     * An existing fragment is reattached, keeping the same instance; a missing one is created and
     * added under its tag, which later lookups by tag depend on.
     */
    private void attachFragment(int index) {
        switch (index) {
            case 0:
                if (this.fragment1 != null)
                    fragmentTransaction.attach(fragment1);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentDoctor1(), "frag_tag_1");
                break;
            case 1:
                if (this.fragment2 != null)
                    fragmentTransaction.attach(fragment2);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentDoctor2(), "frag_tag_2");
                break;
            case 2:
                if (this.fragment3 != null)
                    fragmentTransaction.attach(fragment3);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentDoctor3(), "frag_tag_3");
                break;
            case 3:
                if (this.fragment4 != null)
                    fragmentTransaction.attach(fragment4);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentDoctor4(), "frag_tag_4");
                break;
        }
    }


    /**
     * <li> 关闭列表中的全部activity </li>
     */
    public void exit(List<Activity> actList) {
        // The try wraps the whole loop, so the first exception stops the remaining finish calls
        // and is only printed; null entries are skipped.
        try {
            for (Activity act : actList) {
                if (null != act) {
                    act.finish();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
