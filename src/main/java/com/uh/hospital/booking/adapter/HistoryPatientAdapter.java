/*
 * Lists patients with each row showing a name and an ID number whose middle is masked. getView
 * reuses rows through a ViewHolder kept in the row's tag. setList swaps the backing list without
 * refreshing, so callers follow it with notifyDataSetChanged. A private helper parses a JSON reply
 * whose body and head are Base64-encoded UTF-8 JSON, and toasts the result text from the body.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.uh.hospital.R;
import com.uh.hospital.home.bean.MySchedulingPreResultBean;
import com.uh.hospital.reservation.bean.RecoveryPartienBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.UIUtil;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HistoryPatientAdapter extends BaseAdapter {

	private final String TAG = "HistoryPatientAdapter";
	private final Context context;
	private List<MySchedulingPreResultBean> list;
	private final DisplayImageOptions options;//头像显示
	public HistoryPatientAdapter(Context context, List<MySchedulingPreResultBean> patients) {
		this.context = context;
		this.list = patients;
		
		// Display options use the hospital logo while loading, for an empty URI and on failure,
		// cache in memory and on disk, and decode as RGB_565, which takes 2 bytes per pixel
		// instead of 4.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.hospital_logo) //resource or drawable
		.showImageForEmptyUri(R.drawable.hospital_logo) //resource or drawable
		.showImageOnFail(R.drawable.hospital_logo) //resource or drawable
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();		
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder {
		TextView tv_name, tv_ID;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a new row is inflated and searched for its two text views; a recycled row gets its
		// holder back from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_delhistory_item1_5, null);

			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.adapter_commdoctor_name);
			viewHolder.tv_ID = (TextView) convertView
					.findViewById(R.id.delhistory_commdoctor_id);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MySchedulingPreResultBean patient = list.get(position);
		// The ID shown below keeps characters 0–4 and everything from index 15 on. For an
		// 18-character ID that is 5 + 8 stars + 3 = 16 characters. An ID shorter than 15
		// characters makes subSequence throw.
		viewHolder.tv_name.setText(patient.getName());
		//设置身份证号中间部分为****
		viewHolder.tv_ID.setText(patient.getIdcard().subSequence(0, 5)
				+ "********"
				+ patient.getIdcard().subSequence(15, patient.getIdcard().length()));

		return convertView;
	}
	/**
	 * The new list replaces the reference only; the view updates on the next notifyDataSetChanged.
	 */
	public void setList(List<MySchedulingPreResultBean> result) {
		list = result;
	}
	
	private void load(final int position) {
	}
	private void analyze(String entity) {
		// Both top-level fields are Base64 strings of UTF-8 text; they are decoded and logged
		// before the body is parsed.
		try {
			JSONTokener jsonParser = new JSONTokener(entity);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(
					Base64.decode(body), "UTF-8"));
			JSONObject dataBody = (JSONObject) jsonBody.nextValue();// 这里是Body
			// The code comes from the decoded body, and Gson then maps the same decoded body onto
			// RecoveryPartienBean.
			String bodyCode = dataBody.getString("code");
			DebugLog.debug(TAG, bodyCode);
			Gson gson = new Gson();
			RecoveryPartienBean recoverypartienbean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), RecoveryPartienBean.class);
			// Both branches toast the bean's result text, so the code only picks which branch
			// runs.
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				
				UIUtil.showToast(context, recoverypartienbean.getResult());
			}else {
				UIUtil.showToast(context, recoverypartienbean.getResult());
			}
		} catch (Exception e) {
			// Any decoding, parsing or cast failure is printed and swallowed, so no toast appears.
			e.printStackTrace();
		}
	}
}
