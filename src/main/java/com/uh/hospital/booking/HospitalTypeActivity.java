/*
 * Shows hospitals in four type tabs and puts the hospital count for each type into the tab labels.
 * Each tab has its own fragment in main_container. The launching intent carries jumpFromType and,
 * for the two non-main entries, an mtcId; init uses them to set the title and hide the fourth tab.
 * Checking a radio button runs onCheckedChanged, which in one FragmentTransaction detaches every
 * tagged fragment and then attaches or adds the chosen one, while the four boolean flags record
 * the current tab. onResume reloads the counts on each resume, and the top bar opens a search page
 * or a sort menu that is passed to the visible fragment through SortInter.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.bean.HospitalTypeOrNumBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MenuHelper;
import com.uh.hospital.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班挂号模块 -- 医院类型搜索页面
 */
public class HospitalTypeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static final int HOSPITAL_OPEN_STATE_ACCESS = 0;//接入

    public static final int HOSPITAL_OPEN_STATE_MAINTAIN = 2;//维护

    public static final int JUMP_FROM_TYPE_MAIN = 1;//从首页跳转而来

    public static final int JUMP_FROM_TYPE_YI_LIAN_TI = 2;//从医联体跳转而来

    /**
     * Sent as the entry type by getIntentFromJKTY; init hides the fourth tab and its cursor for
     * this value.
     */
    public static final int JUMP_FROM_TYPE_JKTY = 3;

    private static final String TAG = HospitalTypeActivity.class.getSimpleName();

    public RadioGroup mRadioGroup;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FragmentHospitalComplex complexFragment;
    private FragmentHospitalSpecia specialFragment;
    private FragmentHospitalChinese chineseFragment;

    private View tabCursor1;
    private View tabCursor2;
    private View tabCursor3;
    private View tabCursor4;
    private FragmentHospitalClinic clinicFragment;

    /**
     * Stays 0 when the intent has no "mJumpFromType" extra, which matches none of the
     * JUMP_FROM_TYPE constants.
     */
    private int jumpFromType;//1:从首页进入 2:从医联体进入 3:JKTY

    private String mMtcId;

    /**
     * Only one of these four flags is true after a tab switch; onCheckedChanged uses them to
     * ignore a repeat selection of the current tab.
     */
    private boolean oneChecked;//综合是否处于选中状态
    private boolean twoChecked;//专科是否处于选中状态
    private boolean threeChecked;//中医是否处于选中状态
    private boolean fourChecked;//门诊是否处于选中状态

    public static Intent getIntentFromMain(final Context context) {
        final Intent intent = new Intent(context, HospitalTypeActivity.class);
        intent.putExtra("mJumpFromType", JUMP_FROM_TYPE_MAIN);
        return intent;
    }

    /**
     * The mtcId goes under the same extra key that init reads back into mMtcId; a non-empty value
     * also makes init pass radioFour to ViewUtil.hideView.
     */
    public static Intent getIntentFromYiLianTi(final Context context, final String mtcId) {
        final Intent intent = new Intent(context,
                HospitalTypeActivity.class);
        intent.putExtra("mJumpFromType", JUMP_FROM_TYPE_YI_LIAN_TI);
        intent.putExtra("com.uh.hospital.booking.HospitalTypeActivity_mtcId", mtcId);
        return intent;
    }

    public static Intent getIntentFromJKTY(final Context context, final String mtcId) {
        final Intent intent = new Intent(context,
                HospitalTypeActivity.class);
        intent.putExtra("mJumpFromType", JUMP_FROM_TYPE_JKTY);
        intent.putExtra("com.uh.hospital.booking.HospitalTypeActivity_mtcId", mtcId);
        return intent;
    }

    public int getmJumpFromType() {
        return jumpFromType;
    }

    public String getmMtcId() {
        return mMtcId;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_hostype);

        RelativeLayout topLayoutHostype=(RelativeLayout)findViewById(R.id.hostype_headrelative);
        // The check is strictly greater than 21, so API 21 and lower keep the layout's own header
        // background.
        if (Build.VERSION.SDK_INT > 21) {
            topLayoutHostype.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras are read here, before the title and tab visibility are decided from them.
        jumpFromType = getIntent().getIntExtra("mJumpFromType", 0);
        mMtcId = getIntent().getStringExtra("com.uh.hospital.booking.HospitalTypeActivity_mtcId");
        if (!TextUtils.isEmpty(mMtcId))
            ViewUtil.hideView(radioFour, true);
        mRadioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
        tabCursor1 = findViewById(R.id.cursor_tv1);
        tabCursor2 = findViewById(R.id.cursor_tv2);
        tabCursor3 = findViewById(R.id.cursor_tv3);
        tabCursor4 = findViewById(R.id.cursor_tv4);

        if (JUMP_FROM_TYPE_YI_LIAN_TI == jumpFromType)
            setMyActTitle("医联体医院");

        // The JKTY entry removes the fourth tab's button and cursor, so only three tabs can be
        // chosen.
        if (JUMP_FROM_TYPE_JKTY == jumpFromType) {
            findViewById(R.id.radio_four).setVisibility(View.GONE);
            findViewById(R.id.cursor_tv4).setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // The listener is registered before the first check so that setCheckTabFragment(1) goes
        // through onCheckedChanged, which also assigns fragmentManager for later use by addTopic.
        mRadioGroup.setOnCheckedChangeListener(this);

        //initialize tabCursor
        highlightTabCursor(0);

        //select the first tab
        setCheckTabFragment(1);
    }

    /**
     * @param tabIndex 标签页的index
     */
    private void highlightTabCursor(int tabIndex) {
        switch (tabIndex) {
            case 0:
                tabCursor1.setBackgroundColor(getResources().getColor(
                        R.color.hightlight));
                tabCursor2.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor3.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor4.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                break;
            case 1:
                tabCursor1.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor2.setBackgroundColor(getResources().getColor(
                        R.color.hightlight));
                tabCursor3.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor4.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 2:
                tabCursor1.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor2.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor3.setBackgroundColor(getResources().getColor(
                        R.color.hightlight));
                tabCursor4.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 3:
                tabCursor1.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor2.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                tabCursor4.setBackgroundColor(getResources().getColor(
                        R.color.hightlight));
                tabCursor3.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction is started for each tab change; detachFragments and attachFragment
        // both add their steps to this shared field before the commit at the end.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        detachFragments();

        switch (checkedId) {
            case R.id.radio_one:
                // Returning here skips commit, so the detaches queued just above are dropped and
                // the current fragment stays attached.
                if (oneChecked) return;
                twoChecked = false;
                threeChecked = false;
                fourChecked = false;
                highlightTabCursor(0);
                attachFragment(0);
                oneChecked = true;
                break;

            case R.id.radio_two:
                if (twoChecked) return;
                oneChecked = false;
                threeChecked = false;
                fourChecked = false;
                highlightTabCursor(1);
                attachFragment(1);
                twoChecked = true;
                break;

            case R.id.radio_three:
                if (threeChecked) return;
                oneChecked = false;
                twoChecked = false;
                fourChecked = false;
                highlightTabCursor(2);
                attachFragment(2);
                threeChecked = true;
                break;
            case R.id.radio_four:
                if (fourChecked) return;
                oneChecked = false;
                twoChecked = false;
                threeChecked = false;
                highlightTabCursor(3);
                attachFragment(3);
                fourChecked = true;
                break;
            default:
                break;
        }
        // An id that matches none of the cases still commits, which detaches every fragment and
        // leaves the container empty.
        fragmentTransaction.commit();
    }

    /**
     * @param position 标签页的position
     */
    public void setCheckTabFragment(int position) {
        switch (position) {
            case 1:
                mRadioGroup.check(R.id.radio_one);
                break;
            case 2:
                mRadioGroup.check(R.id.radio_two);
                break;
            case 3:
                mRadioGroup.check(R.id.radio_three);
                break;
        }
    }

    /**
     * Looks up the four fragments by tag and keeps each result in a field, so attachFragment can
     * reuse a fragment that was added earlier instead of creating it again.
     */
    private void detachFragments() {
        complexFragment = (FragmentHospitalComplex) fragmentManager.findFragmentByTag("frag_tag_1");
        specialFragment = (FragmentHospitalSpecia) fragmentManager.findFragmentByTag("frag_tag_2");
        chineseFragment = (FragmentHospitalChinese) fragmentManager.findFragmentByTag("frag_tag_3");
        clinicFragment = (FragmentHospitalClinic) fragmentManager.findFragmentByTag("frag_tag_4");
        if (null != complexFragment)
            fragmentTransaction.detach(complexFragment);
        if (null != specialFragment)
            fragmentTransaction.detach(specialFragment);
        if (null != chineseFragment)
            fragmentTransaction.detach(chineseFragment);
        if (null != clinicFragment)
            fragmentTransaction.detach(clinicFragment);
    }

    /**
     * Detached fragments stay in the manager, so a tab shown before is attached again with its
     * state, and a new one is added under the same tag that detachFragments searches for. Example:
     * the first visit to position 1 adds a new FragmentHospitalSpecia as "frag_tag_2", and a later
     * visit attaches that same instance.
     */
    private void attachFragment(int position) {
        switch (position) {
            case 0:
                if (null != complexFragment)
                    fragmentTransaction.attach(complexFragment);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentHospitalComplex(), "frag_tag_1");
                break;
            case 1:
                if (null != specialFragment)
                    fragmentTransaction.attach(specialFragment);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentHospitalSpecia(), "frag_tag_2");
                break;
            case 2:
                if (null != chineseFragment)
                    fragmentTransaction.attach(chineseFragment);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentHospitalChinese(), "frag_tag_3");
                break;
            case 3:
                if (null != clinicFragment)
                    fragmentTransaction.attach(clinicFragment);
                else
                    fragmentTransaction.add(R.id.main_container, new FragmentHospitalClinic(), "frag_tag_4");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        requestHospitalTypeNumbers();
    }

    // 查询各类型医院的数量并显示在标签上
    private void requestHospitalTypeNumbers() {
        // Without a network the request is skipped and the labels keep their last text.
        // stopBaseTask ends any earlier base task before this request starts.
        if (!isNetConnectedWithHint())
            return;
        stopBaseTask();

        String value = null;
        // Home entry sends only the city id from preferences; the two other entries also send
        // mMtcId.
        if (JUMP_FROM_TYPE_MAIN == jumpFromType)
            value = JSONObjectUtil.hospitalTypeNumberFormBodyJson(mSharedPrefUtil
                    .getString("cityid", null));
        else if (JUMP_FROM_TYPE_YI_LIAN_TI == jumpFromType)
            value = JSONObjectUtil.hospitalTypeNumberFormBodyJson(mSharedPrefUtil
                    .getString("cityid", null), mMtcId);
        else if (JUMP_FROM_TYPE_JKTY == jumpFromType)
            value = JSONObjectUtil.hospitalTypeNumberFormBodyJson(mSharedPrefUtil
                    .getString("cityid", null), mMtcId);
        // The request runs on the io scheduler and the callback runs on the main thread, so
        // onSuccess can change the RadioButton labels directly.
        AgentClient.createService(AgentService.class)
                .queryhosptype(value.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        Gson gson = new Gson();
                        List<HospitalTypeOrNumBean> list = gson.fromJson(jo.get("result"), new TypeToken<ArrayList<HospitalTypeOrNumBean>>() {
                        }.getType());

                        // Each count starts at "0", so a type missing from the result still shows
                        // (0).
                        String cnum1 = "0";
                        String cnum2 = "0";
                        String cnum3 = "0";
                        String cnum4 = "0";


                        // Only hosptype "1" to "4" are used, and a later entry of the same type
                        // overwrites an earlier one. An empty or null cnum becomes "0". Example: a
                        // result holding only {hosptype "2", cnum "15"} labels the tabs (0), (15),
                        // (0), (0).
                        for (int i = 0; i < list.size(); i++) {

                            if ("1".equals(list.get(i).getHosptype())) {
                                cnum1 = TextUtils.isEmpty(list.get(i).getCnum()) ? "0" : list.get(i).getCnum() == null ? "0" : list.get(i).getCnum();

                            } else if ("2".equals(list.get(i).getHosptype())) {
                                cnum2 = TextUtils.isEmpty(list.get(i).getCnum()) ? "0" : list.get(i).getCnum() == null ? "0" : list.get(i).getCnum();
                            } else if ("3".equals(list.get(i).getHosptype())) {
                                cnum3 = TextUtils.isEmpty(list.get(i).getCnum()) ? "0" : list.get(i).getCnum() == null ? "0" : list.get(i).getCnum();
                            } else if ("4".equals(list.get(i).getHosptype())) {
                                cnum4 = TextUtils.isEmpty(list.get(i).getCnum()) ? "0" : list.get(i).getCnum() == null ? "0" : list.get(i).getCnum();
                            }
                        }


                        ((RadioButton) mRadioGroup.getChildAt(0)).setText(getString(R.string.hospital_complex_empty) + "(" + cnum1 + ")");
                        ((RadioButton) mRadioGroup.getChildAt(1)).setText(getString(R.string.hospital_specialist_empty) + "(" + cnum2 + ")");
                        ((RadioButton) mRadioGroup.getChildAt(2)).setText(getString(R.string.hospital_chinesofhos_empty) + "(" + cnum3 + ")");
                        ((RadioButton) mRadioGroup.getChildAt(3)).setText(getString(R.string.hospital_clinic_empty) + "(" + cnum4 + ")");

                    }
                });
    }


    RadioButton radioFour;

    public void searchClick() {
        startWeexPage("搜索", "https://weex.booking.example/js/booking_search_hospital.js");
    }

    public interface SortInter {
        void sort(String dist);
    }

    public void addTopic(View view) {
        // The distance item sends "1" and every other menu item sends "0". Whatever fragment is in
        // main_container must implement SortInter for the cast to succeed.
        MenuHelper.showPopupMenu(this, R.menu.menu_distace_sort, view, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // fragmentManager is only assigned in onCheckedChanged, so this lookup depends on
                // a tab having been checked first, as setListener does.
                Fragment fragment = fragmentManager.findFragmentById(R.id.main_container);
                if (fragment != null) ((SortInter) fragment).sort(menuItem.getItemId() == R.id.action_distace_sort ? "1" : "0");
                return true;
            }
        });
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }
}
