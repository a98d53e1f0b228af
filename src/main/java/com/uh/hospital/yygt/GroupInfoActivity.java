/*
 * Shows one doctor group's details and member grid, and lets the user rename the group, open the
 * member add, remove and contact screens, or delete the group. init reads the group passed under
 * CONTACT_GROUP. Each onResume fetches the details again by that group's id. The reply fills
 * groupInfo, the doctors list and the header views, and then a fresh GirdeAdapter is set on the
 * grid. On back, the name currently shown is handed to the caller under NAME. Detail loads use the
 * inherited baseTask and baseTaskList, while the delete request uses the local tasks list, which
 * onDestroy stops.
 */
package com.uh.hospital.yygt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.RoundedImageView;
import com.uh.hospital.yygt.bean.GroupBean;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class GroupInfoActivity
        extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_groupcount)
    TextView         tvGroupcount;
    @BindView(R.id.tv_groupname)
    TextView         tvGroupname;
    @BindView(R.id.tv_user)
    TextView         tvUser;
    @BindView(R.id.tv_date)
    TextView         tvDate;
    /**
     * Used both as the debug log tag and as the tag passed to each request task.
     */
    private String tag     = "GroupInfoActivity";
                                      /**
                                       * The group picked by the caller. Only its id is used here,
                                       * to build the detail and delete request bodies.
                                       */
                                      GroupBean.ResultEntity.ResultEntityBean contactGroup;
                                      /**
                                       * Holds the last successfully parsed detail reply and is
                                       * null until the first load succeeds. The rename, add,
                                       * delete and contact screens receive this object as is.
                                       */
                                      GroupInfoBean                           groupInfo;
            /**
             * The list the adapter reads. Each successful load replaces it with the reply's own
             * list object instead of appending to it.
             */
            private                   List<GroupInfoBean.DoctorlistEntity>    doctors = new ArrayList<>();
                    /**
                     * Holds only delete requests, so onDestroy can stop them. Detail loads are
                     * tracked elsewhere.
                     */
                    private                   List<BaseTask>                          tasks   = new ArrayList<>();

                            @Override
                            public void setContentView() {
                                setContentView(R.layout.activity_groupinfo);
                            }

                            @Override
                            public void init(Bundle savedInstanceState) {
                                title.setText("群组资料");
                                // The extra is read once, and every later reload reuses the same
                                // group id.
                                contactGroup = (GroupBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra("CONTACT_GROUP");

                            }

                            @Override
                            public void setListener() {

                            }

                            @Override
                            public void onResume() {
                                super.onResume();
                                // Reloading on each resume rather than once in init means changes
                                // made in the add, delete or rename screens are fetched again on
                                // return.
                                loadGroupInfo();
                            }

                            @Override
                            public void onDestroy() {
                                // Pending delete requests are stopped before the base class runs
                                // its own teardown.
                                stopBaseTask(tasks);
                                super.onDestroy();
                            }

                            @Override
                            public boolean isAdd2ActivityList1() {
                                return true;
                            }

                            @Override
                            public boolean isAdd2ActivityList4() {
                                return true;
                            }

                            @Override
                            public void backClick(View view) {
                                // Returns the text currently in the name view, not groupInfo's
                                // title, so a rename applied in onActivityResult reaches the
                                // caller.
                                Intent intent = new Intent();
                                intent.putExtra("NAME", tvGroupname.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public boolean onKeyDown(int keyCode, KeyEvent event) {
                                // The result is set before the default handling
                                // finishes the activity; other keys pass straight through.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    Intent intent = new Intent();
                                    intent.putExtra("NAME", tvGroupname.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                                return super.onKeyDown(keyCode, event);
                            }

                            public void cancleClick(View view) {
                            // A confirmation dialog comes first. The delete request is sent only
                            // from its positive button, and only when the network check passes.
                            new AlertDialog(activity).builder().setTitle("提示").setMsg("确认退出并删除吗？").setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            if (isNetConnectedWithHint())
                            deleteGroup();
                            }
                            }).setNegativeButton("取消").show();
                            }

                            public void ContactClick(View view) {
                            // groupInfo is passed as it stands and is null until a load succeeds.
                            GroupChildActivity.startAty(this, groupInfo);
                            }

                            public void addClick(View view) {
                            // The add and delete screens both get the whole detail bean under
                            // GROUP_LIST. The onResume reload then shows their changes.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("GROUP_LIST", groupInfo);
                            startActivityWithBundle(AddGroupChildActivity.class, bundle);
                            }

                            public void delClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("GROUP_LIST", groupInfo);
                            startActivityWithBundle(DelGroupChildActivity.class, bundle);
                            }

                            /**
                             * The request code is not checked, so any result with RESULT_OK and an
                             * intent sets the name view from its NAME extra. A result without an
                             * intent is ignored.
                             */
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                super.onActivityResult(requestCode, resultCode, data);
                                if (data == null)
                                return;

                                if (resultCode == RESULT_OK)
                                tvGroupname.setText(data.getStringExtra("NAME"));
                            }

                            public void GroupClick(View view) {
                            // The rename screen gets the detail bean under GROUP_NAME, and request
                            // code 0 lets its reply come back through onActivityResult.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("GROUP_NAME", groupInfo);
                            Intent intent = new Intent(activity, GroupNameActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                            }

                            /**
                             * Adapter over the activity's doctors field. It reads the field on
                             * every call, so loadGroupInfo installs a new adapter after replacing
                             * the list.
                             */
                            class GirdeAdapter
                            extends BaseAdapter{
                            public int getCount() {
                            return doctors.size();
                            }

                            public Object getItem(int position) {
                            return doctors.get(position);
                            }

                            public long getItemId(int position) {
                            // The position doubles as the item id.
                            return position;
                            }

                            /**
                             * Rows are recycled through the tag holder. The head image is loaded
                             * when a URL exists and reset to the default head otherwise.
                             */
                            public View getView(int position, View convertView, ViewGroup parent) {
                                ViewHolder holder;
                                if (convertView == null) {
                                    // Inflation and the view lookups happen only when no recycled
                                    // cell is offered. The holder stored in the tag is reused
                                    // afterwards.
                                    convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_groupingfo, null);
                                    holder = new ViewHolder(convertView);
                                    convertView.setTag(holder);
                                } else {
                                    holder = (ViewHolder) convertView.getTag();
                                }
                                GroupInfoBean.DoctorlistEntity entity = doctors.get(position);
                                holder.tvName.setText(entity.getDoctorname());
                                // The else branch also matters for recycled cells: loading the
                                // default drawable replaces a head image left over from an earlier
                                // position.
                                if (!TextUtils.isEmpty(entity.getPictureurl()))
                                Glide.with(activity).load(entity.getPictureurl()).into(holder.ivHead);
                                else
                                Glide.with(activity).load(R.drawable.doctor_logo).into(holder.ivHead);
                                return convertView;
                            }

                            /**
                             * ButterKnife.bind fills ivHead and tvName once per inflated cell
                             * through the matching ViewBinding class.
                             */
                            class ViewHolder {
                                @BindView(R.id.iv_head)
                                RoundedImageView ivHead;
                                @BindView(R.id.tv_name)
                                TextView         tvName;

                            ViewHolder(View view) {
                            ButterKnife.bind(this, view);
                            }
                            }

                            }

                            /**
                             * Fetches the group's details by id and rebuilds the grid and header
                             * from the reply. The previous base task is stopped before baseTask is
                             * overwritten, and the new task is added to the inherited
                             * baseTaskList.
                             */
                            private void loadGroupInfo() {
                                if (!isNetConnectedWithHint())
                                return ;
                                stopBaseTask();
                                // The body is built twice, once for the log and once for the task.
                                // In both, the id is turned into a decimal string, so id 42
                                // becomes "42".
                                DebugLog.debug(tag, JSONObjectUtil.GroupInfoBodyJson("" + contactGroup.getId()));
                                baseTask = new AbsBaseTask(this, JSONObjectUtil.GroupInfoBodyJson("" + contactGroup.getId()), "https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroupbyid", tag) {
                                    @Override
                                    public void onResponse(String response)
                                    throws Exception {
                                                // Only the top-level code is read at first, and Gson
                                                // then parses the whole reply again into the bean
                                                // that matches it. A code that matches neither
                                                // constant is ignored without any message.
                                                String result = ((JSONObject) new JSONTokener(response).nextValue()).getString("code");
                                                 if (result.equals(MyConst.DOWN_RESULT_SUCC)) {
                                                    groupInfo = new Gson().fromJson(response, GroupInfoBean.class);

                                                    // The bean's own list object becomes the adapter's
                                                    // source. It is used directly, not copied into the
                                                    // existing list.
                                                    doctors = groupInfo.getDoctorlist();
                                                     GirdeAdapter adapter = new GirdeAdapter();
                                                    gridview.setAdapter(adapter);
                                                    tvGroupname.setText(groupInfo.getTitle());
                                                    // The member count is shown in parentheses, so five
                                                    // doctors display as (5).
                                                    tvGroupcount.setText("(" + groupInfo.getDoctorlist().size() + ")");
                                                    // The user line comes from the value stored under
                                                    // doctoruname in shared preferences, not from the
                                                    // reply.
                                                    tvUser.setText(mSharedPrefUtil.getString("doctoruname", null));

                                                    // Keeps the first ten characters of lastdate, so a
                                                    // value shaped like yyyy-MM-dd HH:mm:ss shows as
                                                    // yyyy-MM-dd.
                                                    tvDate.setText(groupInfo.getLastdate().substring(0, 10));
                             } else if (result.equals(MyConst.DOWN_RESULT_FAIL)) {
                                                 FailBody failBody = new Gson().fromJson(response, FailBody.class);
                                         // On this path the toast text is FailBody.getResult.
                                         UIUtil.showToast(activity, failBody.getResult());
                                             }
                                      }
                                        };
                        baseTask.executeAndAddTaskList(baseTaskList);
                    }

                /**
                 * Sends the delete request with the group id and the doctoruid value from shared
                 * preferences. On success, ActivityUtil finishes every activity in
                 * getActivityList4. On a failure code, the server text is shown as a toast.
                 */
                private void deleteGroup() {
                        if (!isNetConnectedWithHint())
                        return ;
                        // Any delete request still held in tasks is stopped before the new one is
                        // added to that list.
                        stopBaseTask(tasks);
                        DebugLog.debug(tag, JSONObjectUtil.GroupDELBodyJson("" + contactGroup.getId(), mSharedPrefUtil.getString("doctoruid", null)));
                        BaseTask cancleGroup = new AbsBaseTask(this, JSONObjectUtil.GroupDELBodyJson("" + contactGroup.getId(), mSharedPrefUtil.getString("doctoruid", null)), "https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/deletedoctorgroup", tag) {
                        @Override
                        public void onResponse(String response)
                     throws Exception {
                         String result = ((JSONObject) new JSONTokener(response).nextValue()).getString("code");
                         if (result.equals(MyConst.DOWN_RESULT_SUCC)) {
                         ActivityUtil.finishActivity(getAppInstance().getActivityList4());
                        } else if (result.equals(MyConst.DOWN_RESULT_FAIL)) {
                               FailBody failBody = new Gson().fromJson(response, FailBody.class);
                                        UIUtil.showToast(activity, failBody.getResult());
                       }
                                    }
                                        };
                                        cancleGroup.executeAndAddTaskList(tasks);
                                }


                            }
