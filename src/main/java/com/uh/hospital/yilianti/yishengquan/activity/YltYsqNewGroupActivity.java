/*
 * Builds a screen for creating a doctor discussion group: a group name field, a tree of hospitals,
 * departments and doctors to pick members from, and a horizontal strip of the chosen doctors. init
 * builds the tree and strip, then loadHospitals fills the root. Clicking a hospital calls
 * loadDepts, and clicking a department calls loadDoctors, so each level is fetched only when it is
 * first opened. Selection listeners on doctor nodes keep the strip in step with the tree.
 * submitClick checks the input and hands off to createGroup, which posts the group and closes the
 * screen on success.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.model.ResultBody;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.HorizontalListView;
import com.uh.hospital.yilianti.yishengquan.bean.ContactHospitalBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDeptBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDoctorBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqDiscussGroupSelectedDoctorBean;
import com.uh.hospital.yilianti.yishengquan.fragment.addgroupmember.treeholder.YltYsqAddHospitalGroupByNameHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.addnewgroup.treeholder.YltYsqDiscussGroupDeptHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.addnewgroup.treeholder.YltYsqDiscussGroupDoctorHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.addnewgroup.treeholder.YltYsqDiscussGroupHospitalHolder;
import com.uh.hospital.yilianti.yishengquan.util.YLTYSQJsonObjectUtil;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Add new group
 */

public class YltYsqNewGroupActivity extends YiLianTiYiShengQuanAbsActivity {

    /**
     * Logging tag
     */
    private static final String TAG = YltYsqNewGroupActivity.class.getSimpleName();

    @BindView(R.id.gridview)
    HorizontalListView horizontalListView;
    @BindView(R.id.et_content)
    EditText mGroupNameEt;
    @BindView(R.id.max_input_group_name_hint_tv)
    TextView mGroupNameMaxLengthHint;
    @BindView(R.id.frag_ylt_ysq_contact_treeview_container)
    FrameLayout mDoctorTreeContainer;

    @BindView(R.id.toggleButton)
    ToggleButton mToggleButton;

    @BindView(R.id.rl_is_ylt)
    RelativeLayout mRlIsYlt;

    @BindView(R.id.toggleButton_ylt)
    ToggleButton mToggleBtnYlt;

    private TreeNode rootNode;
    private AndroidTreeView treeView;

    private MyQuickAdapter<YltYsqDiscussGroupSelectedDoctorBean> selectedAdapter;
    private final List<YltYsqDiscussGroupSelectedDoctorBean> selectedDoctors = new ArrayList<>();

    private YltYsqDiscussGroupSelectedDoctorBean placeholderBean;
    private String mtcId;

    /**
     * Present an instance of this activity
     *
     * @param context
     */
    public static void startAty(final Context context,boolean isFromYlt, String mtcid) {
        Intent intent = new Intent(context, YltYsqNewGroupActivity.class);
        intent.putExtra("isFromYlt",isFromYlt);
        intent.putExtra("mtcid",mtcid);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.act_ylt_ysq_add_new_group);
    }

    @Override
    public void init(final Bundle savedInstanceState) {
        mtcId = getIntent().getStringExtra("mtcid");
        // The 24-character cap set here must match the "/24" text written by the watcher in
        // setListener and the 24 passed to the hint string just below.
        mGroupNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        mGroupNameMaxLengthHint.setText(getString(R.string.ylt_ysq_discuss_group_input_group_name_max_length_hint, 0, 24));

        // The root stays invisible and receives one child per row of the merged hospital list;
        // hospitals, departments and doctors hang below it in three levels.
        rootNode = TreeNode.root();

        treeView = new AndroidTreeView(activity, rootNode);
        treeView.setSelectionModeEnabled(true);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        mDoctorTreeContainer.addView(treeView.getView());

        // Restores the expansion and selection state saved under "treeViewState" in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            final String state = savedInstanceState.getString("treeViewState");
            if (!TextUtils.isEmpty(state)) {
                treeView.restoreState(state);
            }
        }

        // Hospitals are requested only when the network check passes; otherwise the tree stays
        // empty until the screen is opened again.
        if (isNetConnectedWithHint()) {
            loadHospitals(mtcId);
        }
        selectedAdapter = createAdapter();

        horizontalListView.setAdapter(selectedAdapter);
        // The placeholder is tagged with id "999999", which the adapter tests to hide its delete
        // icon and ignore clicks on it; the first real selection in loadDoctors removes it from
        // the strip.
        placeholderBean = new YltYsqDiscussGroupSelectedDoctorBean();
        YltYsqContactDoctorBean.ResultEntity entity = new YltYsqContactDoctorBean.ResultEntity();
        entity.setId("999999");
        placeholderBean.setEntity(entity);
        selectedAdapter.add(placeholderBean);

        // Maps the toggle onto groupType: checked gives 0 and unchecked gives 1, and createGroup
        // sends that value.
        mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    groupType = 0;
                } else {
                    groupType = 1;
                }
            }
        });

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("treeViewState", treeView.getSaveState());
    }

    @Override
    public void setListener() {
        mGroupNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Shows the current length against the cap, e.g. 7 typed characters give "7/24".
                mGroupNameMaxLengthHint.setText(String.valueOf(s.length()) + "/24");
            }
        });
    }

    /**
     * Group type sent by createGroup; it starts at 0, matching a checked toggle, until the
     * listener in init changes it.
     */
    private int groupType=0;

    /**
     * callback when hospital item clicked
     *
     * @param node
     * @param value
     */
    private void loadDepts(final TreeNode node, final Object value) {
        final ContactHospitalBean hospital = (ContactHospitalBean) value;
        getUseCase().getAllDepts(false, YLTYSQJsonObjectUtil.getYltDepts(hospital.getId(), 1, 1000), new ShowDialogResponseCallback(activity) {

            @Override
            public void onResponseSuccess(String response) throws Exception {

                YltYsqContactDeptBean deptBean = new Gson().fromJson(response, YltYsqContactDeptBean.class);

                // A reply counts as valid only when code is 1, errCode is 0, both nested results
                // are non-null and the list has at least one entry.
                if (deptBean.getCode() == 1 && deptBean.getErrCode() == 0 && null != deptBean.getResult()
                        && null != deptBean.getResult().getResult()
                        && !deptBean.getResult().getResult().isEmpty()) {
                    for (final YltYsqContactDeptBean.ResultEntity entity : deptBean.getResult().getResult()) {
                        node.addChild(new TreeNode(entity).
                                setViewHolder(new YltYsqDiscussGroupDeptHolder(appContext)).
                                setClickListener(new TreeNode.TreeNodeClickListener() {
                                    @Override
                                    public void onClick(TreeNode node, Object value) {

                                        // Fetching only when the node has no children and the
                                        // department reports more than zero doctors means a second
                                        // click never adds duplicate doctor nodes.
                                        if (node.size() == 0 && entity.getDoctoramount() > 0) {
                                            loadDoctors(node, value);
                                        }
                                    }
                                }));
                    }
                    treeView.expandNode(node);
                } else {
                    treeView.collapseNodeIncludeSubNodes(node);
                }

            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable tr) {
                // Returning true from this override applies to any failure, including a parse
                // error thrown from onResponseSuccess.
                return true;
            }
        });
    }

    /**
     * callback when dept item clicked
     *
     * @param node
     * @param value
     */
    private void loadDoctors(final TreeNode node, final Object value) {
        final YltYsqContactDeptBean.ResultEntity entity = (YltYsqContactDeptBean.ResultEntity) value;

        getUseCase().getAllContactDoctor(false, YLTYSQJsonObjectUtil.getYltContacts(entity.getId(), 1, 1000), new ShowDialogResponseCallback(activity) {

            @Override
            public void onResponseSuccess(String response) throws Exception {

                YltYsqContactDoctorBean bean = new Gson().fromJson(response, YltYsqContactDoctorBean.class);

                if (bean.getCode() == 1 && bean.getErrCode() == 0 && null != bean.getResult()
                        && null != bean.getResult().getResult()
                        && !bean.getResult().getResult().isEmpty()) {
                    for (YltYsqContactDoctorBean.ResultEntity resultEntity : bean.getResult().getResult()) {
                        final YltYsqDiscussGroupSelectedDoctorBean discussSelectedBean = new YltYsqDiscussGroupSelectedDoctorBean(null, resultEntity);
                        node.addChild(new TreeNode(discussSelectedBean).
                                setViewHolder(new YltYsqDiscussGroupDoctorHolder(appContext, selectedDoctors, 100)).
                                setSelectionListener(new TreeNode.TreeNodeSelectionListener() {
                                    @Override
                                    public void onToggleSelection(final TreeNode node, final Object value, final boolean isSelected) {

                                        // Keeps the strip in step with the tree. Selecting a
                                        // doctor adds the doctor and drops the placeholder;
                                        // deselecting a doctor only removes that doctor.
                                        if (isSelected) {
                                            selectedAdapter.add((YltYsqDiscussGroupSelectedDoctorBean) value);
                                            selectedAdapter.remove(placeholderBean);

                                        } else {
                                            selectedAdapter.remove((YltYsqDiscussGroupSelectedDoctorBean) value);
                                        }
                                    }
                                }));
                    }

                    treeView.expandNode(node);
                } else {
                    // Unlike loadDepts, a failed or empty reply collapses only this node, not its
                    // descendants.
                    treeView.collapseNode(node);
                }

            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable tr) {
                return true;
            }
        });
    }

    /**
     * callback when creating a new group
     */
    public void submitClick(final View v) {

        if (mGroupNameEt.getText().length() == 0) {
            UIUtil.showToast(activity, "\u8bf7\u586b\u5199\u5408\u9002\u7684\u7fa4\u540d\u79f0");
            return;
        }

        if (selectedDoctors.isEmpty()) {
            UIUtil.showToast(activity, "\u9009\u62e9\u8054\u7cfb\u4eba\u65b9\u80fd\u5efa\u7fa4");
            return;
        }

        //正式建群
        createGroup();

    }

    /**
     * creating a new group
     */
    private void createGroup() {
        if (!isNetConnectedWithHint()) {
            return;
        }

        stopBaseTask();
        if (mToggleBtnYlt.isChecked()) {
            String yltMangerId = mtcId;
        }
        // The request body carries mtcId, the current doctor's uid and name from shared
        // preferences, the typed name, the selected doctors and groupType.
        AbsBaseTask task = new AbsBaseTask(activity, JSONObjectUtil.yltAddDiscussGroup(mtcId,
                mSharedPrefUtil.getString("doctoruid", null),
                mSharedPrefUtil.getString("doctoruname", null),
                mGroupNameEt.getText().toString(),
                selectedDoctors,groupType), "https://infdoctor.hospital.example/Agent_Doctor/doctor/doctorgroup/adddoctorgroup", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                JSONTokener jsonTokener = new JSONTokener(response);
                // Reads only the "code" field first. The whole reply is then parsed as a FailBody
                // on both branches, so its message is shown as a toast whether or not the code
                // means success.
                String code = ((JSONObject) jsonTokener.nextValue()).getString("code");
                DebugLog.debug(TAG, code);
                if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                    FailBody dBody;
                    Gson gson = new Gson();
                    dBody = gson.fromJson(response, FailBody.class);
                    UIUtil.showToast(YltYsqNewGroupActivity.this.activity, dBody.getMsg());
                    // On success, posts MessageEvent 37 on the default EventBus before closing the
                    // screen.
                    EventBus.getDefault().post(new MessageEvent<>(37));

                    YltYsqNewGroupActivity.this.finish();

                } else {
                    FailBody dBody;
                    Gson gson = new Gson();
                    dBody = gson.fromJson(response, FailBody.class);
                    UIUtil.showToast(YltYsqNewGroupActivity.this.activity, dBody.getMsg());
                }
            }
        };
        // Adding the task to baseTaskList is what lets stopBaseTask cancel it on the next submit.
        task.executeAndAddTaskList(baseTaskList);
    }

    /**
     * Runs both hospital queries with the same request body and zips their two replies into one
     * list through mergeHospitalResults. The requests run on the io scheduler, and the rows are
     * added on the main thread, because they touch the tree view.
     */
    private void loadHospitals(String mtcId) {
        String yltHospitals = YLTYSQJsonObjectUtil.getYltHospitals(mtcId, 1, 1000);
        AgentService agentService = AgentClient.createService(AgentService.class);

        Observable
                .zip(agentService.queryAllHospital(yltHospitals), agentService.queryOtherHospital(yltHospitals),
                        (allResult, otherResult) -> mergeHospitalResults(allResult, otherResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object value) {
                        // onNext delivers the merged list exactly once, because zip emits a single
                        // pair here.
                        addHospitals((List<ContactHospitalBean>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void addHospitals(final List<ContactHospitalBean> hospitals) {
                        if (hospitals.size() > 0) {
                            for (final ContactHospitalBean hospital : hospitals) {

                                // Rows with id "-999999" are the headers built in
                                // mergeHospitalResults. They get a different holder and no click
                                // listener, so tapping them never loads departments.
                                if ("-999999".equals(hospital.getId())) {
                                    rootNode.addChild(new TreeNode(hospital).setViewHolder(new YltYsqAddHospitalGroupByNameHolder(appContext)));
                                } else {
                                    rootNode.addChild(new TreeNode(hospital).setViewHolder(new YltYsqDiscussGroupHospitalHolder(appContext)).
                                            setClickListener(new TreeNode.TreeNodeClickListener() {
                                                @Override
                                                public void onClick(TreeNode node, Object value) {
                                                    if (node.size() == 0 &&
                                                            hospital.getDoctoramount() > 0) {
                                                        loadDepts(node, value);
                                                    }
                                                }
                                            }));
                                }

                            }
                            // Rows are added one by one and the root is expanded once, after the
                            // loop; an empty list collapses the whole tree instead.
                            treeView.expandNode(rootNode);
                        } else {
                            treeView.collapseNodeIncludeSubNodes(rootNode);
                        }
                    }
                });
    }

    /**
     * Concatenates the two replies into one list: a header row, every hospital from allResult, a
     * second header row, then every hospital from otherResult. For example, 2 and 3 hospitals give
     * 7 rows. Both headers use id "-999999", which addHospitals tests.
     */
    private static List mergeHospitalResults(ResultBody allResult, ResultBody otherResult) throws Exception {
        List resultList = new ArrayList();
        try {
            final ContactHospitalBean selectedHospitalWithInYltHeader = new ContactHospitalBean();
            selectedHospitalWithInYltHeader.setId("-999999");
            selectedHospitalWithInYltHeader.setHospitalname("\u4ece\u533b\u8054\u4f53\u6210\u5458\u533b\u9662\u9009\u62e9");
            selectedHospitalWithInYltHeader.setDoctoramount(R.drawable.group_add_hospital);


            resultList.add(selectedHospitalWithInYltHeader);
            resultList.addAll(((PageResult<ContactHospitalBean>) allResult.getResult()).getResult());

            final ContactHospitalBean selectedHospitalWithOutOfYltHeader = new ContactHospitalBean();
            selectedHospitalWithOutOfYltHeader.setId("-999999");
            selectedHospitalWithOutOfYltHeader.setHospitalname("\u4ece\u5176\u4ed6\u533b\u7597\u673a\u6784\u9009\u62e9");
            selectedHospitalWithOutOfYltHeader.setDoctoramount(R.drawable.group_add_other);

            resultList.add(selectedHospitalWithOutOfYltHeader);
            resultList.addAll(((PageResult<ContactHospitalBean>) otherResult.getResult()).getResult());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Builds the adapter for the horizontal strip over selectedDoctors, with the
     * adapter_ylt_ysq_new_group_horizonal_lv layout for each item.
     */
    private MyQuickAdapter<YltYsqDiscussGroupSelectedDoctorBean> createAdapter() {
        return new MyQuickAdapter(appContext, R.layout.adapter_ylt_ysq_new_group_horizonal_lv, selectedDoctors) {

            @Override
            public void convert(final BaseAdapterHelper helper, final Object item, int position) {
                bindItem((MyBaseAdapterHelper) helper, (YltYsqDiscussGroupSelectedDoctorBean) item, position);
            }

            // Shows the doctor's picture from its URL, or the docimage drawable when the URL is
            // empty. Clicking a real doctor calls selectNode with false on that doctor's tree
            // node; clicking the placeholder does nothing. The delete icon is hidden only for the
            // placeholder.
            protected void bindItem(final MyBaseAdapterHelper helper, final YltYsqDiscussGroupSelectedDoctorBean doctorBean, int position) {
                final ImageView headIv = (ImageView) helper.getView(R.id.adapter_ylt_ysq_new_group_horizontal_lv_head_iv);

                // With no picture URL the layout's default head is shown.
                if (!TextUtils.isEmpty(doctorBean.getEntity().getPictureurl())) {
                    Glide.with(activity)
                            .load(doctorBean.getEntity().getPictureurl())
                            .into(headIv);
                } else {
                    Glide.with(activity).load(R.drawable.docimage).into(headIv);
                }

                ((ViewGroup) helper.getView(R.id.adapter_ylt_ysq_new_group_horizontal_lv_layout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("999999".equals(doctorBean.getEntity().getId())) {
                            return;
                        }
                        treeView.selectNode(doctorBean.getTreeNode(), false);
                    }
                });

                final ImageView yygtDel = (ImageView) helper.getView(R.id.yygt_del);
                if ("999999".equals(doctorBean.getEntity().getId())) {
                    ViewUtil.hideView(yygtDel, true);
                } else {
                    ViewUtil.showView(yygtDel);
                }

            }
        };
    }
}
