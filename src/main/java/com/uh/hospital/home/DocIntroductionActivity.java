/*
 * Shows the logged-in doctor's profile: the counts, name, rank, certificate number, photo,
 * practice points, text sections, honors, attending diseases and special-skill tags. init caches
 * the views the binding does not cover, plus the formatting helpers, then sends one request keyed
 * by the stored doctoruid. bindDoctorInfo checks the response code, parses the body with Gson into
 * DocIntroductionResult and fills each view, using a fixed placeholder text when a field is empty.
 * The practice-point list reads the shared pointInfos field through PointInfoAdapter. The edit
 * actions open other screens with doctorId, which is set only by a successful response.
 */
package com.uh.hospital.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.home.bean.DocIntroductionResult;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.login.SimpleWebViewActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.FlowGroupView;
import com.uh.hospital.view.MyListView;
import com.uh.hospital.view.RoundedImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生介绍界面，界面各部分在这里显示控制，当修改要提交的资料时需要跳转到其他页面去修改
 */
public class DocIntroductionActivity extends BaseActivity {

	/**
	 * Passed as the tag of the AbsBaseTask request.
	 */
	private static final String TAG = DocIntroductionActivity.class.getSimpleName();

	@BindView(R.id.ordercount)
	TextView tv_orderCount;

	@BindView(R.id.doctorCount)
	TextView tv_doctorCount;

	@BindView(R.id.greatcount)
	TextView tv_greatcount;

	@BindView(R.id.attention)
	TextView attention;

	@BindView(R.id.flowgroupview)
	FlowGroupView flowGroupView;

	@BindView(R.id.goodat)
	TextView goodat;

	@BindView(R.id.introduce)
	TextView introduce;

	@BindView(R.id.education_experience)
	TextView educationExperience;

	@BindView(R.id.professional_experience)
	TextView professionalExperience;

	@BindView(R.id.training_experience)
	TextView trainingExperience;
	@BindView(R.id.honor)
	TextView honor;
	@BindView(R.id.noattending)
	LinearLayout noattending;
		@BindView(R.id.no_te_se)
	LinearLayout mNoTeSeLayout;
	@BindView(R.id.flowgroupview_te_se)
	FlowGroupView mFlowGroupViewTeSe;


	/**
	 * Read by PointInfoAdapter. It is assigned in bindDoctorInfo before the adapter is created, so
	 * the adapter never sees it unset.
	 */
	private List<DocIntroductionResult.ResultEntity.PointinfoEntity> pointInfos;
	private TextView docNameView;
	private TextView doctorRankView;
	private TextView docCertView;
	private RoundedImageView docImageView;
	private RequestOptions requestOptions;
	private DecimalFormat decimalFormat;
	/**
	 * Stays null until a successful response, so the edit clicks pass null if used before then.
	 */
	private String doctorId;
	private MyListView pointListView;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_docintroduction);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// ".##" keeps at most two decimals. For example 12345 / 10000f = 1.2345 prints as "1.23",
		// and 25000 gives "2.5". It is only applied to values above 10000.
		decimalFormat = new DecimalFormat(".##");
		requestOptions = new RequestOptions().placeholder(R.drawable.docimage).error(R.drawable.docimage);

		// These views are looked up by hand after setContentView, not through the generated
		// binding.
		docNameView = (TextView) findViewById(R.id.docIntroductionname);
		doctorRankView = (TextView) findViewById(R.id.doctorrank);
		docCertView = (TextView) findViewById(R.id.docIntroductionPost);
		pointListView = (MyListView) findViewById(R.id.listview);
		docImageView  = (RoundedImageView) findViewById(R.id.docIntroductionimg);
		// Called last, so every view and helper exists before a response can arrive.
		loadDoctorInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setClick(View v) {
		startActivity(SettingActivity.class);
	}

	/** 跳转到统计页面*/
	public void tongjiClick(View v){
		startActivity(StatisticsActivity.callIntent(appContext));
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}

	/**
	 * 编辑医生信息  跳转到医生编辑界面
	 * @param v
	 */
	public void docEditClick(View v) {
		// Passes the server-side doctor id taken from the last successful response.
		startActivity(EditDoctorActivity.getIntent(activity, doctorId));
	}

	/**
	 * 编辑介绍 跳转到编辑介绍界面
	 * @param v
	 */
	public void introduceEditClick(View v) {
		startActivity(EditIntroActivity.getIntent(activity, doctorId));
	}

	/**
	 * 编辑特色跳转到webView页面
	 * @param v
	 */
	public void editTeSeClick(View v) {
		final String appendParam = BaseDataInfoUtil.getDoctorUId(appContext);
		// The skill editor page is keyed by the stored doctor user id, not by doctorId.
		final String targetUrl = "https://m.hospital-booking.example/jjty/todocskill" +	"?doctoruid=" + appendParam;
		startActivity(SimpleWebViewActivity.getIntent(appContext, targetUrl,
				getString(R.string.introduce_update_title)));
	}
	/**
	 * 请求服务器 获取到医生的信息 并设置在相应的控件上
	 */
	private void loadDoctorInfo() {
		//判断是否连接网络
		if(isNetConnectedWithHint()){
			// Called before baseTask is reassigned to the new request.
			stopBaseTask();
			// The request body is built from the stored "doctoruid", or "0" when none is stored.
			baseTask = new AbsBaseTask(this,JSONObjectUtil.DocInforBodyJson(mSharedPrefUtil.getString("doctoruid","0")),"https://infdoctor.hospital-booking.example/Agent_Doctor/doctor/doctorindex",TAG) {
				@Override
				public void onResponse(String jsonString) throws Exception {
					bindDoctorInfo(jsonString);
				}
			};
			baseTask.executeAndAddTaskList(baseTaskList);
		}
	}

	/**
	 * 解析医生信息 并设置到界面上
	 * @param json
	 * @throws JSONException
	 * @throws IOException
	 */

	private void bindDoctorInfo(String json) throws JSONException, IOException {
		JSONTokener parser = new JSONTokener(json);
		JSONObject resultObject = (JSONObject) parser.nextValue();
		// Only a code equal to MyConst.DOWN_RESULT_SUCC fills the views. Any other code shows a
		// toast and leaves the screen as it was.
		if(resultObject.getString("code").equals(MyConst.DOWN_RESULT_SUCC)){
			DocIntroductionResult result = new Gson().fromJson(json,DocIntroductionResult.class);
			doctorId = String.valueOf(result.getResult().getDoctorinfo().getId());
			int mOrderCount = result.getResult().getOrderinfo().getOrdercount();
			// Counts above 10000 are shown in units of ten thousand with "万": 25000 becomes
			// "2.5万", while exactly 10000 stays "10000".
			if(mOrderCount > 10000){
			tv_orderCount.setText(decimalFormat.format(mOrderCount / 10000f) + "万");
			}else{
				tv_orderCount.setText("" + mOrderCount);
			}
			int mDoctorcount = result.getResult().getOrderinfo().getDoctorcount();
			if(mDoctorcount > 10000){
				tv_doctorCount.setText(decimalFormat.format(mDoctorcount / 10000f) + "万");
			}else{
				tv_doctorCount.setText("" + mDoctorcount);
			}
			int mGreatCount = result.getResult().getDoctorinfo().getUpnum();
			if (mGreatCount > 10000){
				tv_greatcount.setText(decimalFormat.format(mGreatCount / 10000f) + "万");
			}else{
				tv_greatcount.setText("" + mGreatCount);
			}
			// The collect count is always shown raw, with no ten-thousand scaling.
			attention.setText(""+result.getResult().getDoctorinfo().getCollectnum());
			pointInfos = result.getResult().getPointinfo();
			docNameView.setText(result.getResult().getDoctorinfo().getDoctorname());
			doctorRankView.setText(result.getResult().getDoctorinfo().getDoctorrank());
			String certNo = result.getResult().getDoctorinfo().getCertno();
			if(TextUtils.isEmpty(certNo)){
				docCertView.setText("暂未填写");
			}else{
				docCertView.setText(certNo);
			}

			// Without a new picture URL, the stored "pictureurl" is loaded instead. With
			// requestOptions, a missing or failed image shows docimage.
			if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getPictureurl())){
				Glide.with(this).load(result.getResult().getDoctorinfo().getPictureurl()).apply(requestOptions).into(docImageView);
			}else{    //如果头像没有更新，就使用旧的头像
				Glide.with(this).load(mSharedPrefUtil.getString("pictureurl",null)).apply(requestOptions).into(docImageView);
			}

			// Created only after pointInfos holds the new list, so getCount reads this response's
			// data.
			PointInfoAdapter pointInfoAdapter = new PointInfoAdapter();
			pointListView.setAdapter(pointInfoAdapter);

			/*医生擅长，介绍，教育背景，专业工作履历，培训经历*/

			if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getSkill())){
				// Each text section below falls back to "暂无相关信息" when its field is null or empty.
				goodat.setText(result.getResult().getDoctorinfo().getSkill());
			}else{
				goodat.setText("暂无相关信息");
			}
			if (!TextUtils.isEmpty(result.getResult().getDoctorinfo().getDoctorresume())){
				introduce.setText(result.getResult().getDoctorinfo().getDoctorresume());
			}else{
				introduce.setText("暂无相关信息");
			}
			if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getEdulive())){
				educationExperience.setText(result.getResult().getDoctorinfo().getEdulive());
			}else{
				educationExperience.setText("暂无相关信息");
			}
			if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getHoldmed())){
				professionalExperience.setText(result.getResult().getDoctorinfo().getHoldmed());
			}else{
				professionalExperience.setText("暂无相关信息");
			}
			if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getTraining())){
				trainingExperience.setText(result.getResult().getDoctorinfo().getTraining());
			}else{
				trainingExperience.setText("暂无相关信息");
			}
			/*荣誉*/
			if (result.getResult().getHonor().size()>0){
				// Names are joined with a full-width comma, and the final comma is cut off by the
				// substring: ["A","B"] becomes "A，B".
				StringBuffer sb =new StringBuffer();
				for (int i = 0 ; i < result.getResult().getHonor().size(); i++){
					sb.append(result.getResult().getHonor().get(i).getHonorname());
					sb.append("，");
				}
				honor.setText(sb.toString().substring(0,sb.toString().length()-1));
			}else{
				honor.setText("暂无相关信息");
			}
			if(result.getResult().getAttending().size()>0) {
				for(int i=0;i<result.getResult().getAttending().size();i++){
					if(result.getResult().getAttending().get(i)!=null) {
						/*通过传入的集合信息显示到界面*/
						addFlowTag(flowGroupView, result.getResult().getAttending().get(i).getDisname());
					}
				}
			}else{
				noattending.setVisibility(View.VISIBLE);
			}
			/*刷新flowGroupView*/
			flowGroupView.removeAllViews();
			// The container was just cleared, so it ends with exactly one tag per non-null
			// attending entry. An empty list shows the noattending hint instead.
			if(result.getResult().getAttending().size()>0) {
				for(int i=0;i<result.getResult().getAttending().size();i++){
					if(result.getResult().getAttending().get(i)!=null) {
						/*通过传入的集合信息显示到界面*/
						addFlowTag(flowGroupView, result.getResult().getAttending().get(i).getDisname());
					}
				}
			}else{
				noattending.setVisibility(View.VISIBLE);
			}

			//医生特色
			mFlowGroupViewTeSe.removeAllViews();
			// The skill tags and the empty hint are mutually exclusive: one is shown and the other
			// hidden. The container is cleared first so tags never pile up.
			if(result.getResult().getDocskill().size()>0) {
				ViewUtil.showView(mFlowGroupViewTeSe);
				ViewUtil.hideView(mNoTeSeLayout, true);
				for (int i = 0; i < result.getResult().getDocskill().size(); i++) {
					// Null entries are skipped, so the tag count can be lower than the list size.
					if (result.getResult().getDocskill().get(i) != null) {
						/*通过传入的集合信息显示到界面*/
						addFlowTag(mFlowGroupViewTeSe, result.getResult().getDocskill().get(i).getSkillname());
					}
				}
			}else{
				ViewUtil.hideView(mFlowGroupViewTeSe, true);
				ViewUtil.showView(mNoTeSeLayout);
			}
		}else{
			UIUtil.showToast(this,R.string.readnull);
		}
	}

	/**
	 * 给FlowGroupView的View的 添加内容 同时对背景样式进行设置
	 * @param container
	 * @param content
	 */
	private void addFlowTag(FlowGroupView container, String content){
		// Tags use 15 px margins on each side and 13 sp text. requestLayout makes the flow group
		// measure and place the new child.
		TextView v = new TextView(activity);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(15, 15, 15, 15);
		v.setTextSize(13);
		v.setLayoutParams(lp);
		v.setBackgroundResource(R.drawable.shape_textback4);
		v.setText(content);
		v.setTextColor(getResources().getColor(R.color.yellow));
		container.addView(v);
		container.requestLayout();
	}

	/**
	 * 自定义PointInfo适配器
	 */
	class PointInfoAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Depends on pointInfos being non-null. bindDoctorInfo sets it before installing the
			// adapter.
			return pointInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return pointInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PointInfoViewHolder holder = null;
			// A row is inflated and its holder stored in the tag only when no recycled view is
			// given. The row text is the hospital name and department separated by two tabs.
			if(convertView == null){
				holder = new PointInfoViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_doctorintroduce,null);
				holder.hospitalText = (TextView) convertView.findViewById(R.id.hospital);
				convertView.setTag(holder);
			}else{
				holder = (PointInfoViewHolder) convertView.getTag();
			}
			/*医院以及科室*/
			holder.hospitalText.setText(pointInfos.get(position).getHospitalname()+"\t\t"+pointInfos.get(position).getDeptname());
			return convertView;
		}
	}

	/**
	 * Caches the row's hospital TextView so a recycled row skips findViewById.
	 */
	static class PointInfoViewHolder{
		TextView hospitalText;
	}

}
