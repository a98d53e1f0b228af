/*
 * Shows the profile of the doctor whose uid is stored under "doctoruid" in the preferences
 * inherited from BaseActivity. init builds the image options, binds every view and then calls
 * load. load posts the request through a BaseTask. The result goes to analyze, which decodes the
 * Base64 body and, on a success code, fills six text fields and the round avatar; any other code
 * shows a "readnull" toast. The back image finishes the activity.
 */
package com.uh.hospital.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.DocIntroductionResult;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.CircleImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DocIntroductionActivity extends BaseActivity {
	private final String TAG = "DocIntroductionActivity";
	private ImageView returnOnPage;
	private TextView docIntroductionPost;
	private TextView docIntroductionname;
	private TextView docIntroHositalp;
	private TextView docIntroDepartment;
	private TextView docIntroGoodat;
	private TextView docIntroBrief;
	private CircleImageView docIntroductionimg;
	private DisplayImageOptions options;
	private LinearLayout LLbac;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_docintroduction);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Loading, empty-URL and failed images all show the docimage drawable. Memory and disk
		// caching avoid refetching, and RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.docimage)
				.showImageForEmptyUri(R.drawable.docimage)
				.showImageOnFail(R.drawable.docimage).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		returnOnPage = (ImageView) findViewById(R.id.returnOnPage);
		
		docIntroductionname = (TextView) findViewById(R.id.docIntroductionname);
		docIntroductionPost = (TextView) findViewById(R.id.docIntroductionPost);
		docIntroHositalp = (TextView) findViewById(R.id.docIntroHositalp);

		docIntroDepartment = (TextView) findViewById(R.id.docIntroDepartment);
		docIntroGoodat = (TextView) findViewById(R.id.docIntroGoodat);
		docIntroBrief = (TextView) findViewById(R.id.docIntroBrief);
		docIntroductionimg = (CircleImageView) findViewById(R.id.docIntroductionimg);
		LLbac = (LinearLayout) findViewById(R.id.LLbac);
		// load is called only after all views are assigned, because analyze writes into them when
		// the response arrives.
		load();
	}

	@Override
	public void setListener() {
		returnOnPage.setOnClickListener(onClickListener);
	}

	/**
	 * One listener is shared and dispatched by view id; only returnOnPage is registered and
	 * handled.
	 */
	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.returnOnPage:
				DocIntroductionActivity.this.finish();
				break;

			}
		}
	};

	private void load() {

		DebugLog.debug(
				TAG,
				JSONObjectUtil.getJSONObjectUtil(this).DocInforBodyJson(
						mSharedPrefUtil.getString("doctoruid", "0")));

		// If no uid is stored, "0" is sent as the doctor uid.
		BaseTask baseTask = new BaseTask(
				this,
				JSONObjectUtil.getJSONObjectUtil(this).DocInforBodyJson(
						mSharedPrefUtil.getString("doctoruid", "0")),
				MyUrl.DOCINFOR) {
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Exceptions from analyze are only printed, leaving the fields blank and showing
				// no toast.
				try {
					analyze(result);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();

	}

	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {

		// The response is parsed as a JSON object with Base64 "head" and "body"; the decoded body
		// must be JSON with a "code" field.
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody;
		jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		String BodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
		DebugLog.debug(TAG, BodyCode);
		if (BodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			// The same decoded body is mapped by Gson onto DocIntroductionResult for the display
			// fields.
			DocIntroductionResult docintroductionresult = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					DocIntroductionResult.class);
			docIntroductionname.setText(docintroductionresult.getResult()
					.getDoctorname());

			docIntroductionPost.setText(docintroductionresult.getResult()
					.getDoctorrank());

			docIntroHositalp.setText(docintroductionresult.getResult()
					.getHospitalname());

			docIntroDepartment.setText(docintroductionresult.getResult()
					.getDeptname());
			docIntroGoodat.setText(docintroductionresult.getResult().getSkill());
			docIntroBrief.setText(docintroductionresult.getResult()
					.getDoctorresume());
			// A non-empty picture URL from the server is shown with the placeholder options.
			// Otherwise the URL saved under "pictureurl" is used, without options, so the docimage
			// placeholders do not apply.
			if (!TextUtils.isEmpty(docintroductionresult.getResult()
					.getPictureurl())) {
				ImageLoader.getInstance().displayImage(
						docintroductionresult.getResult().getPictureurl(),
						docIntroductionimg, options);
			}else {
				ImageLoader.getInstance().displayImage(
						mSharedPrefUtil.getString("pictureurl", null),
						docIntroductionimg);
			}

		} else {

			UIUtil.showToast(this, R.string.readnull);

		}

	}
}
