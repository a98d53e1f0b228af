/*
 * Shows a doctor's bookable time slots for one work date, split into morning and afternoon grids.
 * init binds the views and loads the date currently shown in tv_workdate, and clicking the date
 * area reloads with a fixed date string. LoadBookInfo posts the date and the host activity's id,
 * decodes the Base64 body, and on success sorts the returned work periods into the two grids by
 * their period name. onAttach requires the host activity to implement OnHeadlineSelectedListener.
 */
package com.uh.hospital.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.activity.DocterMainActivity;
import com.uh.hospital.adapter.GridAdapter;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.bean.BookingResultBean;
import com.uh.hospital.bean.DoctorWorkQueryListBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.bean.DoctorDetaileResult;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentSchedule extends BaseFragment implements View.OnClickListener {

	/**
	 * Replaced wholesale by each successful response, not merged.
	 */
	private List<DoctorWorkQueryListBean> workInfo = new ArrayList<DoctorWorkQueryListBean>();// 排班
	private final String TAG = "FragmentIntroduction";
	private View view;
	private GridAdapter adapter;
	private MyGridView morningGv, afternoonGv;
	/**
	 * Each list is replaced per response and handed to a fresh GridAdapter; a period missing from
	 * a response leaves that grid on its old adapter.
	 */
	private List<TimeResultBean> resourcesmorning = new ArrayList<TimeResultBean>();
	private List<TimeResultBean> resourcesafternoon = new ArrayList<TimeResultBean>();
	/**
	 * 日期
	 */
	private TextView tv_workdate;
	private RelativeLayout WorkDateClick;
	/**
	 * 上下午科室
	 */
	private TextView morning_dep, afternoon_dep;
	/**
	 * 上下午医院
	 */
	private TextView morning_hospital, afternoon_hospital;
	/**
	 * 预约状况
	 */
	private TextView morning_price, afternoon_price, tv_morning, tv_afternoon;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_doctermainschedulez,
				container, false);
		return view;
	}

	private String id;

	@Override
	protected void init(View container, Bundle savedInstanceState) {
		// Casts the host, so this fragment must live in DocterMainActivity; the id decides whether
		// the first load runs.
		this.id = ((DocterMainActivity) mActivity).id;
		morningGv = (MyGridView) container.findViewById(R.id.morning_gv);
		afternoonGv = (MyGridView) container.findViewById(R.id.afternoon_gv);
		tv_workdate = (TextView) container.findViewById(R.id.tv_workdate);
		WorkDateClick = (RelativeLayout) container
				.findViewById(R.id.WorkDateClick);
		morning_hospital = (TextView) container
				.findViewById(R.id.morning_hospital);
		afternoon_hospital = (TextView) container
				.findViewById(R.id.afternoon_hospital);
		morning_price = (TextView) container.findViewById(R.id.morning_price);
		afternoon_price = (TextView) container
				.findViewById(R.id.afternoon_price);
		// Uses whatever text the layout gives tv_workdate as the first date to load.
		if (!TextUtils.isEmpty(id)) {
			String workdate = tv_workdate.getText().toString();
			LoadBookInfo(workdate);
		}
	}

	@Override
	protected void setAdapter() {

	}

	@Override
	protected void setListener() {
		WorkDateClick.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.WorkDateClick:
			// The click always reloads with this fixed date, so the emptiness check is always
			// passed.
			String workdate = "2015-07-05";
			if (!TextUtils.isEmpty(workdate)) {
				LoadBookInfo(workdate);
			}
			break;
		default:
			break;
		}
	}

	private void LoadBookInfo(String workdate) {
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(mContext)
				.BookingInfoBodyJson(workdate,
						((DocterMainActivity) mActivity).id, null));
		// The request is built from the date, the host activity's current id and a null third
		// argument. The id is read again here, not taken from the id field.
		BaseTask baseTask = new BaseTask(mContext,
				JSONObjectUtil.getJSONObjectUtil(mContext).BookingInfoBodyJson(
						workdate, ((DocterMainActivity) mActivity).id, null),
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
					JSONObject jsonObjectBody = (JSONObject) jsonBody
							.nextValue();
					// These reads throw JSONException if "code" or "msg" is missing, and the catch
					// below then stops the update.
					jsonObjectBody.getString("code");
					jsonObjectBody.getString("msg");
					Gson gson = new Gson();
					BookingResultBean resultBean = gson.fromJson(new String(
							Base64.decode(body), "UTF-8"),
							BookingResultBean.class);
					if (resultBean.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
						workInfo = resultBean.getResult().getWorkInfo();
						DebugLog.debug(TAG, " 排班 size= " + workInfo.size());
						// Example: [afternoon, 上午] takes the else branch, so index 1 fills
						// morningGv and index 0 fills afternoonGv. The order from the server does
						// not matter, only whether entry 0's name equals "上午".
						if (workInfo.size() == 2) {
							//先看第一个workdate的排班
							if (workInfo.get(0).getPeriodname().equals("上午")) {
								resourcesmorning = workInfo.get(0)
										.getReslist();
								SetTimeAdapter(morningGv, resourcesmorning);
								resourcesafternoon = workInfo.get(1)
										.getReslist();
								SetTimeAdapter(afternoonGv, resourcesafternoon);
							} else {
								resourcesmorning = workInfo.get(1)
										.getReslist();
								SetTimeAdapter(morningGv, resourcesmorning);
								resourcesafternoon = workInfo.get(0)
										.getReslist();
								SetTimeAdapter(afternoonGv, resourcesafternoon);
							}
						}
						// A single period fills only its own grid. Sizes other than 1 or 2 update
						// neither grid.
						if (workInfo.size() == 1) {
							if (workInfo.get(0).getPeriodname().equals("上午")) {
								resourcesmorning = workInfo.get(0)
										.getReslist();
								SetTimeAdapter(morningGv, resourcesmorning);
							} else {
								resourcesafternoon = workInfo.get(0)
										.getReslist();
								SetTimeAdapter(afternoonGv, resourcesafternoon);
							}
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		baseTask.execute();
	}

	/**
	 * @Description:时间 上下午
	 */
	private void SetTimeAdapter(MyGridView gridView,
			List<TimeResultBean> resources) {
		// Builds a new adapter on each call and keeps only the most recent one in the field; -1 is
		// passed as given.
		adapter = new GridAdapter(resources, mContext, -1);
		gridView.setAdapter(adapter);
	}

	OnHeadlineSelectedListener mCallback;

	/**
	 * Fails fast while attaching: a host that does not implement the interface causes a
	 * ClassCastException whose message names the host.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	/*
	 * 定义回调接口
	 */
	// Container Activity must implement this interface
	public interface OnHeadlineSelectedListener {
		/**
		 * Declared for the host to implement; no call to it appears in this fragment.
		 */
		void onArticleSelected(DoctorDetaileResult queryForDoctorById);
	}

}
