/*
 * Shows a list of booking history records, one row per item, and lets the user cancel a booking
 * from its row. Each row shows hospital, department, visit date, order id, two name fields and a
 * status label. Tapping a row's cancel button opens a confirmation dialog. On confirm, after a
 * connectivity check, a request body built from the stored doctoruid and the row's order id is
 * sent through a BaseTask. analyze reads the reply and, on the success code, passes the row
 * position to the registered ICallBack. getFilter supplies a prefix filter on doctor name that
 * clears and refills the adapter's own list from a copy taken when the filter is first created.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.uh.hospital.R;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.bean.HistoryResultBean.HistoryListBean.HistoryBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class AfterAdvisoryAdapter extends BaseAdapter {
	private final String TAG = "DoctorHelpAdapter";
	private final Context context;
	/**
	 * Backing list for the rows. The filter's publishResults clears and refills this same list
	 * object, so a list passed in from outside is changed along with it.
	 */
	private List<HistoryBean> list;
	private final DisplayImageOptions options;
	/**
	 * Opened on the "loginUserSharedPref" preferences. The cancel request takes its doctoruid from
	 * here and passes null when the key is absent.
	 */
	private SharedPrefUtil sharedPrefUtil;
	/**
	 * Optional listener for a confirmed cancellation. When it is null, a success only shows the
	 * server message.
	 */
	AfterAdvisoryAdapter.ICallBack callBack;

	public AfterAdvisoryAdapter(
			List<HistoryBean> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
		sharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
		// Uses the same placeholder drawable while loading, for an empty URI and on failure, and
		// caches in memory and on disk with RGB_565 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.docimage)
				.showImageForEmptyUri(R.drawable.docimage)
				.showImageOnFail(R.drawable.docimage).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public AfterAdvisoryAdapter.ICallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(AfterAdvisoryAdapter.ICallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Reuses a recycled row when the list view passes one in. The ViewHolder stored as the
		// view's tag saves repeating the findViewById lookups on every bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_afteradvisory1gaiz, null);
			viewHolder.tv_doctorname = (TextView) convertView
					.findViewById(R.id.tv_doctorname);
			viewHolder.tv_hosotialname = (TextView) convertView
					.findViewById(R.id.tv_hosotialname);
			viewHolder.tv_departname = (TextView) convertView
					.findViewById(R.id.tv_departname);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			viewHolder.btndel = (Button) convertView.findViewById(R.id.del);
			viewHolder.tv_orderid = (TextView) convertView
					.findViewById(R.id.tv_orderid);
			viewHolder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_doctorname.setText(list.get(position).getUsername());
		viewHolder.tv_hosotialname
				.setText(list.get(position).getHospitalname());
		viewHolder.tv_departname.setText(list.get(position).getDeptname());
		viewHolder.date.setText(list.get(position).getVisitdate());
		viewHolder.tv_username.setText(list.get(position).getDoctorname());
		viewHolder.tv_orderid.setText(list.get(position).getOrderid());
		// When endtreat is 1, the row shows one fixed label whatever its state. Otherwise state
		// codes 0 to 4 each pick their own label, and any other code leaves a recycled row's
		// earlier text in place.
		if (list.get(position).getEndtreat() != 1) {
			if (list.get(position).getState() == 1) {

				viewHolder.state.setText("已就诊");
			} else if (list.get(position).getState() == 2) {
				viewHolder.state.setText("已爽约");
			} else if (list.get(position).getState() == 0) {
				viewHolder.state.setText("待就诊");
			} else if (list.get(position).getState() == 3) {

				viewHolder.state.setText("已取消");
			} else if (list.get(position).getState() == 4) {
				viewHolder.state.setText("已过期");
			}
		} else {
			viewHolder.state.setText("已停诊");
		}

		// Both branches set visibility so a recycled row never keeps another row's setting. For
		// example, state 0 with surplusdate 2 shows the button; state 0 with surplusdate 0, or
		// state 3 with any surplusdate, hides it.
		if (list.get(position).getState() == 3
				|| list.get(position).getSurplusdate() <= 0) {
			viewHolder.btndel.setVisibility(View.GONE);
		} else {
			viewHolder.btndel.setVisibility(View.VISIBLE);
		}

		// A new listener is attached on every bind and replaces the one from the row's earlier
		// position, so the captured position is the one currently shown.
		viewHolder.btndel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog(context)
						.builder()
						.setTitle("提示")
						.setMsg("确认取消当前预约单吗？")
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// With no connection the user gets a toast and no request is built
								// or sent.
								if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
									UIUtil.showToast(context, "网络异常");
									return;
								}
								DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(context)
										.DeleteBookingOrderFormBodyJson(sharedPrefUtil.getString("doctoruid", null),
												list.get(position).getOrderid()));
								// Passes the row position along so that analyze can hand it to the
								// callback once the server confirms.
								delete(JSONObjectUtil.getJSONObjectUtil(context)
										.DeleteBookingOrderFormBodyJson(sharedPrefUtil.getString("doctoruid", null),
												list.get(position).getOrderid()), position);
							}
						}).setNegativeButton("返回", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_doctorname;
		TextView tv_hosotialname;
		TextView tv_departname;
		Button btndel;
		TextView tv_orderid;
		TextView state;
		TextView date;
		TextView tv_username;
	}

	public interface ICallBack {
		void delete(int position);
	}

	/**
	 * Parses the reply as a JSON object with Base64-encoded "body" and "head" strings. It decodes
	 * body as UTF-8 JSON into a FailBody and compares its code with MyConst.DOWN_RESULT_SUCC. The
	 * server message is shown as a toast in both outcomes, but only a success notifies the
	 * callback. Any parse, cast or decode failure is caught and only printed, so the user sees no
	 * message.
	 */
	private void analyze(String result, int pos) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String body = jsonObject.getString("body");
			String head = jsonObject.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
			Gson gson = new Gson();
			FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"),
					FailBody.class);

			if (failBody.getCode().equals(MyConst.DOWN_RESULT_SUCC)) { // 1代表请求成功
				if (callBack != null) {
					callBack.delete(pos);
				}
				UIUtil.showToast(context, failBody.getMsg());
			} else {
				UIUtil.showToast(context, failBody.getMsg());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除记录
	 * @param body
	 * @param pos
	 */
	private void delete(String body, final int pos) {
		// The anonymous BaseTask posts the body to MyUrl.MY_YYD_CANCLE. Its onPostExecute runs the
		// superclass step first and then hands the result and the position captured here to
		// analyze.
		BaseTask baseTask = new BaseTask(context, body, MyUrl.MY_YYD_CANCLE) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyze(result, pos);
			}
		};
		baseTask.execute();
	}

	/**
	 * Replaces the backing list without notifying the view, so the rows change only after
	 * notifyDataSetChanged is called.
	 */
	public void setList(List<HistoryBean> list) {
		this.list = list;
	}

	// 筛选的时候要用到的变量
	private ConversationFilter conversationFilter;
	private boolean notiyfyByFilter;

	/**
	 * 通过外部调用 getFilter 实现按医生名称筛选
	 * 
	 * @return
	 */
	public Filter getFilter() {
		// The filter is created once and keeps a copy of the list it was given here; a later
		// setList does not change what it searches.
		if (conversationFilter == null) {
			conversationFilter = new ConversationFilter(list);
		}
		return conversationFilter;
	}

	/**
	 * 按医生名称搜索筛选用的类
	 * 
	 */
	private class ConversationFilter extends Filter {
		/**
		 * Items are matched from this copy of the list, which publishResults does not touch, so
		 * each search runs over the full data rather than the previous result.
		 */
		List<HistoryBean> mOriginalValues = null;

		/**
		 * A null list stays null here, and the first filtering run replaces it with an empty list,
		 * so filtering then yields no items.
		 */
		public ConversationFilter(List<HistoryBean> list2) {
			super();
			mOriginalValues = list2 == null ? null : new ArrayList<HistoryBean>(list2);
		}

		/**
		 * Keeps an item when its whole doctor name starts with the prefix, or failing that, when
		 * any space-separated word of it does. Matching is case-sensitive. For prefix "Li", "Li
		 * Wei" and "Zhang Li" match and "Ali" does not.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			// 初始化过滤结果对象
			FilterResults results = new FilterResults();
			// 若类变量为空，则初始化为空列表
			if (mOriginalValues == null) {
				mOriginalValues = new ArrayList<HistoryBean>();
			}
			/**
			 * 根据搜索框中的输入 筛选出符合匹配规则的的list
			 */
			if (prefix == null || prefix.length() == 0) {
				// An empty or null prefix returns a copy of the full original list.
				results.values = new ArrayList<HistoryBean>(mOriginalValues);
				results.count = mOriginalValues.size();
			} else {
				// 将输入的CharSequence对象转为String
				String prefixString = prefix.toString();

				// 获取原始list的大小
				final int count = mOriginalValues.size();
				final ArrayList<HistoryBean> newValues = new ArrayList<HistoryBean>();

				for (int i = 0; i < count; i++) {
					// 遍历原始list中的每一项
					final HistoryBean value = mOriginalValues.get(i);
					// 获取医生名称
					String username = value.getDoctorname();

					// 判断名称是否以输入内容开头
					if (username.startsWith(prefixString)) {
						newValues.add(value);
					} else {
						// Splitting on single spaces leaves empty strings where spaces repeat.
						// Those would only match an empty prefix, and an empty prefix never
						// reaches this branch.
						final String[] words = username.split(" ");
						final int wordCount = words.length;

						// Start at index 0, in case valueText starts with
						// space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString)) {
								newValues.add(value);
								// Stops at the first matching word so an item is added only once
								// even when several words match.
								break;
							}
						}
					}
				}

				// 将获取的过滤结果放入FilterResults请求结果中
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		// 此方法主要是将过滤结果显示在客户端
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// 清空当前list
			list.clear();
			// 获取过滤结果
			list.addAll((List<HistoryBean>) results.values);
			// publishResults runs on the UI thread under the Filter contract, so the shared list
			// is only mutated there. A non-empty result redraws the rows, while an empty one marks
			// the data invalid.
			if (results.count > 0) {
				notiyfyByFilter = true;
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
