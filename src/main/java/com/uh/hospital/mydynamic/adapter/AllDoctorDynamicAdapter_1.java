/*
 * Binds doctor dynamic posts into a RecyclerView through BaseQuickAdapter, which calls convert for
 * each row it shows. convert sets the text, avatar, read count, like count and picture grid. It
 * registers the like view, and for the current doctor's own posts the menu view, as child click
 * targets for a listener set on the adapter. It also switches between a text body and a video
 * block by content type. bindGreatCount formats the like count and chooses its icon.
 */
package com.uh.hospital.mydynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.hospital.R;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.ViewUtil;

import java.text.DecimalFormat;
import java.util.List;

public class AllDoctorDynamicAdapter_1 extends BaseQuickAdapter<MyDynamicBean.ResultEntity.ResultEntityBean, BaseViewHolder> {


    /**
     * Posts whose doctoruid equals this uid get the menu. If it is null, no row shows the menu.
     */
    private final String doctorUid;
    private Context context;
    private final RequestOptions requestOptions;
    private DecimalFormat decimalFormat;

    public AllDoctorDynamicAdapter_1(Context context, String uid) {
        // Every row is inflated from adapter_doctor_dynamic_list_1.
        super(R.layout.adapter_doctor_dynamic_list_1);
        this.context = context;
        this.doctorUid = uid;
        decimalFormat = new DecimalFormat(".##");
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo)
                .error(R.drawable.doctor_logo);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final MyDynamicBean.ResultEntity.ResultEntityBean item) {
        helper.setText(R.id.adapter_doctor_dynamic_list_title_tv, item.getTitle());
        ImageView imageView = helper.getView(R.id.adapter_doctor_dynamic_list_avatar_iv);
        Glide.with(context)
                .load(item.getDocpictureurl())
                .apply(requestOptions)
                .into(imageView);

        // The date is createdate up to its first space, so createdate must contain one. The body
        // text goes into the video content view here and again at the end of convert.
        helper.setText(R.id.adapter_doctor_dynamic_list_name_tv, item.getDoctorname())
                .setText(R.id.adapter_doctor_dynamic_list_time_tv, item.getCreatedate().substring(0, item.getCreatedate().indexOf(" ")))
                .setText(R.id.adapter_doctor_dynamic_list_hospital_tv, item.getHospitalname())
                .setText(R.id.adapter_doctor_dynamic_list_department_tv, item.getDeptname())
                .setText(R.id.adapter_tsks_dept_dynamic_item_video_content, item.getContent())
                .setText(R.id.tv_read_count, "阅读 " + item.getSelectnum());
        bindGreatCount(helper, item.getIsup(), item.getUpnum());
        // Registers the like view as a child click target. The tap reaches the adapter's item
        // child click listener rather than a handler in this class.
        helper.addOnClickListener(R.id.tv_greatcount);

        NoScrollGridView gridView = helper.getView(R.id.gridView);

        int imgurlEntitiesSize;
        final List<MyDynamicBean.ResultEntity.ResultEntityBean.ImgurlEntity> imgurlEntities = item.getImgurl();
        imgurlEntitiesSize = imgurlEntities.size();
        // Icon urls fill the grid, and the full urls open in the pager at the tapped index. A post
        // without images hides the grid so a reused row does not keep old pictures.
        if (imgurlEntitiesSize > 0) {
            ViewUtil.showView(gridView);
            final String[] iconUrls = new String[imgurlEntitiesSize];
            final String[] imageUrls = new String[imgurlEntitiesSize];
            for (int i = 0; i < imgurlEntitiesSize; ++i) {
                iconUrls[i] = imgurlEntities.get(i).getIconurl();
                imageUrls[i] = imgurlEntities.get(i).getImgurl();
            }
            gridView.setAdapter(new DynamicGridAdapter(iconUrls, context));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    context.startActivity(ImagePagerActivity.getIntent(
                            context,
                            position,
                            imageUrls));
                }
            });
            gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
        } else {
            ViewUtil.hideView(gridView, true);
        }
        final ImageView menu = helper.getView(R.id.adapter_doctor_dynamic_list_menu_iv);
        // Only the current doctor's own posts register the menu as a click target and show it.
        if (doctorUid != null && doctorUid.equals(item.getDoctoruid())) {
            /**
             * #是本人发布，则显示编辑、删除栏
             **/
            helper.addOnClickListener(R.id.adapter_doctor_dynamic_list_menu_iv);
            ViewUtil.showView(menu);
        } else {
            ViewUtil.hideView(menu, true);
        }
        /**
         * #信息内容
         */
        RelativeLayout videoLayout = helper.getView(R.id.adapter_tsks_dept_dynamic_item_video_layout);
        TextView contentTv = helper.getView(R.id.adapter_doctor_dynamic_list_content_tv);
        // A ctype of 0 shows the text body and hides the video block, and 1 does the reverse. Any
        // other value leaves both as the reused row had them.
        if (item.getCtype() == 0) {
            //文字
            ViewUtil.showView(contentTv);
            ViewUtil.hideView(videoLayout, true);
        } else if (item.getCtype() == 1) {
            //视频
            ViewUtil.hideView(contentTv, true);
            ViewUtil.showView(videoLayout);
        }
        helper.setText(R.id.adapter_doctor_dynamic_list_content_tv, item.getContent());
        // The video thumbnail is loaded from the doctor's picture url, with Glide scoped to the
        // content view rather than the context.
        Glide.with(contentTv)
                .load(item.getDocpictureurl())
                .into((ImageView) helper.getView(R.id.adapter_tsks_dept_dynamic_item_video_icon));
        helper.setText(R.id.adapter_tsks_dept_dynamic_item_video_content, item.getContent());
    }

    /**
     * Counts of zero or below show 0, and counts up to 10000 show as they are. Above 10000 the
     * count is shown in tens of thousands with up to two decimals plus 万; for example, 12345
     * becomes 1.23万. An isUp of 0 picks the normal icon; any other value picks the pressed icon.
     */
    private void bindGreatCount(BaseViewHolder holder, int isUp, int upNum) {
        TextView tv = holder.getView(R.id.tv_greatcount);

        if (upNum <= 0) {
            holder.setText(R.id.tv_greatcount, String.valueOf(0));

        } else if (upNum > 10000) {
            holder.setText(R.id.tv_greatcount, decimalFormat.format(upNum / 10000.0f) + "万");

        } else if (upNum > 0 && upNum <= 10000) {
            holder.setText(R.id.tv_greatcount, String.valueOf(upNum));

        }
        if (isUp == 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.doctor_dynamic_great_press);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
