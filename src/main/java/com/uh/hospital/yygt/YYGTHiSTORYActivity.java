/*
 * Builds a tree menu with three top-level nodes: a fixed entry with an icon and title, a group
 * branch, and a recent-contacts branch. It then starts two asynchronous requests. One writes a
 * count into the fixed entry's holder; the other fills the group branch with one node per group
 * and expands or collapses it. The group branch is always looked up by position 1 among the root's
 * children, so the order in which init adds the top-level nodes must be kept. A tree state string
 * stored in the saved bundle under TREE_VIEW_STATE is restored after the view is built.
 */
package com.uh.hospital.yygt;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.GroupInfo;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder.YltYsqDiscussGroupNewHolder;
import com.uh.hospital.yilianti.yishengquan.fragment.discussgroup.treeholder.YltYsqDiscussGroupParentHolder;
import com.uh.hospital.yygt.treeHolder.DiscussGroupMenuHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YYGTHiSTORYActivity extends BaseActivity implements TreeNode.TreeNodeClickListener {
    /**
     * Bundle key whose string, when present and non-empty, is handed to restoreState in init.
     */
    public static final String TREE_VIEW_STATE = "treeViewState";
    /**
     * Host view for the tree; init calls addView on it, so it must already be set when init runs.
     */
    FrameLayout treeContainer;
    private TreeNode rootNode;
    private AndroidTreeView treeView;
    /**
     * Shared by the first menu node and the friends-count callback, which writes into its getTvNum
     * view.
     */
    private DiscussGroupMenuHolder menuHolder;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_yygthistory);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Created before the nodes so the same holder instance can be attached to the first node
        // and later reached by loadFriendsCount.
        menuHolder = new DiscussGroupMenuHolder(this);
        // 初始化树结构
        rootNode = TreeNode.root();

        // 树的菜单
        JsonObject jsonObject = new JsonObject();
        // The node's value is this JSON object, holding an icon resource id and a title.
        jsonObject.addProperty("icon", R.drawable.yygt_docfirs);
        jsonObject.addProperty("title", "为我转诊过的医生");
        // Added first, so it is child 0; the activity is its click listener, so taps reach
        // onClick.
        rootNode.addChild(new TreeNode(jsonObject).setViewHolder(menuHolder).setClickListener(this));

        // 讨论组
        rootNode.addChild(new TreeNode("我的群组").setViewHolder(new YltYsqDiscussGroupParentHolder(this)));

        // 最近联系的医生
        rootNode.addChild(new TreeNode("最近联系的医生").setViewHolder(new YltYsqDiscussGroupParentHolder(this)));

        // Built only after all three top-level nodes exist, so the tree view starts with the full
        // menu.
        treeView = new AndroidTreeView(this, rootNode);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        treeContainer.addView(treeView.getView());

        // A fresh start has no bundle, and an empty or missing state string is ignored, so the
        // tree keeps its default layout.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString(TREE_VIEW_STATE);
            if (!TextUtils.isEmpty(state)) {
                treeView.restoreState(state);
            }
        }

        // 加载医生好友数量
        loadFriendsCount();
        // 加载我的讨论组
        loadMyGroups();

        initEvents();
    }

    private void loadFriendsCount() {
        // The request body is built from the doctor uid in shared preferences, with null passed
        // when none is stored.
        String json = JSONObjectUtil.yygtDoctorFriendsFormJson(mSharedPrefUtil.getString("doctoruid", null));
        AgentClient.createService(AgentService.class)
                .queryMyDoctorFriendsCount(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        setFriendsCount(data);
                    }

                    public void setFriendsCount(JsonObject data) {
                        // For example, a friendscount of 5 produces the label "(5人)".
                        menuHolder.getTvNum().setText("(" + JsonUtils.getInt(data, "friendscount") + "人)");
                    }
                });
    }

    private void loadMyGroups() {
        JsonObject params = new JsonObject();
        params.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        // Asks for one page of up to 1000 groups, and the result is not paged further.
        params.addProperty("currentPageNo", 1);
        params.addProperty("pageSize", 1000);
        AgentClient.createService(AgentService.class)
                .doctorGroupQueryMyGroup(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<GroupInfo>>(this) {
                    @Override
                    public void onSuccess(PageResult<GroupInfo> data) {
                        handleGroups(data);
                    }

                    @Override
                    public void onError(String message) {
                        // Index 1 is the group branch because of the order in init; on error it is
                        // collapsed with its children.
                        TreeNode myDiscussGroupNode = rootNode.getChildren().get(1);
                        treeView.collapseNodeIncludeSubNodes(myDiscussGroupNode);
                    }

                    public void handleGroups(PageResult<GroupInfo> data) {
                        TreeNode myDiscussGroupNode = rootNode.getChildren().get(1);
                        // A null or empty result list collapses the branch instead of adding
                        // nodes.
                        if (data.getResult() != null && !data.getResult().isEmpty()) {
                            for (GroupInfo group : data.getResult()) {
                                // Each node's value is the GroupInfo itself, so onClick receives
                                // it as value and can cast it back.
                                myDiscussGroupNode.addChild(new TreeNode(group).setViewHolder(
                                        new YltYsqDiscussGroupNewHolder(activity)).setClickListener(YYGTHiSTORYActivity.this));
                            }
                            treeView.expandNode(myDiscussGroupNode);
                        } else {
                            treeView.collapseNodeIncludeSubNodes(myDiscussGroupNode);
                        }
                    }
                });
    }
    /**
     * 初始化事件
     */
    private void initEvents() {

    }


    @Override
    public void onClick(TreeNode node, Object value) {
        // Decides by the ids the tree library gives the node and its parent; only the first branch
        // does anything, opening YYGTActivity2.
        if (node.getParent().getId() == 0 && node.getId() == 1) {
            // 为我转诊过的医生
            startActivity(YYGTActivity2.class);
        } else if (node.getParent().getId() == 2) {
            // 点击讨论组
            GroupInfo group = (GroupInfo) value;
        } else {
            long parentId = node.getParent().getId();

        }


    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }
}
