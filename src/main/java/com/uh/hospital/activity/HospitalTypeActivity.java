/*
 * Hosts four hospital-category tabs in one container and switches between them with a RadioGroup.
 * Checking a button runs onCheckedChanged, which opens a FragmentTransaction and first detaches
 * every tab fragment the FragmentManager holds. It then attaches the chosen fragment, or adds it
 * under its tag on first use, and commits. Four boolean flags record which tab is showing so that
 * re-checking it returns early, and setRBCursorToIndex highlights the matching cursor view. The
 * activity also registers itself in two application-wide lists and with ActivityManeger, and
 * reports resume and pause to Baidu statistics.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.mobstat.StatService;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.ActivityManeger;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;

import java.util.List;

public class HospitalTypeActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Cached tab fragment references. They are reloaded by tag on every tab change, so they always
	 * point at the instances the FragmentManager currently holds, or null for tabs never opened.
	 */
	private FragmentHosAll mTabFragment1;
	private FragmentHosComplex mTabFragment2;
	private FragmentHosSpecia mTabFragment3;
	private FragmentChineseofhos mTabFragment4;

	private ActivityManeger maneger;

	/**
	 * 记录底部导航按钮点击状态
	 */
	private boolean mIsCheckedRadioBtn1, mIsCheckedRadioBtn2,
			mIsCheckedRadioBtn3, mIsCheckedRadioBtn4;
	/**
	 * Fragment TAG
	 */
	private static final String FRAG_TAG_1 = "frag_tag_1";
	/**
	 * Tags are the only way the fragments are found again after being added, so each tag must stay
	 * unique and paired with its tab.
	 */
	private static final String FRAG_TAG_2 = "frag_tag_2";
	private static final String FRAG_TAG_3 = "frag_tag_3";
	private static final String FRAG_TAG_4 = "frag_tag_4";

	/**
	 * Both are assigned fresh in each onCheckedChanged call; mFt is meaningful only during that
	 * call, until its commit.
	 */
	private FragmentManager mFm;
	private FragmentTransaction mFt;

	/**
	 * 底部导航RadioGroup
	 */
	RadioGroup mRadioGroup;

	/**
	 * 读取共享偏好设置文件中保存的用户信息
	 */
	public SharedPrefUtil sharedPrefUtil;

	/**
	 * 底部分页导航下标自定义View
	 */
	View mIndexImgV1;
	View mIndexImgV2;
	View mIndexImgV3;
	View mIndexImgV4;

	/**
	 * 返回当前第一个 Fragment 引用
	 */
	public FragmentHosAll getTabFragment1() {
		// mFm is first assigned when setListener checks the first tab and onCheckedChanged runs,
		// so this lookup must not happen before that.
		if (mTabFragment1 == null) {
			mTabFragment1 = (FragmentHosAll) mFm.findFragmentByTag(FRAG_TAG_1);
		}
		return mTabFragment1;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hostype);
		((MyApplication) getApplication()).activityList.add(this);
		((MyApplication) getApplication()).activityList2.add(this);
		// Registers with the ActivityManeger singleton in addition to the two application lists
		// above.
		maneger = ActivityManeger.getIndece();
		maneger.setActivity(this);

	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void yuyuedan_back(View view) {
		finish();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		/**
		 * 读取共享偏好设置文件中保存的用户信息
		 */
		this.sharedPrefUtil = new SharedPrefUtil(this,
				"loginUserSharedPref");
		/**
		 * 初始化控件
		 */
		mRadioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
		mIndexImgV1 = findViewById(R.id.cursor_tv1);
		mIndexImgV2 = findViewById(R.id.cursor_tv2);
		mIndexImgV3 = findViewById(R.id.cursor_tv3);
		mIndexImgV4 = findViewById(R.id.cursor_tv4);

	}

	@Override
	public void setListener() {
		// The listener is attached before the check below, so that check fires onCheckedChanged
		// and builds the first tab.
		mRadioGroup.setOnCheckedChangeListener(this);
		// 将下标指向当前导航按钮
		setRBCursorToIndex(0);
		// setCheckTabFragment counts tabs from 1 while setRBCursorToIndex counts from 0, so 1 here
		// and 0 above both mean the first tab.
		setCheckTabFragment(1);

	}

	/**
	 * Highlights the cursor view at pIndex (0 to 3) and makes the other three transparent; any
	 * other value changes nothing.
	 */
	private void setRBCursorToIndex(int pIndex) {
		switch (pIndex) {
		case 0:
			mIndexImgV1.setBackgroundColor(getResources().getColor(
					R.color.hightlight));
			mIndexImgV2.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV3.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV4.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			break;
		case 1:
			mIndexImgV1.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV2.setBackgroundColor(getResources().getColor(
					R.color.hightlight));
			mIndexImgV3.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV4.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			break;
		case 2:
			mIndexImgV1.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV2.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV3.setBackgroundColor(getResources().getColor(
					R.color.hightlight));
			mIndexImgV4.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			break;
		case 3:
			mIndexImgV1.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV2.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV4.setBackgroundColor(getResources().getColor(
					R.color.hightlight));
			mIndexImgV3.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A new transaction per change: the detaches and the attach or add below are queued in it
		// and applied together at commit.
		mFm = getSupportFragmentManager();// 得到 FragmentMkanager
		mFt = mFm.beginTransaction();// 开启事物
		// 隐藏(detach)上次显示的Fragment
		findAndDetachCurrentFragment();

		switch (checkedId) {
		case R.id.radio_one:
			// Re-selecting the showing tab returns before commit, so the detaches queued above are
			// never applied and the screen stays as it is.
			if (mIsCheckedRadioBtn1)
				return;
			mIsCheckedRadioBtn2 = false;
			mIsCheckedRadioBtn3 = false;
			mIsCheckedRadioBtn4 = false;
			// 将下标指向当前导航按钮
			setRBCursorToIndex(0);
			// showCheckedFragment uses the references findAndDetachCurrentFragment just reloaded
			// to choose between attach and add.
			showCheckedFragment(0);
			mIsCheckedRadioBtn1 = true;

			break;
		case R.id.radio_two:
			if (mIsCheckedRadioBtn2)
				return;
			mIsCheckedRadioBtn1 = false;
			mIsCheckedRadioBtn3 = false;
			mIsCheckedRadioBtn4 = false;
			// 将下标指向当前导航按钮
			setRBCursorToIndex(1);
			showCheckedFragment(1);
			mIsCheckedRadioBtn2 = true;
			break;
		case R.id.radio_three:
			if (mIsCheckedRadioBtn3)
				return;
			mIsCheckedRadioBtn1 = false;
			mIsCheckedRadioBtn2 = false;
			mIsCheckedRadioBtn4 = false;
			// 将下标指向当前导航按钮
			setRBCursorToIndex(2);
			showCheckedFragment(2);
			mIsCheckedRadioBtn3 = true;
			break;
		case R.id.radio_four:
			if (mIsCheckedRadioBtn4)
				return;
			mIsCheckedRadioBtn1 = false;
			mIsCheckedRadioBtn2 = false;
			mIsCheckedRadioBtn3 = false;
			// 将下标指向当前导航按钮
			setRBCursorToIndex(3);
			showCheckedFragment(3);
			mIsCheckedRadioBtn4 = true;
			break;
		default:
			break;
		}

		// Example: going from tab 1 to tab 2 for the first time, tab 1's fragment is detached and
		// a new FragmentHosComplex is added under frag_tag_2 in this one commit. Going back to tab
		// 1 later re-attaches its detached instance instead of creating another.
		mFt.commit();// 提交事物
	}

	/**
	 * 根据Fragment下标, 设置当前显示Fragment
	 * 
	 * @param index
	 */
	public void setCheckTabFragment(int index) {
		// Only indexes 1 to 3 select a tab; 4 and any other value leave the selection unchanged.
		switch (index) {
		case 1:
			mRadioGroup.check(R.id.radio_one);

			break;
		case 2:
			mRadioGroup.check(R.id.radio_two);
			break;
		case 3:
			mRadioGroup.check(R.id.radio_three);
			break;
		default:
			break;
		}
	}

	/**
	 * 隐藏(detach)上次显示的Fragment
	 */
	private void findAndDetachCurrentFragment() {
		// Tabs never opened give null here and are skipped below.
		mTabFragment1 = (FragmentHosAll) mFm.findFragmentByTag(FRAG_TAG_1);
		mTabFragment2 = (FragmentHosComplex) mFm.findFragmentByTag(FRAG_TAG_2);
		mTabFragment3 = (FragmentHosSpecia) mFm.findFragmentByTag(FRAG_TAG_3);
		mTabFragment4 = (FragmentChineseofhos) mFm.findFragmentByTag(FRAG_TAG_4);

		if (mTabFragment1 != null)
			mFt.detach(mTabFragment1);
		if (mTabFragment2 != null)
			mFt.detach(mTabFragment2);
		if (mTabFragment3 != null)
			mFt.detach(mTabFragment3);
		if (mTabFragment4 != null)
			mFt.detach(mTabFragment4);

	}

	/**
	 * 显示点击的导航所对应的Fragment
	 * 
	 * @param index
	 */
	private void showCheckedFragment(int index) {
		// A detached fragment keeps its instance and is re-attached. A tab shown for the first
		// time is created and added to main_container under its tag, so later lookups by tag find
		// it.
		switch (index) {
		case 0:
			if (mTabFragment1 != null)
				mFt.attach(mTabFragment1);
			else
				mFt.add(R.id.main_container, new FragmentHosAll(), FRAG_TAG_1);
			break;
		case 1:
			if (mTabFragment2 != null)
				mFt.attach(mTabFragment2);
			else
				mFt.add(R.id.main_container, new FragmentHosComplex(),
						FRAG_TAG_2);
			break;
		case 2:
			if (mTabFragment3 != null)
				mFt.attach(mTabFragment3);
			else
				mFt.add(R.id.main_container, new FragmentHosSpecia(), FRAG_TAG_3);
			break;
		case 3:
			if (mTabFragment4 != null)
				mFt.attach(mTabFragment4);
			else
				mFt.add(R.id.main_container, new FragmentChineseofhos(),
						FRAG_TAG_4);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Paired with onPause so the Baidu statistics SDK can measure each visit to this screen.
		super.onResume();
		/**
		 * BaiduStatisticsAPI 集成百度统计sdk
		 */
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * BaiduStatisticsAPI 集成百度统计sdk
		 */
		StatService.onPause(this);

	}

	/**
	 * Finishes every non-null activity in the given list; an exception stops the loop, is printed,
	 * and leaves the remaining activities running.
	 */
	public void exit(List<Activity> mList) {

		try {
			for (Activity activity : mList) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
