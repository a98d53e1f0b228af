/*
 * Second referral step: shows the medical-record picture types for an mtcid and lets the user
 * attach images to each type. onRefreshData loads the types into the list adapter. Tapping a row's
 * edit control saves the row index and opens ReferralUploadImgActivity with request code 0.
 * onActivityResult writes the returned image list back into that row. nextClick flattens all rows
 * into parallel photo and type lists in the transfer bean, then starts ApplyReferralFourActivity
 * with the bean, the mtcid and the type list.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.yilianti.bean.InsertTransferingBean;
import com.uh.hospital.yilianti.bean.MtcPicTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 上传病历资料
 */
public class ApplyReferralThirdActivity extends BaseRecyclerViewActivity {

    /**
     * Read in initView under the "InsertTransferingBean" key, which differs from the key
     * ApplyReferralSecondActivity uses for its own extra.
     */
    private InsertTransferingBean transferBean;

    /**
     * 点击的资料类型位置
     */
    private int clickedPosition;

    /**
     * The bean and mtcid keys here must match the ones read in initView, onRefreshData and
     * nextClick.
     */
    public static void startAty(Context context, InsertTransferingBean transferBean,String mtcId) {
        Intent starter = new Intent(context, ApplyReferralThirdActivity.class);
        starter.putExtra("InsertTransferingBean", transferBean);
        starter.putExtra("mtcid", mtcId);
        context.startActivity(starter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_apply_referral_third);
    }

    @Override
    public void initView() {
        setMyActTitle("上传病历资料");
        transferBean = (InsertTransferingBean) getIntent().getSerializableExtra("InsertTransferingBean");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new PicTypeAdapter();
    }

    @Override
    public void onRefreshData() {
        JsonObject paramJson = new JsonObject();
        // The request body is the JSON text {"mtcid": value}, carrying the mtcid forwarded from
        // the previous step.
        paramJson.addProperty("mtcid", getIntent().getStringExtra("mtcid"));
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // setData updates the adapter from the UI thread.
        AgentClient.createService(AgentService.class)
                .queryMtcTPicType(paramJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(ApplyReferralThirdActivity.this) {
                    @Override
                    public void onSuccess(Object response) {
                        // Unchecked cast: onSuccess is assumed to receive the list of picture
                        // types.
                        loadPicTypes((ArrayList<MtcPicTypeBean>) response);
                    }
                    public void loadPicTypes(ArrayList<MtcPicTypeBean> list) {
                        setData(list,-1);
                    }
                });

    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored because onActivityResult needs to know which row to update. Only the most recent
        // tap is remembered.
        clickedPosition = position;
        MtcPicTypeBean bean = (MtcPicTypeBean) adapter.getData().get(position);
        // ReferralUploadImgActivity.start returns an Intent here, loaded with the type id and its
        // current images. Request code 0 is matched in onActivityResult.
        startActivityForResult(ReferralUploadImgActivity.start(activity,bean.getId(),bean.getImgList()),0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent means nothing was returned, so the row keeps its current images.
        if (data == null) {
            return;
        }
        // 返回上传的图片列表
        if (requestCode == 0) {
            // A missing extra yields null; bindItem treats null like an empty list and shows the
            // placeholder.
            ArrayList<String> imgList = data.getStringArrayListExtra("imgUrlList");
            ((MtcPicTypeBean)mAdapter.getData().get(clickedPosition)).setImgList(imgList);
            mAdapter.notifyItemChanged(clickedPosition);
        }
    }

    public void nextClick() {
        //获取图片信息，拼接后台所需参数
        ArrayList<String> photos = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();

        // Builds two parallel lists with one type id per photo. For example, type A with 2 images,
        // type B with none and type C with 1 give photos [a1, a2, c1] and types [A, A, C]. Rows
        // with a null image list contribute nothing.
        for (int i = 0;i < mAdapter.getData().size() ; i++) {
            MtcPicTypeBean bean = (MtcPicTypeBean)mAdapter.getData().get(i);
            if (bean.getImgList() != null) {
                for (int m = 0 ; m < bean.getImgList().size() ; m++) {
                    types.add(bean.getId());
                }
                photos.addAll(bean.getImgList());
            }
        }
        transferBean.setMSelectedPhotos(photos);
        transferBean.setMSelectedPhotosType(types);

        // The adapter's type list, including each row's images, is passed on along with the bean.
        ApplyReferralFourActivity.startAty(activity,transferBean,getIntent().getStringExtra("mtcid"),(ArrayList<MtcPicTypeBean>)mAdapter.getData());

    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    /**
     * Each row shows a type name plus either a placeholder image or a grid of that type's images.
     */
    class PicTypeAdapter extends BaseQuickAdapter<MtcPicTypeBean, BaseViewHolder>{

        public PicTypeAdapter() {
            super(R.layout.adapter_referral_pic_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, MtcPicTypeBean item) {
            bindItem(helper, item);
        }
        protected void bindItem(BaseViewHolder helper, final MtcPicTypeBean bean)  {
            NoScrollGridView gv = helper.getView(R.id.gv_photo);
            ImageView iv = helper.getView(R.id.default_img);
            helper.setText(R.id.type_name,bean.getName());
            // Registering R.id.edit as a child click makes taps on it go to the child-click path,
            // onListClildItemClick, rather than the row click.
            helper.addOnClickListener(R.id.edit);

            // With no images, the grid is hidden and the placeholder shown. The early return skips
            // building a grid adapter.
            if(bean.getImgList() == null || bean.getImgList().isEmpty()){
                gv.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                return;
            }
            gv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);

            // One array feeds both the grid and the image pager, so the tapped grid position opens
            // the same image in ImagePagerActivity.
            final String[] imgLists = bean.getImgList().toArray(new String[]{});
            DynamicGridAdapter adapter = new DynamicGridAdapter(imgLists, activity);
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    startActivity(ImagePagerActivity.getIntent(appContext, position,imgLists));
                }
            });

        }
    }
}
