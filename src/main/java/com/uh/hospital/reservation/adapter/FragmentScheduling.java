/*
 * Shows one doctor's schedule inside the doctor detail screen and starts booking from it. On setup
 * it requests the doctor's work dates, shows the first one and requests that date's booking info.
 * The previous/next arrows move the index position through workdates and request the booking info
 * again. Each booking response replaces workInfo, and SecondSchedu (two periods) or firstSchedu
 * (one period) then styles the morning/afternoon tabs and, through isStopAvailable, shows the slot
 * grid, the direct booking button or the stopped/full banner. afternoonChosen is shared by the
 * tabs, both render methods and both booking launches, which pass it on as Viewmortype.
 */
package com.uh.hospital.reservation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.BookingResultBean;
import com.uh.hospital.bean.DocDetailWorkDateResult;
import com.uh.hospital.bean.DoctorWorkQueryListBean;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.DocDetailWorkDateResult.WorkdateEntity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.BookingActivity1_5;
import com.uh.hospital.booking.adapter.ResourcesMorningAdapter;
import com.uh.hospital.reservation.activity.DoctorDetaileActivity1_5;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.LoginUtil;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 主要功能: 排班信息
 * 
 */
public class FragmentScheduling extends BaseFragment implements View.OnClickListener{

	private final String TAG = "FragmentScheduling";
	
	/**
	 * Banner shown instead of the grid and the booking button; isStopAvailable sets its text to
	 * stopped or full, while firstSchedu can show it for an unknown period name without changing
	 * the text, so it keeps whatever was set before.
	 */
	private LinearLayout schedu_full;
	private TextView iv_schedu_tv;//已停诊/已约满
	private LinearLayout schedulingView;
	private MyGridView morningGv;
	
	/**
	 * Replaced wholesale by the work-date response in Loading; position indexes into it, and the
	 * arrow handlers bound-check against its size before each get.
	 */
	private List<WorkdateEntity> workdates = new ArrayList<WorkdateEntity>();
	/**
	 * Period entries for the displayed date, replaced by each booking-info response: one entry
	 * means a single period, two mean morning at index 0 and afternoon at index 1. It is sent to
	 * the booking screen as a Serializable extra, so the list the response returns must be
	 * serializable.
	 */
	private List<DoctorWorkQueryListBean> workInfo = new ArrayList<DoctorWorkQueryListBean>();
	/**
	 * Slots currently bound to the grid; the item click handler indexes it with the grid position,
	 * so it must stay the same list that SetMorningAdapter was given, which every caller here
	 * ensures.
	 */
	private List<TimeResultBean> resourcesmorning = new ArrayList<TimeResultBean>();
	/**
	 * Date passed to the booking screen; set from the first work date on load and from each date
	 * the arrows show.
	 */
	private String strWorkdate;
	private View view;
	/**
	 * false:上午 / true:下午
	 */
	private boolean afternoonChosen = false;
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_scheduling, container, false);
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// Fails at attach time if the host does not implement the listener, instead of failing
			// later when the schedule result is delivered.
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	protected void init(View convertView, Bundle savedInstanceState) {
		schedu_full = (LinearLayout) convertView.findViewById(R.id.schedu_full);
		iv_schedu_tv = (TextView) convertView.findViewById(R.id.iv_schedu_tv);
		morningGv = (MyGridView) convertView.findViewById(R.id.morning_gv);
		schedulingView = (LinearLayout) convertView.findViewById(R.id.schedulingView);
		
		tv_workdate = (TextView) convertView.findViewById(R.id.tv_workdate);
		tv_week	    = (TextView) convertView.findViewById(R.id.tv_week);
		workdateView= (RelativeLayout) convertView.findViewById(R.id.workdateView);
		btn_morning = (Button) convertView.findViewById(R.id.btn_morning);
		
		// Fills the date and weekday from shared preferences so something shows before the
		// work-date response arrives; the response overwrites both.
		tv_workdate.setText(mSharedPrefUtil.getString("workdate", null));
		tv_week.setText(mSharedPrefUtil.getString("week", null));
		
		iv_last = (ImageView) convertView.findViewById(R.id.last);
		iv_next = (ImageView) convertView.findViewById(R.id.next);
		btn_Left = (TextView) convertView.findViewById(R.id.left);
		btn_right = (TextView) convertView.findViewById(R.id.right);

		// Casting mActivity means this fragment can only be hosted by DoctorDetaileActivity1_5;
		// its id field identifies the doctor for both requests.
		Loading(((DoctorDetaileActivity1_5)mActivity).id);
	}

	@Override
	protected void setAdapter() {
		
	}

	@Override
	protected void setListener() {
		// Listeners are set here rather than in init; the grid listener reads resourcesmorning,
		// workInfo and afternoonChosen at click time, not at registration.
		morningGv.setOnItemClickListener(onItemClickListener);
		workdateView.setOnClickListener(this);
		btn_morning.setOnClickListener(this);
		btn_Left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		iv_last.setOnClickListener(this);
		iv_next.setOnClickListener(this);
	}

	/**
	 * Recreated on each SetMorningAdapter call rather than updated in place.
	 */
	private ResourcesMorningAdapter morningAdapter;

	// 当前显示的排班日期索引
	private int position = 0;

	/**
	 * 上午按钮
	 */
	private TextView btn_Left;
	/**
	 * 下午按钮
	 */
	private TextView btn_right;
	/**
	 * Direct booking button, used instead of the slot grid when the first period's accesstype is
	 * 0.
	 */
	private Button btn_morning;

	/**
	 * 上一天
	 */
	private ImageView iv_last;
	/**
	 * 下一天
	 */
	private ImageView iv_next;
	/**
	 * 排班日期
	 */
	private TextView tv_workdate;
	private TextView tv_week;
	/**
	 * 排班日期显示view
	 */
	private RelativeLayout workdateView;

	/**
	 * Host callback assigned in onAttach; Loading calls it after each successful work-date
	 * response.
	 */
	OnHeadlineSelectedListener mCallback;

	/**
	 * The checks are separate ifs rather than else-ifs, but a view has a single id, so at most one
	 * branch runs per click.
	 */
	@Override
	public void onClick(View v) {
		 
		/**
		 * 切换到上一个排班日期
		 */
		if (v.getId()==R.id.last) {
			// Compensates for the next handler, which leaves position equal to size after its "no
			// more" toast. Example: size 3, next from index 2 leaves position 3 while index 2 is
			// still shown; last then subtracts 2 to reach index 1, the day before the one on
			// screen.
			if(position== workdates.size() && workdates.size()>1){
				position-=2;
			}else {
				// The decrement stays in place even when the toast returns. Example: at index 0, a
				// press leaves position at -1 while index 0 is still shown, and the next handler
				// turns any negative position into 1.
				--position;
				if (position<0 || position>workdates.size()) {
					UIUtil.showToast(mActivity, "没有更多排班");
					return;
				} else if (position==0 && workdates.size()==1) {
					UIUtil.showToast(mActivity, "没有更多排班");
					return;
				}
				if (position==0) {
					position = 0;
				} else {
					position = position;
				}
			}
			DebugLog.debug(TAG,"position:"+position);
			// Navigating changes the displayed date and reloads the bookings. strWorkdate follows
			// the displayed date, and that is the value passed on to the booking screen.
			String workdate = workdates.get(position).getWorkdate();
			String week	= workdates.get(position).getWeekinfo();
			strWorkdate = workdate;
			tv_workdate.setText(workdate);
			tv_week.setText(week);
			LoadBookInfo(workdate);
		}
		/**
		 * 切换到下一个排班日期
		 */
		if (v.getId()==R.id.next) {
			// Reached with position equal to size after an earlier overshoot; an empty workdates
			// list also ends here, since 0 >= 0.
			if(position>= workdates.size()){
				UIUtil.showToast(mActivity, "没有更多排班");
				return;
			}else {
				// A negative position means index 0 is shown after the previous-day overshoot, so
				// the next day is index 1.
				if (position<=-1) {
					position = 1;
				}else{
					++position;
					position = position;
				}
				// On this return, position stays one past the end; the previous-day handler relies
				// on that value.
				if(position>= workdates.size()){
					UIUtil.showToast(mActivity, "没有更多排班");
					return;
				}
				String workdate = workdates.get(position).getWorkdate();
				String week	= workdates.get(position).getWeekinfo();
				strWorkdate = workdate;
				tv_workdate.setText(workdate);
				tv_week.setText(week);
				DebugLog.debug(TAG,"position:"+position+",workdates:"+workdates.size());
				LoadBookInfo(workdate);
			}
		}

		/**
		 * 上下午挂号(根据所选时间段判断上下午)
		 */
		if (v.getId()==R.id.btn_morning) {
			// Without a login, the login screen opens instead and no booking data is sent.
			if(new LoginUtil(mActivity).isLogin()){
				Intent intent = new Intent(mActivity, BookingActivity1_5.class);
				intent.putExtra("QueryDoctorPageListBean",
						((DoctorDetaileActivity1_5)mActivity).dcotorBean);
				intent.putExtra("workdate", strWorkdate);
				intent.putExtra("workInfo", (Serializable) workInfo);
				// Reads workInfo.get(0), so workInfo must not be empty; this class makes the
				// button visible only inside SecondSchedu and firstSchedu, which run with one or
				// two entries.
				intent.putExtra("accesstype", workInfo.get(0).getAccesstype());
				intent.putExtra("workInfosize", workInfo.size());
				// Viewmortype is 1 for morning and 2 for afternoon, taken from the current afternoonChosen
				// flag. BookingActivity1_5 receives the same codes from the grid click handler.
				if (!afternoonChosen) {// 上午
					intent.putExtra("day", "上午");
					intent.putExtra("Viewmortype", 1);
				} else { // 下午
					intent.putExtra("day", "下午");
					intent.putExtra("Viewmortype", 2);
				}
				mActivity.startActivity(intent);
			}else{
				Intent intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra("login", "1");
				// Request code 1; onActivityResult here only logs, so the schedule is not reloaded
				// after logging in.
				startActivityForResult(intent, 1);
			}
		}
		/**
		 * 左侧按钮(上午)
		 */
		if (v.getId()==R.id.left) {
			// The flag is set before re-rendering because SecondSchedu and isStopAvailable read it
			// to pick the period.
			afternoonChosen = false;
			btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
			btn_Left.setTextColor(Color.WHITE);
			btn_right
					.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
			btn_right.setTextColor(getResources().getColor(R.color.blue));
			if (workInfo.size() == 2) {
				SecondSchedu();// 上下午
			}
			// With one period, firstSchedu sets afternoonChosen again from the period name, so the
			// tap's choice is replaced by that period's own half of the day.
			if (workInfo.size() == 1) {
				firstSchedu();
			}
		}
		/**
		 * 右侧按钮(下午)
		 */
		if (v.getId()==R.id.right) {
			// With two periods, SecondSchedu then shows index 1, and isStopAvailable checks index
			// 1, for this choice.
			afternoonChosen = true;//left:上/右:下
			btn_right
					.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
			btn_right.setTextColor(Color.WHITE);
			btn_Left
					.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
			btn_Left.setTextColor(getResources().getColor(R.color.blue));
			if (workInfo.size() == 2) {
				SecondSchedu();
			}
			if (workInfo.size() == 1) {
				firstSchedu();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only warns about a missing doctor id when the host's type is 0; the data itself is
		// loaded once, from init.
		if (((DoctorDetaileActivity1_5)mActivity).type==0) {
			DebugLog.debug("FragmentScheduling", "onResume()=true");
			if (((DoctorDetaileActivity1_5)mActivity).id==null) {
				UIUtil.showToast(mActivity, "医生不存在");
			} 
		} else {
			DebugLog.debug(TAG, "onResume()=false");
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.debug(TAG, "onActivityResult()");
	}
	
	// 用于Activity和fragment传值的接口
	public interface OnHeadlineSelectedListener {
		// 把排班信息回传给宿主Activity
		public void onArticleSelected(int position);
		/**
		 * Receives the full work-date result, including when it holds no dates.
		 */
		public void onArticleSelected(DocDetailWorkDateResult bean);
	}

	/**
	 * 请求医生的排班日期
	 * 
	 * @param id 医生id
	 */
	private void Loading(String id) {
		// With no network, only a toast is shown; the date and weekday keep the shared-preference
		// values from init.
		if (NetUtil.getConnectState(mActivity)== NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(mActivity, R.string.netiswrong);
		} else {
			DebugLog.debug("FragmentScheduling", JSONObjectUtil
					.getJSONObjectUtil(mActivity).DoctorWOrkDateFromBodyJson(id));
			// The request body is built by JSONObjectUtil from the doctor id; the response is
			// handled in onPostExecute.
			BaseTask baseTask = new BaseTask(mActivity,
					JSONObjectUtil.getJSONObjectUtil(mActivity)
							.DoctorWOrkDateFromBodyJson(id),
					MyUrl.DOCTOR_WORKRANK) {
				@Override
				protected void onPostExecute(String result) {
					try {
						
						super.onPostExecute(result);
						JSONTokener jsonParser = new JSONTokener(result);
						// The response is an envelope whose body and head are Base64 strings; the
						// body decodes as UTF-8 into JSON holding the result code and data.
						JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
						String body = jsonObject.getString("body");
						String head = jsonObject.getString("head");
						DebugLog.debug(TAG, 
								new String(Base64.decode(body), "UTF-8"));
						DebugLog.debug(TAG, 
								new String(Base64.decode(head), "UTF-8"));
						JSONTokener jsonBody = new JSONTokener(
								new String(Base64.decode(body), "UTF-8"));
						JSONObject jsonobjectBody = (JSONObject) jsonBody
								.nextValue();
						String bodyCode = jsonobjectBody.getString("code");
						DebugLog.debug(TAG, bodyCode);
						// gson解析body的result
						if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {// 请求成功
							// Gson maps the whole decoded body, not just a nested result, onto
							// DocDetailWorkDateResult.
							Gson gson = new Gson();
							DocDetailWorkDateResult dateBean = gson.fromJson(
									new String(Base64.decode(body), "UTF-8") ,
									DocDetailWorkDateResult.class);
							// position is not reset here; it starts at 0 because this request runs
							// once from init.
							workdates = dateBean.getWorkdate();
							DebugLog.debug(TAG, "排班天数:"+workdates.size());
							if (workdates.size() > 0) {
								strWorkdate = workdates.get(0).getWorkdate();
								tv_workdate.setText(workdates.get(0).getWorkdate());
								// The weekday is computed from the date string here, whereas the
								// arrow handlers take weekinfo from each entry.
								tv_week.setText(TimeUtil.getWeek(strWorkdate));
								workdateView.setVisibility(View.VISIBLE);
								// The booking request runs only when a date is shown; its response
								// drives the period tabs and grid.
								if (!TextUtils.isEmpty(tv_workdate.getText().toString())) {
									LoadBookInfo(tv_workdate.getText().toString());
								}
							}
							if (workdates.size() == 0) {
								UIUtil.showToast(FragmentScheduling.this.mActivity, "没有排班");
							}
							// Called on every success path, so the host receives the bean even
							// when it holds zero dates.
							mCallback.onArticleSelected(dateBean);// 回传给宿主Activity
						} else {
							Gson gson = new Gson();
							// On a non-success code, the decoded body is read as FailBody and its
							// message is shown.
							FailBody failBody = gson.fromJson(
									new String(Base64.decode(body), "UTF-8"),
									FailBody.class);
							UIUtil.showToast(FragmentScheduling.this.mActivity, failBody.getMsg());
						}
					} catch (Exception e) {
						// Any parse or runtime failure is only printed, and the screen keeps its
						// previous state.
						e.printStackTrace();
					}
				}
			};
			baseTask.execute();
		}
	}

	/**
	 * 预约挂号信息
	 */
	private void LoadBookInfo(final String workdate) {
		// The third request argument is null; the date and the doctor id select the booking info.
		DebugLog.debug("FragmentScheduling", JSONObjectUtil
				.getJSONObjectUtil(mActivity).BookingInfoBodyJson(workdate,
						((DoctorDetaileActivity1_5)mActivity).id, null));
		BaseTask baseTask = new BaseTask(mActivity,
				JSONObjectUtil.getJSONObjectUtil(mActivity)
						.BookingInfoBodyJson(workdate, ((DoctorDetaileActivity1_5)mActivity).id, null),
				MyUrl.BOOKINGINFO) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					String body = jsonObject.getString("body");
					String head = jsonObject.getString("head");
					DebugLog.debug(TAG, 
							new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG,
							new String(Base64.decode(head), "UTF-8"));
					JSONTokener jsonBody = new JSONTokener(new String(
							Base64.decode(body), "UTF-8"));
					JSONObject jsonobjectBody = (JSONObject) jsonBody
							.nextValue();
					// The values are discarded, but getString throws JSONException if code or msg
					// is absent, which sends control to the catch and leaves the screen unchanged.
					jsonobjectBody.getString("code");
					jsonobjectBody.getString("msg");
					Gson gson = new Gson();
					BookingResultBean bookingBean = gson.fromJson(
							new String(Base64.decode(body), "UTF-8") ,
							BookingResultBean.class);
					// 判断请求结果是否成功
					if (bookingBean.getCode().equals(MyConst.DOWN_RESULT_SUCC)) { // 请求成功
						// Replaces the period list, so the tabs, the grid and both booking
						// launches switch to the newly shown date.
						workInfo = bookingBean.getResult().getWorkInfo();
						DebugLog.debug(TAG, " 排班 size= "+ workInfo.size());
						// Sizes other than 0, 1 and 2 change no views.
						if (workInfo.size() == 2) {
							SecondSchedu();// 上下午挂号
						}
						if (workInfo.size() == 1) {
							firstSchedu(); // 单个时间段
						}
						if (workInfo.size() == 0) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
						}
					} else {
						// Reset to an empty list so a failed date keeps no periods from the
						// previous date; the grid and the direct button are hidden, so neither
						// booking path can read it.
						workInfo = new ArrayList<DoctorWorkQueryListBean>();
						morningGv.setVisibility(View.GONE);
						btn_morning.setVisibility(View.GONE);
						UIUtil.showToast(FragmentScheduling.this.mActivity, bookingBean.getMsg());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	private boolean isMorning =false;//上午
	private boolean isafternoon =false;//下午
	/**
	 * 两个时间段选择的显示的号源
	 * 
	 * AccessType为1时显示号源列表，为0时显示直接挂号按钮。
	 */
	private void SecondSchedu() {
		
		// Both tabs show because both periods exist. The render mode comes from index 0's
		// accesstype alone: 1 shows the slot grid, 0 shows the direct button.
		btn_Left.setVisibility(View.VISIBLE);
		btn_right.setVisibility(View.VISIBLE);
		// 显示号源列表
		if (workInfo.get(0).getAccesstype()==1){
			//查看是不是上午
			if (workInfo.get(0).getPeriodname().equals("上午") && !afternoonChosen) {
				btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);//选中上午
				btn_Left.setTextColor(mActivity.getResources().getColor(R.color.white));
				btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
				btn_right.setTextColor(mActivity.getResources().getColor(R.color.blue));
				// Morning chosen and index 0 is morning, so the grid gets index 0's slots.
				resourcesmorning = workInfo.get(0).getReslist();// 时间段的挂号信息
				SetMorningAdapter(morningGv, resourcesmorning);// 适配器加载
			} else {
				btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);//选中下午
				btn_right.setTextColor(getResources().getColor(R.color.white));
				btn_Left.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
				btn_Left.setTextColor(getResources().getColor(R.color.blue));
				// Used for an afternoon choice, and also whenever index 0 is not named morning.
				resourcesmorning = workInfo.get(1).getReslist();// 时间段的挂号信息
				SetMorningAdapter(morningGv, resourcesmorning);// 适配器加载
			}
			// isStopAvailable already switches to the banner when it returns false, so only the
			// true case needs views set here.
			if (isStopAvailable()) {
				morningGv.setVisibility(View.VISIBLE);
				btn_morning.setVisibility(View.GONE);
				schedu_full.setVisibility(View.GONE);
			}
		}
		if (workInfo.get(0).getAccesstype()==0){
						// Same tab styling as above, but no grid is loaded; an available period
						// shows the direct booking button.
						if (workInfo.get(0).getPeriodname().equals("上午") && !afternoonChosen) {
							btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);//选中上午
							btn_Left.setTextColor(mActivity.getResources().getColor(R.color.white));
							btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
							btn_right.setTextColor(mActivity.getResources().getColor(R.color.blue));
							if (isStopAvailable()) {
								morningGv.setVisibility(View.GONE);
								btn_morning.setVisibility(View.VISIBLE);
								schedu_full.setVisibility(View.GONE);
							}
						} else {
							btn_right.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);//选中下午
							btn_right.setTextColor(getResources().getColor(R.color.white));
							btn_Left.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
							btn_Left.setTextColor(getResources().getColor(R.color.blue));
							if (isStopAvailable()) {
								morningGv.setVisibility(View.GONE);
								btn_morning.setVisibility(View.VISIBLE);
								schedu_full.setVisibility(View.GONE);
							}
						}
					}
	}

	/**
	 * 单个时间段排班信息
	 * 
	 * AccessType为1时显示号源列表(gv_morning)，为0时显示直接挂号按钮(btn_morning)。
	 */
	private void firstSchedu() {
		// One period: afternoonChosen is forced from its name, and only the matching tab is shown,
		// styled as a single tab.
		if (workInfo.get(0).getAccesstype()==1){//1:显示号源列表
			if (workInfo.get(0).getPeriodname().equals("上午")) {
				afternoonChosen = false;
				if (!afternoonChosen) {
					btn_Left.setVisibility(View.VISIBLE);
					btn_right.setVisibility(View.GONE);
					btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
					btn_Left.setTextColor(mActivity.getResources().getColor(R.color.white));
					isMorning = true;
					// The slot list always comes from index 0, because only one entry exists.
					resourcesmorning = workInfo.get(0).getReslist();// 时间段的挂号信息
					SetMorningAdapter(morningGv, resourcesmorning);// 适配器加载
					if(isMorning){
						if (isStopAvailable()) {
							morningGv.setVisibility(View.VISIBLE);
							btn_morning.setVisibility(View.GONE);
							schedu_full.setVisibility(View.GONE);
						}
					}else{
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
							schedu_full.setVisibility(View.VISIBLE);
						}
					}
				}
			} else if (workInfo.get(0).getPeriodname().equals("下午")) {
				// Setting afternoonChosen to true makes both booking launches send Viewmortype 2
				// for this date.
				afternoonChosen = true;
				if (afternoonChosen) {
					btn_Left.setVisibility(View.GONE);
					btn_right.setVisibility(View.VISIBLE);
					btn_right.setBackgroundResource(R.drawable.scheduing_single_press_bg);
					btn_right.setTextColor(mActivity.getResources().getColor(R.color.white));
					resourcesmorning = workInfo.get(0).getReslist();// 时间段的挂号信息
					SetMorningAdapter(morningGv, resourcesmorning);// 适配器加载
					isafternoon = true;
					if(isafternoon){
						if (isStopAvailable()) {
							morningGv.setVisibility(View.VISIBLE);
							btn_morning.setVisibility(View.GONE);
							schedu_full.setVisibility(View.GONE);
						}
					}else{
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
							schedu_full.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				// A period name that is neither morning nor afternoon shows the banner without new
				// text and skips isStopAvailable.
				morningGv.setVisibility(View.GONE);
				btn_morning.setVisibility(View.GONE);
				schedu_full.setVisibility(View.VISIBLE);
			}
		}
		if (workInfo.get(0).getAccesstype()==0){
						// Access type 0 mirrors the branch above, but no adapter is set; an
						// available period shows the direct booking button.
						if (workInfo.get(0).getPeriodname().equals("上午")) {
							afternoonChosen = false;
							if (!afternoonChosen) {
								btn_Left.setVisibility(View.VISIBLE);
								btn_right.setVisibility(View.GONE);
								btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
								btn_Left.setTextColor(mActivity.getResources().getColor(R.color.white));
								isMorning = true;
								if(isMorning){
									if (isStopAvailable()) {
										morningGv.setVisibility(View.GONE);
										btn_morning.setVisibility(View.VISIBLE);
										schedu_full.setVisibility(View.GONE);
									}
								}else{
									if (isStopAvailable()) {
										morningGv.setVisibility(View.GONE);
										btn_morning.setVisibility(View.GONE);
										schedu_full.setVisibility(View.VISIBLE);
									}
								}
							}
						} else if (workInfo.get(0).getPeriodname().equals("下午")) {
							btn_Left.setVisibility(View.GONE);
							btn_right.setVisibility(View.VISIBLE);
							btn_right.setBackgroundResource(R.drawable.scheduing_single_press_bg);
							btn_right.setTextColor(mActivity.getResources().getColor(R.color.white));
							// Kept in step with the grid branch, so the direct booking button
							// sends Viewmortype 2.
							afternoonChosen = true;
							if (afternoonChosen) {
								isafternoon = true;
								if(isafternoon){
									if (isStopAvailable()) {
										morningGv.setVisibility(View.GONE);
										btn_morning.setVisibility(View.VISIBLE);
										schedu_full.setVisibility(View.GONE);
									}
								}else{
									if (isStopAvailable()) {
										morningGv.setVisibility(View.GONE);
										btn_morning.setVisibility(View.GONE);
										schedu_full.setVisibility(View.VISIBLE);
									}
								}
							}
						} else {
							// As in the grid branch, an unknown period name gets the banner with
							// its text unchanged.
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
							schedu_full.setVisibility(View.VISIBLE);
						}
					}
	}

	/**
	 * 为上午or下午加载适配器
	 */
	private void SetMorningAdapter(MyGridView mGv,
			List<TimeResultBean> resources) {
		// The -1 argument is passed as it stands; each call builds a new adapter over the given
		// list.
		morningAdapter = new ResourcesMorningAdapter(resources, mActivity,
				-1);
		mGv.setAdapter(morningAdapter);
	}

	/**
	 * gridview的单击事件
	 */
	@SuppressWarnings("deprecation")
	private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		// The position parameter is the grid cell index and shadows the date index field of the
		// same name.
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			if(new LoginUtil(mActivity).isLogin()){
				TimeResultBean timeresult = resourcesmorning.get(position);
				// A slot counts as taken only when state and isenable are both 1; any other
				// combination goes on to booking.
				if (timeresult.getState()==1 &&
						timeresult.getIsenable() == 1) {
					UIUtil.showToast(mActivity, "该号源已经被预约");
				} else {
					Intent intent = new Intent(mActivity, BookingActivity1_5.class);
					intent.putExtra("QueryDoctorPageListBean",
							((DoctorDetaileActivity1_5)mActivity).dcotorBean);
					intent.putExtra("workdate", strWorkdate);
					intent.putExtra("workInfo", (Serializable) workInfo);
					// The tapped slot is sent along with the full period list, so the booking
					// screen gets the same data as from the direct button plus the chosen slot.
					intent.putExtra("TimeResultBean", (Serializable) resourcesmorning.get(position));
					intent.putExtra("accesstype", workInfo.get(0).getAccesstype());
					if (!afternoonChosen) {
						intent.putExtra("Viewmortype", 1); // 上午
					} else {
						intent.putExtra("Viewmortype", 2);// 下午
					}
					intent.putExtra("workInfosize", workInfo.size());
					mActivity.startActivity(intent);
				}
			}else{
				Intent intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra("login", "1");
				startActivityForResult(intent, 1);
			}
		}
	};
	/**
	 * 判断是否可以预约（已停诊或已约满时显示提示并返回false）
	 * @return
	 */
	private boolean isStopAvailable(){
		boolean isavaiable = true;//是否可以预约
		// Index 1 is used only with two periods and an afternoon choice. Example: size 2 with
		// afternoonChosen false gives 0, and size 1 with afternoonChosen true gives 0 as well.
		DoctorWorkQueryListBean info = workInfo.get(workInfo.size() == 2 && afternoonChosen ? 1 : 0);
		// 判断医生是否出诊或停诊
		if (info.getEndtreat() == 1) {
			// A stopped period takes priority over the slot count, so a stopped period with no
			// free slots shows the stopped text.
			morningGv.setVisibility(View.GONE);
			btn_morning.setVisibility(View.GONE);
			schedu_full.setVisibility(View.VISIBLE);
			iv_schedu_tv.setText("已停诊");
			isavaiable = false;
		} else if (info.getAvailablecount() == 0) {
			// Reached only when the period is not stopped; zero free slots shows the full banner.
			morningGv.setVisibility(View.GONE);
			btn_morning.setVisibility(View.GONE);
			schedu_full.setVisibility(View.VISIBLE);
			iv_schedu_tv.setText("已约满");
			isavaiable =false;
		} 
		// False means the banner is already showing; true means no views were changed, and the
		// caller must choose the grid or the button.
		return isavaiable;
	}
}
