/*
 * Fills a ListView with doctor dynamic posts, reusing row views through a ViewHolder whose fields
 * ButterKnife binds. getView binds one entry per row: text fields, a Glide avatar, a picture grid,
 * read and like counts, and an edit/delete menu. The menu is shown only on posts whose doctor uid
 * matches the uid given to the constructor. Taps go back to the caller through
 * OnGreatChangedListener for the like count and ClickPopMenuListener for the pop-up menu. The
 * menu's views and PopupWindow are built on first use and then reused. updataItem refreshes one
 * visible row in place, and cleanUp closes an open menu.
 */
package com.uh.hospital.mydynamic.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AllDoctorDynamicAdapter extends MintBaseAdapter<MyDynamicBean.ResultEntity.ResultEntityBean> {
    /**
     * Uid of the current doctor; a post with the same doctoruid gets the menu. If this is null,
     * the menu is hidden on every row.
     */
    private final String doctorUid;
    private final RequestOptions requestOptions;
    /**
     * The pattern ".##" keeps at most two decimals and drops trailing zeros. It is used only for
     * like counts above 10000.
     */
    private DecimalFormat decimalFormat;


    /**
     * Set by the caller and may stay null. In that case a menu tap only dismisses the pop-up.
     */
    private ClickPopMenuListener clickPopMenuListener;

    public void setClickPopMenuListener(ClickPopMenuListener clickPopMenuListener) {
        this.clickPopMenuListener = clickPopMenuListener;
    }

    /**
     * 弹框Popupwindow
     */
    private View popMenuView;
    private ListView popMenuListView;
    private MyQuickAdapter<MenuItem> popMenuAdapter;
    /**
     * Menu rows in order: index 0 is edit and index 1 is delete. This index is the position passed
     * to ClickPopMenuListener, and it also picks the row icon in createPopMenuAdapter.
     */
    private List<MenuItem> menuItems = new ArrayList<MenuItem>() {
        {
            add(new MenuItem("编辑"));
            add(new MenuItem("删除"));
        }
    };
    /**
     * Created by the first showPopMenu call and reused for every later menu.
     */
    private PopupWindow popupWindow;

    /**
     * Avatars use the doctor logo both while loading and when loading fails.
     */
    public AllDoctorDynamicAdapter(Context context, List<MyDynamicBean.ResultEntity.ResultEntityBean> dataList, String uid) {
        super(context, dataList);
        this.doctorUid = uid;
        decimalFormat = new DecimalFormat(".##");
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);

    }

    /**
     * Called by ListView for each visible row. It either reuses a recycled row or inflates a new
     * one, then binds the entry at position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when ListView offers no recycled view. Otherwise the holder kept
        // in the tag is reused, so every field, visibility and listener below must be set again
        // for the new position.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_doctor_dynamic_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyDynamicBean.ResultEntity.ResultEntityBean item = dataList.get(position);
        // A null entry leaves the row untouched, so a recycled view keeps showing the previous
        // post.
        if (item != null) {

            holder.title.setText(item.getTitle().trim());
            Glide.with(context)
                    .load(item.getDocpictureurl())
                    .apply(requestOptions)
                    .into(holder.avatar);
            holder.name.setText(item.getDoctorname().trim());
            // Shows createdate up to its first space, e.g. "A B" shows "A". createdate must
            // contain a space: without one, indexOf returns -1 and substring throws.
            holder.time.setText(item.getCreatedate().substring(0, item.getCreatedate().indexOf(" ")));
            holder.hospital.setText(item.getHospitalname().trim());
            holder.department.setText(item.getDeptname().trim());
            holder.content.setText(item.getContent().trim());
            holder.mTvReadCount.setText("阅读 " + item.getSelectnum());
            bindGreatCount(holder, item.getIsup(), item.getUpnum());
            // A new listener is set on each bind, so it carries this row's position and item
            // rather than those of the post the view showed before.
            holder.mTvGreatcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGreatChangedListener != null) {
                        onGreatChangedListener.onClick(position, item);
                    }
                }
            });

            final List<MyDynamicBean.ResultEntity.ResultEntityBean.ImgurlEntity> imgurlEntities = item.getImgurl();

            // The icon urls fill the grid thumbnails, and the full urls go to the pager. Both
            // arrays share indices, so tapping grid cell i opens the pager at image i.
            int imgurlEntitiesSize = imgurlEntities.size();
            if (imgurlEntitiesSize > 0) {
                ViewUtil.showView(holder.gridView);
                final String[] iconUrls = new String[imgurlEntitiesSize];
                final String[] imageUrls = new String[imgurlEntitiesSize];
                for (int i = 0; i < imgurlEntitiesSize; ++i) {
                    iconUrls[i] = imgurlEntities.get(i).getIconurl();
                    imageUrls[i] = imgurlEntities.get(i).getImgurl();
                }
                holder.gridView.setAdapter(new DynamicGridAdapter(iconUrls, context));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        context.startActivity(ImagePagerActivity.getIntent(
                                context,
                                position,
                                imageUrls));
                    }
                });
                holder.gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });
            } else {
                // Posts without images hide the grid, so a recycled row does not keep another
                // post's pictures.
                ViewUtil.hideView(holder.gridView, true);
            }
            // equals is called on doctorUid, so a null doctoruid on the item simply fails the
            // test.
            if (doctorUid != null && doctorUid.equals(item.getDoctoruid())) {
                /**
                 * #是本人发布，则显示编辑、删除栏
                 **/
                holder.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads dataList at click time rather than using the item captured above.
                        showPopMenu(v, dataList.get(position));
                    }
                });
                ViewUtil.showView(holder.menu);
            } else {
                ViewUtil.hideView(holder.menu, true);
            }


        }
        return convertView;
    }

    /**
     * Counts of zero or below show 0, and counts up to 10000 show as they are. Larger counts are
     * divided by 10000 and shown with up to two decimals plus 万. For example, 12345 gives 1.2345,
     * shown as 1.23万, and 15000 gives 1.5万. An isUp of 0 picks the normal icon; any other value
     * picks the pressed icon.
     */
    private void bindGreatCount(ViewHolder holder, int isUp, int upNum) {
        if (upNum <= 0) {
            holder.mTvGreatcount.setText(String.valueOf(0));
        } else if (upNum > 10000) {
            holder.mTvGreatcount.setText(decimalFormat.format(upNum / 10000f) + "万");
        } else if (upNum > 0 && upNum <= 10000) {
            holder.mTvGreatcount.setText(String.valueOf(upNum));
        }
        if (isUp == 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal);
            holder.mTvGreatcount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.doctor_dynamic_great_press);
            holder.mTvGreatcount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }


    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor. Each inflated row
     * keeps its holder in its tag.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_doctor_dynamic_list_title_tv)
        TextView title;//标题
        @BindView(R.id.adapter_doctor_dynamic_list_menu_iv)
        ImageView menu;//右上角菜单
        @BindView(R.id.adapter_doctor_dynamic_list_avatar_iv)
        ImageView avatar;
        @BindView(R.id.adapter_doctor_dynamic_list_name_tv)
        TextView name;
        @BindView(R.id.adapter_doctor_dynamic_list_time_tv)
        TextView time;
        @BindView(R.id.adapter_doctor_dynamic_list_hospital_tv)
        TextView hospital;
        @BindView(R.id.adapter_doctor_dynamic_list_department_tv)
        TextView department;
        @BindView(R.id.adapter_doctor_dynamic_list_content_tv)
        TextView content;
        @BindView(R.id.tv_greatcount)
        TextView mTvGreatcount;
        @BindView(R.id.tv_read_count)
        TextView mTvReadCount;
        @BindView(R.id.gridView)
        NoScrollGridView gridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Rewrites the read and like counts of one row without rebuilding the list. If position is
     * outside the visible range, it returns at once, and neither the views nor dataList are
     * changed.
     */
    public void updataItem(ListView listView, int position, int isUp, int upnum, int selectnum) {
        int visibleFirstPo = listView.getFirstVisiblePosition();
        int visibleLastPo = listView.getLastVisiblePosition();
        if (position < visibleFirstPo || position > visibleLastPo) {
            return;
        }
        // ListView children cover only the visible rows, so the child index is position minus the
        // first visible position. For example, position 7 with first visible 5 gives child 2.
        View view = listView.getChildAt(position - visibleFirstPo);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.mTvReadCount.setText("阅读 " + selectnum);
        bindGreatCount(holder, isUp, upnum);
        // The data entry written here, and reported by the listener below, is index position - 1,
        // while the view lookup above uses position itself.
        dataList.get(position - 1).setIsup(isUp);
        dataList.get(position - 1).setUpnum(upnum);
        dataList.get(position - 1).setSelectnum(selectnum);


        // Replaces the listener set in getView, so later taps report index position - 1 and the
        // entry just updated.
        holder.mTvGreatcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGreatChangedListener != null) {
                    onGreatChangedListener.onClick(position - 1, dataList.get(position - 1));
                }
            }
        });
    }

    /**
     * 展示弹框菜单
     */
    private void showPopMenu(View view, final MyDynamicBean.ResultEntity.ResultEntityBean item) {
        // The menu view, its list and its adapter are built once and kept. The adapter is loaded
        // with the two menu entries only when it is first created.
        if (popMenuView == null) {
            popMenuView = LayoutInflater.from(getAppContext()).inflate(R.layout.pop_menu_doctor_dynamic_list_item, null);
        }
        if (popMenuListView == null) {
            popMenuListView = (ListView) popMenuView.findViewById(R.id.pop_menu_doctor_dynamic_list_view);
        }
        if (popMenuAdapter == null) {
            popMenuAdapter = createPopMenuAdapter();
            popMenuListView.setAdapter(popMenuAdapter);
            popMenuAdapter.clear();
            popMenuAdapter.addAll(menuItems);
        }
        // The item listener is replaced on every show, so a tap reports the post this menu was
        // opened for. The window is then dismissed whether or not a listener is set.
        popMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickPopMenuListener != null) {
                    clickPopMenuListener.onClick(position, item);
                }
                popupWindow.dismiss();
            }
        });

        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setContentView(popMenuView);
        // Focusable and outside-touchable, with a transparent background drawable, so a tap
        // outside the window or the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.AnimationPopup);
        // Opens below the anchor view, shifted 40dp to the left and 10dp up.
        popupWindow.showAsDropDown(view, -DisplayUtil.dp2Px_Int(40, getAppContext()), -DisplayUtil.dp2Px_Int(10, getAppContext()));
    }

    /**
     * Builds an untyped MyQuickAdapter whose convert casts each row to MenuItem. It labels the row
     * and gives row 0 the edit icon and every other row the delete icon.
     */
    private MyQuickAdapter<MenuItem> createPopMenuAdapter() {
        return new MyQuickAdapter(getAppContext(), R.layout.adapter_pop_menu_doctor_dynamic_list_item) {
            @Override
            public void convert(BaseAdapterHelper helper, Object item, int position) {
                bindItem((MyBaseAdapterHelper) helper, (MenuItem) item, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, MenuItem item, int position) {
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
     * 回收资源
     */
    public void cleanUp() {

        // Only closes a menu that is showing; the cached views and window stay for reuse.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * If this is null, like taps do nothing. The adapter never changes counts on a tap itself; new
     * values are shown through updataItem.
     */
    private OnGreatChangedListener onGreatChangedListener;

    public void setOnGreatChangedListener(OnGreatChangedListener onGreatChangedListener) {
        this.onGreatChangedListener = onGreatChangedListener;
    }

    /**
     * Receives the row index and the post whose like count was tapped.
     */
    public interface OnGreatChangedListener {
        void onClick(int position, MyDynamicBean.ResultEntity.ResultEntityBean item);
    }

    /**
     * Label of one pop-up menu row.
     */
    static class MenuItem {
        String text;

        public MenuItem(String text) {
            this.text = text;
        }
    }


    /**
     * Receives the menu row index (0 for edit, 1 for delete, following menuItems) and the post the
     * menu was opened for.
     */
    public interface ClickPopMenuListener {
        void onClick(int position, MyDynamicBean.ResultEntity.ResultEntityBean item);
    }
}
