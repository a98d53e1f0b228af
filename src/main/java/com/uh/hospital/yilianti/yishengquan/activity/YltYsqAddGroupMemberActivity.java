/*
 * Lets the user pick doctors to add to an existing group from a hospital → department → doctor
 * tree, then sends the picks to the server. init reads the group from the intent, builds the tree
 * and starts two zipped hospital requests. Each hospital or department row fetches its children
 * the first time it is clicked. Selecting or deselecting a doctor row adds or removes that doctor
 * in the adapter built over selectedDoctors; submitClick sends that list. Doctors already in the
 * group appear in the tree but cannot be selected.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.NullUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.HorizontalListView;
import com.uh.hospital.yilianti.yishengquan.bean.ContactHospitalBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqAddGroupMemberSelectedDoctorBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDeptBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDoctorBean;
import com.uh.hospital.yilianti.yishengquan.fragment.addgroupmember.treeholder.YltYsqAddGroupMemberDeptHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.addgroupmember.treeholder.YltYsqAddGroupMemberDoctorHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.addgroupmember.treeholder.YltYsqAddHospitalGroupByNameHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.addnewgroup.treeholder.YltYsqDiscussGroupHospitalHolder;
import com.uh.hospital.yilianti.yishengquan.util.YLTYSQJsonObjectUtil;
import com.uh.hospital.yygt.bean.GroupInfoBean;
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

public class YltYsqAddGroupMemberActivity extends YiLianTiYiShengQuanAbsActivity {

    /**
     * Passed to AbsBaseTask as the tag of the update request.
     */
    private static final String TAG = YltYsqAddGroupMemberActivity.class.getSimpleName();
    /**
     * Package-private so the generated view binding can assign these two views; they must be bound
     * before init runs, because init adds the tree view to mDoctorTreeContainer.
     */
    HorizontalListView horizontalListView;
    FrameLayout mDoctorTreeContainer;

    private TreeNode rootNode;
    private AndroidTreeView treeView;
    private GroupInfoBean groupInfo;
    /**
     * 100 minus the doctors already in the group, so a group with 37 members gives 63; every
     * doctor row's holder receives this value together with selectedDoctors.
     */
    private int remainingSlots;
    /**
     * Backs the horizontal strip adapter and is the list submitClick checks and updateGroupMembers
     * sends, so one list holds the current picks.
     */
    private final List<YltYsqAddGroupMemberSelectedDoctorBean> selectedDoctors = new ArrayList<>();
    private MyQuickAdapter<YltYsqAddGroupMemberSelectedDoctorBean> selectedAdapter;

    /**
     * The extra keys written here, "GROUP_LIST" and "mtcid", must match the keys init reads; a
     * null group fails at once instead of later in init.
     */
    public static Intent callIntent(Context context, GroupInfoBean grounpListBean, String mtcid) {
        NullUtil.checkNotNull(grounpListBean, "entity cannot be null.");
        Intent intent = new Intent(context, YltYsqAddGroupMemberActivity.class);
        intent.putExtra("GROUP_LIST", grounpListBean);
        intent.putExtra("mtcid",mtcid);
        return intent;
    }

    //region Override
    @Override
    public void setContentView() {
        setContentView(R.layout.act_ylt_ysq_add_group_member);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("GROUP_LIST");
        // Needs a non-null doctor list from the serialized group, or init throws here.
        remainingSlots = 100 - groupInfo.getDoctorlist().size();
        setTitle(groupInfo.getTitle());

        rootNode = TreeNode.root();
        treeView = new AndroidTreeView(activity, rootNode);
        // Selection mode must be on, or the doctor rows' selection listener, which fills the
        // strip, is never used.
        treeView.setSelectionModeEnabled(true);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        mDoctorTreeContainer.addView(treeView.getView());

        // Tree state is restored only when a non-empty string was saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("treeViewState");
            if (!TextUtils.isEmpty(state)) {
                treeView.restoreState(state);
            }
        }

        // With no network nothing is requested, so the tree stays empty until the screen is opened
        // again.
        if (isNetConnectedWithHint()) {
            loadHospitals(getIntent().getStringExtra("mtcid"));
        }
        // Setting up the adapter after the request starts still works, because doctor rows, the
        // only rows that use selectedAdapter, appear only after later responses.
        selectedAdapter = createAdapter();
        horizontalListView.setAdapter(selectedAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the tree's expansion and selection state across recreation; init reads it back
        // under the same key.
        outState.putString("treeViewState", treeView.getSaveState());
    }
    //endregion

    //region Group Add
    private void loadDepts(final TreeNode parentNode, Object value) {
        // value is the hospital bean held by the clicked row; the request asks for page 1 with up
        // to 1000 departments, so a hospital with more departments shows only the first 1000.
        final ContactHospitalBean hospitalBean = (ContactHospitalBean) value;
        final String request =  YLTYSQJsonObjectUtil.getYltDepts(hospitalBean.getId(), 1, 1000);
        getUseCase().getAllDepts(false, request, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String jsonObject) throws Exception {
                YltYsqContactDeptBean deptBean = new Gson().fromJson(jsonObject, YltYsqContactDeptBean.class);
                // Rows are added only when code is 1, errCode is 0 and the page holds at least one
                // department; any other reply collapses the hospital row and its children.
                if (deptBean.getCode() == 1 && deptBean.getErrCode() == 0 && deptBean.getResult() != null && deptBean.getResult().getResult() != null && !deptBean.getResult().getResult().isEmpty()) {
                    for (final YltYsqContactDeptBean.ResultEntity entity : deptBean.getResult().getResult()) {
                        // The size check stops a second click from loading the same doctors again;
                        // departments whose doctor count is 0 never send a request.
                        TreeNode deptNode = new TreeNode(entity).setViewHolder(new YltYsqAddGroupMemberDeptHolder(appContext)).setClickListener(new TreeNode.TreeNodeClickListener() {
                            @Override
                            public void onClick(final TreeNode node, Object value) {
                                // check whether this node already has children or not
                                if (node.size() == 0 && entity.getDoctoramount() > 0) {
                                    // load the doctors of this department
                                    loadDoctors(node, value);
                                }
                            }
                        });
                        parentNode.addChild(deptNode);
                    }
                    // Opens the hospital row so the new departments show at once.
                    treeView.expandNode(parentNode);
                } else {
                    treeView.collapseNodeIncludeSubNodes(parentNode);
                }
            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable t) {
                // Returning true covers every failure with the same result, whether it was thrown
                // while handling a response or came from a failed request.
                return true;
            }
        });
    }

    /**
     * value is the department entity of the clicked row; like loadDepts it asks for page 1 with up
     * to 1000 doctors.
     */
    private void loadDoctors(final TreeNode parentNode, Object value) {
        final YltYsqContactDeptBean.ResultEntity entity = (YltYsqContactDeptBean.ResultEntity) value;
        final String request =  YLTYSQJsonObjectUtil.getYltContacts(entity.getId(), 1, 1000);

        getUseCase().getAllContactDoctor(false, request, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String jsonObject) throws Exception {
                YltYsqContactDoctorBean doctorBean = new Gson().fromJson(jsonObject, YltYsqContactDoctorBean.class);
                if (doctorBean.getCode() == 1 && doctorBean.getErrCode() == 0 && doctorBean.getResult() != null && doctorBean.getResult().getResult() != null && !doctorBean.getResult().getResult().isEmpty()) {
                    for (YltYsqContactDoctorBean.ResultEntity resultEntity : doctorBean.getResult().getResult()) {
                        boolean isPreselectedDoctor = false;
                        // Each doctor is wrapped in a fresh bean that starts unselected; the
                        // thumbnail strip and the selection listener work on this bean.
                        YltYsqAddGroupMemberSelectedDoctorBean doctor = new YltYsqAddGroupMemberSelectedDoctorBean(null, resultEntity, false);
                        for(GroupInfoBean.DoctorlistEntity doctorlistEntity : groupInfo.getDoctorlist()){
                            // Ids are compared as strings, so a contact id "42" matches a group
                            // member whose doctoruid is 42; the loop stops at the first match.
                            if(resultEntity.getId().equals(String.valueOf(doctorlistEntity.getDoctoruid()))){
                                // if selected doctor exist in group, don't add again.
                                doctor.setPreSelected(true);
                                isPreselectedDoctor = true;
                                break;
                            }
                        }

                        // The holder gets the shared picks list and remainingSlots so each row can
                        // see how many doctors are picked and how many places the group has left.
                        TreeNode node = new TreeNode(doctor).setViewHolder(new YltYsqAddGroupMemberDoctorHolder(appContext, selectedDoctors, remainingSlots)).setSelectionListener(new TreeNode.TreeNodeSelectionListener() {
                            @Override
                            public void onToggleSelection(TreeNode node, Object value, boolean selected) {
                                // The tree reports each change of selection; the bean is added to
                                // the strip on select and taken out on deselect.
                                if (selected) {
                                    selectedAdapter.add((YltYsqAddGroupMemberSelectedDoctorBean) value);
                                } else {
                                    selectedAdapter.remove((YltYsqAddGroupMemberSelectedDoctorBean) value);
                                }
                            }
                        });

                        node.setSelectable(!isPreselectedDoctor); // 将已经存在群的医生不可选
                        parentNode.addChild(node);
                    }

                    // With no usable doctors the department row is collapsed, but its subtree is
                    // not.
                    treeView.expandNode(parentNode);
                } else {
                    treeView.collapseNode(parentNode);
                }
            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable t) {
                return true;
            }
        });
    }

    /**
     * The same request body, with page 1 and size 1000, goes to both the all-hospitals and the
     * other-hospitals endpoints.
     */
    private void loadHospitals(final String mtcId) {
        final String allHospitalsReq = YLTYSQJsonObjectUtil.getYltHospitals(mtcId,1,1000);
        AgentService service = AgentClient.createService(AgentService.class);
        Observable<ResultBody<PageResult<ContactHospitalBean>>> allHospitalObservable = service.queryAllHospital(allHospitalsReq);
        Observable<ResultBody<PageResult<ContactHospitalBean>>> otherHospitalObservable = service.queryOtherHospital(allHospitalsReq);
        // zip waits for both replies and pairs them into one merged list; the work runs on an IO
        // thread and the tree is changed on the main thread.
        Observable.zip(allHospitalObservable, otherHospitalObservable, (body1, body2)->{
            return mergeHospitals(body1,body2);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        addHospitalNodes((List<ContactHospitalBean>) value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Builds the top level of the tree; an empty list collapses the root instead.
                    public void addHospitalNodes(final List<ContactHospitalBean> result){
                        if (result.size() > 0) {
                            for (final ContactHospitalBean hospital : result) {
                                // "-999999" marks the two label rows added by mergeHospitals; they
                                // get a name-only holder and no click listener, so clicking them
                                // loads nothing.
                                if ("-999999".equals(hospital.getId())) {
                                    rootNode.addChild(new TreeNode(hospital).setViewHolder(new YltYsqAddHospitalGroupByNameHolder(appContext)));
                                } else {
                                    rootNode.addChild(new TreeNode(hospital).setViewHolder(new YltYsqDiscussGroupHospitalHolder(appContext)).setClickListener(new TreeNode.TreeNodeClickListener() {
                                        @Override
                                        public void onClick(final TreeNode node, Object value) {
                                            // check whether this node already has
                                            // children or not
                                            if (node.size() == 0 && hospital.getDoctoramount() > 0) {
                                                // load the departments of this hospital
                                                loadDepts(node, value);
                                            }
                                        }
                                    }));
                                }
                            }
                            treeView.expandNode(rootNode);
                        } else {
                            treeView.collapseNodeIncludeSubNodes(rootNode);
                        }
                    }
                });
    }

    /**
     * The result is ordered as: first label row, all hospitals from body1, second label row,
     * hospitals from body2.
     */
    private static List mergeHospitals(ResultBody body1, ResultBody body2) throws Exception {
        List<ContactHospitalBean> hospitals = new ArrayList<>();

        try {
            ContactHospitalBean allBean = new ContactHospitalBean();
            allBean.setId("-999999");
            allBean.setHospitalname("从医联体成员医院选择");
            // The label rows carry a drawable resource id in the doctoramount field.
            allBean.setDoctoramount(R.drawable.group_add_hospital);
            hospitals.add(allBean);

            List<ContactHospitalBean> hospitalBeans1 = ((PageResult<ContactHospitalBean>) body1.getResult()).getResult();
            hospitals.addAll(hospitalBeans1);

            ContactHospitalBean otherBean = new ContactHospitalBean();
            otherBean.setId("-999999");
            otherBean.setHospitalname("从其他医疗机构选择");
            otherBean.setDoctoramount(R.drawable.group_add_other);
            hospitals.add(otherBean);

            List<ContactHospitalBean> hospitalBeans2 = ((PageResult<ContactHospitalBean>) body2.getResult()).getResult();
            hospitals.addAll(hospitalBeans2);

        } catch (Exception e) {
            // If reading either body throws, the exception is printed and the rows added so far
            // are returned, e.g. only the first label row and body1's hospitals when body2 fails.
            e.printStackTrace();
        }

        return hospitals;
    }
    //endregion

    //region Group Update
    public void submitClick(View view) {
        // Nothing is sent when no doctor is picked; the user gets a toast.
        if (selectedDoctors.isEmpty()) {
            UIUtil.showToast(activity, "您还没添加联系人");
        } else {
            updateGroupMembers();
        }
    }

    private void updateGroupMembers() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Called before a new task is built and added to baseTaskList.
        stopBaseTask();

        List<GroupInfoBean.DoctorlistEntity> listEntities = new ArrayList<>();
        for (YltYsqAddGroupMemberSelectedDoctorBean selectedDoctorBean : selectedDoctors) {
            GroupInfoBean.DoctorlistEntity entity = new GroupInfoBean.DoctorlistEntity();
            // Integer.valueOf throws NumberFormatException if a contact id is not numeric.
            entity.setDoctoruid(Integer.valueOf(selectedDoctorBean.getEntity().getId()));
            entity.setDoctorname(selectedDoctorBean.getEntity().getDoctorname());
            listEntities.add(entity);
        }

        // Sends only the newly picked doctors, together with the group's doctor name, doctor uid
        // and id, and the fixed value "1".
        AbsBaseTask absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.yltYsqUpdateGroupMember(groupInfo.getDoctorname(), groupInfo.getDoctoruid() + "", groupInfo.getId() + "", "1", listEntities), "https://api.example/Agent_Doctor/doctor/doctorgroup/updatedoctorgroupuser", TAG) {
            @Override
            public void onResponse(String jsonObjstr) throws Exception {
                FailBody failBody = new Gson().fromJson(jsonObjstr, FailBody.class);
                UIUtil.showToast(activity, failBody.getMsg());
                // The reply's message is shown as a toast either way; only a code equal to
                // MyConst.DOWN_RESULT_SUCC closes the screen and posts MessageEvent 34 to
                // EventBus.
                if (failBody.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                    finish();
                    // announce the successful member update
                    EventBus.getDefault().post(new MessageEvent<GroupInfoBean>(34));
                }
            }
        };
        absBaseTask.executeAndAddTaskList(baseTaskList);
    }
    //endregion

    private MyQuickAdapter<YltYsqAddGroupMemberSelectedDoctorBean> createAdapter() {
        // Draws the picked doctors over selectedDoctors; a doctor without a picture URL gets the
        // default docimage drawable.
        return new MyQuickAdapter<YltYsqAddGroupMemberSelectedDoctorBean>(appContext,
                R.layout.adapter_ylt_ysq_new_group_horizonal_lv, selectedDoctors) {
            @Override
            public void convert(MyBaseAdapterHelper helper, final YltYsqAddGroupMemberSelectedDoctorBean doctorBean, int position) {
                ImageView iv = helper.getView(R.id.adapter_ylt_ysq_new_group_horizontal_lv_head_iv);
                if (!TextUtils.isEmpty(doctorBean.getEntity().getPictureurl())) {
                    Glide.with(context).load(doctorBean.getEntity().getPictureurl()).into(iv);
                } else {
                    Glide.with(context).load(R.drawable.docimage).into(iv);
                }

                ViewGroup clickView = helper.getView(R.id.adapter_ylt_ysq_new_group_horizontal_lv_layout);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail asks the tree to mark that doctor's node unselected,
                        // through the tree node stored in the bean.
                        treeView.selectNode(doctorBean.getTreeNode(), false);
                    }
                });

            }
        };
    }
}
