/*
 * Fills a ListView with one row per doctor post in dataList, showing its texts, avatar, read and
 * like counts and an image grid. Rows are recycled through a ViewHolder kept in the view tag. A
 * tap on the like count passes the row position and bean to OnGreatChangedListener. updataItem
 * later writes new counts into both the visible row and dataList. It reads dataList at position -
 * 1, so the ListView positions it receives must run one ahead of the data indices.
 */
package com.uh.hospital.mydynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.ViewUtil;

import java.text.DecimalFormat;
import java.util.List;

public class DoctorDynamicAdapter extends BaseAdapter {
    private static final String TAG = DoctorDynamicAdapter.class.getSimpleName();
    /**
     * Backing list; getCount and getView read it directly, so it must not be null.
     */
    private List<MyDynamicBean.ResultEntity.ResultEntityBean> dataList;
    /**
     * Formats counts above 10000: 12345 / 10000 gives 1.2345, shown as 1.23 before 万.
     */
    private DecimalFormat decimalFormat;
    private Context context;

    private final RequestOptions requestOptions;

    /**
     * Receives the data index and bean of the row whose like count was tapped.
     */
    public interface OnGreatChangedListener {
        void onClick(int position, MyDynamicBean.ResultEntity.ResultEntityBean resultEntityBean);
    }

    private OnGreatChangedListener greatChangedListener;

    public void setOnGreatChangedListener(OnGreatChangedListener greatChangedListener) {
        this.greatChangedListener = greatChangedListener;
    }

    /**
     * The avatar options show doctor_logo while the image loads and when it fails.
     */
    public DoctorDynamicAdapter(List<MyDynamicBean.ResultEntity.ResultEntityBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        decimalFormat = new DecimalFormat(".##");
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged before the
     * ListView reflects it.
     */
    public void setList(List<MyDynamicBean.ResultEntity.ResultEntityBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertiew, ViewGroup parent) {
        ViewHolder holder;
        if (convertiew == null) {
            // Inflating with a null parent means the layout_ attributes of the row's root are not
            // applied.
            convertiew = LayoutInflater.from(context).inflate(R.layout.adapter_fragmentdoctormain2, null);
            holder = new ViewHolder(convertiew);
            convertiew.setTag(holder);
        } else {
            holder = (ViewHolder) convertiew.getTag();
        }
        final MyDynamicBean.ResultEntity.ResultEntityBean bean = dataList.get(position);
        // A null bean leaves a recycled row showing its previous content.
        if (bean != null) {
            // Title, doctor name, hospital, department and content must be non-null, because each
            // is trimmed.
            holder.titleTv.setText(bean.getTitle().trim());
            Glide.with(context).load(bean.getDocpictureurl())
                    .apply(requestOptions).into(holder.headIv);
            holder.nameTv.setText(bean.getDoctorname().trim());
            // createdate must contain a space; only the text before the first one is shown.
            holder.timeTv.setText(bean.getCreatedate().substring(0, bean.getCreatedate().indexOf(" ")));
            holder.hospitalTv.setText(bean.getHospitalname().trim());
            holder.departmentTv.setText(bean.getDeptname().trim());
            holder.contentTv.setText(bean.getContent().trim());

            // 阅读
            holder.readcount.setText("阅读 " + bean.getSelectnum());
            // 点赞
            bindGreatCount(holder, bean.getIsup(), bean.getUpnum());
            // The handler captures this bind's position and bean; the next bind of this view
            // replaces it.
            holder.greatcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (greatChangedListener != null) {
                        greatChangedListener.onClick(position, bean);
                    }
                }
            });
            final List<MyDynamicBean.ResultEntity.ResultEntityBean.ImgurlEntity> imgurlEntityList = bean.getImgurl();
            // The image list must not be null, since its size is read directly.
            final int imgCount = imgurlEntityList.size();
            if (imgCount > 0) {
                ViewUtil.showView(holder.gridView);
                // Parallel arrays: index j is the grid thumbnail and the full-size URL of the same
                // image.
                final String[] imageUrls = new String[imgCount];
                final String[] bigImgUrls = new String[imgCount];

                for (int j = 0; j < imgCount; j++) {
                    imageUrls[j] = imgurlEntityList.get(j).getIconurl();
                    bigImgUrls[j] = imgurlEntityList.get(j).getImgurl();
                }
                // A fresh grid adapter is set on every bind, so a recycled row always shows the
                // current post's images.
                holder.gridView.setAdapter(new DynamicGridAdapter(imageUrls, context));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid index tapped opens the pager at that index of bigImgUrls.
                        context.startActivity(ImagePagerActivity.getIntent(context, position, bigImgUrls));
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
        }
        return convertiew;
    }

    /**
     * Count text first: 0 or less shows 0, above 10000 shows the 万 form, and 1 to 9999 is shown as
     * it is. The icon then follows isGreat: 0 gives the normal icon and any other value gives the
     * pressed one.
     */
    private void bindGreatCount(ViewHolder holder, int isGreat, int greatCount) {
        if (greatCount <= 0) {
            holder.greatcount.setText(String.valueOf(0));
        } else if (greatCount > 10000) {
            holder.greatcount.setText(decimalFormat.format((float) greatCount / 10000) + "万");
        } else if (greatCount > 0 && greatCount < 10000) {
            holder.greatcount.setText(String.valueOf(greatCount));
        }
        if (isGreat == 0) {
            holder.greatcount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal), null, null, null);
        } else {
            holder.greatcount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_press), null, null, null);
        }
    }

    /**
     * Updates a visible row in place, without a full redraw; positions off screen are ignored. The
     * child index is position minus the first visible position, and the data index is position
     * minus one.
     */
    public void updataItem(ListView listView, final int position, int isGreat, int greatCount, int readCount) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        if (position >= firstPosition && position <= lastPosition) {
            View convertView = listView.getChildAt(position - firstPosition);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.readcount.setText("阅读 " + readCount);
            bindGreatCount(holder, isGreat, greatCount);
            // Storing the new values in the bean keeps a later rebind of this row from restoring
            // the old counts.
            dataList.get(position - 1).setIsup(isGreat);
            dataList.get(position - 1).setUpnum(greatCount);
            dataList.get(position - 1).setSelectnum(readCount);
            // The new handler looks up the bean at tap time, so it reports the updated values.
            holder.greatcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (greatChangedListener != null) {
                        greatChangedListener.onClick(position - 1, dataList.get(position - 1));
                    }
                }
            });
        }
    }

    /**
     * Row views, filled by ButterKnife.bind through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_fragmentdoctormain2_title_tv) TextView titleTv;
        @BindView(R.id.adapter_fragmentdoctormain2_avatar_iv) ImageView headIv;
        @BindView(R.id.adapter_fragmentdoctormain2_name_tv) TextView nameTv;
        @BindView(R.id.adapter_fragmentdoctormain2_time_tv) TextView timeTv;
        @BindView(R.id.adapter_fragmentdoctormain2_hospital_tv) TextView hospitalTv;
        @BindView(R.id.adapter_fragmentdoctormain2_department_tv) TextView departmentTv;
        @BindView(R.id.adapter_fragmentdoctormain2_content_tv) TextView contentTv;
        @BindView(R.id.adapter_fragmentdoctormain2_gridView) NoScrollGridView gridView;
        @BindView(R.id.adapter_fragmentdoctormain2_greatcount_tv) TextView greatcount;
        @BindView(R.id.adapter_fragmentdoctormain2_read_count_tv) TextView readcount;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
