/*
 * Shows a group topic screen that is opened through startAty, which packs the launch values into
 * Intent extras read back in init. init builds a horizontal three-item menu for lectures, case
 * study and knowledge, and shows it only when the screen was opened with fromYlt set. It also
 * places GroupTopicFragment in common_fragment and starts loadStudyCounts, whose callback writes
 * the three counts into the menu beans and refreshes the adapter. Tapping a menu item opens
 * StudyListActivity with a type code, and the add button opens a popup to post a topic or view
 * group info. mMenuRecyclerView is assigned by GroupTopicActivity_ViewBinding and must be set
 * before init runs.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.GroupMenuBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.view.CustomPopupWindow;
import com.uh.hospital.yilianti.StudyListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupTopicActivity extends BaseActivity {

    /**
     * Package-private so the view binding class can assign it. init and setListener both
     * dereference it.
     */
    RecyclerView               mMenuRecyclerView;
    private FragmentManager    fragmentManager;
    private List<GroupMenuBean> menuList;
    private MenuAdapter        menuAdapter;
    /*
    启动时通过 Intent 传递过来的数据
     */
    private String groupId;
    private String topicId;
    private String groupName;
    private String mtcId;
    private String role;
    /*
    menuItem 对象
     */
    private GroupMenuBean lectureMenu;
    private GroupMenuBean caseStudyMenu;
    private GroupMenuBean knowledgeMenu;
    private boolean fromYlt;
    /**
     * @param context  context
     * @param topicId  所属的专题id
     * @param groupId  所属的群id
     * @param mtcId    所属的医联体id
     * @param fromYlt 是否是从医联体首页发起
     */
    public static void startAty(Context context, String topicId, String groupId, String groupName, String mtcId, String role,boolean fromYlt) {
        Intent intent = new Intent(context, GroupTopicActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("mtcid", mtcId);
        intent.putExtra("role",role);
        intent.putExtra("isFromYlt",fromYlt);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_group_discuss);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        topicId = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        mtcId = getIntent().getStringExtra("mtcid");
        role = getIntent().getStringExtra("role");
        // A missing extra defaults to false, which hides the menu.
        fromYlt = getIntent().getBooleanExtra("isFromYlt",false);

        setMyActTitle(groupName);
        menuList = new ArrayList<>();
        lectureMenu = new GroupMenuBean(1, "讲座", R.drawable.act_yltysq_groupleavemsg_1);
        caseStudyMenu = new GroupMenuBean(2, "病例学习", R.drawable.act_yltysq_groupleavemsg_2);
        knowledgeMenu = new GroupMenuBean(3, "专业知识", R.drawable.act_yltysq_groupleavemsg_3);
        menuList.add(lectureMenu);
        menuList.add(caseStudyMenu);
        menuList.add(knowledgeMenu);
        menuAdapter = new MenuAdapter(menuList);
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMenuRecyclerView.addItemDecoration(createMenuDivider());
        mMenuRecyclerView.setAdapter(menuAdapter);
        // The fragment gets topicId, not groupId, which it uses as its group id.
        fragmentManager.beginTransaction().replace(R.id.common_fragment, GroupTopicFragment.newInstance(topicId, role)).commit();
        // Count loading is asynchronous, so the menu first renders with whatever num each bean
        // holds.
        loadStudyCounts();
        if (fromYlt) {
            mMenuRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mMenuRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        mMenuRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Positions follow the order of menuList in init: 0 sends type "3", 1 sends "2"
                // and 2 sends "1". Reordering the list means changing this switch too.
                switch (position) {
                    case 0:
                        //讲座类型
                        StudyListActivity.callIntent(activity, "3",topicId, mtcId);
                        break;
                    case 1:
                        //病例学习
                        StudyListActivity.callIntent(activity, "2",topicId, mtcId);
                        break;
                    case 2:
                        //专业知识
                        StudyListActivity.callIntent(activity, "1",topicId, mtcId);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
    }

    private RecyclerView.ItemDecoration createMenuDivider() {
        // Builds the divider drawn between the horizontal menu items in the main_bg color.
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setOrientation(0)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1f)
                .build();
    }

    /**
     * 加载讲座,病例，知识的讲座数
     */
    private void loadStudyCounts(){
        // Holds the mtcid extra; it falls back to "" when the extra is null or empty.
        String mtcid ="";
        if(!TextUtils.isEmpty(getIntent().getStringExtra("mtcid"))){
           mtcid =getIntent().getStringExtra("mtcid");
        }

        // Sends mtcid together with topicId as groupid. The request runs on the io scheduler and
        // its result arrives on the main thread, so the adapter is touched only on the UI thread.
        JsonObject param = new JsonObject();
        param.addProperty("mtcid", mtcid);
        param.addProperty("groupid", topicId);
        AgentClient.createService(AgentService.class)
                .queryGroupStudyCount(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is cast to a Gson JsonObject. A missing count key makes get
                        // return null, and getAsString then throws.
                        updateMenuCounts((JsonObject)o);
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    public void updateMenuCounts(JsonObject countObj){
                        // vediocount feeds the lecture item, discount the case study item and
                        // wordcount the knowledge item.
                        lectureMenu.setNum(countObj.get("vediocount").getAsString());
                        caseStudyMenu.setNum(countObj.get("discount").getAsString());
                        knowledgeMenu.setNum(countObj.get("wordcount").getAsString());
                        menuAdapter.notifyDataSetChanged();
                    }
                });

    }
    public void addTopic(View view) {
        showAddMenu(view);
    }

    private void showAddMenu(View view) {
        // This local list shadows the menuList field and holds only the popup's two labels.
        final List<String> menuList = new ArrayList<>();
        menuList.add("发布话题");
        menuList.add("群信息");
        final CustomPopupWindow popupWindow = new CustomPopupWindow(this, menuList, new CustomPopupWindow.RecyclerViewClickListener() {
            @Override
            public void onClick(CustomPopupWindow window, int position) {
                // Position 0 opens a new topic for topicId and position 1 opens group info. The
                // window is dismissed after either choice.
                if (position == 0) {
                    NewGroupTopicActivity.callIntent(activity, topicId);
                } else if (position == 1) {
                    YltYsqGroupInfoActivity.startAty(activity, topicId, groupName, true,fromYlt,mtcId);
                }
                window.dismiss();
            }
        });
        popupWindow.showPopupWindow(view);
    }

    @Override
    public boolean isAdd2ActivityList4() {
        return true;
    }

    class MenuAdapter extends BaseQuickAdapter<GroupMenuBean, BaseViewHolder> {

        public MenuAdapter(List<GroupMenuBean> data) {
            super(R.layout.item_group_discuss_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupMenuBean item) {
            bindMenuItem(helper, item);
        }

        protected void bindMenuItem(BaseViewHolder holder, GroupMenuBean bean) {
            ImageView icon = holder.getView(R.id.icon_menu);
            icon.setImageResource(bean.getResourceId());
            // The count is shown in parentheses, so num "5" becomes "(5)".
            holder.setText(R.id.group_menu_name, bean.getMenuname()).setText(R.id.lecture_num,"(" + bean.getNum() + ")");
        }
    }
}
