/*
 * Lists the doctor's dynamic posts and handles editing and deleting them. Each row shows the first
 * ten characters of the creation date, the title, content, type name and a status image. Its edit
 * button opens NewEditingDynamicActivity with type "1", the content and the id, and its delete
 * button opens a confirmation dialog through showDialog. Confirming calls deleteDynamic, which
 * posts the request with BaseTask and hands the reply to analyze; the item is removed and the list
 * refreshed at once, without waiting for that reply. analyze decodes the Base64 body and shows a
 * toast for success or failure.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.activity.NewEditingDynamicActivity;
import com.uh.hospital.mydynamic.bean.AddDynamic;
import com.uh.hospital.mydynamic.bean.MyDynamicBean.ResultEntity.ResultEntityBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MydyAmicAdapter extends BaseAdapter {

	private final String TAG = "MydyAmicAdapter";
	private final Context context;
	private List<ResultEntityBean> mydynamiclist;
	private final SharedPrefUtil mSharedPrefUtil;
	int id;

	public MydyAmicAdapter(Context context,List<ResultEntityBean> mydynamiclist) {
		this.context = context;
		this.mydynamiclist = mydynamiclist;
		mSharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");

	}

	public int getCount() {
		return mydynamiclist.size();
	}

	public Object getItem(int position) {
		return mydynamiclist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_mydyamic_itemz, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.mydyamicitem);
			viewHolder.type = (TextView) convertView
					.findViewById(R.id.mydyamicitemtype);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.Editing = (Button) convertView
					.findViewById(R.id.Editing);
			viewHolder.delect = (Button) convertView.findViewById(R.id.delect);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.state = (ImageView) convertView.findViewById(R.id.state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ResultEntityBean dynamic = mydynamiclist.get(position);
		// Keeps characters 0 to 9, so a value shaped like yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd;
		// a shorter string throws StringIndexOutOfBoundsException.
		viewHolder.time.setText(dynamic.getCreatedate()
				.subSequence(0, 10));
		viewHolder.title.setText(dynamic.getTitle());
		viewHolder.content.setText(dynamic.getContent());
		viewHolder.type.setText(dynamic.getTypename());

		// The dy_shz default is set first, so a state other than 0, 1 or 2 still shows it and a
		// recycled row drops the image of its previous post.
		viewHolder.state.setImageDrawable(context.getResources()
				.getDrawable(R.drawable.dy_shz));
		if (dynamic.getState() == 1) {
			viewHolder.state.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.dy_yfb));
		} else if (dynamic.getState() == 2) {
			viewHolder.state.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.dy_wtg));
		} else if (dynamic.getState() == 0) {
			viewHolder.state.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.dy_shz));
		}
		// Listeners are set again on every bind, so a recycled row's buttons act on the final
		// position captured here, not on the row it showed before.
		viewHolder.Editing.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent newdynamic = new Intent(context,
						NewEditingDynamicActivity.class);
				newdynamic
						.putExtra("type", "1");
				// The titleadpater extra carries the post content, not its title.
				newdynamic.putExtra("titleadpater", mydynamiclist.get(position)
						.getContent());
				newdynamic.putExtra("id", mydynamiclist.get(position).getId());
				context.startActivity(newdynamic);

			}
		});
		viewHolder.delect.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				DebugLog.debug(TAG, position + "");
				DebugLog.debug(TAG, mydynamiclist.get(position).getId() + "");
				
				// The bean is passed along so that removal from the list is by object rather than
				// by index.
				showDialog(mydynamiclist.get(position).getId(),mydynamiclist.get(position));

			
			}
		});
		
		
		
		return convertView;
	}

	
	
	private void showDialog(final int id,final ResultEntityBean dynamicBean){
	
		new AlertDialog(context).builder().setTitle(context.getString(R.string.delect_ok)).setMsg(" ").setPositiveButton("确认删除", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// deleteDynamic only starts the asynchronous request; the row is removed and the
				// list redrawn immediately, whatever the server later answers.
				deleteDynamic(id);
				mydynamiclist.remove(dynamicBean);
				notifyDataSetChanged();
			}
		}).setNegativeButton(context.getString(R.string.cancle), new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		}).show();
		
		
	}
	
	
	/* 删除动态 */
	private void deleteDynamic(int id) {
		DebugLog.debug(
				TAG,
				JSONObjectUtil.getJSONObjectUtil(context)
						.DelectDynamicBodyJson(id));

		DebugLog.debug(TAG,id+ "");
		// The request body comes from DelectDynamicBodyJson(id), built a second time here after
		// being logged above.
		BaseTask baseTask = new BaseTask(context,
				JSONObjectUtil.getJSONObjectUtil(context)
						.DelectDynamicBodyJson(id), MyUrl.DELECTDICUSSDOCTOR) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Any parsing error is only printed, so no toast appears for a malformed reply.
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
		JSONTokener jsonParser = new JSONTokener(result);
		// The reply must be a JSON object with string fields body and head; a non-object value
		// fails the cast and lands in the catch of onPostExecute.
		JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
		String body = jsonObject.getString("body");
		String head = jsonObject.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
		JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
				"UTF-8"));
		JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
		String bodyCode = jsonObjectBody.getString("code");
		DebugLog.debug(TAG, bodyCode);
		// On the success code, the same decoded body is parsed again with Gson into AddDynamic and
		// its msg is shown; any other code shows the readnull string.
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			AddDynamic adddynamic = gson.fromJson(new String(Base64.decode(body),"UTF-8"), AddDynamic.class);
          DebugLog.debug(TAG, adddynamic.getCode()+"");
          UIUtil.showToast(context, adddynamic.getMsg());
		} else {
			UIUtil.showToast(context, R.string.readnull);

		}

	}
	
	
	/**
	 * Replaces the list without calling notifyDataSetChanged, so callers refresh afterwards.
	 */
	public void setList(List<ResultEntityBean> result) {
		this.mydynamiclist = result;
	}

	class ViewHolder {
		public TextView title;
		private TextView type;
		public TextView time;
		public Button Editing;
		public Button delect;
		private TextView content;
		
		private ImageView state;
	}
}
