/*
 * Lets the doctor write a new post with a title, a text body and one of four category labels shown
 * in a CustomListView grid. The category travels through the static MyConst.My_NEWDYNAMIC, which
 * init sets to "0" and which submit treats as "nothing chosen". On submit the fields are checked
 * in order; load then sends them to MyUrl.NEW_DYNAMIC through BaseTask, and analyze reads the
 * Base64-encoded reply. A success code shows the server's message, sets RESULT_OK with an empty
 * Intent and finishes. Any other code shows a toast and keeps the form open.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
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
import com.uh.hospital.bean.AddDynamic;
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

public class NewDynamicActivity extends BaseActivity {
	private final String	TAG ="NewDynamicActivity";
	private ImageView arrow,arrowright,arrowbutton;
	private EditText dynamicmessage;
	private EditText	etTitle;
	private Button submit;
	private CustomListView mygridview;
	private TextView selectdata;
	private NewDynamicAdapter newdynamicadapter;
	public SharedPrefUtil sharedPrefUtil;
	/**
	 * The order of these labels gives the positions that onItemClick passes to setPosition.
	 */
	private final	String[] title={"个人推荐","个人动态","个人门诊","    其他    "};
	private final int num = 0;
	private SharedPrefUtil						mSharedPrefUtil;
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
		// Setting both the start and the end to the text length puts the cursor after any existing
		// text.
		dynamicmessage.setSelection(dynamicmessage.getText().length(), dynamicmessage.getText().length());
		// ScrollingMovementMethod lets the message field scroll its text when the text is longer
		// than the view.
		dynamicmessage.setMovementMethod(ScrollingMovementMethod.getInstance());
		etTitle = (EditText) findViewById(R.id.title);
		submit = (Button) findViewById(R.id.submit);
		mygridview = (CustomListView) findViewById(R.id.gvInfo);
		selectdata = (TextView) findViewById(R.id.selectdata);
		// -1 is the starting position, before any item click passes a real index to setPosition.
		newdynamicadapter = new NewDynamicAdapter(-1,activity, title);
		// My_NEWDYNAMIC is a static value shared with other screens, so it is reset here to keep
		// an earlier screen's choice from carrying over. Submit refuses while it still equals "0".
		MyConst.My_NEWDYNAMIC = "0";
		mygridview.setDividerHeight(20);
		mygridview.setDividerWidth(10);
		mygridview.setAdapter(newdynamicadapter);
		sharedPrefUtil = new SharedPrefUtil(this,
				"loginUserSharedPref");
		arrow.setBackgroundResource(R.drawable.myright);
	
		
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
				// setPosition records the tapped index, and notifyDataSetChanged redraws the grid
				// so the selection mark moves to that item.
				newdynamicadapter.setPosition(position);
				newdynamicadapter.notifyDataSetChanged();
			}
		});
		RelativeLayout feedback_back = (RelativeLayout) findViewById(R.id.feedback_back);
		feedback_back.setOnClickListener(onClickListener);
		dynamicmessage.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				int selectionStart = s.toString().length();
				
			
				
			}
		});

	}

	public void initData() {


	}



	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.relayoutselectdate:
				initData();
				break;
			case R.id.submit:
				// The checks run in the order title, message, category, and only the first failing
				// one is reported. TextUtils.isEmpty tests only for zero length, so text made of
				// spaces passes.
				if (TextUtils.isEmpty(etTitle.getText().toString())) {
					UtilToast.showToast(NewDynamicActivity.this,"请输入标题");
				}else if(TextUtils.isEmpty(dynamicmessage.getText())){
					UtilToast.showToast(NewDynamicActivity.this,"请输入发布内容");
				}else if(MyConst.My_NEWDYNAMIC.equals("0")){
					UtilToast.showToast(NewDynamicActivity.this, "请选择发布类型");
				} else {
					// All three checks passed, so the request is sent with the field values as
					// they are now.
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
		// The same body is built for logging and for the task. It holds the stored doctoruid
		// (default "0"), the message text, the current category value and the title.
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(activity).
				NewDynamicBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), getmess,MyConst.My_NEWDYNAMIC,etTitle.getText().toString()));
	    	//发送解析请求线程
		BaseTask baseTask = new BaseTask(activity,JSONObjectUtil.getJSONObjectUtil(this).
				NewDynamicBodyJson(mSharedPrefUtil.getString("doctoruid", "0"), getmess,MyConst.My_NEWDYNAMIC,etTitle.getText().toString()), MyUrl.NEW_DYNAMIC){
			@Override
	    		protected void onPostExecute(java.lang.String result) {
			super.onPostExecute(result);
			try {
				analyze(result);
			
			} catch (Exception  e) {
				// A parse failure is only printed. No toast is shown and the screen stays open.
				e.printStackTrace();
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
		// is missing. Either way, load's catch takes over.
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body=jsonObject.getString("body");
		String head =jsonObject.getString("head");
	     DebugLog.debug(TAG,new String(Base64.decode(body), "UTF-8"));
	     // head is decoded here only to be logged; nothing else in this method reads it.
	     DebugLog.debug(TAG,new String(Base64.decode(head), "UTF-8"));
	     //解析返回的数据体
	     JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
	     JSONObject person2 = (JSONObject) jsonBody.nextValue();
	     //获取返回码
	     String bodyCode = person2.getString("code");
	     DebugLog.debug(TAG,bodyCode);
	     //如果返回成功
	     if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){	 
				
				// 解析服务器返回的发布结果
				Gson gson = new Gson();	
				// The decoded body is parsed a second time, now into AddDynamic, and its message
				// is shown to the user.
				AddDynamic adddynamic = gson.fromJson(new String(Base64.decode(body), "UTF-8"), AddDynamic.class);
				DebugLog.debug(TAG,adddynamic.getCode()+"");
				UIUtil.showToast(this,adddynamic.getMsg());
				Intent resultIntent=new Intent();
				// An empty but non-null Intent is passed, so a caller that checks data for null
				// still counts this as a result.
				setResult(RESULT_OK, resultIntent);
				finish();
				
			}else{
				// Any other code leaves the form filled in so the doctor can submit again.
				UIUtil.showToast(this, R.string.readnull);
			}
		
	}
	
}
