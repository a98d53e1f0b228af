/*
 * Lets a doctor choose colleagues from a searchable, type-filtered friend list and create a group
 * with them. loadFriends fetches friends for the current typeCode, friendFlag and keyword,
 * re-checks the ones already selected, and hands the list to both adapters. Checking a row or
 * tapping an avatar in the strip updates selectedMap, which is keyed by id as a string, and
 * selectedList is rebuilt from its values. Selections therefore survive reloads caused by search
 * or type changes. submitGroup sends selectedList and closes the screen only on the success code.
 */
package com.uh.hospital.yygt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.HorizontalListView;
import com.uh.hospital.view.RoundedImageView;
import com.uh.hospital.yygt.adapter.NewGroupAdapter;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 创建群聊
 */
public class NewGroupActivity extends BaseActivity {
    private static final String TAG =NewGroupActivity.class.getSimpleName();
    private NewGroupAdapter listAdapter;
    /**
     * The horizontal strip of chosen doctors. It shows selectedEntries and searches sourceEntries
     * to uncheck a row when an avatar is tapped.
     */
    private GridViewAdapter gridViewAdapter;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.gridview)
    HorizontalListView gridview;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Created lazily on the first showTypePopup and reused after that. The three tabs come from
     * popupView, and only the active filter's tab is coloured blue.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TextView allTab, inputTab, outputTab;
    private boolean typeFilterActive ;// 类型弹窗是否打开
    /**
     * Never reassigned here, so every friend request carries the value 1.
     */
    private String friendFlag="1";
    private String typeCode="";//类型过滤：空为全部，2转入，1转出

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_newgroup);
    }

   /**
    * The friends currently shown. Each successful load replaces it wholesale, so callback indices
    * from listAdapter refer to the latest list.
    */
   private List<ZZGWBEAN.ResultEntity> friendList=new ArrayList<>();
   /**
    * Always rebuilt as a new list from selectedMap.values(), so its order follows the HashMap
    * rather than the order in which doctors were picked.
    */
   private List<ZZGWBEAN.ResultEntity> selectedList=new ArrayList<>();
   /**
    * Holds the selection by id string. Checking the same id twice overwrites one entry instead of
    * adding a second one.
    */
   private Map<String,ZZGWBEAN.ResultEntity> selectedMap=new HashMap<>();
    @Override
    public void init(Bundle savedInstanceState) {
        // The popup content is inflated once. The All tab starts highlighted because typeCode
        // starts empty.
        popupView = LayoutInflater.from(activity).inflate(
                R.layout.add_popup_dialog4, null);
        allTab = (TextView) popupView.findViewById(R.id.all);
        inputTab = (TextView) popupView.findViewById(R.id.input);
        outputTab = (TextView) popupView.findViewById(R.id.out);
        allTab.setTextColor(getResources().getColor(R.color.blue));
        inputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        outputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        query.setHint("搜索医生");
        listAdapter=new NewGroupAdapter(activity,friendList);
        listview.setAdapter(listAdapter);
        gridViewAdapter=new GridViewAdapter(selectedList,friendList);
        gridview.setAdapter(gridViewAdapter);
        loadFriends(typeCode,friendFlag);
    }

    @Override
    public void setListener() {
        listAdapter.setCakkback(new NewGroupAdapter.ICallBack() {
            @Override
            public void callback(boolean isCheck, int index) {
                // index is a row position in friendList. The id is turned into a string so that
                // put and remove use the same keys that loadFriends and the strip compare against.
                if(isCheck){
                    selectedMap.put(""+friendList.get(index).getId(),friendList.get(index));
                    DebugLog.debug(TAG,"setCakkback:"+friendList.size());
                }else{
                    selectedMap.remove(""+friendList.get(index).getId());
                }
                // A new list is made and handed to the strip, so submitClick and the strip refer
                // to the same selection.
                selectedList=new ArrayList<>(selectedMap.values());
                gridViewAdapter.setSelectedEntries(selectedList);
            }
        });

        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Any other action returns false and is
                // left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) query.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The old results are cleared in place, and the text typed becomes the keyword
                    // for the new request.
                    friendList.clear();
                    keyword=query.getText().toString();
                    loadFriends(typeCode,friendFlag);
                    return true;
                }
                return false;
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // The clear button is visible only while the box has text, and the
                // search_clear_word view is given the same visibility.
                if (edit.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.GONE);
                }
                findViewById(R.id.search_clear_word).setVisibility(searchClear.getVisibility());
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets keyword to null rather than empty, then reloads with the current
                // type filter.
                query.setText(null);
                keyword=null;
                loadFriends(typeCode,friendFlag);
            }
        });
    }
    @BindView(R.id.search_clear)
    ImageButton searchClear;

    @Override
    public void onDestroy() {
        // taskList holds only submit tasks, and friend loads go to baseTaskList. The submit tasks
        // are stopped before the base class is destroyed.
        stopBaseTask(taskList);
        super.onDestroy();
    }

    private String keyword;//输入姓名搜索
    private int page=0;

    private List<BaseTask> taskList=new ArrayList<>();

    @Override
    public void backClick(View view) {
        finish();
    }

    public void submitClick(View view) {
        // With nothing selected, a toast asks the doctor to choose contacts and no request is
        // sent.
        if(selectedList.size()>0)
        submitGroup();
        else
        UIUtil.showToast(activity,"选择联系人方能建群");
    }

    public void typeClick(View view) {
        typeFilterActive = true;
        showTypePopup(view);
    }

    /**
     * Each type tab does the same steps with its own code: it dismisses the popup if it was
     * created, recolours the tabs, resets keyword to empty, sets the tvType label and reloads.
     */
    public void allClick(View view) {
        typeFilterActive = false;
        typeCode="";
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        allTab.setTextColor(getResources().getColor(R.color.blue));
        inputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        outputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        keyword="";
        tvType.setText("全部");
        loadFriends(typeCode,friendFlag);
    }

    public void inputClick(View view) {
        typeFilterActive = false;
        typeCode="2";
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        allTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        inputTab.setTextColor(getResources().getColor(R.color.blue));
        outputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        keyword="";
        tvType.setText("转入");
        loadFriends(typeCode,friendFlag);
    }

    public void outputClick(View view) {
        typeFilterActive = false;
        typeCode="1";
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        allTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        inputTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        outputTab.setTextColor(getResources().getColor(R.color.blue));
        keyword="";
        tvType.setText("转出");
        loadFriends(typeCode,friendFlag);
    }

    /**
     * The popup is built once and reused. Each show makes it focusable and outside-touchable with
     * a translucent background, widens it to the display width, and drops it 5 pixels below the
     * tapped view.
     */
    private void showTypePopup(View view) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        popupWindow.setFocusable(true);// 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        // 设置背景（很多属性的实现 都依赖于背景的实现）
        popupWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(getResources().getColor(
                R.color.transparent2));
        popupWindow.setBackgroundDrawable(cd);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow.setWidth(width);
        popupWindow.showAsDropDown(view, 0, 5);
        // On dismiss, the type label's arrow is reset to select_normal and typeFilterActive is
        // cleared.
        popupWindow
                .setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable drawable = getResources().getDrawable(
                                R.drawable.select_normal);
                        // / 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tvType.setCompoundDrawables(null, null, drawable,
                                null);
                        typeFilterActive = false;
                        popupWindow.dismiss();
                    }
                });

    }
    //加载好友列表，分类过滤
    private void loadFriends(String typeCode ,String friendFlag) {
        // Without network nothing is requested, and the list already shown stays as it is.
        if(!isNetConnectedWithHint())
            return;
        stopBaseTask();
        DebugLog.debug(TAG,JSONObjectUtil.yygtDoctorFriendsFormJson(mSharedPrefUtil.getString("doctoruid",null),typeCode,friendFlag,keyword));
        baseTask=new AbsBaseTask(activity, JSONObjectUtil.yygtDoctorFriendsFormJson(mSharedPrefUtil.getString("doctoruid",null),typeCode,friendFlag,keyword), "https://api.hospital.example/Agent_Doctor/doctor/queryMyDoctorFriends",TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                // The code field is read first. A non-success reply leaves friendList and both
                // adapters unchanged.
                JSONObject object = (JSONObject) new JSONTokener(response).nextValue();
                String code = object.getString("code");
                DebugLog.debug(TAG,code);
                if(code.equals(MyConst.DOWN_RESULT_SUCC)){
                    ZZGWBEAN zzgwbean=new Gson().fromJson(response, ZZGWBEAN.class);
                    friendList=zzgwbean.getResult();
                    // Rows whose id string is in selectedMap are checked again. For example, a
                    // doctor with id 12 picked before a search shows as checked again if the new
                    // result contains id 12.
                    for (int i=0;i<friendList.size();i++){
                        if(selectedMap.containsKey(""+friendList.get(i).getId())){
                            friendList.get(i).setIsCheck(true);
                        }
                    }
                    listAdapter.setList(friendList);
                    // The strip is given the new list so that avatar taps uncheck rows in the list
                    // that is actually shown.
                    gridViewAdapter.setSourceEntries(friendList);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void submitGroup() {
        if(!isNetConnectedWithHint())
            return;
        // stopBaseTask(taskList) runs before the new submit task is added to the same list.
        stopBaseTask(taskList);
        DebugLog.debug(TAG,JSONObjectUtil.ADDGROUPFORMJSON(mSharedPrefUtil.getString("doctoruid",null),mSharedPrefUtil.getString("doctoruname",null),"",selectedList));
        BaseTask saveTask=new AbsBaseTask(activity, JSONObjectUtil.ADDGROUPFORMJSON(mSharedPrefUtil.getString("doctoruid",null),mSharedPrefUtil.getString("doctoruname",null),"",selectedList),"https://api.hospital.example/Agent_Doctor/doctor/doctorgroup/adddoctorgroup",TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                JSONObject object = (JSONObject) new JSONTokener(response).nextValue();
                String code= object.getString("code");
                DebugLog.debug(TAG,code);
                // Both branches show the server's msg in a toast, and only the success code closes
                // the activity.
                if(code.equals(MyConst.DOWN_RESULT_SUCC)){
                    FailBody failBody=new Gson().fromJson(response, FailBody.class);
                    UIUtil.showToast(NewGroupActivity.this.activity,failBody.getMsg());
                    finish();
                }else{
                    FailBody failBody=new Gson().fromJson(response, FailBody.class);
                    UIUtil.showToast(NewGroupActivity.this.activity,failBody.getMsg());
                }
            }
        };
        saveTask.executeAndAddTaskList(taskList);
    }
    //已选医生的横向列表适配器
    class GridViewAdapter extends BaseAdapter{
        /**
         * The list being displayed. setSelectedEntries replaces it and refreshes the strip.
         */
        List<ZZGWBEAN.ResultEntity> selectedEntries;
        /**
         * Used only to find the row to uncheck when an avatar is tapped. setSourceEntries does not
         * redraw the strip.
         */
        List<ZZGWBEAN.ResultEntity> sourceEntries;
        GridViewAdapter( List<ZZGWBEAN.ResultEntity> selectedEntries,List<ZZGWBEAN.ResultEntity> sourceEntries){
            this.selectedEntries=selectedEntries;
            this.sourceEntries=sourceEntries;
        }

        @Override
        public int getCount() {
            return selectedEntries.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedEntries(List<ZZGWBEAN.ResultEntity> selectedEntries) {
            this.selectedEntries = selectedEntries;
            notifyDataSetChanged();
        }

        public void setSourceEntries(List<ZZGWBEAN.ResultEntity> sourceEntries) {
            this.sourceEntries = sourceEntries;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // The first use of a cell inflates it and stores its holder in the tag, and recycled
            // cells reuse that holder.
            if (convertView==null){
                convertView= LayoutInflater.from(activity).inflate(R.layout.adapter_newgrouptop,null);
                mHolder=new ViewHolder(convertView);
                convertView.setTag(mHolder);
            }else{
                mHolder= (ViewHolder) convertView.getTag();
            }
            final ZZGWBEAN.ResultEntity grid=selectedEntries.get(position);
            // With no picture URL the default head is shown.
            if(!TextUtils.isEmpty(grid.getPictureurl())){
                Glide.with(activity)
                        .load(grid.getPictureurl())
                        .into(mHolder.ivHead);
            }else{
                Glide.with(activity).load(R.drawable.doctor_logo).into(mHolder.ivHead);
            }
            // The listener is set again on every bind, so it always uses this call's position.
            mHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped doctor's row in sourceEntries is unchecked and the list adapter
                    // is given the list again. If the doctor is not in the current filtered list,
                    // only the selection entry is removed.
                    String key=""+selectedEntries.get(position).getId();
                    for (int i=0;i<sourceEntries.size();i++){
                        // Ids are compared as strings, the same way as the selectedMap keys.
                        if(key.equals(""+sourceEntries.get(i).getId())){
                            sourceEntries.get(i).setIsCheck(false);
                            listAdapter.setList(sourceEntries);
                            break;
                        }
                    }
                    // Removes the entry from selectedMap too, so the next rebuild keeps it out.
                    selectedMap.remove(key);
                    // The strip is rebuilt from selectedMap, the same way the checkbox callback
                    // does it.
                    selectedList=new ArrayList<>(selectedMap.values());
                    setSelectedEntries(selectedList);
                }
            });
                return convertView;
        }

        /**
         * Holds the two views of one strip cell, bound through ButterKnife when the holder is
         * built.
         */
        class ViewHolder {
            @BindView(R.id.iv_head)
            RoundedImageView ivHead;
            @BindView(R.id.layout_view)
            RelativeLayout layoutView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
