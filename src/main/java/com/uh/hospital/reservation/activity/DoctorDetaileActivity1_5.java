/*
 * Shows one doctor's detail page: header fields, a schedule fragment, a favourite toggle and a
 * once-a-day like. On start it takes the doctor id from the intent or from preferences. It asks
 * the server whether a logged-in user has this doctor in favourites, checks the local database for
 * a like made today, and attaches the schedule fragment. That fragment reports back through
 * onArticleSelected, which fills the header and stores the hospital and department in shared
 * preferences. Favourite and like requests run as BaseTask calls whose responses carry a Base64
 * JSON body; each analyze method decodes it and changes an icon and the isCollect or isGreat flag
 * only when the code equals DOWN_RESULT_SUCC.
 */
package com.uh.hospital.reservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.activity.DoctorIntroduceActivity;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.CollectResult;
import com.uh.hospital.bean.DocDetailWorkDateResult;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.Workdate;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.db.DoctorInfo;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.DoctorEvaluationActivity;
import com.uh.hospital.reservation.adapter.FragmentExperience;
import com.uh.hospital.reservation.adapter.FragmentIntroduce;
import com.uh.hospital.reservation.adapter.FragmentScheduling;
import com.uh.hospital.booking.bean.DoctorMianListBean;
import com.uh.hospital.booking.bean.DoctoPage.DoctorPageResult.DoctorPageListBean;
import com.uh.hospital.booking.bean.HosResultBean.HosBean;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5;
import com.uh.hospital.booking.bean.SearchHotResultBean;
import com.uh.hospital.booking.bean.SearchResultList;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.ImageUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.LoginUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 专家详情
 */
public class DoctorDetaileActivity1_5 extends BaseActivity implements
		View.OnClickListener, FragmentScheduling.OnHeadlineSelectedListener {

	String TAG = DoctorDetaileActivity1_5.class.getSimpleName();
	private TextView posTv, nameTv, HosTv, depTv, tv_price, tv_bookingCount,
			tv_orderCount,tv_comment;

	private CircleImageView headIv;
	private ScrollView scrollView;
	private ImageButton collectImgBtn,doctor_detail_great;
	/**
	 * url holds the last picture URL from onArticleSelected; time holds today's yyyy-MM-dd string,
	 * set by isGreat.
	 */
	private String url, time;
	/**
	 * True once the doctor has been liked on the current day, either found in the local database
	 * at start or set after a successful like; it blocks a second like request.
	 */
	private boolean isGreat;

	/**
	 * Raw "workdate" extra from the intent; it may be null if the caller did not supply it.
	 */
	public String date;

	String doctorid;
	String starttime;
	String endtime;
	SimpleDateFormat simpleDateFormat;

	private FragmentManager mFm;
	private FragmentTransaction mFt;
	public List<Workdate> workdates = new ArrayList<Workdate>();
	private FragmentExperience fragmentExperience;
	private FragmentScheduling fragmentScheduling;
	private FragmentIntroduce fragmentIntroduce;

	public HosBean hospitalBean;
	public HosdepBean1_5 hosdep;
	private SearchResultList searchBean;
	private SearchHotResultBean hot;
	/**
	 * Last result delivered by the schedule fragment through onArticleSelected; it stays null
	 * until that callback runs.
	 */
	public DocDetailWorkDateResult dateBean;
	public DoctorPageListBean dcotorBean;
	public DoctorMianListBean doctorbean;

	private Button schedulingTv, introduceTv, SeekmedicalTv;
	private static final String FRAG_TAG_1 = "fragmentExperience";
	private static final String FRAG_TAG_2 = "fragmentIntroduce";
	private static final String FRAG_TAG_3 = "fragmentScheduling";

	/**
	 * Mirrors the server's favourite state for this doctor and decides whether a tap on the
	 * collect button adds or deletes the favourite.
	 */
	boolean isCollect = false;

	// 是否回答问题,标识
	public int type = 0;

	/** 专家id */
	public String id;

	/**
	 * Besides inflating the layout, it adds this activity to the application's shared
	 * activityList.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctor_detaile1_5);
		MyApplication app = (MyApplication) getApplication();
		app.activityList.add(this);

		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.setHorizontalFadingEdgeEnabled(false);

	}

	/**
	 * Order matters: views must be found before isGreat or setCheckTabFragment touch them, and
	 * getIntentInfo must set id before the two status checks use it. The favourite status needs a
	 * logged-in user, while the like status comes from the local database either way.
	 */
	@Override
	public void init(Bundle savedInstanceState) {
		initfind();
		getIntentInfo();
		if (new LoginUtil(this).isLogin()) {
			isCollect(id);
		}
		isGreat(id);
		setCheckTabFragment(0);
		
	}

	private void initfind() {
		// 职位
		posTv = (TextView) findViewById(R.id.doctorpos);
		// 姓名
		nameTv = (TextView) findViewById(R.id.doctorname);
		// 医院
		HosTv = (TextView) findViewById(R.id.doctor_hos);
		// 科室
		depTv = (TextView) findViewById(R.id.doctor_dep);
		// 头像
		headIv = (CircleImageView) findViewById(R.id.doctor_detaile_head);
		// 号额
		tv_price = (TextView) findViewById(R.id.price);
		// 预约量
		tv_bookingCount = (TextView) findViewById(R.id.bookingcount);
		// 订单量
		tv_orderCount = (TextView) findViewById(R.id.ordercount);
		// tab
		schedulingTv = (Button) findViewById(R.id.schedulingtv);
		introduceTv = (Button) findViewById(R.id.introducetv);
		SeekmedicalTv = (Button) findViewById(R.id.seekmedicaltv);
		collectImgBtn = (ImageButton) findViewById(R.id.doctor_detail_collect);
		doctor_detail_great=(ImageButton) findViewById(R.id.doctor_detail_great);
	}

	/**
	 * The doctor id comes from the "DoctorDean" extra when present. Otherwise it falls back to the
	 * stored "doctorid" preference, which may give null. isGreat skips a missing id and passes any
	 * other to Integer.parseInt, so a non-numeric id throws there.
	 */
	private void getIntentInfo() {

		hospitalBean = (HosBean) getIntent().getSerializableExtra("hos");
		hosdep = (HosdepBean1_5) getIntent().getSerializableExtra("dep");
		date = getIntent().getStringExtra("workdate");

		dcotorBean = (DoctorPageListBean) getIntent().getSerializableExtra(
				"DoctorDean");

		// A bean from the intent takes priority over the stored preference.
		if (dcotorBean != null) {
			id = dcotorBean.getId();
		} else {
			id = mSharedPrefUtil.getString("doctorid", null);
		}

	}

	/**
	 * Tags are matched by use, not by their text: FragmentScheduling is stored under FRAG_TAG_1
	 * and FragmentExperience under FRAG_TAG_3, so these lookups must keep the same pairing as the
	 * add calls. It needs mFt from initFragmentManager, and it only queues detaches; nothing
	 * changes until the caller commits.
	 */
	private void findAndDetachCurrentFragment() {

		fragmentExperience = (FragmentExperience) mFm
				.findFragmentByTag(FRAG_TAG_3);
		fragmentIntroduce = (FragmentIntroduce) mFm
				.findFragmentByTag(FRAG_TAG_2);
		fragmentScheduling = (FragmentScheduling) mFm
				.findFragmentByTag(FRAG_TAG_1);

		if (fragmentExperience != null)
			mFt.detach(fragmentExperience);
		if (fragmentIntroduce != null)
			mFt.detach(fragmentIntroduce);
		if (fragmentScheduling != null)
			mFt.detach(fragmentScheduling);
	}

	/**
	 * A committed FragmentTransaction cannot be reused, so each tab switch begins a fresh one here
	 * before detaching and attaching.
	 */
	private void initFragmentManager() {
		mFm = getSupportFragmentManager();
		mFt = mFm.beginTransaction();
	}

	@Override
	public void setListener() {

		((RelativeLayout) findViewById(R.id.doctor_detail_back))
				.setOnClickListener(this);
		collectImgBtn.setOnClickListener(this);
		doctor_detail_great.setOnClickListener(this);

	}

	/**
	 * Passes the bean under the key "dcotorBean"; when the doctor id came from preferences this
	 * bean is null.
	 */
	public void discussClick(View v) {

		Bundle b = new Bundle();
		b.putSerializable("dcotorBean", dcotorBean);
		startActivityWithBundle(DoctorEvaluationActivity.class, b);

	}

	public void SchedulingClick(View v) {

		setCheckTabFragment(0);
	}

	/**
	 * Opens a separate activity instead of switching a fragment, so the tab highlight does not
	 * change.
	 */
	public void IntroduceClick(View v) {

		Bundle b = new Bundle();
		b.putString("id", id);
		startActivityWithBundle(DoctorIntroduceActivity.class, b);
	}

	public void ExperienceClick(View v) {
		// 经验
		initFragmentManager();
		findAndDetachCurrentFragment();

		// Reattaching a found fragment keeps its state; only the first visit creates a new
		// FragmentExperience.
		if (fragmentExperience != null)
			mFt.attach(fragmentExperience);
		else
			mFt.add(R.id.main_container, new FragmentExperience(), FRAG_TAG_3);

		// The third tab is highlighted and the other two reset, the mirror of case 0 in
		// setCheckTabFragment.
		schedulingTv.setBackgroundResource(R.color.white);
		introduceTv.setBackgroundResource(R.color.white);
		SeekmedicalTv.setBackgroundResource(R.color.doctor_detail_tab_bg);

		schedulingTv.setTextColor(getResources().getColor(
				R.color.text_color_lowlight));
		introduceTv.setTextColor(getResources().getColor(
				R.color.text_color_lowlight));
		SeekmedicalTv.setTextColor(getResources().getColor(
				R.color.doctor_detail_tab_color));

		mFt.commit();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.doctor_detail_back:
			// 返回
			finish();
			break;
		case R.id.doctor_detail_collect:
			// 收藏

			if (new LoginUtil(this).isLogin()) {

				// isCollect chooses the action: true sends the delete body, and false sends a new
				// favourite request for the same doctor id.
				if (isCollect) {

					// The user key of the favourites is the "doctoruid" preference.
					deleteCollect(JSONObjectUtil.jsonObjectUtil
							.DeleteFavorotesDoctorFormBodyJson(
									mSharedPrefUtil.getString("doctoruid",
											null), id,
									MyConst.COLLECT_DOC));
				} else {
					collect(id);

				}
			} else {

				// A guest is sent to LoginActivity with extra "login" set to "1" and request code
				// 2; no favourite request is made.
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("login", "1");
				startActivityForResult(intent, 2);

			}
			break;
		case R.id.doctor_detail_great:
			//点赞
			if(isGreat){
				UIUtil.showToast(activity, "你今天已经点过赞了！");
				break;
			}else{
				Great(id);
			}
		
		default:
			break;
		}

	}

	/**
	 * Builds the like body for the doctor id twice, once for the debug log and once for the
	 * request, then parses the response in analyzeLike.
	 */
	private void Great(String id) {
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this)
				.Like_BodyJson(id));
		BaseTask baseTask = new BaseTask(this,
				JSONObjectUtil.getJSONObjectUtil(this).Like_BodyJson(id),
				MyUrl.IS_LIKE) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				analyzeLike(result);

			}
		};
		baseTask.execute();

	}

	/**
	 * The response is JSON with Base64 "body" and "head" fields; the body decodes as UTF-8 JSON
	 * holding "code". Any parse or decode failure is caught and printed, and the icon and flag
	 * stay as they were.
	 */
	private void analyzeLike(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			// 此时已经将整个JSON数据封装在了JSONObject中，接下去就可以按照JSON数据的格式从JSONObject中取值
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(
					body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
			String bodyCode = jsonObjectBody.getString("code");
			DebugLog.debug(TAG, bodyCode);

			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

				DBManager dbManager = new DBManager(activity);
				// Records a row with the doctor id, 1 and today's date; isGreat reads this row
				// back on the next start to decide whether liking is still allowed today. A
				// non-numeric id makes parseInt throw, and the catch then skips the icon change.
				dbManager.insertQuestion(Integer.parseInt(id),1,getTime());

				doctor_detail_great.setBackgroundResource(R.drawable.isgreat);
				UIUtil.showToast(this, "已赞");
				isGreat=true;
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	// 判断今天是否点赞

	private void isGreat(String id) {

		// Without an id there is nothing to look up, so isGreat stays false and the like button
		// stays enabled.
		if (TextUtils.isEmpty(id)) {
			return;
		}
		DBManager dbManager = new DBManager(activity);
		int count = dbManager.getCount(Integer.parseInt(id));
		time = getTime();
		if(count>0){
			
			 DoctorInfo doctorInfo = dbManager.queryFansInfos(Integer.parseInt(id));
			 // Days are compared as yyyy-MM-dd strings from getTime: a row stored on an earlier
			 // day differs from today's string, so isGreat becomes false and the user may like
			 // again.
			 if(doctorInfo.getTime().equals(time)){
				 doctor_detail_great.setBackgroundResource(R.drawable.isgreat); 
				 isGreat=true;
			 }else{
				 isGreat=false;
			 }
		}
       
	}

	/**
	 * Only index 0 (the schedule tab) is handled; any other index does nothing and leaves the
	 * current fragment shown.
	 */
	public void setCheckTabFragment(int index) {
		switch (index) {
		case 0:

			initFragmentManager();
			findAndDetachCurrentFragment();

			// Same attach-or-add pattern as ExperienceClick: the first call adds a new
			// FragmentScheduling under FRAG_TAG_1, and later calls reattach it.
			if (fragmentScheduling != null)
				mFt.attach(fragmentScheduling);
			else
				mFt.add(R.id.main_container, new FragmentScheduling(),
						FRAG_TAG_1);

			schedulingTv.setBackgroundResource(R.color.doctor_detail_tab_bg);
			introduceTv.setBackgroundResource(R.color.white);
			SeekmedicalTv.setBackgroundResource(R.color.white);

			schedulingTv.setTextColor(getResources().getColor(
					R.color.doctor_detail_tab_color));
			introduceTv.setTextColor(getResources().getColor(
					R.color.text_color_lowlight));
			SeekmedicalTv.setTextColor(getResources().getColor(
					R.color.text_color_lowlight));

			mFt.commit();

			break;

		default:
			break;
		}
	}

	/**
	 * 取消收藏
	 * 
	 * @param body
	 */
	private void deleteCollect(String body) {
		try {
			// With no connection a toast is shown and no request is sent, so isCollect stays as it
			// was.
			if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
				UIUtil.showToast(activity, R.string.netiswrong);
			} else {
				BaseTask baseTask = new BaseTask(this, body,
						MyUrl.DELETE_SAVE_DOCTOR) {
					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						analyzeDeleteCollect(result);
					}
				};
				baseTask.execute();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 判断是否收藏
	private void isCollect(String Id) {

		// Only runs from init for a logged-in user; with no network the favourite icon keeps its
		// layout default and isCollect stays false.
		if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(activity, R.string.netiswrong);
		} else {
			DebugLog.debug(
					TAG,
					JSONObjectUtil
							.getJSONObjectUtil(this)
							.Collect_BodyJson(
									mSharedPrefUtil.getString("doctorid", null),
									Id, MyConst.COLLECT_HOS));
			BaseTask baseTask = new BaseTask(
					this,
					JSONObjectUtil
							.getJSONObjectUtil(this)
							.Collect_BodyJson(
									mSharedPrefUtil.getString("doctoruid", null),
									Id, MyConst.COLLECT_DOC), MyUrl.IS_COLLECT) {
				// Both callbacks are overridden without calling super, so BaseTask's own pre- and
				// post-execute handling is replaced for this status check.
				@Override
				protected void onPreExecute() {
				}

				@Override
				protected void onPostExecute(String result) {

					analyzeIscollect(result);

				}

			};
			baseTask.execute();
		}

	}

	/**
	 * 收藏
	 */
	private void collect(String Id) {

		// Same network guard as deleteCollect; the body pairs the "doctoruid" preference with the
		// doctor id and COLLECT_DOC.
		if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(activity, R.string.netiswrong);
		} else {
			DebugLog.debug(
					TAG,
					JSONObjectUtil
							.getJSONObjectUtil(this)
							.Collect_BodyJson(
									mSharedPrefUtil.getString("doctorid", null),
									Id, MyConst.COLLECT_DOC));
			BaseTask baseTask = new BaseTask(
					this,
					JSONObjectUtil
							.getJSONObjectUtil(this)
							.Collect_BodyJson(
									mSharedPrefUtil.getString("doctoruid", null),
									Id, MyConst.COLLECT_DOC), MyUrl.COLLECT) {
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);

					analyzeCollect(result);
				}
			};
			baseTask.execute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A ScrollView scrolls to bring a focused child into view, so focusing the header image on
		// each resume keeps the top of the page visible.
		headIv.setFocusable(true);
		headIv.setFocusableInTouchMode(true);
		headIv.requestFocus();


		// 百度统计
		StatService.onResume(this);

	}

	public void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPause(this);

	}

	/**
	 * Reads "result" before checking the code, so a body without that key throws and the success
	 * branch never runs. On success the server's result text is shown as the toast.
	 */
	private void analyzeCollect(String result) {

		try {
			JSONTokener jsonParser = new JSONTokener(result);
			// 此时已经将整个JSON数据封装在了JSONObject中，接下去就可以按照JSON数据的格式从JSONObject中取值
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(
					body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();

			String bodyCode = jsonObjectBody.getString("code");
			String result_back = jsonObjectBody.getString("result");

			DebugLog.debug(TAG, bodyCode);

			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

				UIUtil.showToast(this, result_back);

				collectImgBtn.setBackgroundResource(R.drawable.hos_iscollect);
				collectImgBtn.setEnabled(true);
				isCollect = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	// 判断是否取消收藏成功
	private void analyzeDeleteCollect(String result) {

		try {
			JSONTokener jsonParser = new JSONTokener(result);

			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(
					body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();

			String bodyCode = jsonObjectBody.getString("code");
			DebugLog.debug(TAG, bodyCode);
			// The decoded body is parsed again by Gson into FailBody, and its code, not bodyCode,
			// decides success; on success the icon returns to not-collected and isCollect is
			// cleared.
			Gson gson = new Gson();
			FailBody failBody = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"), FailBody.class);
			// 将剩余包体交给FailBody类进行解析，得到对象后直接取值即可
			if (failBody.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {

				// 判断是否删除成功
				// 成功时弹出吐司
				collectImgBtn.setBackgroundResource(R.drawable.hos_nocollect);
				UIUtil.showToast(this, failBody.getResult());
				isCollect = false;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	// 判断是否收藏过了
	private void analyzeIscollect(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			// 此时已经将整个JSON数据封装在了JSONObject中，接下去就可以按照JSON数据的格式从JSONObject中取值
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

			JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(
					body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
			String bodyCode = jsonObjectBody.getString("code");
			DebugLog.debug(TAG, bodyCode);

			// A failure code or a parse error leaves the icon and isCollect untouched.
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				Gson gson = new Gson();
				CollectResult collect = gson.fromJson(new String(
						Base64.decode(body), "UTF-8"), CollectResult.class);

				// isExist 0 shows the not-collected icon without changing isCollect; any other
				// value shows the collected icon and sets isCollect, so the next tap deletes the
				// favourite.
				if (collect.getResult().getIsExist() == 0) {
					collectImgBtn.setEnabled(true);
					collectImgBtn
							.setBackgroundResource(R.drawable.hos_nocollect);

				} else {

					collectImgBtn.setBackgroundResource(R.drawable.hos_iscollect);
					collectImgBtn.setEnabled(true);
					isCollect=true;

				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Callback from FragmentScheduling with the schedule data. The bookingcount view gets
	 * getOrdercount and the ordercount view gets getDoctorcount.
	 */
	@Override
	public void onArticleSelected(DocDetailWorkDateResult result) {

		dateBean = result;
		tv_bookingCount.setText(result.getOrderinfo().getOrdercount() + "");
		tv_orderCount.setText(result.getOrderinfo().getDoctorcount() + "");

		DebugLog.debug(TAG, "预约量：" + result.getOrderinfo().getOrdercount()
				+ "," + result.getOrderinfo().getDoctorcount());

		tv_price.setText("￥" + result.getDoctorinfo().getOrderprice());

		HosTv.setText(result.getDoctorinfo().getHospitalname());
		nameTv.setText(result.getDoctorinfo().getDoctorname());
		depTv.setText(result.getDoctorinfo().getDeptname());
		posTv.setText(result.getDoctorinfo().getDoctorrank());

		url = result.getDoctorinfo().getPictureurl();

		// An empty or null picture URL falls back to the bundled doctor_logo image.
		if (TextUtils.isEmpty(url)) {
			headIv.setImageResource(R.drawable.doctor_logo);
		} else {
			ImageUtil.load_DoctorImage(url, headIv);
		}

		// Stores the hospital and department names and ids in shared preferences; commit writes
		// all four keys together.
		mSharedPrefUtil.putString("hosname", result.getDoctorinfo()
				.getHospitalname());
		mSharedPrefUtil.putString("hosId", result.getDoctorinfo()
				.getHospitaluid());
		mSharedPrefUtil.putString("departid", result.getDoctorinfo()
				.getDeptuid());
		mSharedPrefUtil.putString("departname", result.getDoctorinfo()
				.getDeptname());

		mSharedPrefUtil.commit();

	}

	@Override
	public void onArticleSelected(int type) {

		this.type = type;
		DebugLog.debug(TAG, type + "");

	}

	/**
	 * Formats the current time with the device's default time zone at day precision, so two calls
	 * on the same day return equal strings.
	 */
	private String getTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}
}
