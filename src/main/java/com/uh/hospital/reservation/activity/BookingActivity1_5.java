/*
 * Builds the booking form for one doctor's schedule and submits the booking. init reads the intent
 * extras (access mode, the schedule entries in workInfo, the doctor, the date and the optional
 * time slot) and fills the header from them and from shared preferences. It then starts two
 * independent requests: one for common patients and one for patient types, and a successful
 * patient-type load chains into the social security load. The morning and afternoon tabs fetch the
 * time slots for works entry 0 or 1 into the grid, and tapping a slot stores it in timeResultBean.
 * The intent button checks the patient, the type and the login, then posts the booking; on success
 * it opens the order detail screen and finishes. Every response is JSON whose body and head are
 * Base64 strings, and each decoded body carries a code field.
 */
package com.uh.hospital.reservation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.SocialSecurityBean;
import com.uh.hospital.SocialSecurityResult;
import com.uh.hospital.activity.BookOrderDetailActivity1_5;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.DoctorWorkQueryListBean;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.ResourcesMorningAdapter;
import com.uh.hospital.booking.bean.BookResult;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean.CommPatientBodyBean;
import com.uh.hospital.booking.bean.DoctorPageListBean;
import com.uh.hospital.booking.bean.PatientResult;
import com.uh.hospital.booking.bean.PatientResultBean;
import com.uh.hospital.booking.bean.TimeResult;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.ImageUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.LoginUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.ActionSheetDialog;
import com.uh.hospital.view.CircleImageView;
import com.uh.hospital.view.SelectPicPopupWindow_Time;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 描述：填写预约信息
 *
 */
public class BookingActivity1_5 extends BaseActivity {
    private final String TAG= BookingActivity1_5.class.getSimpleName();
    private String HospitalId ;
    // 筛选后的常用就诊人列表

    private List<CommPatientBodyBean> list_commPerson = new ArrayList<CommPatientBodyBean>();
    // 病人类型列表
    private List<PatientResult> list_patientType = new ArrayList<PatientResult>();

    private TextView tv_morning;// 上
    private TextView tv_afternoon;// 下
    private TextView tv_patient;
    private TextView bookinfo_socialsecurity;
    private TextView tv_type;
    private TextView tv_dep;
    private TextView tv_hospital;
    private TextView tv_doctor;
    private TextView tv_date;
    private TextView tv_price;
    private TextView tv_address; // 挂号地点
    private TextView tv_pos;
    private CircleImageView img_head;
    private GridView TimeGv;
    /**
     * Read from the intent extra "accesstype". When it is 1, the intent also carries a
     * TimeResultBean and the date line shows that slot's start time. When it is 0, the date line
     * shows the "day" extra.
     */
    private int AccesType;
    /**
     * Used only when Viewmortype is 2, to choose workInfo index 0 (size 1) or index 1 (any other
     * size) as the booked schedule id.
     */
    private int workInfosize;//排班的长度
    /**
     * In submitBookingInfo, 1 books workInfo entry 0 and 2 chooses by workInfosize. Any other
     * value leaves workid null in the request body.
     */
    private int Viewmortype;
    /**
     * Replaced by SetTimeAdapter after each successful slot load. The grid click listener calls
     * it, so it is non-null once a slot list has been shown.
     */
    private ResourcesMorningAdapter adapter;
    /**
     * Defaults to the first social security result's mtype. SocialSecurityActivity's result under
     * request code 2 can replace it. It is sent as the last field of the booking body.
     */
    private String socialsecurityId;//社会保险Id
    /**
     * tv_patient's text is set in the shown code only together with this field, so the non-empty
     * check in intent means it is set before submitBookingInfo calls getUserid on it.
     */
    private CommPatientBodyBean comm_patient;
    private String comm_userId;
    /**
     * Holds the treattype of the chosen patient type. analyzeType presets it from the first entry,
     * and the type dialog overwrites it.
     */
    private String patientType;//就诊人类型
    private String workdate;
    private DoctorPageListBean DoctorBean;
    /**
     * Replaced in init by the intent's list. Entry 0 supplies the price, the pickup place and the
     * accesstype sent with the booking.
     */
    private List<DoctorWorkQueryListBean> workInfo=new ArrayList<DoctorWorkQueryListBean>();
	/**
	 * A separate preference file from the base class's mSharedPrefUtil. load_commPerson reads
	 * "doctoruid" from it.
	 */
	private SharedPrefUtil sharedPrefUtil;
	SelectPicPopupWindow_Time menuWindow_Time;
	private final int requestCode = 1;
	/**
	 * The slot list currently shown in the grid. analyzeTime replaces it, and the grid click
	 * indexes into it by position.
	 */
	private List<TimeResultBean> resources=new ArrayList<TimeResultBean>();
	/**
	 * The chosen slot. It comes from the intent when AccesType is 1, or from a grid tap. Its id
	 * becomes resourcesId, and the booking sends null when no slot is set.
	 */
	private TimeResultBean timeResultBean;
	/**
	 * A copy of workInfo used by the morning and afternoon tabs. It is final, so it is filled with
	 * addAll rather than reassigned.
	 */
	private final List<DoctorWorkQueryListBean> works=new ArrayList<DoctorWorkQueryListBean>();
	/**
	 * Passed as a Serializable extra to SocialSecurityActivity. loadSocialSecurity replaces it
	 * with the server list.
	 */
	private List<SocialSecurityBean> socialsecuritys=new ArrayList<SocialSecurityBean>();
	
    @Override
    protected void setContentView() {
        // Also registers this screen in the application's activityList.
        setContentView(R.layout.activity_bookinfo1_5);
        ((MyApplication) getApplication()).activityList.add(this);
    }
    @Override
    public void init(Bundle savedInstanceState) {
    	// This value comes from the base class's preferences. The hospital name, department name
    	// and doctor image below are read from the same store.
    	HospitalId = mSharedPrefUtil.getString("hosId", null);
        AccesType=getIntent().getIntExtra("accesstype", 0);
        Viewmortype=getIntent().getIntExtra("Viewmortype", 0);
        DebugLog.debug(TAG, "上午下午表示：："+AccesType);
        workInfosize=getIntent().getIntExtra("workInfosize", 0);
        DebugLog.debug(TAG, "排班的长度：："+workInfosize);
        if(AccesType==1){
        	timeResultBean=(TimeResultBean) getIntent().getSerializableExtra("TimeResultBean");
        }
        DoctorBean=(DoctorPageListBean) getIntent().getSerializableExtra("QueryDoctorPageListBean");
        workdate=(String) getIntent().getStringExtra("workdate");
        // If the "workInfo" extra is absent this is null, and the addAll on the next line throws.
        workInfo=(List<DoctorWorkQueryListBean>) getIntent().getSerializableExtra("workInfo");
        works.addAll(workInfo);
    	sharedPrefUtil=new SharedPrefUtil(this, "loginUserSharedPref");
        tv_pos = (TextView) findViewById(R.id.book_position);
        tv_address = (TextView) findViewById(R.id.book_getnumadd);
        tv_patient = (TextView) findViewById(R.id.bookinfo_patient);
        bookinfo_socialsecurity = (TextView) findViewById(R.id.bookinfo_socialsecurity);
        tv_type = (TextView) findViewById(R.id.bookinfo_type);
        tv_dep = (TextView) findViewById(R.id.book_dep);
        tv_hospital = (TextView) findViewById(R.id.book_hospital);
        tv_doctor = (TextView) findViewById(R.id.book_doctor);
        tv_date = (TextView) findViewById(R.id.book_date);
        tv_price = (TextView) findViewById(R.id.book_price);
        img_head = (CircleImageView) findViewById(R.id.head);
        tv_hospital.setText(mSharedPrefUtil.getString("hosname", null));
        
        tv_doctor.setText(DoctorBean.getDoctorname());
        tv_dep.setText(mSharedPrefUtil.getString("departname", null));
        tv_pos.setText(DoctorBean.getDoctorrank());
        // The doctor image is loaded only when a URL is stored. Otherwise the bundled default logo
        // is used.
        if(!TextUtils.isEmpty(mSharedPrefUtil.getString("doctorimg", null))){
        	ImageUtil.load_DoctorImage(mSharedPrefUtil.getString("doctorimg", null), img_head);
    			
        }else {
            img_head.setImageResource(R.drawable.doctor_logo);
		}
        if(AccesType==1){
        	   tv_date.setText(workdate + "\t" + timeResultBean.getStarttime());
        }
        if(AccesType==0){
			   tv_date.setText(workdate + "\t" + getIntent().getStringExtra("day"));
        }
        // Price and pickup place come from the first schedule entry; an empty workInfo makes
        // get(0) throw here. "元" is appended to the price.
        tv_price.setText(workInfo.get(0).getOrderprice() + "元");
        tv_address.setText(workInfo.get(0).getNoplace() + "");
        tv_afternoon = (TextView) findViewById(R.id.bookinginfo_afternoon);
        tv_morning = (TextView) findViewById(R.id.bookinginfo_morning);
        TimeGv = (GridView) findViewById(R.id.bookinfo_gv);
        tv_hospital.setFocusable(true);
        tv_hospital.setFocusableInTouchMode(true);
        tv_hospital.requestFocus();
        // Both loads run on their own tasks. Their order of completion is not fixed, and each
        // fills only its own view and field.
        load_commPerson();
        load_PatientType();
    }
    @Override
    public void setListener() {
    	tv_afternoon.setOnClickListener(onClickListener);
    	tv_morning.setOnClickListener(onClickListener);
    	TimeGv.setOnItemClickListener(onItemClickListener);
    }
	private final AdapterView.OnItemClickListener onItemClickListener =new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Stores the tapped slot, so the next booking sends its id. The adapter then
			// highlights that position and redraws the grid.
			timeResultBean = resources.get(position);
			adapter.setSelectPosition(position);//高亮加载出来
			adapter.notifyDataSetInvalidated();
		}
		
	};
    @SuppressLint("ResourceAsColor")
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
    	@SuppressLint("ResourceAsColor")
    	@Override
    	public void onClick(View v) {
    		switch(v.getId()) {
    		case R.id.bookinginfo_afternoon:
    			//选中下午，+ 下午颜色更改  上午颜色更改
    			tv_afternoon.setBackgroundResource(R.color.yellow);
    			tv_afternoon.setTextColor(Color.WHITE);
    			tv_morning.setBackgroundResource(R.color.white);
    			tv_morning.setTextColor(R.color.text_color_lowlight);
    			// works is filled from the intent's workInfo in init, so the afternoon entry is
    			// index 1 and the morning entry index 0; with fewer entries these get calls throw.
    			DoctorWorkQueryListBean bean=works.get(1);
    			// Fetches the slots for the afternoon schedule entry. The id is sent as a string
    			// in the time request body.
    			load_Time(bean.getId()+"");
    			break;
    		case R.id.bookinginfo_morning:
    			//选中上午，+ 上午颜色更改   下午颜色更改
    			tv_morning.setBackgroundResource(R.color.yellow);
    			tv_morning.setTextColor(Color.WHITE);
    			tv_afternoon.setBackgroundResource(R.color.white);
    			tv_afternoon.setTextColor(R.color.text_color_lowlight);
    			DoctorWorkQueryListBean bean1=works.get(0);
    			// The morning tab does the same with works entry 0.
    			load_Time(bean1.getId()+"");
    			break;
    		}
    		
    	}
    };

    /**
     * 预约按钮事件
     *
     * @param view
     */
    public void intent(View view) {
        // The patient is checked first, then the type. Each empty case shows its own toast and
        // stops.
        if (TextUtils.isEmpty(tv_patient.getText().toString())) {
            UIUtil.showToast(activity, "请选定就诊人");
        } else if (TextUtils.isEmpty(tv_type.getText().toString())) {
            UIUtil.showToast(activity, "请选择就诊人类型");
        } else {
            if (tv_patient.getText().toString().equals("")
                    && tv_type.getText().toString().equals("")) {
                UIUtil.showToast(activity, "请确认就诊人和就诊类型信息");
            } else {
                LoginUtil loginutil = new LoginUtil(activity);
                // 如果已经登陆直接进行预约否则先登录
                if (loginutil.isLogin()) {
                    submitBookingInfo();

                } else {
                    Intent intent = new Intent(BookingActivity1_5.this,
                            LoginActivity.class);
                    intent.putExtra("login", "1");
                    startActivityForResult(intent, 2);

                }

            }
        }
    }

    /**
     * 改变就诊人类型 选择事件
     *
     * @param view
     */
    public void showType(View view) {
        showType();
    }

    /**
     * 改变就诊人 选择事件
     *
     * @param view
     */
    public void showPatient(View view) {
        showPerson();
    }
    
    /**
     * 返回按钮
     */   
    public void back(View view) {
    	finish();
    }
    public void socialsecurityClick(View view) {
	    // The result returns under request code 2, and onActivityResult reads a SocialSecurityBean
	    // extra from it.
	    Intent intent = new Intent(this, SocialSecurityActivity.class);
	    intent.putExtra("socialsecuritys", (Serializable) socialsecuritys);
	    startActivityForResult(intent, 2);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data (for example a back press) is ignored, so the current patient and
        // social security stay as they were.
        if (data != null) {
            switch (requestCode) {
                case 1: //获取常用就诊人信息
                    // After a patient is added, the list is fetched again. analyze then reselects
                    // whichever patient the server marks as default.
                    load_commPerson();
                    break;
                case 2:
        	    // Updates both the shown text and the id sent with the booking from the bean the
        	    // picker returned.
        	    SocialSecurityBean socialSecurityBean = (SocialSecurityBean) data.getSerializableExtra("SocialSecurityBean");
        	    bookinfo_socialsecurity.setText(socialSecurityBean.getValue());  
        	    socialsecurityId = socialSecurityBean.getMtype();
        	    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 统计SDK
        StatService.onResume(this); // 统计SDK
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计SDK
        StatService.onPause(this); // 统计SDK
    }

    /**
     * 预约下单方法
     */
    private void submitBookingInfo() {
        // With no network only a toast is shown, and no request is sent.
        if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(activity, R.string.netiswrong);
        } else {
        	String resourcesId=null;
        	String workid=null;
        	// resourcesId stays null when no slot was passed in or tapped.
        	if(timeResultBean!=null){
        		resourcesId=timeResultBean.getId()+"";
        	}
        	 
        	if(Viewmortype==1){//表示是上午下午
        		  workid=workInfo.get(0).getId()+"";
        	}else if(Viewmortype==2){//表示是只有上午或是下午的
        		// Example: with Viewmortype 2 and workInfosize 2, workid comes from
        		// workInfo.get(1). With workInfosize 1 it comes from workInfo.get(0).
        		if(workInfosize==1){//表示只有一个的时候
        			  workid=workInfo.get(0).getId()+"";
        		}else{
        			  workid=workInfo.get(1).getId()+"";
        		}
        	}
          	DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).BookingFormBodyJson(
                    workid, comm_patient.getUserid(), patientType,resourcesId,workInfo.get(0).getAccesstype()+"",socialsecurityId));
            
            // The body holds schedule id, patient user id, patient type, slot id, the access type
            // of entry 0 and the social security id, in that order. It is posted to the booking
            // URL. onPostExecute runs BaseTask's own handling first and then analyzeBook, and any
            // exception is only printed.
            BaseTask baseTask = new BaseTask(activity,JSONObjectUtil.getJSONObjectUtil(this).BookingFormBodyJson(
                    workid, comm_patient.getUserid(), patientType,resourcesId,workInfo.get(0).getAccesstype()+"",socialsecurityId),MyUrl.BOOKINDOCTOR) {
                @Override
                protected void onPostExecute(String result) {
                    try {
                        super.onPostExecute(result);
                        analyzeBook(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            baseTask.execute();
        }
    }

    /**
     * 解析方法
     *
     * @param result 网络返回结果
     * @throws JSONException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private void analyzeBook(String result) throws JSONException,
            UnsupportedEncodingException, IOException {
        // The outer response is a JSON object with Base64-encoded "body" and "head" strings. Only
        // the body is used beyond logging.
        JSONTokener jsonParser = new JSONTokener(result);

        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

        // 再次解析body
        JSONTokener jsonBody = new JSONTokener(new String(
                Base64.decode(body), "UTF-8"));
        JSONObject personBody = (JSONObject) jsonBody.nextValue();
        String bodyCode = personBody.getString("code");
        DebugLog.debug(TAG, bodyCode);
        // body的值
        Gson gson = new Gson();
        BookResult bookResult = gson.fromJson(new String(Base64.decode(body),
                        "UTF-8"), BookResult.class);

        // On success, the order info and entry 0's price are passed to the order detail screen,
        // and this screen closes. On any other code, the server's msg is shown as a toast.
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
            // 跳转订单详情显示 并关闭界面
            Bundle bundle = new Bundle();
            bundle.putSerializable("BookResult", bookResult.getOrderinfo());
            bundle.putString("price", workInfo.get(0).getOrderprice());
            startActivityWithBundle(BookOrderDetailActivity1_5.class,
                    bundle);
            activity.finish();
        } else {
            // 失败
            UIUtil.showToast(activity, bookResult.getMsg());
        }
    }
/*
 *选择就诊人
 */
    private void showPerson() {
        // With patients present, the sheet lists one item per patient and then an add-patient item
        // last. With none, the add-patient item is the only item.
        if (list_commPerson.size() > 0) {
        	
        	ActionSheetDialog dialog=new ActionSheetDialog(this).builder();
        	// The sheet cannot be dismissed by back or by an outside tap, so the user must pick an
        	// item.
        	dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			for (int i = 0; i < list_commPerson.size(); i++) {
        	dialog.			addSheetItem(list_commPerson.get(i).getUsername(), ActionSheetDialog.SheetItemColor.Blue,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							// The code treats which as counting from 1, so tapping the first name
							// (which 1) reads index 0. Each item's listener reads list_commPerson
							// at tap time rather than capturing i.
							tv_patient.setText(list_commPerson.get(which - 1).getUsername());
			                    comm_patient = list_commPerson.get(which - 1);
			                    comm_userId = list_commPerson.get(which - 1).getUserid();
						}
					});
			}
        	// The add-patient item opens AddCommPatientActivity with request code 1, so a returned
        	// result triggers load_commPerson.
        	dialog.addSheetItem(getString(R.string.new_commonly_used), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					Intent intent = new Intent(BookingActivity1_5.this,AddCommPatientActivity.class);
			        	startActivityForResult(intent, 1);
				}
			});
        	dialog.show();	
        } else {
        	ActionSheetDialog dialog=new ActionSheetDialog(this).builder();
        	dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
        	dialog.addSheetItem(getString(R.string.new_commonly_used), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					Intent intent = new Intent(BookingActivity1_5.this,AddCommPatientActivity.class);
			        	startActivityForResult(intent, 1);
				}
			});
        	dialog.show();	
        }

    }

    /**
     * 就诊类型
     */
    private void showType() {
        // When no types have loaded, nothing is shown and the tap does nothing.
        if (list_patientType.size() > 0) {
        	ActionSheetDialog dialog=new ActionSheetDialog(this).builder();
        	dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			for (int i = 0; i < list_patientType.size(); i++) {
				dialog.addSheetItem(list_patientType.get(i).getValue(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {	
					@Override
					public void onClick(int which) {
						// As in showPerson, which - 1 maps the tapped item to its list index. Both
						// the shown text and patientType are updated.
						tv_type.setText(list_patientType.get(which - 1).getValue());
		                    patientType = list_patientType.get(which - 1)
		                            .getTreattype();
					}
				});
			}
        dialog.show();	
        }
    }
    
    
    /**
     * 初始化排班
     */
  
    private void SetTimeAdapter() {
    	// A new adapter is built over the current resources list. timeResultBean is not cleared
    	// here, so a slot picked earlier stays the one submitted until another slot is tapped.
    	adapter=new ResourcesMorningAdapter(resources, activity,-1);
    	TimeGv.setAdapter(adapter);
    }
    /**
     * 加载常用就诊人 方法
     */
    private void load_commPerson() {
        // The request body is built from "doctoruid" in the login preference file.
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, getResources().getString(R.string.netiswrong));
        } else {
            DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).CommonFormBodyJson(sharedPrefUtil.getString("doctoruid", null)));
            BaseTask baseTask = new BaseTask(this,JSONObjectUtil.getJSONObjectUtil(this).
                    CommonFormBodyJson(sharedPrefUtil.getString("doctoruid", null)),MyUrl.GET_USER_COMMPERSON) {
                // The empty override runs instead of BaseTask's onPreExecute, and onPostExecute
                // below does not call super either, unlike the booking and slot tasks.
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onPostExecute(String result) {
                    try {
                        analyze(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            baseTask.execute();
        }
    }

    /**
     * 解析方法
     *
     * @param result 网络返回结果
     * @throws JSONException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private void analyze(String result) throws JSONException,
            UnsupportedEncodingException, IOException {
        JSONTokener jsonParser = new JSONTokener(result);

        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

        // 再次解析body
        JSONTokener jsonBody = new JSONTokener(new String(
                Base64.decode(body), "UTF-8"));
        JSONObject personBody = (JSONObject) jsonBody.nextValue();
        String bodyCode = personBody.getString("code");
        DebugLog.debug(TAG, bodyCode);

        // Only the success code updates the list. The fail code is parsed into FailBody and
        // logged, and the current list and selection are left unchanged.
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
            // body的值
            Gson gson = new Gson();
            CommDoctorBodyListBean body2 = gson.fromJson(new String(Base64
                            .decode(body), "UTF-8"), CommDoctorBodyListBean.class);
            DebugLog.debug(TAG, body2.getCode() + "");
            list_commPerson.clear();
            // The list is replaced by the server result. Each entry with isdefault 1 is written
            // into the view and fields, so when several are marked, the last one stays selected.
            list_commPerson = body2.getResult();
            if (list_commPerson.size() > 0) {
                for (int i = 0; i < list_commPerson.size(); i++) {
                    if (list_commPerson.get(i).getIsdefault() == 1) {
                        tv_patient
                                .setText(list_commPerson.get(i).getUsername());
                        comm_patient = list_commPerson.get(i);
                        comm_userId = list_commPerson.get(i).getUserid();
                    }
                }
            }
        } else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
            // body的值
            Gson gson = new Gson();
            FailBody body2 = gson.fromJson(new String(Base64.decode(body),
                    "UTF-8"), FailBody.class);
            DebugLog.debug(TAG, body2.getCode() + "");

        }
    }
    private void load_Time(String id) {
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, R.string.netiswrong);
        } else {
            DebugLog.debug(TAG, JSONObjectUtil
                    .getJSONObjectUtil(this).TimeFromBodyJson(id));
            // Posts the schedule id to the time-slot URL. analyzeTime then replaces the slot list.
            BaseTask baseTask_time = new BaseTask(this,JSONObjectUtil
                    .getJSONObjectUtil(this).TimeFromBodyJson(id),MyUrl.Time) {
                @Override
                protected void onPostExecute(String result) {
                    try {
                        super.onPostExecute(result);
                        analyzeTime(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            baseTask_time.execute();
        }
    }
    /**
	 * 解析方法
	 * 
	 * @param result
	 *            网络返回结果
	 * @throws JSONException
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 */
	private void analyzeTime(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);

		// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

		JSONTokener jsonBody = new JSONTokener(new String(Base64
				.decode(body), "UTF-8"));
		JSONObject personBody = (JSONObject) jsonBody.nextValue();
		String bodyCode = personBody.getString("code");
		DebugLog.debug(TAG, bodyCode);
		Gson gson = new Gson();
		TimeResult tr = gson.fromJson(new String(Base64
				.decode(body), "UTF-8"), TimeResult.class);
		// A non-empty result gets a fresh adapter. An empty one shows the server msg, and the grid
		// keeps its old adapter.
		resources = tr.getResult();
		if(resources.size()>0){
			SetTimeAdapter();
		}else{
			UIUtil.showToast(this, tr.getMsg());
		}
		
	}
    /**
     * 加载病人类型
     */
    private void load_PatientType() {
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, R.string.netiswrong);
        } else {
            // This request sends a null body to the patient-type URL.
            BaseTask baseTask_time = new BaseTask(this,null,MyUrl.GET_PATIENT_TYPE) {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onPostExecute(String result) {
                    try {
                        analyzeType(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            baseTask_time.execute();
        }
    }

    /**
     * 解析方法
     *
     * @param result 网络返回结果
     * @throws JSONException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private void analyzeType(String result) throws JSONException,
            UnsupportedEncodingException, IOException {
        JSONTokener jsonParser = new JSONTokener(result);

        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

        // 再次解析body
        JSONTokener jsonBody = new JSONTokener(new String(
                Base64.decode(body), "UTF-8"));
        JSONObject personBody = (JSONObject) jsonBody.nextValue();
        String bodyCode = personBody.getString("code");
        DebugLog.debug(TAG, bodyCode);

        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
            // body的值
            Gson gson = new Gson();
            PatientResultBean patientResultBean = gson.fromJson(new String(Base64
                            .decode(body), "UTF-8"), PatientResultBean.class);
            // The first type is preselected in both the view and patientType. The social security
            // load starts only after this success, so it does not run when the type load fails.
            list_patientType = patientResultBean.getResult();
            tv_type.setText(list_patientType.get(0).getValue());

            patientType = list_patientType.get(0).getTreattype();
            loadSocialSecurity();
        }
    }
    private void loadSocialSecurity() {

        // This only logs a generated body. The request below sends null as its body.
        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).SearchDoctorFormBodyJson_From_Scheduling1_5(1, 1000, "", ""));
        BaseTask baseTask = new BaseTask(this,null,MyUrl.SocialSecurity_FROM_Scheduling) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                try {
                    JSONTokener jsonParser = new JSONTokener(result);

                    // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    String body = jsonObject.getString("body");
                    String head = jsonObject.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
                    String bodyCode = jsonObjectBody.getString("code");
                    String msg = jsonObjectBody.getString("msg");
                    // body的值
                    Gson gson = new Gson();
                    SocialSecurityResult queryForDoctorById = gson.fromJson(new String(Base64.
                            decode(body), "UTF-8"), SocialSecurityResult.class);
                    // With an empty result, the toast shows the server msg. The get(0) below then
                    // throws, and the catch prints it, leaving the list as the empty result and
                    // the shown value unchanged.
                    if (queryForDoctorById.getResult().size() == 0) {
                        UIUtil.showToast(BookingActivity1_5.this, msg);
                    }
                    socialsecuritys = queryForDoctorById.getResult();
                    // The first social security entry becomes the default text and the id sent
                    // with the booking.
                    bookinfo_socialsecurity.setText(socialsecuritys.get(0).getValue());
                    socialsecurityId = socialsecuritys.get(0).getMtype();
                    DebugLog.debug(TAG, bodyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        baseTask.execute();
    }
}
