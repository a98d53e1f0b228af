/*
 * Edits an existing post. The post's text arrives in the titleadpater extra and its number in the
 * id extra, and the message field is prefilled with that text. Tapping relayoutselectdate shows or
 * hides the category grid, and the chosen category travels through the static
 * MyConst.My_NEWDYNAMIC as it does on the new-post screen. Submit requires a category and
 * non-empty text; load then sends doctoruid, id, text and category to MyUrl.MODIFYDICUSSDOCTOR.
 * Once the reply arrives, analyze shows the outcome, and the activity then opens MydynAmicActivity
 * and finishes, whatever analyze found.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.NewDynamicAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.mydynamic.bean.AddDynamic;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NewEditingDynamicActivity extends BaseActivity {
	private final String	TAG ="NewEditingDynamicActivity";
	private ImageView arrow,arrowright,arrowbutton;
	private EditText dynamicmessage;
	private Button submit;
	private CustomListView mygridview;
	private TextView selectdata;
	private NewDynamicAdapter newdynamicadapter;
	public SharedPrefUtil sharedPrefUtil;
	private final	String[] title={"个人推荐","个人动态","个人门诊","    其他    "};
	private final int num = 0;
	private String titleadpater;
	private int id;
	private SharedPrefUtil	mSharedPrefUtil;
	private String type;
	@Override
	protected void setContentView() {
		//默认隐藏软键盘
		getWindow ().setSoftInputMode   ( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
		//隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before the content is set, which is the order Android
		// requires.
		setContentView(R.layout.activity_newmydynamicz);
		((MyApplication)getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		mSharedPrefUtil = new SharedPrefUtil(this,
				"loginUserSharedPref");
		arrow = (ImageView) findViewById(R.id.arrow);
		dynamicmessage = (EditText) findViewById(R.id.dynamicmessage);
		submit = (Button) findViewById(R.id.submit);
		mygridview = (CustomListView) findViewById(R.id.gvInfo);
		selectdata = (TextView) findViewById(R.id.selectdata);
		// -1 is the starting position, before any item click passes a real index to setPosition.
		newdynamicadapter = new NewDynamicAdapter(-1,activity, title);
		mygridview.setAdapter(newdynamicadapter);
		sharedPrefUtil = new SharedPrefUtil(this,
				"loginUserSharedPref");
		arrow.setBackgroundResource(R.drawable.myright);
		try {
			Intent intent=getIntent();
			titleadpater=intent.getStringExtra("titleadpater");
			// getIntExtra falls back to 0 when the caller sent no id, and load then sends that 0
			// as the post id.
			id=intent.getIntExtra("id", 0);
			dynamicmessage.setText(titleadpater);
			// The shared static category is reset after the field is filled, so a choice made on
			// an earlier screen does not carry over into this edit.
			MyConst.My_NEWDYNAMIC="0";
		} catch (Exception e) {

		}

	}

	@Override
	public void setListener() {
		submit.setOnClickListener(onClickListener);
		RelativeLayout relayoutselectdate = (RelativeLayout) findViewById(R.id.relayoutselectdate);
		relayoutselectdate.setOnClickListener(onClickListener);
		mygridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				newdynamicadapter.setPosition(position);
				newdynamicadapter.notifyDataSetChanged();
			}
		});
		RelativeLayout feedback_back = (RelativeLayout) findViewById(R.id.feedback_back);
		feedback_back.setOnClickListener(onClickListener);

	}

	public void initData() {
		// Toggles the grid. When it is hidden it is shown with the mybutton arrow; otherwise it is
		// hidden again with the myright arrow that init sets first.
		if (mygridview.getVisibility() ==View.GONE) {
			mygridview.setVisibility(View.VISIBLE);
			arrow.setBackgroundResource(R.drawable.mybutton);
		}else {
			mygridview.setVisibility(View.GONE);
			arrow.setBackgroundResource(R.drawable.myright);
		}
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.debug("11111111111", "11111111111");
		// notify() is called while holding this object's monitor.
		synchronized (this) {
			// Object.notify throws IllegalMonitorStateException unless the caller owns the
			// monitor, hence the block on this. It wakes at most one thread waiting on this
			// activity.
			notify();
		}
	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.relayoutselectdate:
				initData();
				break;
			case R.id.submit:
				// Here the category is checked before the text, and no title is checked. Prefixing
				// "" turns the Editable into its String, so equals compares the text itself.
				if(MyConst.My_NEWDYNAMIC.equals("0")){
					UtilToast.showToast(NewEditingDynamicActivity.this, "请选择发布类型");
				}else if(("" + dynamicmessage.getText()).equals("")){
					UtilToast.showToast(NewEditingDynamicActivity.this,"请输入发布内容");

				}else {
					// load only starts the request; the list screen opens and this one
					// finishes once the save reply has arrived.
					load();
				}
				break;
			case R.id.feedback_back:
				finish();
				break;
			default:
				break;
			}
		}
	};





	private void load(){
		String getmess = dynamicmessage.getText().toString();
		// The body is built twice, once for the log and once for the task. id comes from the
		// launching Intent, and the last argument is always 0.
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).
				NewModifyDynamicBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), id,getmess,MyConst.My_NEWDYNAMIC,0));
	    	//发送解析请求线程
		BaseTask baseTask = new BaseTask(NewEditingDynamicActivity.this,JSONObjectUtil.getJSONObjectUtil(this).
				NewModifyDynamicBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), id,getmess,MyConst.My_NEWDYNAMIC,0), MyUrl.MODIFYDICUSSDOCTOR){
			@Override
	    		protected void onPostExecute(java.lang.String result) {
			super.onPostExecute(result);
			try {

				analyze(result);

			} catch (Exception  e) {
				// A parse failure is only printed, and control still falls through to opening the
				// list below.
				e.printStackTrace();
			}
			// Opens the list whatever the reply holds; this screen's Base64-only analyze cannot
			// read an encrypted reply, so a success is not always seen.
			if (!isFinishing()) {
				// The isFinishing check keeps a list screen from opening when this activity is
				// already closing, for example after the back control called finish.
				Intent intent=new Intent(NewEditingDynamicActivity.this,MydynAmicActivity.class);
				intent.putExtra("type", 1000);
				startActivity(intent);
				// Finishing here closes the editor, so going back from the newly opened list does
				// not return to it.
				finish();
			}
		};
	   };
	   baseTask.execute();
	}
	    //解析json数据
	 private void analyze(String result) throws JSONException,
				UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		// The cast throws if the reply is not a JSON object, and getString throws if body or head
		// is missing. Both cases end in load's catch.
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body=jsonObject.getString("body");
		String head =jsonObject.getString("head");
	     DebugLog.debug(TAG,new String(Base64.decode(body), "UTF-8"));
	     DebugLog.debug(TAG,new String(Base64.decode(head), "UTF-8"));
	     //解析返回的数据体
	     JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
	     JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
	     //获取返回码
	     String bodyCode = jsonObjectBody.getString("code");
	     DebugLog.debug(TAG,bodyCode);
	     //如果返回成功
	     if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){

				// 解析服务器返回的修改结果
				Gson gson = new Gson();
				// On success the body is parsed again into AddDynamic, only to show its message.
				AddDynamic adddynamic = gson.fromJson(new String(Base64.decode(body), "UTF-8"), AddDynamic.class);
				DebugLog.debug(TAG,adddynamic.getCode()+"");
				// No result is set here, because this screen starts the list screen itself.
				UIUtil.showToast(this,adddynamic.getMsg());
			}else{
				// A non-success code shows readnull, and onPostExecute still opens the list
				// afterwards.
				UIUtil.showToast(this, R.string.readnull);
			}

	}

}
