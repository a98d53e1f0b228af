/*
 * Feeds a ListView of posts, each showing title, date, hospital, department, either the text or a
 * video block, and an image grid. Each row has a menu icon that opens one shared popup with two
 * entries, edit and delete; picking one reports its index and the row's bean to a
 * ClickPopMenuListener and closes the popup. The popup, its list and its adapter are created on
 * first use and reused for later rows, and cleanUp dismisses the popup if it is still showing.
 */
package com.uh.hospital.mydynamic.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.DisplayUtil;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicAdapter_New extends MintBaseAdapter<MyDynamicBean.ResultEntity.ResultEntityBean> {


    // 监听器
    private ClickPopMenuListener clickPopMenuListener;

    public void setClickPopMenuListener(ClickPopMenuListener clickPopMenuListener) {
        this.clickPopMenuListener = clickPopMenuListener;
    }

    /**
     * Receives the menu entry index, 0 for edit and 1 for delete, and the bean of the row whose
     * menu was opened.
     */
    public interface ClickPopMenuListener {
        void onClick(int position, MyDynamicBean.ResultEntity.ResultEntityBean bean);
    }


    // PopMenu
    private PopupWindow popupWindow;
    /**
     * Inflated once in showPopMenu and reused for every row's menu.
     */
    private View popMenuView;
    private ListView popMenuListView;
    private MyQuickAdapter<PopMenuItem> popMenuAdapter;

    /**
     * Order matters: index 0 gets the edit icon and any other index the delete icon, and the
     * listener receives the same index.
     */
    private List<PopMenuItem> popMenuItems = new ArrayList<PopMenuItem>() {{
        add(new PopMenuItem("编辑"));
        add(new PopMenuItem("删除"));
    }};


    public MyDynamicAdapter_New(Context context, List<MyDynamicBean.ResultEntity.ResultEntityBean> data) {
        super(context, data);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_my_dynamic_list_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the reused row showing its previous content.
        final MyDynamicBean.ResultEntity.ResultEntityBean bean = dataList.get(position);
        if (bean == null) {
            return convertView;
        }

        // 标题
        holder.title.setText(bean.getTitle());
        // 时间
        holder.time.setText(bean.getCreatedate().substring(0, bean.getCreatedate().indexOf(" ")));
        // 医院
        holder.hospital.setText(bean.getHospitalname());
        // 科室
        holder.department.setText(bean.getDeptname());
        // 内容
        holder.content.setText(bean.getContent());


        // Menu
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads dataList at tap time using the position captured for this bind.
                showPopMenu(v, dataList.get(position));
            }
        });

        // 图片
        List<MyDynamicBean.ResultEntity.ResultEntityBean.ImgurlEntity> imgurl = bean.getImgurl();
        // The grid adapter is replaced on every bind because reused rows show different posts;
        // thumbnails go to the grid and full-size urls to the pager.
        final int size = imgurl.size();
        if (size > 0) {
            ViewUtil.showView(holder.gridView);
            final String[] iconUrls = new String[size];
            final String[] imgUrls = new String[size];
            for (int i = 0; i < size; i++) {
                iconUrls[i] = imgurl.get(i).getIconurl();
                imgUrls[i] = imgurl.get(i).getImgurl();
            }
            holder.gridView.setAdapter(new DynamicGridAdapter(iconUrls, context));
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    context.startActivity(ImagePagerActivity.getIntent(context, position, imgUrls));
                }
            });
            holder.gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
        } else {
            ViewUtil.hideView(holder.gridView, true);
        }

        //视频
        //Ctype：0文章，1视频
        if (bean.getCtype() == 0) {
            // Any ctype other than 0 or 1 changes neither view, so a reused row keeps the
            // visibility set for its previous post.
            ViewUtil.showView(holder.content);
            ViewUtil.hideView(holder.videoLayout, true);
        } else if (bean.getCtype() == 1) {
            ViewUtil.hideView(holder.content, true);
            ViewUtil.showView(holder.videoLayout);
        }
        // The picture and video text are loaded into the video views for every row, whatever its
        // ctype.
        Glide.with(context).load(bean.getDocpictureurl()).into(holder.videoIcon);
        holder.tvContent.setText(bean.getContent());


        return convertView;
    }

    /**
     * PopMenu
     */

    private void showPopMenu(View anchor, final MyDynamicBean.ResultEntity.ResultEntityBean bean) {
        // Builds view, list and adapter lazily; the two entries are added only once, when the
        // adapter is first created.
        if (popMenuView == null) {  // PopMenu
            popMenuView = LayoutInflater.from(getAppContext()).inflate(R.layout.pop_menu_doctor_dynamic_list_item, null);
        }
        if (popMenuListView == null)
            popMenuListView = (ListView) popMenuView.findViewById(R.id.pop_menu_doctor_dynamic_list_view);
        if (popMenuAdapter == null) {
            popMenuAdapter = createPopMenuAdapter();
            popMenuListView.setAdapter(popMenuAdapter);
            popMenuAdapter.clear();
            popMenuAdapter.addAll(popMenuItems);
        }

        // The item listener is replaced on each show so it captures this row's bean; popupWindow
        // is already set when a tap arrives because it is created below before showing.
        popMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 调用监听器的回调（文章带回去）
                if (clickPopMenuListener != null) {
                    clickPopMenuListener.onClick(position, bean);
                }
                popupWindow.dismiss();
            }
        });


        // Only one popup is kept; each show reapplies content, focus and outside touch, so a touch
        // outside the popup can dismiss it.
        if (popupWindow == null)
            popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(popMenuView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Background
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 动画
        popupWindow.setAnimationStyle(R.style.AnimationPopup);

        // Drops the menu below the anchor, shifted 40dp left and 10dp up, converted to pixels for
        // the current screen.
        popupWindow.showAsDropDown(anchor, -DisplayUtil.dp2Px_Int(40, getAppContext()), -DisplayUtil.dp2Px_Int(10, getAppContext()));
    }

    /**
     * Rows use the application context and the entry layout; convert hands each row to
     * convertPopMenuItem, which sets the text and picks the icon by position.
     */
    private MyQuickAdapter<PopMenuItem> createPopMenuAdapter() {

        return new MyQuickAdapter<PopMenuItem>(getAppContext(), R.layout.adapter_pop_menu_doctor_dynamic_list_item) {

            @Override
            public void convert(BaseAdapterHelper helper, PopMenuItem item, int position) {
                convertPopMenuItem((MyBaseAdapterHelper) helper, item, position);
            }

            protected void convertPopMenuItem(MyBaseAdapterHelper helper, PopMenuItem item, int position) {
                helper.setText(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, item.text);
                if (position == 0) {
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, R.drawable.icon_pop_menu_doctor_dynamic_list_item_edit, 0, 0, 0);
                } else {
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, R.drawable.icon_pop_menu_doctor_dynamic_list_item_delete, 0, 0, 0);
                }
            }
        };
    }


    /**
     * Dismisses the popup when it exists and is showing; otherwise does nothing.
     */
    public void cleanUp() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }


    /**
     * Row views, filled by the generated ViewBinding when constructed.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_my_dynamic_list_new_title_tv)
        TextView title;
        @BindView(R.id.adapter_my_dynamic_list_new_menu_iv)
        ImageView menu;
        @BindView(R.id.adapter_my_dynamic_list_new_time_tv)
        TextView time;
        @BindView(R.id.adapter_my_dynamic_list_new_hospital_tv)
        TextView hospital;
        @BindView(R.id.adapter_my_dynamic_list_new_department_tv)
        TextView department;
        @BindView(R.id.adapter_my_dynamic_list_new_content_tv)
        TextView content;
        @BindView(R.id.adapter_my_dynamic_list_new_gridView)
        NoScrollGridView gridView;

        @BindView(R.id.adapter_tsks_dept_dynamic_item_video_layout)
        RelativeLayout videoLayout;
        @BindView(R.id.adapter_tsks_dept_dynamic_item_video_icon)
        ImageView videoIcon;
        @BindView(R.id.adapter_tsks_dept_dynamic_item_video_content)
        TextView tvContent;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * One menu entry; only its text is stored, the icon is chosen by position.
     */
    static class PopMenuItem {
        String text;

        public PopMenuItem(String text) {
            this.text = text;
        }
    }
}
