/*
 * Backs a list of hospitals in which each row can expand to show a grid of that hospital's
 * departments. The single map holds one expanded flag per row position: getView reads it to set
 * the grid's visibility and the arrow image, and the row click listener rewrites it and then calls
 * notifyDataSetChanged. Tapping a row whose bean reports isVilable() false saves its id under
 * "hospitaluid" and calls load, which starts an asynchronous BaseTask; its callback decodes the
 * reply and hands the departments to that row's SelectSectionAdapter. Tapping a department cell
 * opens SelectTimeActivity.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.activity.SelectTimeActivity;
import com.uh.hospital.bean.SelectDepartmentBean;
import com.uh.hospital.bean.SelectDepartmentResultBean;
import com.uh.hospital.bean.SelectHospitalsResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class SelectHospitalsAdapter extends BaseAdapter {

    private String TAG = "HistoryPatientAdapter";

    private List<SelectHospitalsResultBean> list;

    /**
     * Empty list given to each newly created row adapter as its starting data; a row gets its
     * departments later, from load's callback.
     */
    private List<SelectDepartmentResultBean> gridlist = new ArrayList<SelectDepartmentResultBean>();

    private Context context;


    /**
     * Page number sent in every department request body, together with a fixed page size of 10.
     */
    public int page = 1;

    /**
     * Key is a row position and value is whether that row's department grid is shown; after any
     * row click, at most one key maps to true.
     */
    public HashMap<Integer, Boolean> single = new HashMap<Integer, Boolean>();

    private SharedPrefUtil mSharedPrefUtil;

    /**
     * Marks each initial row as collapsed; a null or empty list leaves the map empty.
     */
    public SelectHospitalsAdapter(Context context, List<SelectHospitalsResultBean> list) {
        this.context = context;
        this.list = list;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                single.put(i, false);
            }
        }
    }

    public int getCount() {

        return (list != null && list.size() > 0 ? list.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return (list != null && list.size() > 0 ? list.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // Only a freshly inflated row builds a holder. A recycled convertView already carries its
        // holder in its tag, including that row's own SelectSectionAdapter.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_selecthosp_itemz, null);

            viewHolder.arrow = (ImageView) convertView
                    .findViewById(R.id.arrow);

            viewHolder.ll_option = (RelativeLayout) convertView
                    .findViewById(R.id.ll_option);

            viewHolder.hospgvInfo = (MyGridView) convertView
                    .findViewById(R.id.hospgvInfo);

            viewHolder.ll_gv = (LinearLayout) convertView
                    .findViewById(R.id.lv_gv);

            viewHolder.hospname = (TextView) convertView
                    .findViewById(R.id.hospname);

            viewHolder.adapter = new SelectSectionAdapter(context, gridlist);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mSharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");

        final SelectHospitalsResultBean selecthospitalsresultbean = list.get(position);

        viewHolder.hospname.setText(selecthospitalsresultbean.getHospitalname());

        viewHolder.arrow.setBackgroundResource(R.drawable.myright);

        // Records which position this holder now shows, so a department reply that arrives after
        // the view has been recycled for another row can be dropped.
        viewHolder.position = position;

        // The click listener reads the holder back from the clicked view's tag.
        viewHolder.ll_option.setTag(viewHolder);


        // single.get is unboxed, so every shown position needs an entry; the constructor and
        // setList add one for each index.
        if (single.get(position)) {
            viewHolder.ll_gv.setVisibility(View.VISIBLE);
            viewHolder.arrow.setBackgroundResource(R.drawable.mybutton);
        } else {
            viewHolder.arrow.setBackgroundResource(R.drawable.myright);
            viewHolder.ll_gv.setVisibility(View.GONE);
        }


        viewHolder.ll_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder viewHolder = (ViewHolder) v.getTag();

                // Only rows whose bean reports isVilable() false send the department request; this
                // listener never sets that flag itself.
                if (!selecthospitalsresultbean.isVilable()) {
                    String depid = selecthospitalsresultbean.getId() + "";

                    //请求数据
                    load(depid, position, viewHolder);
                    // The id is stored as soon as load returns, which is before the reply arrives,
                    // because load only starts the task.
                    mSharedPrefUtil.putString("hospitaluid", depid);
                    mSharedPrefUtil.commit();
                    DebugLog.debug(TAG, depid + "医院;;;;;;;;;;");
                }

                DebugLog.debug(TAG, single.size() + "");

                // Toggle worked through: if row 2 is open and row 2 is tapped, newState is false
                // and all rows end up closed. If row 3 is tapped instead, newState is true, the
                // loop resets row 2, and only row 3 stays open.
                boolean newState = false;

                if (single.get(position)) {
                    newState = false;
                } else {
                    newState = true;
                }


                for (Integer p : single.keySet()) {
                    single.put(p, false);
                }
                single.put(position, newState);

                // Rebinds the visible rows so that getView applies the new flags to grid
                // visibility and the arrow image.
                notifyDataSetChanged();
            }
        });


        // Any department cell opens SelectTimeActivity; the inner position and id are not read,
        // and the intent carries no extras.
        viewHolder.hospgvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SelectTimeActivity.class);
                context.startActivity(intent);
            }
        });


        return convertView;

    }

    /**
     * Adds a false flag for each index of the new list and keeps any higher keys left from an
     * earlier, longer list. It does not call notifyDataSetChanged, so the caller must do so for
     * the rows to refresh.
     */
    public void setList(List<SelectHospitalsResultBean> result) {

        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                single.put(i, false);
            }
        }

        list = result;
    }

    private List<SelectDepartmentResultBean> gridList = new ArrayList<SelectDepartmentResultBean>();

    /**
     * Starts the department request for one hospital id, sending a body built from page, a page
     * size of 10 and the id to MyUrl.DEPARTMENT. execute returns at once, so the returned list is
     * the field as it stood before the reply; the row itself is updated from onPostExecute.
     */
    private List<SelectDepartmentResultBean> load(final String id, final int position, final ViewHolder viewHolder) {

        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(context).DepartmentBodyJson(page, 10, id));

        BaseTask baseTask = new BaseTask(context, JSONObjectUtil.getJSONObjectUtil(context).DepartmentBodyJson(page, 10, id), MyUrl.DEPARTMENT) {

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);

                try {
                    // The reply is a JSON object whose body and head strings are each Base64 of
                    // UTF-8 text; the decoded body is itself JSON and carries a code.
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    String body = jsonObject.getString("body");
                    String head = jsonObject.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");

                    DebugLog.debug(TAG, bodyCode);

                    // Any code other than MyConst.DOWN_RESULT_SUCC leaves the row untouched and
                    // shows nothing.
                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

                        Gson gson = new Gson();

                        // The decoded body is mapped a second time, now by Gson, onto
                        // SelectDepartmentBean; its page result is the department list.
                        final SelectDepartmentBean departmentBean = gson.fromJson(new String(
                                Base64.decode(body), "UTF-8"), SelectDepartmentBean.class);

                        gridList = departmentBean.getPage().getResult();

                        // A non-empty list fills the grid, and an empty one shows the reply's msg
                        // as a toast. A null result throws and ends in the catch below.
                        if (gridList.size() > 0) {

                            // Drops the reply if the holder has since been rebound to another
                            // position, so departments never land in another hospital's row.
                            if (viewHolder.position != position) {
                                return;
                            }

                            viewHolder.adapter.setList(gridList);

                            // The grid gets its adapter only here, so a row's grid has no adapter
                            // until its first successful reply.
                            viewHolder.hospgvInfo.setAdapter(viewHolder.adapter);
                            viewHolder.adapter.notifyDataSetChanged();
                        } else {
                            UIUtil.showToast(context, departmentBean.getMsg());
                        }

                    }
                } catch (Exception e) {
                    // JSON, Base64 or Gson failures only print the stack trace, and the row keeps
                    // its previous grid.
                    e.printStackTrace();
                }
            }
        };
        baseTask.execute();

        return gridList;

    }

    /**
     * Per-row view cache kept in the row's tag; position is rewritten on every bind and read by
     * load's callback.
     */
    class ViewHolder {
        SelectSectionAdapter adapter;//科室适配器
        LinearLayout ll_gv;
        TextView hospname;
        ImageView arrow;
        RelativeLayout ll_option;
        MyGridView hospgvInfo;
        int position;
    }
}
