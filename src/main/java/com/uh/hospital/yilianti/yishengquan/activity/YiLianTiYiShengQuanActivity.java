/*
 * Builds a doctor-circle screen as a four-branch tree: a menu row for doctors who referred
 * patients to this doctor, with a friend count, then the doctor's own groups, other groups, and
 * recently contacted doctors. init creates the fixed root children and then starts four
 * independent asynchronous requests. Their main-thread callbacks fill each branch by its fixed
 * index under the root. The isFromYlt flag and mtcid from the launching intent choose which
 * endpoint each loader calls and add an mtcid filter. EventBus messages clear and reload the group
 * branches, and tree clicks are routed by the parent node's id to chat, group-topic or group-info
 * screens.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.ChatUserBean;
import com.uh.hospital.bean.GroupInfo;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder.YltYsqDiscussGroupChatHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder.YltYsqDiscussGroupInfoHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder.YltYsqDiscussGroupParentHolder;
import com.uh.hospital.yygt.YYGTActivity2;
import com.uh.hospital.yygt.treeHolder.DiscussGroupMenuHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YiLianTiYiShengQuanActivity extends BaseActivity
        implements TreeNode.TreeNodeClickListener {

    /**
     * Key under which init reads a saved tree-state string back from the instance bundle.
     */
    public static final String TREE_VIEW_STATE = "treeViewState";

    /**
     * Both extras are read back in init; passing false gives the second endpoint of each loader
     * and no mtcid filter.
     */
    public static void startAty(Context context, boolean isFromYlt, String mtcid) {
        Intent intent = new Intent(context, YiLianTiYiShengQuanActivity.class);
        intent.putExtra("isFromYlt", isFromYlt);
        intent.putExtra("mtcid", mtcid);
        context.startActivity(intent);
    }

    /**
     * Filled by the view binding before init runs, since init adds the tree view into it.
     */
    FrameLayout treeContainer;

    private TreeNode rootNode;
    private AndroidTreeView treeView;
    /**
     * Kept as a field so the friend-count callback can write into the first row's count view.
     */
    private DiscussGroupMenuHolder menuHolder;
    private boolean fromYlt;
    private String mtcId;

    @Override
    public void setContentView() {
        setContentView(R.layout.act_yilianti_yishengquan);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The fallback is the field's own value, which is false on a fresh instance, so a missing
        // extra behaves like false.
        fromYlt = getIntent().getBooleanExtra("isFromYlt", fromYlt);
        mtcId = getIntent().getStringExtra("mtcid");

        // The add-group icon is made visible only when this check passes; otherwise it keeps its
        // layout visibility.
        if (BaseDataInfoUtil.isKeZhuRen(this)) {
            findViewById(R.id.frag_ylt_ysq_discuss_group_add_group_iv).setVisibility(View.VISIBLE);
        }

        // Root children are added in a fixed order, and the loaders and event handler index them
        // as 0 to 3 (referral menu, my groups, other groups, recent contacts), so inserting or
        // reordering a child here breaks them.
        rootNode = TreeNode.root();

        menuHolder = new DiscussGroupMenuHolder(this);

        JsonObject obj1 = new JsonObject();
        obj1.addProperty("icon", R.drawable.yygt_docfirs);
        obj1.addProperty("title", "为我转诊过的医生");
        TreeNode menuNode1 = new TreeNode(obj1);
        // Only this menu row and the leaf rows added by the loaders get the click listener, so the
        // branch header rows never reach onClick.
        menuNode1.setViewHolder(menuHolder).setClickListener(this);
        rootNode.addChild(menuNode1);

        JsonObject obj2 = new JsonObject();
        obj2.addProperty("icon", R.drawable.specialty_group);
        TreeNode menuNode2 = new TreeNode("我的群组");
        menuNode2.setViewHolder(new YltYsqDiscussGroupParentHolder(this));
        rootNode.addChild(menuNode2);

        TreeNode menuNode3 = new TreeNode("其他群组");
        menuNode3.setViewHolder(new YltYsqDiscussGroupParentHolder(this));
        rootNode.addChild(menuNode3);

        TreeNode menuNode4 = new TreeNode("最近联系的医生");
        menuNode4.setViewHolder(new YltYsqDiscussGroupParentHolder(this));
        rootNode.addChild(menuNode4);

        treeView = new AndroidTreeView(this, rootNode);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        treeContainer.addView(treeView.getView());
        // The saved state is applied to the four fixed nodes before any loader has added children.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString(TREE_VIEW_STATE);
            if (!TextUtils.isEmpty(state)) {
                treeView.restoreState(state);
            }
        }

        // The four requests are independent and may finish in any order; each callback touches
        // only its own branch.
        loadFriendsCount();
        loadMyGroups();
        loadOtherGroups();
        loadContacts();
    }

    public void onAddGroupClick() {
        YltYsqNewGroupActivity.startAty(this, fromYlt, mtcId);
    }

    private void loadFriendsCount() {
        // The doctor uid comes from shared preferences here, while the other loaders use
        // BaseDataInfoUtil.
        String doctorUid = mSharedPrefUtil.getString("doctoruid", null);
        String params = JSONObjectUtil.yygtDoctorFriendsFormJson(doctorUid);
        AgentClient.createService(AgentService.class)
                .queryMyDoctorFriendsCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(YiLianTiYiShengQuanActivity.this) {
                    @Override
                    public void onSuccess(Object obj) {
                        showFriendsCount((JsonObject) obj);
                    }

                    public void showFriendsCount(JsonObject jsonObject) {
                        int count = JsonUtils.getInt(jsonObject, "friendscount");
                        // For example, a count of 5 is shown as "(5人)".
                        menuHolder.getTvNum().setText("(" + count + "人)");
                    }

                });
    }

    /**
     * Requests page 1 with a page size of 1000 so all groups arrive in one call, using
     * queryMyGroup when fromYlt is set and doctorGroupQueryMyGroup otherwise. Results are appended
     * to root child 1, so a reload must clear that node first, as onMessageEvent does.
     */
    private void loadMyGroups() {
        JsonObject body = new JsonObject();
        body.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        body.addProperty("currentPageNo", 1);
        body.addProperty("pageSize", 1000);
        if (fromYlt) {
            body.addProperty("mtcid", mtcId);
        }
        (fromYlt ? AgentClient.createService(AgentService.class).queryMyGroup(body.toString())
                : AgentClient.createService(AgentService.class).doctorGroupQueryMyGroup(body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(YiLianTiYiShengQuanActivity.this) {
                    @Override
                    public void onSuccess(Object obj) {
                        // Assumes the chosen service call delivers a PageResult of GroupInfo; any
                        // other type fails this cast.
                        PageResult<GroupInfo> pageResult = (PageResult<GroupInfo>) obj;
                        showMyGroups(pageResult);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the branch is folded with all its sub-nodes.
                        TreeNode parent = rootNode.getChildren().get(1);
                        treeView.collapseNodeIncludeSubNodes(parent);
                    }

                    public void showMyGroups(PageResult<GroupInfo> pageResult) {
                        TreeNode parent = rootNode.getChildren().get(1);
                        List<GroupInfo> list = pageResult.getResult();
                        // A null result list is treated as empty and folds the branch.
                        if (list != null && !list.isEmpty()) {
                            for (GroupInfo groupInfo : list) {
                                TreeNode childNode = new TreeNode(groupInfo);
                                childNode.setViewHolder(new YltYsqDiscussGroupInfoHolder(activity))
                                        .setClickListener(YiLianTiYiShengQuanActivity.this);
                                parent.addChild(childNode);
                            }

                            // The branch is expanded only when at least one group row was added.
                            treeView.expandNode(parent);
                        } else {
                            treeView.collapseNodeIncludeSubNodes(parent);
                        }
                    }

                });
    }

    /**
     * Same request shape as loadMyGroups, filling root child 2 through queryAllGroup or
     * queryOtherGroup. Unlike my groups, a non-empty result adds the rows without expanding the
     * branch.
     */
    private void loadOtherGroups() {
        JsonObject body = new JsonObject();
        body.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        body.addProperty("currentPageNo", 1);
        body.addProperty("pageSize", 1000);
        if (fromYlt) {
            body.addProperty("mtcid", mtcId);
        }
        (fromYlt ? AgentClient.createService(AgentService.class).queryAllGroup(body.toString())
                : AgentClient.createService(AgentService.class).queryOtherGroup(body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(YiLianTiYiShengQuanActivity.this) {
                    @Override
                    public void onSuccess(Object obj) {
                        PageResult<GroupInfo> pageResult = (PageResult<GroupInfo>) obj;
                        showOtherGroups(pageResult);
                    }

                    @Override
                    public void onError(String msg) {
                        TreeNode parent = rootNode.getChildren().get(2);
                        treeView.collapseNodeIncludeSubNodes(parent);
                    }

                    public void showOtherGroups(PageResult<GroupInfo> pageResult) {
                        TreeNode parent = rootNode.getChildren().get(2);
                        List<GroupInfo> list = pageResult.getResult();
                        if (list != null && !list.isEmpty()) {
                            for (GroupInfo groupInfo : list) {
                                TreeNode childNode = new TreeNode(groupInfo);
                                childNode.setViewHolder(new YltYsqDiscussGroupInfoHolder(activity))
                                        .setClickListener(YiLianTiYiShengQuanActivity.this);
                                parent.addChild(childNode);
                            }
                        } else {
                            treeView.collapseNodeIncludeSubNodes(parent);
                        }
                    }

                });
    }

    /**
     * Fetches only the first page of 20 contacts into root child 3. There is no onError override
     * here, so a failure leaves the branch as it is, and no event reloads it.
     */
    private void loadContacts() {
        JsonObject body = new JsonObject();
        body.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        body.addProperty("pageSize", 20);
        body.addProperty("currentPageNo", 1);
        if (fromYlt) {
            body.addProperty("mtcid", mtcId);
        }
        (fromYlt ? AgentClient.createService(AgentService.class).queryMtcContactsList(body.toString())
                : AgentClient.createService(AgentService.class).queryDContactsList(body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {

                    @Override
                    public void onSuccess(Object obj) {
                        PageResult<ChatUserBean> contactsPageResult = (PageResult<ChatUserBean>) obj;
                        showContacts(contactsPageResult);
                    }

                    public void showContacts(PageResult<ChatUserBean> contactsPageResult) {
                        TreeNode parent = rootNode.getChildren().get(3);
                        List<ChatUserBean> list = contactsPageResult.getResult();
                        // As in the group loaders, a null result list is treated as empty and
                        // folds the branch.
                        if (list != null && !list.isEmpty()) {
                            for (ChatUserBean chatUser : list) {
                                TreeNode childNode = new TreeNode(chatUser);
                                childNode.setViewHolder(new YltYsqDiscussGroupChatHolder(activity))
                                        .setClickListener(YiLianTiYiShengQuanActivity.this);
                                parent.addChild(childNode);
                            }
                            treeView.expandNode(parent);
                        } else {
                            treeView.collapseNodeIncludeSubNodes(parent);
                        }
                    }
                });
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // Routing relies on the ids the tree gives nodes as they are added: the root's children
        // are 1 to 4 in insertion order. So the first menu row has id 1 under root 0, and leaf
        // rows sit under branch ids 2, 3 and 4, matching the inline labels.
        if (node.getParent().getId() == 0 && node.getId() == 1) {
            startActivity(YYGTActivity2.class);
        } else if (node.getParent().getId() == 2) { //我的群组
            openGroupTopic((GroupInfo) value);
        } else if (node.getParent().getId() == 3) { //其他群组
            GroupInfo info = (GroupInfo) value;
            // Groups from the other-groups branch open the info screen rather than the topic
            // screen, with false as the fourth argument.
            YltYsqGroupInfoActivity.startAty(activity, info.getId() + "", info.getTitle(), false, fromYlt, mtcId);
        } else if (node.getParent().getId() == 4) { //最近联系的医生
            ChatUserBean chatUserBean = ((ChatUserBean) value);
            // Opens a chat record with the contact's user id and name and the fixed type string
            // "1011".
            ChatRecordActivity.startAty(this, chatUserBean.getUserid(), chatUserBean.getUsername(), "1011");
        }
    }

    /**
     * Numeric ids are turned into strings by concatenating them with an empty string before being
     * passed on.
     */
    private void openGroupTopic(GroupInfo info) {
        GroupTopicActivity.startAty(this,
                info.getId() + "",
                info.getGroupid(),
                info.getTitle(),
                info.getMtcid() + "",
                info.getRole(),
                fromYlt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded the same way as the registration in init, so unregistering is skipped when no
        // registration took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Message 36 clears and reloads both group branches, and 37 only my groups. Clearing first
        // is required because the loaders append rows and would otherwise duplicate them.
        if (event.message == 36) {
            rootNode.getChildren().get(1).deleteAllChild();
            rootNode.getChildren().get(2).deleteAllChild();
            loadMyGroups();
            loadOtherGroups();
        } else if (event.message == 37) {
            rootNode.getChildren().get(1).deleteAllChild();
            loadMyGroups();
        }
    }

}
