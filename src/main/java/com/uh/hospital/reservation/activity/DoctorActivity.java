/*
 * Hosts four doctor-list tabs chosen through a RadioGroup, plus a day stepper that moves the
 * listing date back and forward. Tab changes go through onCheckedChanged, which detaches every
 * known tab fragment and then attaches or adds the chosen one in a single fragment transaction.
 * Four flags record which tab is showing. The chosen date is kept in shared preferences under
 * "workdate" and "week". init reads it, and lastClick and nextClick rewrite it, reset the visible
 * fragment to page 1 and call its load. The offset clicknext ties the stored date to
 * TimeUtil.getPeriodDate('5', clicknext).
 */
package com.uh.hospital.reservation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 医生tab主页
 */
public class DoctorActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Assigned only in onCheckedChanged, so it stays null until a tab has been checked.
	 */
	private FragmentManager mFm;
	private FragmentTransaction mFt;
	private FragmentDoctor1 mTabFragment1;
	private FragmentDoctor2 mTabFragment2;
	private FragmentDoctor3 mTabFragment3;
	private FragmentDoctor4 mTabFragment4;
	
	private static final String FRAG_TAG_1 = "frag_tag_1";
	private static final String FRAG_TAG_2 = "frag_tag_2";
	private static final String FRAG_TAG_3 = "frag_tag_3";
	private static final String FRAG_TAG_4 = "frag_tag_4";
	private String week;

	/**
	 * Once a tab is shown, exactly one of these flags is true. onCheckedChanged keeps them
	 * exclusive, and the date clicks use them to pick which fragment to reload.
	 */
	private boolean mIsCheckedRadioBtn1;
	private boolean mIsCheckedRadioBtn2;
	private boolean mIsCheckedRadioBtn3;
	private boolean mIsCheckedRadioBtn4;
	private View mIndexImgV1;
	private View mIndexImgV2;
	private View mIndexImgV3;
	private View mIndexImgV4;
	private RadioGroup mRadioGroup;
	private TextView tv_next;
	private TextView tv_last;
	private TextView tv_workdate;
	private String workdate;
	/**
	 * Negated getGapCount between the stored date and the default date. It stays 0 if parsing
	 * fails.
	 */
	private int spacing;
    private final String TAG = "DoctorActivity";

	public DoctorActivity() {
	}

	/**
	 * The lookup needs mFm, so it works only after the first tab check. The result is cached until
	 * a later lookup replaces it.
	 */
	public FragmentDoctor1 getTabFragment1() {
		if (mTabFragment1 == null) {
			mTabFragment1 = (FragmentDoctor1) mFm.findFragmentByTag(FRAG_TAG_1);
		}
		return mTabFragment1;
	}
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctor);
		((MyApplication) getApplication()).activityList.add(this);
		ActivityUtil.finishActivity(((MyApplication) getApplication()).activityList2);
	}
	public void back(View view) {
		finish();
	}
	@Override
	public void init(Bundle savedInstanceState) {
		tv_workdate = (TextView) findViewById(R.id.workdate);
		tv_next = (TextView) findViewById(R.id.next);
		tv_last = (TextView) findViewById(R.id.last);
		mRadioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
		mIndexImgV1 = findViewById(R.id.cursor_tv1);
		mIndexImgV2 = findViewById(R.id.cursor_tv2);
		mIndexImgV3 = findViewById(R.id.cursor_tv3);
		mIndexImgV4 = findViewById(R.id.cursor_tv4);
		
		// Falls back to getPeriodDate('5', 1) when no date is stored.
		workdate=mSharedPrefUtil.getString("workdate",null);
		if(TextUtils.isEmpty(workdate)){
			workdate=TimeUtil.getPeriodDate('5',1).toString();
		}
		// Expects yyyy-MM-dd: characters 5–6 are the month and 8–9 the day, shown together with
		// the stored week label.
		tv_workdate.setText(workdate.substring(5,7)+"月"+workdate.substring(8,10)+"日"+"\t"+mSharedPrefUtil.getString("week",null));
		try {
			//获取本地缓存的时间
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(workdate);
			//获取当前的时间，并定义时间格式
			String currtime= TimeUtil.getPeriodDate('5',1).toString();
			Date endDate = sdf.parse(currtime);
			// The end date comes from the same call as the fallback above, which is the date for
			// offset 1.
			spacing=-TimeUtil.getGapCount(date,endDate);
			DebugLog.debug(TAG,"日期间隔："+spacing);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// clicknext starts at 1 from its field initializer, so this makes it 1 + spacing. For
		// example, a spacing of 2 gives 3, and the next forward click then asks for
		// getPeriodDate('5', 4).
		clicknext+=spacing;
	}

	@Override
	public void setListener() {
		// The listener is set before the check below, so checking radio_one goes through
		// onCheckedChanged and adds the first fragment.
		mRadioGroup.setOnCheckedChangeListener(this);
		setRBCursorToIndex(0);
		setCheckTabFragment(1);
		tv_next.setOnClickListener(onClickListener);
		tv_last.setOnClickListener(onClickListener);
	}

	/**
	 * Day offset passed to getPeriodDate('5', ...) for the shown date. init adjusts it once, and
	 * each arrow click moves it by one.
	 */
	private int clicknext=1;

	private final View.OnClickListener onClickListener  = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.next:
					nextClick();
					break;
				case R.id.last:
					lastClick();
					break;
			}
		}
	};
	public void lastClick(){
		String temp=mSharedPrefUtil.getString("workdate",null);
            // Going back is refused only when the stored date is on or before the date from
            // getPeriodDate('8', 0). Otherwise clicknext is lowered, and the change is committed
            // before the tab reloads so the fragment reads the new date.
            if(temp != null && TimeUtil.getPeriodDate('8',0).toString().compareTo(temp) >= 0){
                UIUtil.showToast(activity,"昨天的医生不能预约");
            }else {
                // Steps the offset back one day, then recomputes the date and its week label from
                // it.
                clicknext--;
                workdate = TimeUtil.getPeriodDate('5', clicknext).toString();
                week = TimeUtil.getWeek(workdate);
                mSharedPrefUtil.putString("workdate", workdate);
                mSharedPrefUtil.putString("week", week);
                mSharedPrefUtil.commit();
                tv_workdate.setText(workdate.substring(5, 7) + "月" + workdate.substring(8, 10) + "日" + "\t" + week);
                DebugLog.debug(TAG, "go left  next:" + clicknext);
                // Only the showing tab is reloaded. Each fragment is looked up fresh by tag and
                // its page is reset to 1, so the list for the new date starts from the first page.
                if (mIsCheckedRadioBtn1) {
                    // 加载日历点击事件
                    mTabFragment1 = (FragmentDoctor1) mFm.findFragmentByTag(FRAG_TAG_1);
                    mTabFragment1.currpageno = 1;
                    mTabFragment1.load();
                } else if (mIsCheckedRadioBtn2) {
                    // 加载日历点击事件
                    mTabFragment2 = (FragmentDoctor2) mFm.findFragmentByTag(FRAG_TAG_2);
                    mTabFragment2.currpageno = 1;
                    mTabFragment2.load();


                } else if (mIsCheckedRadioBtn3) {
                    // 加载日历点击事件
                    mTabFragment3 = (FragmentDoctor3) mFm.findFragmentByTag(FRAG_TAG_3);
                    mTabFragment3.currpageno = 1;
                    mTabFragment3.load();
                } else if (mIsCheckedRadioBtn4) {

                    // 加载日历点击事件
                    mTabFragment4 = (FragmentDoctor4) mFm.findFragmentByTag(FRAG_TAG_4);
                    mTabFragment4.currpageno = 1;
                    mTabFragment4.load();
                }
            }
	}
	public void nextClick() {
		// Unlike lastClick there is no bound check here, so each tap advances the offset by one.
		clicknext ++;
		workdate=TimeUtil.getPeriodDate('5',clicknext).toString();
		week=TimeUtil.getWeek(workdate);
		mSharedPrefUtil.putString("workdate", workdate);
		mSharedPrefUtil.putString("week", week);
		// The new date is written before load is called on the visible fragment below.
		mSharedPrefUtil.commit();
		tv_workdate.setText(workdate.substring(5,7)+"月"+workdate.substring(8,10)+"日"+"\t"+week);
		DebugLog.debug(TAG,"go right next:"+clicknext);
		if (mIsCheckedRadioBtn1) {
			// 加载日历点击事件
			mTabFragment1 = (FragmentDoctor1) mFm.findFragmentByTag(FRAG_TAG_1);
			mTabFragment1.currpageno=1;
			mTabFragment1.load();
		} else if (mIsCheckedRadioBtn2) {
			// 加载日历点击事件
			mTabFragment2 = (FragmentDoctor2) mFm.findFragmentByTag(FRAG_TAG_2);
			mTabFragment2.currpageno=1;
			mTabFragment2.load();
			
			
		} else if (mIsCheckedRadioBtn3) {
			// 加载日历点击事件
			mTabFragment3 = (FragmentDoctor3) mFm.findFragmentByTag(FRAG_TAG_3);
			mTabFragment3.currpageno=1;
			mTabFragment3.load();
		} else if (mIsCheckedRadioBtn4) {
			
			// 加载日历点击事件
			mTabFragment4 = (FragmentDoctor4) mFm.findFragmentByTag(FRAG_TAG_4);
			mTabFragment4.currpageno=1;
			mTabFragment4.load();
		}
	}
	/**
	 * 点击返回键时的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes this screen directly and consumes the event.
		if (keyCode ==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Colors one of four indicator views blue and the rest transparent. Indexes are 0-based, and
	 * any other value leaves them unchanged.
	 */
	private void setRBCursorToIndex(int pIndex) {
		switch (pIndex) {
		case 0:
			mIndexImgV1
					.setBackgroundColor(getResources().getColor(R.color.blue));
			mIndexImgV2
					.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
			mIndexImgV3
					.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
			mIndexImgV4
					.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
			break;
		case 1:
			mIndexImgV1.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV2.setBackgroundColor(getResources().getColor(R.color.blue));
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
			mIndexImgV3.setBackgroundColor(getResources().getColor(R.color.blue));
			mIndexImgV4.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			break;
		case 3:
			mIndexImgV1.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV2.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV3.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			mIndexImgV4.setBackgroundColor(getResources().getColor(R.color.blue));
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every check starts a new transaction. findAndDetachCurrentFragment refreshes the
		// fragment fields, and it must run before showCheckedFragment, which uses them to choose
		// between attach and add.
		mFm = getSupportFragmentManager();
		mFt = mFm.beginTransaction();
		findAndDetachCurrentFragment();
		switch (checkedId) {
		case R.id.radio_one:
			if (!mIsCheckedRadioBtn1) {
				mIsCheckedRadioBtn2 = false;
				mIsCheckedRadioBtn3 = false;
				mIsCheckedRadioBtn4 = false;
				setRBCursorToIndex(0);
				showCheckedFragment(0);
				mIsCheckedRadioBtn1 = true;
			}else {
				// Re-checking the tab already showing returns before commit, so the detaches
				// queued above are dropped and the view stays as it is.
				return;
			}
			break;
		case R.id.radio_two:
			if (!mIsCheckedRadioBtn2) {
				mIsCheckedRadioBtn1 = false;
				mIsCheckedRadioBtn3 = false;
				mIsCheckedRadioBtn4 = false;
				setRBCursorToIndex(1);
				showCheckedFragment(1);
				mIsCheckedRadioBtn2 = true;
			}else {
				return;
			}
			break;
		case R.id.radio_three:
			if (!mIsCheckedRadioBtn3) {
				mIsCheckedRadioBtn1 = false;
				mIsCheckedRadioBtn2 = false;
				mIsCheckedRadioBtn4 = false;
				setRBCursorToIndex(2);
				showCheckedFragment(2);
				mIsCheckedRadioBtn3 = true;
			}else {
				return;
			}
			break;

		case R.id.radio_four:
			if (!mIsCheckedRadioBtn4) {
				mIsCheckedRadioBtn1 = false;
				mIsCheckedRadioBtn2 = false;
				mIsCheckedRadioBtn3 = false;
				setRBCursorToIndex(3);
				showCheckedFragment(3);
				mIsCheckedRadioBtn4 = true;
			}else {
				return;
			}
			break;

		default:
			break;
		}
		// An unrecognized id reaches here with only the detaches queued, which leaves no tab
		// attached.
		mFt.commit();
	}

	/**
	 * 设置选中tab的key
	 * 
	 */
	public void setCheckTabFragment(int index) {
		// Takes a 1-based index, unlike the 0-based setRBCursorToIndex and showCheckedFragment.
		// Checking the button fires onCheckedChanged.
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
		case 4:
			mRadioGroup.check(R.id.radio_four);
			break;
		default:
			break;
		}
	}

	/**
	 * 查找并隐藏当前选中的fragment
	 */
	private void findAndDetachCurrentFragment() {
		// Detaching keeps each fragment in the manager, so its instance can later be reattached
		// instead of created again.
		mTabFragment1 = (FragmentDoctor1) mFm.findFragmentByTag(FRAG_TAG_1);
		mTabFragment2 = (FragmentDoctor2) mFm.findFragmentByTag(FRAG_TAG_2);
		mTabFragment3 = (FragmentDoctor3) mFm.findFragmentByTag(FRAG_TAG_3);
		mTabFragment4 = (FragmentDoctor4) mFm.findFragmentByTag(FRAG_TAG_4);
		if (mTabFragment1 != null) {
			mFt.detach(mTabFragment1);
		}
		if (mTabFragment2 != null) {
			mFt.detach(mTabFragment2);
		}
		if (mTabFragment3 != null) {
			mFt.detach(mTabFragment3);
		}
		if (mTabFragment4 != null) {
			mFt.detach(mTabFragment4);
		}
	}
	/**
	 * 显示选中的fragment
	 * 
	 */
	private void showCheckedFragment(int index) {
		// A fragment found earlier by tag is reattached. Otherwise a new one is added to
		// main_container under its tag, so later lookups find it.
		switch (index) {
		case 0:
			if(mTabFragment1 != null){
				mFt.attach(mTabFragment1);
			} else {
				mFt.add(R.id.main_container, new FragmentDoctor1(), FRAG_TAG_1);
			}
			break;
		case 1:
			if (mTabFragment2 != null) {
				mFt.attach(mTabFragment2);
			}else {
				mFt.add(R.id.main_container, new FragmentDoctor2(),FRAG_TAG_2);
			}
			break;
		case 2:
			if (mTabFragment3 != null) {
				mFt.attach(mTabFragment3);
			}else {
				mFt.add(R.id.main_container, new FragmentDoctor3(),FRAG_TAG_3);
			}
			break;
		case 3:
			if (mTabFragment4 != null) {
				mFt.attach(mTabFragment4);
			}else {
				mFt.add(R.id.main_container, new FragmentDoctor4(),FRAG_TAG_4);
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	/**
	 * 退出整个应用的方法
	 * 
	 * @param mList
	 */
	public void exit(List<Activity> mList) {
		// Finishes each non-null activity in the list. A thrown exception stops the loop and is
		// only printed.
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
