/*
 * Shows a doctor's booking history as list rows, one per HistoryBean, and picks each row's state
 * badge, condition-description button and cancel button from the order's endtreat, state and
 * surplusdate. The condition button opens ConditionDescriptionEditActivity with that row's bean.
 * The cancel button asks for confirmation and then, only when the device is connected, posts a
 * JSON body built from the stored doctoruid and the order id. When the server answers with code
 * "1", the registered ICallBack is told which position to drop. OrderFilter narrows rows by
 * doctor-name prefix against a snapshot taken on the first getFilter call, and writes the result
 * back into orderList in place.
 */
package com.uh.hospital.booking.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.ConditionDescriptionEditActivity;
import com.uh.hospital.R;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.OrderHistoryActivity;
import com.uh.hospital.booking.bean.HistoryResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约历史记录适配
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * Used both as the log tag and as the tag handed to AbsBaseTask for the cancel request.
     */
    private final static String TAG = OrderAdapter.class.getSimpleName();

    /**
     * Built lazily by getFilter and reused afterwards, so its snapshot of the list is fixed at
     * that first call.
     */
    private OrderFilter filter;
    /**
     * Rows are read from this list by reference. The filter clears and refills this same object,
     * so any caller holding it sees the filtered contents too.
     */
    private List<HistoryResultBean.HistoryListBean.HistoryBean> orderList;
    private final OrderHistoryActivity activity;
    /**
     * Opens the "loginUserSharedPref" store, which is read for "doctoruid" whenever a cancel body
     * is built.
     */
    private final SharedPrefUtil prefs;

    /**
     * Receives the row position only after the server confirms a cancel. If it is unset, the toast
     * still shows but nothing is removed.
     */
    ICallBack callBack;

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public OrderAdapter(List<HistoryResultBean.HistoryListBean.HistoryBean> orderList, OrderHistoryActivity activity, View pullLayout) {
        // The caller's list is kept as is, not copied, so later changes to it show up in getCount
        // and getView.
        this.orderList = orderList;
        this.activity = activity;
        prefs = new SharedPrefUtil(activity, "loginUserSharedPref");
    }

    public int getCount() {
        return this.orderList.size();
    }

    public Object getItem(int position) {
        return this.orderList.size();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated and its views looked up only when convertView is null. Recycled rows get
     * their holder back from the tag and are then refilled from orderList.get(position).
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.adapter_afteradvisory1gaiz, null);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_del);
            holder.doctorNameView = (TextView) convertView.findViewById(R.id.tv_doctorname);
            holder.hospitalNameView = (TextView) convertView.findViewById(R.id.tv_hosotialname);
            holder.departNameView = (TextView) convertView.findViewById(R.id.tv_departname);
            holder.orderPriceView = (TextView) convertView.findViewById(R.id.tv_orderprice);
            holder.visitDateView = (TextView) convertView.findViewById(R.id.date);
            holder.leaveDaysView = (TextView) convertView.findViewById(R.id.leavedays);
            holder.userNameView = (TextView) convertView.findViewById(R.id.tv_username);
            holder.deleteButton = (Button) convertView.findViewById(R.id.del);
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_orderid);
            holder.stateView = (TextView) convertView.findViewById(R.id.state);
            holder.conditionButton = (Button) convertView.findViewById(R.id.conditiondescription);
            holder.showLineView = convertView.findViewById(R.id.showline);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        HistoryResultBean.HistoryListBean.HistoryBean order = orderList.get(position);
        holder.doctorNameView.setText(order.getUsername());
        holder.hospitalNameView.setText(order.getHospitalname());
        holder.orderPriceView.setText(order.getOrderprice() + "\t元");
        holder.departNameView.setText(order.getDeptname());
        // When bpretime is "1", only the visit date is shown. Otherwise the period name follows
        // after a tab, giving for example "date\tperiod".
        if ("1".equals(order.getBpretime())) {
            holder.visitDateView.setText(order.getVisitdate());
        } else {
            holder.visitDateView.setText(order.getVisitdate() + "\t" + order.getPeriodname());
        }
        // The days-left line appears only for state 0. With surplusdate 3 it reads "距离就诊还有3天".
        if (order.getState() == 0) {
            holder.leaveDaysView.setText("距离就诊还有" + order.getSurplusdate() + "天");
            holder.leaveDaysView.setVisibility(View.VISIBLE);
        } else {
            holder.leaveDaysView.setVisibility(View.GONE);
        }
        holder.userNameView.setText(order.getDoctorname());
        holder.orderIdView.setText(order.getOrderid());

        // endtreat is checked before state, so a terminated order shows the stop badge and the
        // cancel button whatever its state value is.
        if (order.getEndtreat() == 1) {//终止
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setBackgroundResource(R.drawable.iconminestop2x);
            holder.conditionButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else if (order.getState() == 1) { //已就诊
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setBackgroundResource(R.drawable.iconminehave2x);
            holder.showLineView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            // The button is shown whether or not a description exists. Only when a description is
            // present is its text switched to the check label.
            if (!TextUtils.isEmpty(order.getIllnessdesc())) {//有病情描述
                holder.conditionButton.setVisibility(View.VISIBLE);
                holder.conditionButton.setText(activity.getResources().getString(R.string.check_condition_description));
            } else if (TextUtils.isEmpty(order.getIllnessdesc())) {//无病情描述
                holder.conditionButton.setVisibility(View.VISIBLE);
            }
        } else if (order.getState() == 2) { //爽约
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setBackgroundResource(R.drawable.iconmineshuang2x);
            holder.conditionButton.setVisibility(View.GONE);
            holder.showLineView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);

        } else if (order.getState() == 0) { //待就诊
            holder.stateView.setBackgroundResource(R.drawable.history_state_djz_bg);
            holder.stateView.setVisibility(View.GONE);
            holder.conditionButton.setVisibility(View.VISIBLE);
            // On the visit day (surplusdate 0) cancelling is not offered. Traced below: day 0 with
            // a description shows the check label, day 0 without one hides the button, a later day
            // with one shows the check label, and a later day without one shows the add label.
            if (order.getSurplusdate() == 0) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(order.getIllnessdesc()) && (order.getSurplusdate() == 0)) { //有病情描述
                holder.conditionButton.setText(activity.getResources().getString(R.string.check_condition_description));
            } else if (TextUtils.isEmpty(order.getIllnessdesc()) && (order.getSurplusdate() == 0)) { //无病情描述
                holder.conditionButton.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(order.getIllnessdesc()) && (order.getSurplusdate() != 0)) { //有病情描述
                holder.conditionButton.setText(activity.getResources().getString(R.string.check_condition_description));
            } else if (TextUtils.isEmpty(order.getIllnessdesc()) && (order.getSurplusdate() != 0)) { //无病情描述
                holder.conditionButton.setText(activity.getResources().getString(R.string.add_condition_description));
            }
        } else if (order.getState() == 3) { //取消
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setBackgroundResource(R.drawable.iconminecancle2x);
            holder.conditionButton.setVisibility(View.GONE);
            holder.showLineView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else if (order.getState() == 4) { //过期
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setBackgroundResource(R.drawable.iconmineguoqi2x);
            holder.conditionButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.showLineView.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so it uses the position of the order now shown.
        // The full bean is sent under the key "ConditionDescription".
        holder.conditionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent condition = new Intent(activity, ConditionDescriptionEditActivity.class);
                // The bean is passed as Serializable.
                condition.putExtra("ConditionDescription", orderList.get(position));
                activity.startActivity(condition);
            }
        });

        // The request is sent only after the positive button is pressed and NetUtil reports a
        // connection. Otherwise the dialog closes and nothing happens.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog(activity)
                        .builder()
                        .setTitle("提示")
                        .setMsg("确认取消当前预约单吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消预约单
                                if (NetUtil.isConnected(activity)) {
                                    // Logs exactly the body that the next line sends, built from
                                    // the same doctoruid and order id.
                                    DebugLog.debug(TAG, JSONObjectUtil.DeleteBookingOrderFormBodyJson(prefs.getString("doctoruid", null), orderList.get(position).getOrderid()));
                                    cancelOrder(JSONObjectUtil.DeleteBookingOrderFormBodyJson(prefs.getString("doctoruid", null), orderList.get(position).getOrderid()), position);
                                }

                            }
                        }).setNegativeButton("返回").show();
            }
        });

        return convertView;
    }

    /**
     * 取消预约单响应事件
     */
    private void onDeleteResponse(String jsonStr, int position) {
        // The reply is parsed into FailBody. Code "1" counts as success and triggers
        // callBack.delete; the server's msg is toasted in both outcomes.
        Gson gson = new Gson();
        FailBody body = gson.fromJson(jsonStr, FailBody.class);
        if (body.getCode().equals("1")) {
            if (callBack != null)
                callBack.delete(position);
            UIUtil.showToast(activity, body.getMsg());
        } else {
            UIUtil.showToast(activity, body.getMsg());
        }
    }

    /**
     * 取消预约单
     */
    private void cancelOrder(String param, final int position) {
        // The position captured at click time is carried into onResponse. The row removed is the
        // one that was at that index when the user confirmed.
        AbsBaseTask task = new AbsBaseTask(activity, param, "https://booking.example/Agent_Doctor/order/cancel", TAG) {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onResponse(String result) throws Exception {
                onDeleteResponse(result, position);
            }
        };
        // The request runs through AbsBaseTask, which delivers the raw reply text to onResponse.
        task.execute();
    }

    /**
     * Only the reference is swapped: no notify is sent, and an existing filter keeps its old
     * snapshot.
     */
    public void setList(List<HistoryResultBean.HistoryListBean.HistoryBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * The filter is created once and reused; its source list is whatever orderList held at that
     * moment.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new OrderFilter(orderList);
        }
        return filter;
    }


    /**
     * Holds the views of one inflated row so findViewById runs once per row rather than on every
     * bind.
     */
    private static class OrderViewHolder {
        RelativeLayout deleteLayout;
        TextView doctorNameView;
        TextView hospitalNameView;
        TextView departNameView;
        TextView orderPriceView;
        View showLineView;
        TextView visitDateView;
        TextView leaveDaysView;
        TextView userNameView;
        TextView stateView;
        TextView orderIdView;
        Button deleteButton;
        Button conditionButton;
    }

    /**
     * Implemented by the screen so it can remove the row at the given position once a cancel
     * succeeds.
     */
    public interface ICallBack {
        void delete(int position);
    }

    /**
     * Filters against originalList and publishes into the adapter's orderList, which is why the
     * snapshot must be separate from it.
     */
    class OrderFilter extends Filter {
        List<HistoryResultBean.HistoryListBean.HistoryBean> originalList = null;

        public OrderFilter(List<HistoryResultBean.HistoryListBean.HistoryBean> originalList) {
            // Takes a copy so that clearing orderList in publishResults cannot empty the source
            // being filtered. A null source stays null here.
            this.originalList = originalList == null ? null : new ArrayList<>(originalList);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null source becomes an empty list, so filtering then yields zero rows instead of
            // failing.
            if (null == originalList)
                originalList = new ArrayList<>();
            // An empty key returns the whole original list. Otherwise a row matches when the doctor
            // name, or any space-separated word in it, starts with the key. For example, "Li Ming"
            // matches "Li" and "Mi".
            if (constraint == null || constraint.length() == 0) {
                results.values = originalList;
                results.count = originalList.size();
            } else {
                String key = constraint.toString();
                int count = originalList.size();
                List<HistoryResultBean.HistoryListBean.HistoryBean> filterList = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    HistoryResultBean.HistoryListBean.HistoryBean data = originalList.get(i);
                    String name = data.getDoctorname();

                    if (name.startsWith(key)) {
                        filterList.add(data);
                        // A full-name prefix match skips the word check, so the row is added only
                        // once.
                        continue;
                    }
                    String namearr[] = name.split(" ");
                    for (String nam : namearr) {
                        if (nam.startsWith(key)) {
                            filterList.add(data);
                            // Stops at the first matching word, so a name with several matching
                            // words still adds the row a single time.
                            break;
                        }
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // copy first: the results may be the filter's own list
            List<HistoryResultBean.HistoryListBean.HistoryBean> values =
                    new ArrayList<>((List<HistoryResultBean.HistoryListBean.HistoryBean>) results.values);
            orderList.clear();
            orderList.addAll(values);

            // A non-empty result refreshes the list. Zero matches invalidate it instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
