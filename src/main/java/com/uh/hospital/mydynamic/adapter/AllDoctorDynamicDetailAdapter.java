/*
 * Drives a ListView whose first row is a header showing one doctor post, and whose later rows are
 * the users in dataList who liked it. getCount adds one row for the header and getItemViewType
 * splits position 0 from the rest, so getView can map any later position p to dataList element p -
 * 1. The header reads doctorDynamicDetailBean, which setDoctorDynamicDetailBean can replace,
 * followed by a full redraw. Taps on the header's like count go to OnFirstItemGreatListener, and
 * updataItem then writes fresh counts into the visible header without rebinding the whole list.
 */
package com.uh.hospital.mydynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.mydynamic.bean.DoctorDynamicDetailBean;
import com.uh.hospital.mydynamic.bean.DynamicDetailGreatBean;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.FlowGroupView;
import com.uh.hospital.view.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class AllDoctorDynamicDetailAdapter extends MintBaseAdapter<DynamicDetailGreatBean.ResultBean.ResultDetailBean> {

    /**
     * Callback for a tap on the header's like count; it takes no arguments, so the receiver must
     * already know which post is shown.
     */
    public interface OnFirstItemGreatListener {
        void onClick();
    }
    /**
     * No forced integer digit and at most two fraction digits, used for counts above 10000: 12345
     * becomes 1.2345 and is shown as 1.23 followed by 万.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(".##");
    /**
     * Post shown in the header row; while it or its result is null the header is not bound at all.
     */
    private DoctorDynamicDetailBean doctorDynamicDetailBean;

    private OnFirstItemGreatListener firstItemGreatListener;
    public void setFirstItemGreatListener(OnFirstItemGreatListener firstItemGreatListener) {
        this.firstItemGreatListener = firstItemGreatListener;
    }

    /**
     * The avatar options show doctor_logo both while the image loads and when loading fails.
     */
    public AllDoctorDynamicDetailAdapter(Context context, List<DynamicDetailGreatBean.ResultBean.ResultDetailBean> dataList, DoctorDynamicDetailBean doctorDynamicDetailBean) {
        super(context, dataList);
        this.doctorDynamicDetailBean = doctorDynamicDetailBean;
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);
    }

    /**
     * Swaps the header data and redraws every row, so the header picks up the new post.
     */
    public void setDoctorDynamicDetailBean(DoctorDynamicDetailBean doctorDynamicDetailBean) {
        this.doctorDynamicDetailBean = doctorDynamicDetailBean;
        notifyDataSetChanged();
    }

    /**
     * Assigned once in the constructor and shared by every avatar load.
     */
    private final RequestOptions requestOptions;

    @Override
    public int getCount() {
        // One extra row for the header: three like entries give four rows.
        return super.getCount() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts mean ListView keeps separate recycling pools, so a convertView passed in
        // always has the layout and tag type for its position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            FirstItemViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.activity_all_doctor_dynamic_detail_top_layout, parent, false);
                holder = new FirstItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // The cast holds because view type 0 views are only ever recycled into position 0.
                holder = (FirstItemViewHolder) convertView.getTag();
            }
            bindFirstItem(holder);
        } else {
            OthersViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.adapter_dynamic_detail_great_list, parent, false);
                holder = new OthersViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OthersViewHolder) convertView.getTag();
            }
            // Subtracting one skips the header, so row 1 shows dataList element 0.
            bindGreatItem(holder, dataList.get(position - 1));
        }
        return convertView;
    }

    /**
     * Fills the header from the current post; with no post the views keep whatever they showed
     * before.
     */
    private void bindFirstItem(final FirstItemViewHolder holder) {
        if (doctorDynamicDetailBean != null && doctorDynamicDetailBean.getResult() != null) {
            DoctorDynamicDetailBean.ResultEntity resultEntity = doctorDynamicDetailBean.getResult();
            holder.title.setText(resultEntity.getTitle());
            // Line count is only known after layout, so the gravity is chosen just before drawing:
            // a one-line title is centred and a wrapped one is left-aligned. Returning true lets
            // the draw go ahead.
            holder.title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (holder.title.getLineCount() == 1) {
                        holder.title.setGravity(Gravity.CENTER);
                    } else {
                        holder.title.setGravity(Gravity.LEFT);
                    }
                    return true;
                }
            });
            // With an empty URL no load is started and the image view keeps its current content.
            if (!TextUtils.isEmpty(resultEntity.getDocpictureurl())) {
                Glide.with(context).load(resultEntity.getDocpictureurl())
                        .apply(requestOptions).into(holder.head);
            }
            holder.docname.setText(resultEntity.getDoctorname());
            // A date of 11 or more characters is cut to its first 10; a shorter or null value
            // leaves the previous text in place.
            if (resultEntity.getCreatedate() != null && resultEntity.getCreatedate().length() > 10) {
                holder.date.setText(resultEntity.getCreatedate().substring(0, 10));
            }
            holder.hospital.setText(resultEntity.getHospitalname());
            holder.dept.setText(resultEntity.getDeptname());
            holder.content.setText(resultEntity.getContent().trim());

            // 标签布局
            List<DoctorDynamicDetailBean.ResultEntity.LabelEntity> labelEntities = resultEntity.getLabel();
            // Labels are added only while the group is empty, so rebinding the header does not
            // append them twice; once the group is filled, later data leaves the labels unchanged.
            if (holder.flowgroupview.getChildCount() == 0 && labelEntities != null && !labelEntities.isEmpty()) {
                for (int i = 0; i < labelEntities.size(); i++) {
                    if (!TextUtils.isEmpty(labelEntities.get(i).getName())) {
                        addLabelView(holder.flowgroupview, labelEntities.get(i));
                    }
                }
            }

            // 阅读
            holder.mTvReadCount.setText("阅读 " + resultEntity.getSelectnum());
            // 点赞
            bindGreatCount(holder, resultEntity.getIsup(), resultEntity.getUpnum());
            // The listener is read at click time, so a listener set after binding still receives
            // taps.
            holder.mTvGreatCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (firstItemGreatListener != null) {
                        firstItemGreatListener.onClick();
                    }
                }
            });

            final List<DoctorDynamicDetailBean.ResultEntity.ImgurlEntity> imgurlEntityList = resultEntity.getImgurl();
            // The image list must not be null, since its size is read directly.
            int imgCount = imgurlEntityList.size();
            if (imgCount > 0) {
                ViewUtil.showView(holder.gridView);
                // Parallel arrays: index j holds the thumbnail shown in the grid and the full-size
                // URL opened in the pager for the same image.
                final String[] imageUrls = new String[imgCount];
                final String[] bigImgUrls = new String[imgCount];

                for (int j = 0; j < imgCount; j++) {
                    imageUrls[j] = imgurlEntityList.get(j).getIconurl();
                    bigImgUrls[j] = imgurlEntityList.get(j).getImgurl();
                }
                // An adapter is set only while the grid has no child views, so a grid that is
                // already filled keeps its adapter.
                if (holder.gridView.getChildCount() == 0)
                    holder.gridView.setAdapter(new DynamicGridAdapter(imageUrls, context));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped grid index opens the pager at the same index of bigImgUrls.
                        context.startActivity(ImagePagerActivity.getIntent(context, position, bigImgUrls));
                    }
                });
            } else {
                ViewUtil.hideView(holder.gridView, true);
            }
        }
    }

    /**
     * Sets the like icon and count text. An isGreat of 0 gives the normal icon and any other value
     * gives the pressed one. A count of 0 or less shows 0, a count above 10000 is scaled to 万 with
     * up to two decimals, and 1 to 9999 is shown as it is.
     */
    private void bindGreatCount(FirstItemViewHolder holder, int isGreat, int greatCount) {
        if (isGreat == 0) {
            holder.mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal), null, null, null);
        } else {
            holder.mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_press), null, null, null);
        }
        if (greatCount <= 0) {
            holder.mTvGreatCount.setText(String.valueOf(0));
        } else if (greatCount > 10000) {
            // The float division keeps the fraction, so 25000 gives 2.5 and the text 2.5万.
            holder.mTvGreatCount.setText(decimalFormat.format((float) greatCount / 10000) + "万");
        } else if (greatCount > 0 && greatCount < 10000) {
            holder.mTvGreatCount.setText(String.valueOf(greatCount));
        }
    }

    /**
     * Builds one label as a small blue TextView. Its margins are 15 px on top and 30 px on the
     * right, its text size is 11 sp and its text is the name after a #. The label code is kept in
     * the view tag so it can be read back from the view.
     */
    private void addLabelView(FlowGroupView groupView, DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity) {
        TextView labelView = new TextView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 15,30, 0);
        labelView.setTextSize(11);
        labelView.setLayoutParams(params);
        labelView.setText("#" + labelEntity.getName());
        labelView.setTag(labelEntity.getCode());
        labelView.setTextColor(context.getResources().getColor(R.color.blue));
        groupView.addView(labelView);
        // Asks the flow group to lay out again so the new child is placed.
        groupView.requestLayout();
    }

    /**
     * Fills one like-list row from bean.
     */
    private void bindGreatItem(OthersViewHolder holder, DynamicDetailGreatBean.ResultBean.ResultDetailBean bean) {
        holder.tv_great_name.setText(bean.getUsername());
        holder.tv_great_time.setText(bean.getCreatedate());
        // The address is shown only when province, city and country are all non-null, and the
        // parts are joined with no separator.
        if (bean.getAddrprovince() != null && bean.getAddrcity() != null && bean.getAddrcountry() != null) {
            ViewUtil.showView(holder.tv_great_address);
            holder.tv_great_address.setText(bean.getAddrprovince() + bean.getAddrcity() + bean.getAddrcountry());
        } else {
            ViewUtil.hideView(holder.tv_great_address, true);
        }
    }

    /**
     * Refreshes the read and like counts of one row in place, without notifyDataSetChanged. Only
     * rows on screen have a child view, so a position outside the visible range is ignored. The
     * child index is position minus the first visible position. Because the tag is cast to
     * FirstItemViewHolder, position must be the header row, 0.
     */
    public void updataItem(ListView listView, int position, int isgreat, int greatcount, int readcount) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        if (position >= firstPosition && position <= lastPosition) {
            View convertView = listView.getChildAt(position - firstPosition);
            FirstItemViewHolder holder = (FirstItemViewHolder) convertView.getTag();
            holder.mTvReadCount.setText("阅读 " + readcount);
            bindGreatCount(holder, isgreat, greatcount);
            // Sets the header's tap handler again, pointing it at the same listener as
            // bindFirstItem.
            holder.mTvGreatCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (firstItemGreatListener != null) {
                        firstItemGreatListener.onClick();
                    }
                }
            });
        }
    }

    /**
     * Header views, filled by ButterKnife.bind through the matching binding class.
     */
    static class FirstItemViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.head) RoundedImageView head;
        @BindView(R.id.docname) TextView docname;
        @BindView(R.id.hospital) TextView hospital;
        @BindView(R.id.dept) TextView dept;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.content) TextView content;
        @BindView(R.id.flowgroupview) FlowGroupView flowgroupview;
        @BindView(R.id.tv_greatcount) TextView mTvGreatCount;
        @BindView(R.id.tv_read_count) TextView mTvReadCount;
        @BindView(R.id.gridView) NoScrollGridView gridView;

        public FirstItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one like-list row, filled by ButterKnife.bind through the matching binding class.
     */
    static class OthersViewHolder {
        @BindView(R.id.adapter_dynamic_detail_great_list_name) TextView tv_great_name;
        @BindView(R.id.adapter_dynamic_detail_great_list_time) TextView tv_great_time;
        @BindView(R.id.adapter_dynamic_detail_great_list_address) TextView tv_great_address;

        public OthersViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
