/*
 * Loads one doctor's detail record by the id held in the hosting DocterMainActivity and fills two
 * text views with the doctor's skill and resume. The views are found in createView, and init
 * triggers a single request only when the id is non-empty. A success code in the decoded body
 * fills the views. Any other code parses the body as FailBody and toasts its message.
 */
package com.uh.hospital.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.activity.DocterMainActivity;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.bean.DoctorDetaileResult;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentIntroduction extends BaseFragment {
	private final String TAG = "FragmentIntroduction";
	private View view;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The text views are found here rather than in init, so they already exist when the
		// request completes.
		view = inflater.inflate(R.layout.activity_doctermainprofilez, container, false);
		tv_goodat = (TextView) view.findViewById(R.id.tv_goodat);
		tv_personOption = (TextView) view.findViewById(R.id.tv_personOption);
		return view;
	}

	private String id;
	@Override
	protected void init(View container, Bundle savedInstanceState) {
		// Casts the host, so this fragment works only inside DocterMainActivity; the id is read
		// once, at init.
		this.id = ((DocterMainActivity)mActivity).id;
		// A null or empty id skips the request, and the views keep their layout text.
		if(!TextUtils.isEmpty(id)){
			load();
		}
		
	}

	@Override
	protected void setAdapter() {
		
	}

	@Override
	protected void setListener() {
		
	}

	

	/**
	 * The skill and resume views, looked up in createView.
	 */
	private TextView tv_goodat, tv_personOption;
	private void load() {
		BaseTask baseTask = new BaseTask(
				mContext,
				JSONObjectUtil.getJSONObjectUtil(mContext)
						.BookIngDoctorFormBodyJson_From_id(
								id),
								MyUrl.SEARCH_BOOKINDOCTOR_FROM_ID
				) {

			// Empty override with no super call, so BaseTask's own pre-execute step does not run
			// for this request.
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected void onPostExecute(String result) {
				try {
					// Same wrapper format as the other fragments: a JSON object whose "body" and
					// "head" are Base64 strings.
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					String body = jsonObject.getString("body");
					String head = jsonObject.getString("head");
					DebugLog.debug(TAG, new String(
							Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(
							Base64.decode(head), "UTF-8"));

					// 解析body
					JSONTokener jsonBody = new JSONTokener(
							new String(
									Base64.decode(body),
									"UTF-8"));
					JSONObject jsonObjectBody = (JSONObject) jsonBody
							.nextValue();
					String bodyCode = jsonObjectBody
							.getString("code");
					DebugLog.debug(TAG, bodyCode);
					// The code is read from the decoded body before Gson maps the same decoded
					// text to DoctorDetaileResult.
					if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
						Gson gson = new Gson();
						DoctorDetaileResult queryForDoctorById = gson
								.fromJson(
										new String(
												Base64.decode(body),
												"UTF-8"),
										DoctorDetaileResult.class);

						DebugLog.debug(
								TAG,
								queryForDoctorById
										.getCode()
										+ "");
						
						//擅长
						tv_goodat.setText(queryForDoctorById.getResult()
								.getSkill());
						
						//个人简介
						tv_personOption.setText(queryForDoctorById.getResult().getDoctorresume());
					} else {
						// On a non-success code the decoded body is expected to parse as FailBody,
						// whose message is shown as a toast.
						Gson gsonfail = new Gson();
						FailBody failBody = gsonfail.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
						UIUtil.showToast(mContext, failBody.getMsg());
					}
					

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		baseTask.execute();
	}
	
}
