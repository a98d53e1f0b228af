/*
 * Fills each row of a disease-knowledge list from a bean, reusing recycled rows through a
 * ViewHolder bound by ButterKnife. getView sets the text fields and the avatar, and shows an image
 * grid when the bean has image URLs; tapping a thumbnail opens ImagePagerActivity at that index
 * with the full-size URLs. An owner menu icon appears only when the item's doctoruid matches the
 * logged-in doctor and the mode is not "2". Tapping it opens a single popup, built lazily and
 * shared by all rows, whose item taps report the position and that row's bean to a
 * ClickPopMenuListener. cleanUp dismisses that popup if it is showing.
 */
package com.uh.hospital.diseasearea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.diseasearea.bean.DiseaseKnowadgeResult;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.DisplayUtil;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能：疾病知识列表adapter
 */
public class DiseaseAreaKnowadgeAdapter extends MintBaseAdapter<DiseaseKnowadgeResult.ResultBean.KnnowadgeBean> {

    /**
     * The placeholder and error image both use doctor_logo, so a missing or failed avatar URL
     * still shows a default picture.
     */
    private final RequestOptions glideOptions;
    /**
     * The order matters: position 0 gets the edit icon and any other position the delete icon in
     * createMenuAdapter, and that same position is what menuListener receives.
     */
    private List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>() {
        {
            add(new PopMenuItem("编辑"));
            add(new PopMenuItem("删除"));
        }
    };
    /**
     * These popup pieces stay null until the first showPopMenu call and are then reused for every
     * row.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private ListView menuListView;
    private MyQuickAdapter<PopMenuItem> menuAdapter;
    private ClickPopMenuListener menuListener;
    /**
     * Compared with each bean's doctoruid by calling equals on it, so it must not be null.
     */
    private final String loginDoctorId;
    /**
     * Null until a setter runs; only "2" hides the menu, so null and "1" lead to the same rows.
     */
    private String mode;

    public DiseaseAreaKnowadgeAdapter(Context context, List<DiseaseKnowadgeResult.ResultBean.KnnowadgeBean> dataList, String loginDoctorId) {
        super(context, dataList);
        this.loginDoctorId = loginDoctorId;
        this.glideOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);
    }

    // 知识
    public void setKnowlFlag() {
        mode = "1";
    }

    /**
     * In this mode getView hides the menu on every row, even the logged-in doctor's own items.
     */
    public void setCampFlag() {
        mode = "2";
    }

    public void setClickPopMenuListener(ClickPopMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle, so a row is inflated and its holder is
        // stored in the tag for later reuse.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_disease_list, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Items that are null leave the row exactly as it was recycled, with no fields reset.
        final DiseaseKnowadgeResult.ResultBean.KnnowadgeBean bean = this.dataList.get(i);
        if (bean != null) {
            // 标题部分
            viewHolder.title.setText(bean.getTitle().trim());

            // 医生头像
            Glide.with(context)
                    .load(bean.getPictureurl())
                    .apply(this.glideOptions)
                    .into(viewHolder.avatar);

            // 医生姓名
            viewHolder.name.setText(bean.getDoctorname().trim());

            // 时间
            String time = bean.getCreatedate().substring(0, bean.getCreatedate().indexOf(" "));
            // The text before the first space of createdate is shown, so "A B" displays as "A"; a
            // createdate with no space makes substring(0, -1) throw.
            viewHolder.time.setText(time);

            // 医院
            viewHolder.hospital.setText(bean.getHospitalname().trim());

            // 科室
            viewHolder.department.setText(bean.getDeptname().trim());

            // 内容
            if (!TextUtils.isEmpty(bean.getSubtitle()))
                viewHolder.content.setText(bean.getSubtitle().trim());
            else
                viewHolder.content.setText("");

            // 医生图像
            if (!TextUtils.isEmpty(bean.getPictureurl()))
                Glide.with(context)
                        .load(bean.getPictureurl())
                        .into(viewHolder.avatar);
            // Hidden first so that a recycled row never keeps the previous item's images; it is
            // shown again only when imgurl is non-empty.
            ViewUtil.hideView(viewHolder.gridView, true);

            if (!TextUtils.isEmpty(bean.getImgurl())) {
                //图片
                final String[] urls = bean.getImgurl().split(",");
                // For imgurl "p_icon.jpg,q_icon.jpg", the grid gets the two thumbnails, while
                // fullUrls becomes "p.jpg" and "q.jpg" because every "_icon" is removed.
                final String[] fullUrls = new String[urls.length];
                for (int n = 0, nSize = urls.length; n < nSize; n++)
                    fullUrls[n] = urls[n].replace("_icon", "");
                viewHolder.gridView.setAdapter(new DynamicGridAdapter(urls, this.context));
                viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position is the index of the thumbnail and also of its
                        // full-size URL, because both arrays come from the same split.
                        DiseaseAreaKnowadgeAdapter.this.context.startActivity(ImagePagerActivity.getIntent(DiseaseAreaKnowadgeAdapter.this.context, position, fullUrls));
                    }
                });
                viewHolder.gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        // The touch is not consumed here; returning false is the only behaviour
                        // supplied.
                        return false;
                    }
                });

                ViewUtil.showView(viewHolder.gridView);
            } else ViewUtil.hideView(viewHolder.gridView, true);

            MyLogger.showLogWithLineNum(5, "登录医生的ID = " + this.loginDoctorId + ", position:" + i + ", 当前item医生的ID = " + bean.getDoctoruid());
            // Mode "2" is checked before ownership, so it wins over a matching doctor id.
            if ("2".equals(mode)) {
                ViewUtil.hideView(viewHolder.menu, true);
            } else {
                if (this.loginDoctorId.equals(bean.getDoctoruid())) {
                    // 满足修改和删除的条件
                    ViewUtil.showView(viewHolder.menu);

                    // The listener is replaced on each bind so that it captures this row's bean
                    // rather than the bean of an earlier item shown in the recycled view.
                    viewHolder.menu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 显示pop menu
                            showPopMenu(v, bean);
                        }
                    });
                } else {
                    // This must be hidden explicitly, since a recycled row may have shown the menu
                    // for its previous item.
                    ViewUtil.hideView(viewHolder.menu, true);
                }
            }
        }
        return view;
    }

    /**
     * Anchors the shared popup under the tapped menu icon for one bean; only the item-click
     * listener and the position change between calls.
     */
    private void showPopMenu(View anchor, final DiseaseKnowadgeResult.ResultBean.KnnowadgeBean bean) {
        if (this.popupView == null)
            this.popupView = LayoutInflater.from(getAppContext()).inflate(R.layout.pop_menu_doctor_dynamic_list_item, null);

        if (this.menuListView == null)
            this.menuListView = (ListView) this.popupView.findViewById(R.id.pop_menu_doctor_dynamic_list_view);

        // The adapter is created and filled from menuItems only once, so later edits to menuItems
        // would not reach the popup.
        if (this.menuAdapter == null) {
            this.menuAdapter = createMenuAdapter();
            this.menuListView.setAdapter(this.menuAdapter);
            this.menuAdapter.clear();
            this.menuAdapter.addAll(this.menuItems);
        }

        // The listener is set again on every call so that a tap reports the bean of the row that
        // opened the menu, not the first one.
        this.menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (DiseaseAreaKnowadgeAdapter.this.menuListener != null)
                    DiseaseAreaKnowadgeAdapter.this.menuListener.onClick(position, bean);
                // popupWindow is never null here, because it is created below before the popup can
                // be shown and tapped.
                DiseaseAreaKnowadgeAdapter.this.popupWindow.dismiss();
            }
        });

        if (this.popupWindow == null)
            this.popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.popupWindow.setContentView(this.popupView);
        // Being focusable and touchable outside, with a non-null transparent background, lets a
        // tap outside the popup dismiss it.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.setAnimationStyle(R.style.AnimationPopup);
        // Opens below the anchor, shifted 40 dp left and 10 dp up, with both values converted to
        // pixels for the current screen.
        this.popupWindow.showAsDropDown(anchor, -DisplayUtil.dp2Px_Int(40, getAppContext()), -DisplayUtil.dp2Px_Int(10, getAppContext()));
    }

    private MyQuickAdapter<PopMenuItem> createMenuAdapter() {
        return new MyQuickAdapter<PopMenuItem>(getAppContext(), R.layout.adapter_pop_menu_doctor_dynamic_list_item) {
            @Override
            public void convert(BaseAdapterHelper helper, PopMenuItem item, int position) {
                bindMenuItem((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindMenuItem(MyBaseAdapterHelper helper, PopMenuItem item, int position) {
                helper.setText(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, item.label);
                // The icon is chosen only by index: position 0 gets the edit icon and any later
                // row the delete icon.
                if (position == 0)
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, R.drawable.icon_pop_menu_doctor_dynamic_list_item_edit, 0, 0, 0);
                else
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, R.drawable.icon_pop_menu_doctor_dynamic_list_item_delete, 0, 0, 0);
            }
        };
    }

    /**
     * Does nothing if the popup was never built or is already closed.
     */
    public void cleanUp() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * 功		能：pop menu条目
     */
    static class PopMenuItem {
        String label;

        public PopMenuItem(String label) {
            this.label = label;
        }
    }

    /**
     * 功	能：条目视图元素持有者
     */
    static class ViewHolder {
        @BindView(R.id.adapter_doctor_dynamic_list_title_tv)
        TextView title;
        @BindView(R.id.adapter_doctor_dynamic_list_menu_iv)
        ImageView menu;
        @BindView(R.id.adapter_doctor_dynamic_list_avatar_iv)
        RoundedImageView avatar;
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
        @BindView(R.id.tv_read_count)
        TextView mTvReadCount;
        @BindView(R.id.gridView)
        NoScrollGridView gridView;

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class, and
         * it fails if any required id is missing from view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 功 能：pop menu点击监听
     */
    public interface ClickPopMenuListener {
        /**
         * position is 0 for the first menu label and 1 for the second, and bean is the item whose
         * menu was opened.
         */
        void onClick(int position, DiseaseKnowadgeResult.ResultBean.KnnowadgeBean bean);
    }
}
