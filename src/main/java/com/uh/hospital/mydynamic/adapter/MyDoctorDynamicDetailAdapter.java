/*
 * Feeds a ListView that shows one article detail followed by the people who liked it. Position 0
 * is a header built from the DoctorDynamicDetailBean, while each later position n shows the list
 * entry at n - 1, so the count is the list size plus one and two view types are reported. The
 * header shows title, date, hospital, department, content, labels, read and like counts and an
 * image grid. Taps on the like count go to an OnFirstItemGreatListener, and updataItem redraws the
 * visible header's counts in place without a full rebind.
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

import com.uh.hospital.R;
import com.uh.hospital.base.adapter.MintBaseAdapter;
import com.uh.hospital.mydynamic.bean.DoctorDynamicDetailBean;
import com.uh.hospital.mydynamic.bean.DynamicDetailGreatBean;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.FlowGroupView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的医生圈-文章详细适配器
 */
public class MyDoctorDynamicDetailAdapter extends MintBaseAdapter<DynamicDetailGreatBean.ResultBean.ResultDetailBean> {

    private static final String TAG = MyDoctorDynamicDetailAdapter.class.getSimpleName();

    /**
     * Formats like counts in units of ten thousand with at most two decimals, e.g. 12345 / 10000f
     * = 1.2345 is shown as 1.23, and 10000 as 1.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(".##");
    /**
     * Source of the header row; when it or its result is null the header is left unbound.
     */
    private DoctorDynamicDetailBean doctorDynamicDetailBean;

    /**
     * Called when the header's like count is tapped; may stay null, in which case taps do nothing.
     */
    private OnFirstItemGreatListener firstItemGreatListener;

    public void setFirstItemGreatListener(OnFirstItemGreatListener firstItemGreatListener) {
        this.firstItemGreatListener = firstItemGreatListener;
    }

    /**
     * data holds the liker rows shown from position 1 on; mdata feeds the header and can be
     * replaced later through setDoctorDynamicDetailBean.
     */
    public MyDoctorDynamicDetailAdapter(Context context, List<DynamicDetailGreatBean.ResultBean.ResultDetailBean> data, DoctorDynamicDetailBean mdata) {
        super(context, data);
        this.doctorDynamicDetailBean = mdata;
    }


    /**
     * Only stores the new bean; no redraw is requested here, so the header shows it on its next
     * getView.
     */
    public void setDoctorDynamicDetailBean(DoctorDynamicDetailBean doctorDynamicDetailBean) {
        this.doctorDynamicDetailBean = doctorDynamicDetailBean;
    }

    @Override
    public int getCount() {
        // One extra slot for the header: with 3 likers the list has 4 rows.
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views only come back for the same view type, so the tag cast in each branch
        // matches the holder created for that layout.
        if (getItemViewType(position) == 0) {
            final FirstItemViewHolder holder;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.activity_my_doctor_dynamic_detail_top_layout, parent, false);
                holder = new FirstItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FirstItemViewHolder) convertView.getTag();
            }
            bindFirstItem(holder);
        } else {
            OthersViewHolder holder;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.adapter_dynamic_detail_great_list, parent, false);
                holder = new OthersViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OthersViewHolder) convertView.getTag();
            }
            // Shifts by one because position 0 is the header: position 1 shows dataList index 0.
            bindOthers(holder, dataList.get(position - 1));
        }
        return convertView;
    }

    /**
     * position=0的item绑定
     */
    private void bindFirstItem(final FirstItemViewHolder firstItemHolder) {
        // With no detail yet the method returns before touching any view, so a reused header keeps
        // whatever it showed before.
        if (null == doctorDynamicDetailBean || null == doctorDynamicDetailBean.getResult()) {
            return;
        }

        DoctorDynamicDetailBean.ResultEntity resultEntity = doctorDynamicDetailBean.getResult();

        //标题
        firstItemHolder.title.setText(resultEntity.getTitle());
        // The line count is only known after layout, so alignment is decided just before drawing:
        // one line is centred, a wrapped title is left-aligned, and returning true lets the draw
        // proceed.
        firstItemHolder.title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                final int lines = firstItemHolder.title.getLineCount();// 获取行数
                if (lines == 1) {
                    firstItemHolder.title.setGravity(Gravity.CENTER);
                } else {
                    firstItemHolder.title.setGravity(Gravity.LEFT);
                }
                return true;
            }
        });
        //日期
        if (resultEntity.getCreatedate() != null && resultEntity.getCreatedate().length() > 10) {
            // Keeps the first ten characters of a longer value; a value of ten characters or fewer
            // leaves the date view unchanged.
            firstItemHolder.date.setText(resultEntity.getCreatedate().substring(0, 10));
        }
        //医院
        firstItemHolder.hospital.setText(resultEntity.getHospitalname());
        //科室
        firstItemHolder.dept.setText(resultEntity.getDeptname());
        //内容
        firstItemHolder.content.setText(resultEntity.getContent().trim());
        //标签
        List<DoctorDynamicDetailBean.ResultEntity.LabelEntity> labelList = resultEntity.getLabel();
        // Labels are added only while the flow group is empty, so rebinding the reused header does
        // not append them twice; labels with empty names are skipped.
        if ((firstItemHolder.flowgroupview.getChildCount() == 0) && labelList != null && !labelList.isEmpty()) { //存在才添加
            for (int i = 0; i < labelList.size(); i++) {
                DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity = labelList.get(i);
                if (!TextUtils.isEmpty(labelEntity.getName())) {
                    addLabel(firstItemHolder.flowgroupview, labelEntity);
                }
            }
        }

        // 阅读数量
        firstItemHolder.mTvReadCount.setText("阅读 " + resultEntity.getSelectnum());

        // 点赞数量
        updateGreatCount(firstItemHolder, resultEntity.getIsup(), resultEntity.getUpnum());
        // Only forwards the tap; the new like state is drawn later through updataItem.
        firstItemHolder.mTvGreatCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstItemGreatListener != null) {
                    firstItemGreatListener.onClick();
                }
            }
        });

        //设置九宫格图片
        List<DoctorDynamicDetailBean.ResultEntity.ImgurlEntity> imgurl = resultEntity.getImgurl();
        // Thumbnail urls go to the grid, and a tap opens the pager on the full-size url at the
        // same index.
        final int size = imgurl.size();
        if (size > 0) {
            ViewUtil.showView(firstItemHolder.gridView);
            final String[] iconUrls = new String[size];
            final String[] imgUrls = new String[size];
            for (int i = 0; i < size; i++) {
                iconUrls[i] = imgurl.get(i).getIconurl();
                imgUrls[i] = imgurl.get(i).getImgurl();
            }

            // The grid adapter is set only while the grid has no children, so the first image set
            // stays across rebinds of the header.
            if (firstItemHolder.gridView.getChildCount() == 0) {
                firstItemHolder.gridView.setAdapter(new DynamicGridAdapter(iconUrls, context));
            }
            firstItemHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    context.startActivity(ImagePagerActivity.getIntent(context, position, imgUrls));
                }
            });
        } else {
            ViewUtil.hideView(firstItemHolder.gridView, true);
        }

    }


    /**
     * Shows the pressed icon for any non-zero isUp and the normal one for zero, then writes the
     * count: 0 or less shows 0, 10000 and up shows ten-thousands plus 万 (25000 gives 2.5万), and 1
     * to 9999 shows as is.
     */
    private void updateGreatCount(FirstItemViewHolder firstItemHolder, int isUp, int upNum) {
        if (isUp == 0) {
            firstItemHolder.mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal), null, null, null);
        } else {
            firstItemHolder.mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_press), null, null, null);
        }

        if (upNum <= 0) {
            firstItemHolder.mTvGreatCount.setText(String.valueOf(0));
        } else if (upNum >= 10000) {
            firstItemHolder.mTvGreatCount.setText(decimalFormat.format(upNum / 10000f) + "万");
        } else if (upNum > 0 && upNum < 10000) {
            firstItemHolder.mTvGreatCount.setText(String.valueOf(upNum));
        }
    }


    /**
     * Builds one blue size-11 text as # plus the label name, with pixel margins of 15 above and 30
     * to the right, keeps the label code as the view tag, appends it and asks the flow group to
     * lay out again.
     */
    private void addLabel(FlowGroupView flowGroupView, DoctorDynamicDetailBean.ResultEntity.LabelEntity label) {
        TextView textView = new TextView(context);
        //创建一个MarginLayoutParams对象
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //LEFT, TOP, RIGHT, BOTTOM
        params.setMargins(0, 15, 30, 0);
        textView.setTextSize(11);
        textView.setLayoutParams(params);
        textView.setText("#" + label.getName());
        textView.setTag(label.getCode());
        textView.setTextColor(context.getResources().getColor(R.color.blue));
        flowGroupView.addView(textView);
        flowGroupView.requestLayout();
    }


    /**
     * 绑定position>0的item
     */
    private void bindOthers(OthersViewHolder holder, DynamicDetailGreatBean.ResultBean.ResultDetailBean resultDetailBean) {
        holder.tv_great_name.setText(resultDetailBean.getUsername());//姓名
        holder.tv_great_time.setText(resultDetailBean.getCreatedate());//时间

        // 地址
        if (resultDetailBean.getAddrprovince() != null && resultDetailBean.getAddrcity() != null && resultDetailBean.getAddrcountry() != null) {
            ViewUtil.showView(holder.tv_great_address);
            holder.tv_great_address.setText(resultDetailBean.getAddrprovince() + resultDetailBean.getAddrcity() + resultDetailBean.getAddrcountry());
        } else {
            ViewUtil.hideView(holder.tv_great_address, true);
        }
    }

    /**
     * Header views, filled by its generated ViewBinding when constructed.
     */
    static class FirstItemViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.dept)
        TextView dept;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.flowgroupview)
        FlowGroupView flowgroupview;
        @BindView(R.id.tv_greatcount)
        TextView mTvGreatCount;
        @BindView(R.id.tv_read_count)
        TextView mTvReadCount;
        @BindView(R.id.gridView)
        NoScrollGridView gridView;

        public FirstItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Liker row views, filled by its generated ViewBinding when constructed.
     */
    static class OthersViewHolder {
        @BindView(R.id.adapter_dynamic_detail_great_list_name)
        TextView tv_great_name;
        @BindView(R.id.adapter_dynamic_detail_great_list_time)
        TextView tv_great_time;
        @BindView(R.id.adapter_dynamic_detail_great_list_address)
        TextView tv_great_address;

        public OthersViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0; both values stay below the two types reported by
        // getViewTypeCount, as ListView requires.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 点击点赞按钮
     */
    public interface OnFirstItemGreatListener {
        void onClick();
    }


    /**
     * Redraws read and like counts on the row at position only when it is on screen; the child
     * index is relative to the first visible row, e.g. position 0 with first visible 0 is child 0.
     * The tag is cast to FirstItemViewHolder, so position must be the header's 0. Only the views
     * change; a later full bind reads the counts from the bean again.
     */
    public void updataItem(ListView listView, int position, int isUp, int upNum, int selectNum) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            FirstItemViewHolder firstItemHolder = (FirstItemViewHolder) view.getTag();
            // 更新阅读数量
            firstItemHolder.mTvReadCount.setText("阅读 " + selectNum);

            // 更新点赞数量
            updateGreatCount(firstItemHolder, isUp, upNum);
            firstItemHolder.mTvGreatCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstItemGreatListener != null) {
                        firstItemGreatListener.onClick();
                    }
                }
            });
        }
    }
}
