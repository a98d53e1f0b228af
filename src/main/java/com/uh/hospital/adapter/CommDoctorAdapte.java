/*
 * Lists common-patient entries (name, ID card number, phone and a joined address) and lets the
 * user delete one. Pressing a row's delete control opens a confirmation dialog. Confirming while
 * the network is connected builds a delete body from that entry's userid and runs an AbsBaseTask
 * against the commonpeople delete endpoint. When the response code equals
 * MyConst.DOWN_RESULT_SUCC, onResponse removes the entry and refreshes the list, and in either
 * case the server's result text is shown as a toast. The patients list is the one piece of state
 * shared by getView, the click handlers and the task callback.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.bean.CommDoctorBodyListBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.UIUtil;

import java.util.List;

public class CommDoctorAdapte extends BaseAdapter {
    private static final String TAG = CommDoctorAdapte.class.getSimpleName();
    private final Context context;
    private List<CommDoctorBodyListBean.CommPatientBodyBean> patients;

    /**
     * Keeps the caller's list reference, so a successful delete also removes the entry from the
     * caller's list.
     */
    public CommDoctorAdapte(List<CommDoctorBodyListBean.CommPatientBodyBean> commPatientBody, Context context) {
        this.context = context;
        this.patients = commPatientBody;
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommDoctorViewHolder holder;
        // Inflates a row only when no recycled view is given, caching the child views in a holder
        // stored as the tag.
        if (convertView == null) {
            holder = new CommDoctorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commdoctor_item, null);

            holder.headView = convertView.findViewById(R.id.adapter_commdoctor_head);
            holder.imageView = convertView.findViewById(R.id.img);
            holder.nameView = convertView.findViewById(R.id.adapter_commdoctor_name);
            holder.idView = convertView.findViewById(R.id.adapter_commdoctor_id);
            holder.phoneView = convertView.findViewById(R.id.adapter_commdoctor_phone);
            holder.contentLayout = convertView.findViewById(R.id.ll_content_linear);
            holder.areaView = convertView.findViewById(R.id.adapter_commdoctor_area);
            holder.deleteView = convertView.findViewById(R.id.delete);
            holder.defaultView = convertView.findViewById(R.id.adapter_commdoctor_isdefault);
            convertView.setTag(holder);
        } else {
            holder = (CommDoctorViewHolder) convertView.getTag();
        }

        final CommDoctorBodyListBean.CommPatientBodyBean body = patients.get(position);
        holder.nameView.setText(body.getUsername());

        holder.idView.setText(body.getIdcard());
        holder.phoneView.setText(body.getPhone());
        // Address parts are appended with no separator and empty parts are skipped; for example
        // province "P", an empty city, county "C" and address "12 Road" give "PC12 Road".
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(body.getAddrprovince())) {
            sb.append(body.getAddrprovince());
        }
        if (!TextUtils.isEmpty(body.getAddrcity())) {
            sb.append(body.getAddrcity());
        }
        if (!TextUtils.isEmpty(body.getAddrcountry())) {
            sb.append(body.getAddrcountry());
        }
        if (!TextUtils.isEmpty(body.getAddress())) {
            sb.append(body.getAddress());
        }
        holder.areaView.setText(sb);

        holder.imageView.setImageResource(R.drawable.add_no);
        if (body.getIsdefault() == 1) {
            holder.imageView.setImageResource(R.drawable.add_no);
        } else {
            holder.imageView.setImageResource(R.drawable.add_no);
        }
        // A new listener is set on every bind, so a recycled row's delete control acts on the
        // position the row now shows.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.delete) {
                    new AlertDialog(context).builder().setTitle("提示").setMsg("确认删除吗？")
                            .setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With no connection, confirming sends nothing and shows no
                                    // message.
                                    if (NetUtil.isConnected(context)) {
                                        DebugLog.debug(TAG, "" + position);
                                        // 删除
                                        String deleteJson = JSONObjectUtil.CommonDeleteFormBodyJson(patients.get(position).getUserid());
                                        deletePatient(deleteJson, position);
                                    }
                                }
                            }).setNegativeButton("取消").show();
                }
            }
        });
        return convertView;
    }

    private void deletePatient(String deleteJson, final int position) {
        // The entry is captured before the asynchronous request, so the later removal targets this
        // object even if positions have shifted by then; remove(Object) drops the first element
        // equal to it.
        final CommDoctorBodyListBean.CommPatientBodyBean target = patients.get(position);
        AbsBaseTask task = new AbsBaseTask(context, deleteJson, "https://api.hospital.example/Agent_Doctor/app/commonpeople/delete", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                FailBody failBody = new Gson().fromJson(response, FailBody.class);
                // Only an exact match with MyConst.DOWN_RESULT_SUCC counts as success; any other
                // code leaves the list unchanged.
                if (failBody.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                    patients.remove(target);
                    DebugLog.debug(TAG, "" + patients.size());
                    // Reassigns the same list; notifyDataSetChanged then redraws the rows from it.
                    setList(patients);
                    notifyDataSetChanged();
                    UIUtil.showToast(context, failBody.getResult());
                } else {
                    UIUtil.showToast(context, failBody.getResult());
                }
            }
        };
        task.execute();
    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged afterwards for the
     * list to redraw.
     */
    public void setList(List<CommDoctorBodyListBean.CommPatientBodyBean> list) {
        this.patients = list;
    }

    static class CommDoctorViewHolder {
        ImageView headView;
        ImageView imageView;
        TextView nameView;
        TextView idView;
        TextView phoneView;
        LinearLayout contentLayout;
        TextView areaView;
        LinearLayout deleteView;
        TextView defaultView;
    }
}
