/*
 * Shows a medical union's contact directory as an expandable tree that fills in as the user taps
 * nodes. init builds a root holding one union node, plus one hospital node per hospital fetched
 * for the union id. Tapping the union node loads its departments. Tapping a hospital walks down
 * through nested area nodes to the hospitals of one area, then their departments, then doctors,
 * and a doctor node opens that doctor's page. Each loader fetches on an IO thread, adds child
 * nodes on the main thread and expands the parent; each loader or its click handler skips a node
 * that already has children, so a filled node is not fetched again. The tree's state string is
 * saved in onSaveInstanceState and handed back in init, and a scan button asks for camera
 * permission before opening the zxing capture screen.
 */
package com.uh.hospital.yilianti;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.UIUtil;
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

public class SpecialtyUnionAddressBookActivity extends BaseActivity {

    private static final String TAG = SpecialtyUnionAddressBookActivity.class.getSimpleName();

    /**
     * Tree widget wrapping rootNode; its view is placed in mDoctorTreeContainer, and every loader
     * calls expandNode on it after adding children.
     */
    private AndroidTreeView treeView;
    private TreeNode rootNode;
    /**
     * Union id from the launch intent; it is sent as mtcid to the top-level hospital, department
     * and area queries.
     */
    private String mtcId;
    private String unionName;

    /**
     * Launches this screen; init reads both extras back under the same keys, "mtcid" and
     * "unionName".
     */
    public static void startAct(Context ctx, String mtcId, String unionName) {
        Intent intent = new Intent(ctx, SpecialtyUnionAddressBookActivity.class);
        intent.putExtra("mtcid", mtcId);
        intent.putExtra("unionName", unionName);
        ctx.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_specialty_union);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mtcId = getIntent().getStringExtra("mtcid");
        unionName = getIntent().getStringExtra("unionName");

        // The root's direct children are the union node and the hospital nodes that loadHospitals
        // adds.
        rootNode = TreeNode.root();
        treeView = new AndroidTreeView(activity, rootNode);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);

        // Restores a state string saved by onSaveInstanceState; a missing or empty string is
        // skipped, so a fresh launch starts from the default tree.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("treeViewState");
            if (!TextUtils.isEmpty(state)) {
                treeView.restoreState(state);
            }
        }

        // mDoctorTreeContainer must already be assigned by the view binding here, otherwise this
        // call throws a NullPointerException.
        mDoctorTreeContainer.addView(treeView.getView());

        // The union node's value is the name string; its click handler ignores the value and
        // passes only the node to loadDepts.
        TreeNode unionNode = new TreeNode(unionName);
        rootNode.addChild(unionNode.setViewHolder(new YltYsqDiscussGroupParentHolder(activity))
                .setClickListener(new TreeNode.TreeNodeClickListener() {
                    @Override
                    public void onClick(TreeNode node, Object value) {
                        loadDepts(node);
                    }
                }));

        // Hospitals are requested right away, so they appear under the root beside the union node
        // without any tap.
        loadHospitals(mtcId);
    }

    /**
     * Fills the union node with departments; the request pairs the union id with the department
     * uid that BaseDataInfoUtil returns for this activity.
     */
    private void loadDepts(final TreeNode parent) {
        // Children are only added by this loader's callback, so a non-empty node was already
        // filled and a second tap sends no new request.
        if (parent.getChildren().size() > 0) {
            return;
        }

        final JsonObject params = new JsonObject();
        params.addProperty("mtcid", mtcId);
        params.addProperty("deptuid", BaseDataInfoUtil.getDoctorUDeptId(activity));

        // subscribeOn runs the request on the IO scheduler and observeOn delivers onSuccess on the
        // main thread, which is needed because onSuccess changes the tree view.
        AgentClient.createService(AgentService.class).queryMtcDeptList(params.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<YltYsqContactDeptBean.ResultEntity>>(activity) {
            @Override
            public void onSuccess(List<YltYsqContactDeptBean.ResultEntity> data) {
                onDeptsLoaded(data);
            }

            protected void onDeptsLoaded(List<YltYsqContactDeptBean.ResultEntity> deptList) {
                for (int i = 0; i < deptList.size(); i++) {
                    final YltYsqContactDeptBean.ResultEntity entity = deptList.get(i);
                    // The tag is set on the bean itself, so it travels with the node value into
                    // YltYsqDeptHolder and later into loadDoctors.
                    entity.setMtype("2"); // dept
                    TreeNode node = new TreeNode(entity);
                    parent.addChild(node.setViewHolder(new YltYsqDeptHolder(activity))
                            .setClickListener(new TreeNode.TreeNodeClickListener() {
                                @Override
                                public void onClick(TreeNode node, Object value) {
                                    // Doctors load only for an empty node whose department reports
                                    // a positive doctor count; a count of 0 never sends a request,
                                    // and a tap after loading sees size() > 0 and does nothing.
                                    if (node.size() == 0 && entity.getDoctoramount() > 0) {
                                        loadDoctors(node, value);
                                    }
                                }
                            }));
                }
                // Expanding after all children are added shows the new level at once instead of
                // waiting for another tap.
                treeView.expandNode(parent);
            }
        });
    }

    /**
     * Package-private so the binding class can assign it; init reads it, so binding has to happen
     * before init runs.
     */
    FrameLayout mDoctorTreeContainer;

    private void loadHospitals(String mtcId) {
        // Asks for page 1 with a page size of 1000, so at most 1000 hospitals are shown and no
        // further pages are fetched.
        final String jsonParams = YLTYSQJsonObjectUtil.getYltHospitals(mtcId, 1, 1000);
        AgentClient.createService(AgentService.class).queryReMtcInfoList(jsonParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(activity) {
            @Override
            public void onSuccess(JsonObject jo) {
                JsonArray array = JsonUtils.getJsonArray(jo, "result");
                for (int i = 0; i < array.size(); i++) {
                    JsonObject hospital = array.get(i).getAsJsonObject();
                    // The node value is only the name string; the click listener reads the id from
                    // the captured JSON object instead. A hospital without "name" makes get return
                    // null and getAsString throw.
                    TreeNode node = new TreeNode(hospital.get("name").getAsString());
                    rootNode.addChild(node.setViewHolder(new YltYsqDiscussGroupParentHolder(activity))
                        .setClickListener(new TreeNode.TreeNodeClickListener() {
                            @Override
                            public void onClick(TreeNode node, Object value) {
                                // An empty parent address id makes loadCities leave out parentid,
                                // which requests the first level of areas.
                                loadCities(node, JsonUtils.getString(hospital, "id"), "");
                            }
                        }));
                }
                treeView.expandNode(rootNode);
            }
        });
    }

    /**
     * Adds one level of area nodes under parent and goes deeper on each tap until an area id of
     * six characters is reached. hId is not part of this request; it is only carried through the
     * click handlers to loadHospitalsByCity.
     */
    private void loadCities(final TreeNode parent, final String hId, String parentAddrId) {
        if (parent.getChildren().size() > 0) {
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("mtcid", mtcId);
        // Without parentid the query returns the first level; a tapped area's id is sent as
        // parentid to get the areas under it.
        if (!TextUtils.isEmpty(parentAddrId)) {
            params.addProperty("parentid", parentAddrId);
        }
        AgentClient.createService(AgentService.class).queryOtherMtcCity(params.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<JsonObject>>(activity) {
                    @Override
                    public void onSuccess(List<JsonObject> list) {
                        onCitiesLoaded(list);
                    }

                    protected void onCitiesLoaded(List<JsonObject> list) {
                        for (int i = 0; i < list.size(); i++) {
                            TreeNode node = new TreeNode(list.get(i));
                            parent.addChild(node.setViewHolder(new YltYsqDiscussGroupAreaHolder(activity))
                                .setClickListener(new TreeNode.TreeNodeClickListener() {
                                    @Override
                                    public void onClick(TreeNode node, Object value) {
                                        JsonObject jo = (JsonObject) value;
                                        // The length of addrcountryid picks the next level: for
                                        // example, a six-character id loads the hospitals of that
                                        // area, while a two-character id loads another level of
                                        // areas beneath it.
                                        if (JsonUtils.getString(jo, "addrcountryid").length() == 6) {
                                            loadHospitalsByCity(node, hId, JsonUtils.getString(jo, "addrcountryid"));
                                        } else {
                                            loadCities(node, hId, JsonUtils.getString(jo, "addrcountryid"));
                                        }
                                    }
                            }));
                        }
                        treeView.expandNode(parent);
                    }
                });
    }

    /**
     * Lists the hospitals of the chosen area, sending the hospital id carried from the top-level
     * node together with the area id.
     */
    private void loadHospitalsByCity(final TreeNode parent, String hId, String cityId) {
        if (parent.getChildren().size() > 0) {
            return;
        }

        final JsonObject userObject = new JsonObject();
        userObject.addProperty("id", hId);
        userObject.addProperty("addrcountryid", cityId);

        AgentClient.createService(AgentService.class).queryReMtcHospList(userObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<ContactHospitalBean>>(activity) {
                    @Override
                    public void onSuccess(List<ContactHospitalBean> list) {
                        onHospitalsLoaded(list);
                    }

                    protected void onHospitalsLoaded(List<ContactHospitalBean> list) {
                        for (final ContactHospitalBean bean : list) {
                            TreeNode node = new TreeNode(bean);
                            parent.addChild(node.setViewHolder(new YltYsqHospitalHolder(activity))
                                .setClickListener(new TreeNode.TreeNodeClickListener() {
                                    @Override
                                    public void onClick(TreeNode node, Object value) {
                                        // Same guard as for departments: only an empty hospital
                                        // node with a positive doctor count calls
                                        // loadDeptsOfHospital.
                                        if (node.size() == 0 && bean.getDoctoramount() > 0) {
                                            loadDeptsOfHospital(node, value);
                                        }
                                    }
                                }));
                        }
                        treeView.expandNode(parent);
                    }
                });
    }

    /**
     * Has no early return of its own; the click handler's node.size() == 0 check keeps departments
     * from being added twice. The node value must be a ContactHospitalBean, or the cast throws
     * ClassCastException.
     */
    private void loadDeptsOfHospital(final TreeNode parent, final Object hObj) {
        final ContactHospitalBean hospital = (ContactHospitalBean) hObj;
        final String hospitalId = hospital.getId();
        // Requests page 1 with up to 1000 departments, all added in one pass.
        final String jsonObjectParams = YLTYSQJsonObjectUtil.getYltDepts(hospitalId, 1, 1000);
        AgentClient.createService(AgentService.class).getAllDepts(jsonObjectParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        YltYsqContactDeptBean resp = new Gson().fromJson(jo, YltYsqContactDeptBean.class);
                        // Nodes are added only when the response decodes with code 1, errCode 0
                        // and a non-null nested result list. Any other response leaves the
                        // hospital node empty, so a later tap requests it again.
                        if (resp.getCode() == 1 && resp.getErrCode() == 0 && resp.getResult() != null && resp.getResult().getResult() != null) {
                            // An empty list returns before expanding, so the node stays collapsed
                            // and a later tap can request it again.
                            if (resp.getResult().getResult().isEmpty()) {
                                return;
                            }
                            for (final YltYsqContactDeptBean.ResultEntity entity : resp.getResult().getResult()) {
                                TreeNode node = new TreeNode(entity);
                                parent.addChild(node.setViewHolder(new YltYsqDeptHolder(activity))
                                    .setClickListener(new TreeNode.TreeNodeClickListener() {
                                        @Override
                                        public void onClick(TreeNode node, Object value) {
                                            if (node.size() == 0 && entity.getDoctoramount() > 0) {
                                                loadDoctors(node, value);
                                            }
                                        }
                                    }));
                            }
                            treeView.expandNode(parent);
                        }
                    }
                });
    }

    /**
     * Adds one node per doctor under a department node. The value passed in must be a
     * YltYsqContactDeptBean.ResultEntity, which is what both department loaders store as node
     * values.
     */
    private void loadDoctors(final TreeNode parent, Object dObj) {
        final YltYsqContactDeptBean.ResultEntity deptResultEntity = (YltYsqContactDeptBean.ResultEntity) dObj;
        // Requests page 1 with up to 1000 contacts for the department's id.
        final String jsonObjectParams = YLTYSQJsonObjectUtil.getYltContacts(deptResultEntity.getId(), 1, 1000);
        AgentClient.createService(AgentService.class).getAllContactDoctor(jsonObjectParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        YltYsqContactDoctorBean doctorBean = new Gson().fromJson(jo, YltYsqContactDoctorBean.class);
                        if (doctorBean.getCode() == 1 && doctorBean.getErrCode() == 0 && doctorBean.getResult() != null && doctorBean.getResult().getResult() != null) {
                            if (doctorBean.getResult().getResult().isEmpty()) {
                                return;
                            }
                            List<ZZGWBEAN.ResultEntity> resultEntities = new ArrayList<>();
                            for (int i = 0; i < doctorBean.getResult().getResult().size(); i++) {
                                ZZGWBEAN.ResultEntity entity = new ZZGWBEAN.ResultEntity();
                                entity.setDeptname(doctorBean.getResult().getResult().get(i).getDeptname());
                                entity.setHospitalname(doctorBean.getResult().getResult().get(i).getHospitalname());
                                entity.setDoctorname(doctorBean.getResult().getResult().get(i).getDoctorname());
                                entity.setDoctorrank(doctorBean.getResult().getResult().get(i).getDoctorrank());
                                entity.setId(Integer.parseInt(doctorBean.getResult().getResult().get(i).getId()));
                                entity.setPictureurl(doctorBean.getResult().getResult().get(i).getPictureurl());
                                resultEntities.add(i, entity);
                            }
                            for (final YltYsqContactDoctorBean.ResultEntity entity : doctorBean.getResult().getResult()) {
                                TreeNode node = new TreeNode(entity);
                                parent.addChild(node.setViewHolder(new YltYsqDoctorHolder(activity))
                                    .setClickListener(new TreeNode.TreeNodeClickListener() {
                                        @Override
                                        public void onClick(TreeNode node, Object value) {
                                            // Opens the page of the doctor captured by this loop
                                            // iteration, using the id from the response bean.
                                            DoctorMainActivity.startAty(activity, true, entity.getId());
                                        }
                                    }));
                            }
                            treeView.expandNode(parent);
                        }
                    }
                });
    }

    /**
     * Stores the tree's state string under "treeViewState", the key init reads back and passes to
     * restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("treeViewState", treeView.getSaveState());
    }

    /**
     * Called from the bound scan icon; RxPermissions emits a Boolean for the camera request, which
     * onCameraPermissionResult turns into either the capture screen or a toast.
     */
    public void onScanClick() {
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(this::onCameraPermissionResult);
    }

    /**
     * Declared to throw Exception so the method reference fits RxJava's Consumer.accept. If
     * permission is granted it opens CaptureActivity; otherwise a toast asks the user to grant the
     * permission in settings.
     */
    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            startActivity(CaptureActivity.class);
        } else {
            UIUtil.showToast(activity, "您没有授权该权限，请在设置中打开授权");
        }
    }

}
