/*
 * Shows an expandable tree of hospitals, areas, departments and doctors for the id passed in the
 * fragment arguments, plus a search bar and shortcuts to scanning and special-follow contacts. The
 * top level holds a fixed node, whose areas come from queryMtcCity, and one node per entry from
 * queryReMtcInfoList, whose areas come from queryOtherMtcCity. Each node fetches its children on
 * its first click and then expands; six-character area ids lead to hospitals, other ids to deeper
 * areas. Hospitals lead to departments and departments to doctors through the use case, and
 * clicking a doctor opens that doctor's page.
 */
package com.uh.hospital.yilianti.yishengquan.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.IMUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqContactSearchResultByDocActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqSpecialFollowContactActivity;
import com.uh.hospital.yilianti.yishengquan.bean.ContactHospitalBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDeptBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDoctorBean;
import com.uh.hospital.yilianti.yishengquan.fragment.contact.treeholder.YltYsqDeptHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.contact.treeholder.YltYsqDoctorHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.contact.treeholder.YltYsqHospitalHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder.YltYsqDiscussGroupAreaHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder.YltYsqDiscussGroupParentHolder;
import com.uh.hospital.yilianti.yishengquan.util.YLTYSQJsonObjectUtil;
import com.uh.hospital.yygt.bean.ZZGWBEAN;
import com.uh.hospital.zxing.example.activity.CaptureActivity;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class YiLianTiYiShengQuanContactFragment extends YiLianTiYiShengQuanAbsBaseFragment {
    private static final String TAG = YiLianTiYiShengQuanContactFragment.class.getSimpleName();
    /**
     * Read from the arguments in init. It is sent in the area and hospital requests and passed to
     * the search and special-follow screens.
     */
    private String mtcId;

    /**
     * Stores the id under the "mtcid" key, which is the same key init reads back, so the two must
     * stay in step.
     */
    public static YiLianTiYiShengQuanContactFragment newInstance(String mtcId) {
        YiLianTiYiShengQuanContactFragment fragment = new YiLianTiYiShengQuanContactFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mtcid", mtcId);
        fragment.setArguments(bundle);
        return fragment;
    }

    FrameLayout mDoctorTreeContainer;
    LinearLayout mSearchLayout;
    EditText mSearchEt;
    RelativeLayout mTilteLayout;

    /**
     * Tree view and its invisible root. Every loaded node hangs below rootNode, and treeView draws
     * and expands the nodes.
     */
    private AndroidTreeView treeView;
    private TreeNode rootNode;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_yilianti_yishengquan_contact, container, false);
    }

    /**
     * Reads the id, builds the tree, restores any saved expansion state, then sets up the search
     * handler and adds the top-level nodes. loadHospitals adds its nodes only when its response
     * arrives, so they come after the fixed node.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        mtcId = getArguments().getString("mtcid");
        rootNode = TreeNode.root();
        treeView = new AndroidTreeView(getActivity(), rootNode);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        // A non-empty state string saved by onSaveInstanceState is handed back to the tree view; a
        // missing or empty one leaves the default state.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("treeViewState");
            if (!TextUtils.isEmpty(state)) {
                treeView.restoreState(state);
            }
        }
        mDoctorTreeContainer.addView(treeView.getView());
        //搜索监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击了软键盘的搜索按钮
                    String condition = mSearchEt.getText().toString();
                    SoftInputMethodUtil.hideSoftInputMethod(getActivity(), mSearchEt);
                    // An empty query shows a hint toast and keeps the search bar open. The text is
                    // not trimmed, so a query made only of spaces is still searched.
                    if (condition.length() == 0) {
                        //输入搜索条件
                        UIUtil.showToast(getActivity(), "请输入医生姓名或拼音首字母");
                    } else {
                        // Before the result screen opens, the bar switches back to the title and
                        // the text is cleared, so returning here shows the normal title.
                        ViewUtil.showView(mTilteLayout);
                        ViewUtil.hideView(mSearchLayout, true);
                        mSearchEt.setText(null);
                        startActivity(YltYsqContactSearchResultByDocActivity.getIntent(mActivity, condition, true, mtcId));
                    }
                    return true;
                }
                return false;
            }
        });

        //加载医联体成员医院根节点
        TreeNode treeNode = new TreeNode("医联体成员医院");
                // Fixed top-level node. A click loads its top-level areas with no parent id, and
                // the guard in loadCities stops requests once the node has children.
                rootNode.addChild(treeNode.setViewHolder(new YltYsqDiscussGroupParentHolder(mContext))
                        .setClickListener(new TreeNode.TreeNodeClickListener() {
                            @Override
                            public void onClick(TreeNode node, Object value) {
                                loadCities(node,"");
                            }
                        }));

        loadHospitals(mtcId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that init reads, so expanded nodes survive recreation of the
        // fragment.
        outState.putString("treeViewState", treeView.getSaveState());
    }

    //返回键
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    //搜索按钮
    public void searchBtnClick(View v) {
        // Swaps the title bar for the search bar; cancleClick does the reverse and also clears the
        // typed text.
        ViewUtil.showView(mSearchLayout);
        ViewUtil.hideView(mTilteLayout, true);
    }

    //取消搜索
    public void cancleClick(View v) {
        mTilteLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mSearchEt.setText(null);
    }

    //单击进入特别关注联系人
    public void onSpecialFollowLayoutClick() {
        // Opens the special-follow contact list for the same id this fragment shows.
        startActivity(YltYsqSpecialFollowContactActivity.getIntent(mContext,mtcId));
    }

    /**
     * value must be the ContactHospitalBean stored in a hospital node. Asks for page 1 with up to
     * 1000 departments of that hospital. Only a response with code 1, errCode 0 and a non-empty
     * list adds department nodes and expands the parent. Any other response adds nothing, so the
     * hospital node stays empty and a later click requests again.
     */
    private void loadDepts(TreeNode parentNode, Object value) {
        ContactHospitalBean hospital = (ContactHospitalBean) value;
        // The first argument, false, is the cancelable flag, so the progress dialog cannot be
        // dismissed while the request runs.
        getUseCase().getAllDepts(false, YLTYSQJsonObjectUtil.getYltDepts(hospital.getId(), 1, 1000),
                new ShowDialogResponseCallback(mActivity) {
                    @Override
                    public void onResponseSuccess(String data) throws Exception {
                        YltYsqContactDeptBean yltYsqContactDeptBean = new Gson().fromJson(data, YltYsqContactDeptBean.class);
                        if (yltYsqContactDeptBean.getCode() == 1 && yltYsqContactDeptBean.getErrCode() == 0
                                && yltYsqContactDeptBean.getResult() != null && yltYsqContactDeptBean.getResult().getResult() != null &&
                                !yltYsqContactDeptBean.getResult().getResult().isEmpty()) {
                            for (final YltYsqContactDeptBean.ResultEntity entity : yltYsqContactDeptBean.getResult().getResult()) {
                                TreeNode treeNode = new TreeNode(entity);
                                parentNode.addChild(treeNode.setViewHolder(new YltYsqDeptHolder(mContext))
                                        .setClickListener(new TreeNode.TreeNodeClickListener() {
                                            @Override
                                            public void onClick(TreeNode node, Object value) {
                                                // Doctors are fetched only for a department that has
                                                // no children yet and reports at least one doctor. A
                                                // second click after loading makes no request, and a
                                                // department with zero doctors never makes one.
                                                if (node.size() == 0 && entity.getDoctoramount() > 0) {
                                                    loadContactDoctors(node, value);
                                                }
                                            }
                                        }));
                            }
                            treeView.expandNode(parentNode);
                        }
                    }

                    @Override
                    public boolean onResponseException(boolean fromSuccess, Throwable throwable) {
                        return true;
                    }
                });
    }

    /**
     * value must be a department ResultEntity. Asks for up to 1000 doctors of that department,
     * with the same code, errCode and non-empty checks as loadDepts before anything changes.
     */
    private void loadContactDoctors(TreeNode parentNode, Object value) {
        YltYsqContactDeptBean.ResultEntity deptEntity = (YltYsqContactDeptBean.ResultEntity) value;
        getUseCase().getAllContactDoctor(false, YLTYSQJsonObjectUtil.getYltContacts(deptEntity.getId(), 1, 1000),
                new ShowDialogResponseCallback(mActivity) {
                    @Override
                    public void onResponseSuccess(String data) throws Exception {
                        YltYsqContactDoctorBean doctorBean = new Gson().fromJson(data, YltYsqContactDoctorBean.class);
                        if (doctorBean.getCode() == 1 && doctorBean.getErrCode() == 0
                                && doctorBean.getResult() != null && doctorBean.getResult().getResult() != null
                                && !doctorBean.getResult().getResult().isEmpty()) {

                            // Each doctor is copied into a ZZGWBEAN entity, and the list goes to
                            // IMUtil.processContacts before any node is built.
                            List<ZZGWBEAN.ResultEntity> contacts = new ArrayList<>();
                            for (int i = 0; i < doctorBean.getResult().getResult().size(); i++) {
                                ZZGWBEAN.ResultEntity contact = new ZZGWBEAN.ResultEntity();
                                contact.setDeptname(doctorBean.getResult().getResult().get(i).getDeptname());
                                contact.setHospitalname(doctorBean.getResult().getResult().get(i).getHospitalname());
                                contact.setDoctorname(doctorBean.getResult().getResult().get(i).getDoctorname());
                                contact.setDoctorrank(doctorBean.getResult().getResult().get(i).getDoctorrank());
                                // The id arrives as a string. A non-numeric id makes parseInt
                                // throw here, before the node loop runs, so none of the doctors in
                                // this response get nodes.
                                contact.setId(Integer.parseInt(doctorBean.getResult().getResult().get(i).getId()));
                                contact.setPictureurl(doctorBean.getResult().getResult().get(i).getPictureurl());
                                // Index i always equals the list's current size, so each call
                                // appends and response order is kept.
                                contacts.add(i,contact);
                            }
                            //处理联系人列表
                            IMUtil.processContacts(contacts, mContext, TAG);


                            // Nodes are built from the original response entities, so the click
                            // handler uses the string id rather than the parsed int.
                            for (final YltYsqContactDoctorBean.ResultEntity entity : doctorBean.getResult().getResult()) {
                                TreeNode treeNode = new TreeNode(entity);
                                parentNode.addChild(treeNode.setViewHolder(new YltYsqDoctorHolder(mContext))
                                        .setClickListener(new TreeNode.TreeNodeClickListener() {
                                            @Override
                                            public void onClick(TreeNode node, Object value) {
                                                // Opens the doctor's main page with the doctor id
                                                // from the response.
                                                DoctorMainActivity.startAty(mContext, true, entity.getId());
                                            }
                                        }));
                            }
                            treeView.expandNode(parentNode);
                        }
                    }

                    @Override
                    public boolean onResponseException(boolean fromSuccess, Throwable throwable) {
                        return true;
                    }
                });
    }


    /**
     * Fetches the top-level list for the given id, page 1 with up to 1000 entries. It adds one
     * root child per element of the "result" array, labelled with that element's "name".
     */
    @SuppressLint("CheckResult")
    private void loadHospitals(String id) {
        String params = YLTYSQJsonObjectUtil.getYltHospitals(id, 1, 1000);
        AgentClient.createService(AgentService.class)
                        .queryReMtcInfoList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonSubscriber(getActivity()) {
                            @Override
                            public void onSuccess( JsonObject jsonObject) {
                                JsonArray result = JsonUtils.getJsonArray(jsonObject, "result");
                                for (int i = 0; i < result.size(); i++) {
                                    final JsonObject hospitalObject = result.get(i).getAsJsonObject();
                                    rootNode.addChild(new TreeNode(hospitalObject.get("name").getAsString()).setViewHolder(new YltYsqDiscussGroupParentHolder(getActivity()))
                                            .setClickListener(new TreeNode.TreeNodeClickListener() {
                                                @Override
                                                public void onClick(TreeNode node, Object value) {
                                                     // Each such node loads its areas through
                                                     // loadOtherCities with the element's own "id". That
                                                     // id is carried down to loadReMtcHospitals.
                                                     loadOtherCities(node, JsonUtils.getString(hospitalObject, "id"),"");
                                                }
                                            }));
                                }
                                // Expanding the root shows the new entries next to the fixed node.
                                treeView.expandNode(rootNode);
                            }
                        });
    }



    /**
     * Loads the areas below parentNode, sending the fragment's id and, when parentId is non-empty,
     * the parent area id. An empty parentId asks for the top level.
     */
    @SuppressLint("CheckResult")
    private void loadCities(final TreeNode parentNode, String parentId) {
        // The guard makes each node load at most once: after a load that added children, later
        // clicks return without a request. A response with no areas leaves the node empty, so the
        // next click asks again.
        if (parentNode.getChildren().size() > 0) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mtcid", mtcId);
        // For the top level, parentid is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(parentId)) {
            jsonObject.addProperty("parentid", parentId);
        }
        AgentClient.createService(AgentService.class)
                .queryMtcCity(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<JsonObject>>(getActivity()) {
                    @Override
                    public void onSuccess(List<JsonObject> areas) {
                        addCityNodes(areas);
                    }

                    void addCityNodes(List<JsonObject> areaList) {
                        for (int i = 0; i < areaList.size(); i++) {
                            final TreeNode childNode = new TreeNode(areaList.get(i));
                            parentNode.addChild(childNode
                                    .setViewHolder(new YltYsqDiscussGroupAreaHolder(mContext))
                                    .setClickListener(new TreeNode.TreeNodeClickListener() {
                                        @Override
                                        public void onClick(TreeNode node, Object value) {

                                            JsonObject object = (JsonObject) value;
                                            // An area id of exactly six characters counts as a
                                            // leaf and loads hospitals; any other length loads the
                                            // next level of areas with that id as parent. For
                                            // example, a four-character id goes back into
                                            // loadCities, while a six-character one calls
                                            // loadHospitalsByArea.
                                            if (JsonUtils.getString(object, "addrcountryid").length() == 6) {
                                                loadHospitalsByArea(node, JsonUtils.getString(object, "addrcountryid"));
                                            } else {
                                                loadCities(node, JsonUtils.getString(object, "addrcountryid"));
                                            }

                                        }
                                    }));
                        }
                        // The node is expanded after all children are added, so the new level
                        // shows at once.
                        treeView.expandNode(parentNode);
                    }
                });
    }


    /**
     * Walks areas the same way as loadCities but through queryOtherMtcCity. It carries id, the
     * top-level entry's id, so a six-character area leads to loadReMtcHospitals for that entry
     * instead of loadHospitalsByArea.
     */
    @SuppressLint("CheckResult")
    private void loadOtherCities(final TreeNode parentNode, final String id, String parentId) {
        if (parentNode.getChildren().size() > 0) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mtcid", mtcId);
        if (!TextUtils.isEmpty(parentId)) {
            jsonObject.addProperty("parentid", parentId);
        }

        AgentClient.createService(AgentService.class)
                .queryOtherMtcCity(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<JsonObject>>(getActivity()) {
                    @Override
                    public void onSuccess( List<JsonObject> areas) {
                        addCityNodes(areas);
                    }

                    void addCityNodes(List<JsonObject> areaList) {
                        for (int i = 0; i < areaList.size(); i++) {
                            final TreeNode childNode = new TreeNode(areaList.get(i));
                            parentNode.addChild(childNode
                                    .setViewHolder(new YltYsqDiscussGroupAreaHolder(mContext))
                                    .setClickListener(new TreeNode.TreeNodeClickListener() {
                                        @Override
                                        public void onClick(TreeNode node, Object value) {
                                            JsonObject object = (JsonObject) value;
                                            if (JsonUtils.getString(object, "addrcountryid").length() == 6) {
                                                loadReMtcHospitals(node,id, JsonUtils.getString(object, "addrcountryid"));
                                            } else {
                                                loadOtherCities(node, id, JsonUtils.getString(object, "addrcountryid"));
                                            }

                                        }
                                    }));
                        }
                        treeView.expandNode(parentNode);
                    }
                });
    }

    /**
     * 根据地区加载医联体成员医院
     */
    @SuppressLint("CheckResult")
    private void loadHospitalsByArea(final TreeNode parentNode, String areaId) {
        // Returns early when the area already shows hospitals. Otherwise it asks for page 1 with
        // up to 1000 hospitals for the fragment's id and this area, and adds one hospital node per
        // entry of the paged result.
        if (parentNode.getChildren().size() > 0) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mtcid", mtcId);
        jsonObject.addProperty("currentPageNo", 1);
        jsonObject.addProperty("pageSize", 1000);
        jsonObject.addProperty("addrcountryid", areaId);
        AgentClient.createService(AgentService.class)
                .queryAllHospital(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<ContactHospitalBean>>(getActivity()) {
                    @Override
                    public void onSuccess( PageResult<ContactHospitalBean> result) {
                        addHospitalNodes(result);
                    }

                    public void addHospitalNodes(PageResult<ContactHospitalBean> contactHospitalBeans) {
                        for (final ContactHospitalBean bean : contactHospitalBeans.getResult()) {
                            final TreeNode childNode = new TreeNode(bean);
                            parentNode.addChild(childNode
                                    .setViewHolder(new YltYsqHospitalHolder(mContext))
                                    .setClickListener(new TreeNode.TreeNodeClickListener() {
                                        @Override
                                        public void onClick(TreeNode node, Object value) {
                                            // Departments load only for a hospital that has no
                                            // children and a positive doctor count; a hospital
                                            // reporting zero doctors never makes a request.
                                            if (node.size() == 0 && bean.getDoctoramount() > 0) {
                                                loadDepts(node, value);
                                            }
                                        }
                                    }));
                        }
                        treeView.expandNode(parentNode);
                    }
                });
    }

    /**
     * Hospital list for one top-level entry within one area. The response is a plain list rather
     * than a page, but each hospital node behaves as in loadHospitalsByArea.
     */
    private void loadReMtcHospitals(TreeNode parentNode, String id, String addrcountryid) {
        if (parentNode.getChildren().size() > 0) return;
        JsonObject jsonObject = new JsonObject();
        // This request sends only the entry id and the area id, not the fragment's id.
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("addrcountryid", addrcountryid);
        AgentClient.createService(AgentService.class)
                .queryReMtcHospList(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<ContactHospitalBean>>(getActivity()) {
                    @Override
                    public void onSuccess( List<ContactHospitalBean> result) {
                        addHospitalNodes(result);
                    }

                    public void addHospitalNodes(List<ContactHospitalBean> contactHospitalBeans) {
                        for (final ContactHospitalBean bean : contactHospitalBeans) {
                            final TreeNode childNode = new TreeNode(bean);
                            parentNode.addChild(childNode
                                    .setViewHolder(new YltYsqHospitalHolder(mContext))
                                    .setClickListener(new TreeNode.TreeNodeClickListener() {
                                        @Override
                                        public void onClick(TreeNode node, Object value) {
                                            if (node.size() == 0 && bean.getDoctoramount() > 0) {
                                                loadDepts(node, value);
                                            }
                                        }
                                    }));
                        }
                        treeView.expandNode(parentNode);
                    }
                });
    }

    //扫一扫
    public void onScanClick() {

        // Asks for the camera permission at runtime; the granted flag for this single permission
        // is passed to onPermissionResult.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> onPermissionResult(granted));
    }


    /**
     * Declared to throw Exception so it can be called from the RxJava 2 consumer lambda in
     * onScanClick. If the permission is granted it opens the scanner; if denied it shows a toast
     * pointing to the settings.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            ((BaseActivity) getActivity()).startActivity(CaptureActivity.class);
        } else {
            UIUtil.showToast(getActivity(), "您没有授权该权限，请在设置中打开授权");
        }
    }

}
