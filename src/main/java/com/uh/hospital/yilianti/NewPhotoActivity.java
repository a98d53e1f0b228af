/*
 * Edits the images attached to a transfer record passed in the launching intent, then submits the
 * new image list. init turns the record's comma-separated imgurl into thumbnail paths and the grid
 * shows them; taps open the photo picker or a preview, and their result replaces photoPaths. On
 * submit with photos, the code first asks for an upload server URL, uploads any local files there,
 * gathers both the new and the already-hosted images into uploadedImages, and posts one
 * comma-joined image string with the record id. With no photos it posts a null image string. The
 * steps are chained through callbacks and share uploadedImages, photoPaths and baseTask.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.UploadImageBean;
import com.uh.hospital.mydynamic.ProgressSubscriber;
import com.uh.hospital.mydynamic.SubscriberOnNextListener;
import com.uh.hospital.mydynamic.adapter.PhotoAdapter;
import com.uh.hospital.mydynamic.adapter.RecyclerItemClickListener;
import com.uh.hospital.mydynamic.bean.AddDynamic;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.UploadClient;
import com.uh.hospital.update.UploadImageResult;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.bean.TransferingDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewPhotoActivity extends BaseActivity{

    private final String logTag = NewPhotoActivity.class.getSimpleName();

    TextView mTitle;
    RecyclerView mRecyclerView;

    /**
     * Record being edited; its id goes into the submit body and its imgurl seeds photoPaths.
     */
    private TransferingDetailBean.ResultBean resultBean;

    private static final String INTENT_KEY_ITEM_BEAN = "NewPhotoActivity.INTENT_KEY_ITEM_BEAN";

    /**
     * Images for the final submit: the hosted ones taken from photoPaths come first, then the ones
     * returned by the upload call.
     */
    private ArrayList<UploadImageBean> uploadedImages= new ArrayList<>();
    /**
     * 所选图片路径
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * 图片适配器
     */
    private PhotoAdapter photoAdapter;

    @Override
    public void setContentView() { setContentView(R.layout.activity_modify_photo); }

    //初始化界面上的一些值
    @Override
    public void init(Bundle savedInstanceState) {
        mTitle.setText("转诊详情编辑");
        // Expects the bean under INTENT_KEY_ITEM_BEAN, as CallIntent puts it.
        resultBean = (TransferingDetailBean.ResultBean) getIntent().getSerializableExtra(INTENT_KEY_ITEM_BEAN);
        if (resultBean.getImgurl() != null && resultBean.getImgurl().length() > 0) {
            // Each URL becomes its thumbnail by inserting "_icon" before the last dot, for example
            // "a/pic.jpg" becomes "a/pic_icon.jpg"; uploadImages strips "_icon" again to get the
            // full image back.
            String urlSplit[] = resultBean.getImgurl().split(",");
            String icors[] = new String[urlSplit.length];
            for (int i = 0; i < urlSplit.length; i++) {
                int index = urlSplit[i].lastIndexOf(".");
                icors[i] = new StringBuffer(urlSplit[i]).insert(index, "_icon").toString();
            }
            photoPaths.addAll(Arrays.asList(icors).subList(0, urlSplit.length));
        }
    }

    public static Intent CallIntent(Context context, TransferingDetailBean.ResultBean bean) {
        final Intent intent = new Intent(context, NewPhotoActivity.class);
        intent.putExtra(INTENT_KEY_ITEM_BEAN, bean);
        return intent;
    }

    //设置添加图片的点击事件
    @Override
    public void setListener() {
        super.setListener();
        // Taps are caught as touch events on the RecyclerView rather than through the adapter.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap at index photoPaths.size(), one past the last photo, opens the picker (up
                // to 9 photos, 4 columns, current paths preselected); a smaller index previews
                // from that photo. With no photos every tap opens the picker.
                if (photoPaths.size() > 0) {
                    //最后一个添加按钮
                    if (position == photoPaths.size()) {
                        //开启图片选择器
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setGridColumnCount(4)
                                .setSelected(photoPaths)
                                .start(NewPhotoActivity.this);
                    } else {
                        //查看大图
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(position)
                                .start(NewPhotoActivity.this);
                    }
                } else {
                    //开启图片选择器
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setGridColumnCount(4)
                            .setSelected(photoPaths)
                            .start(NewPhotoActivity.this);
                }
            }
        }));
    }

    @Override
    public void setAdapter() {
        //添加图片
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, photoPaths);
        // Four columns laid out vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * 选择器SELECTED_PHOTOS返回的还是ArrayList<String>
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a data intent nothing changes, whatever the codes are.
        if (data == null)
            return;

        if (resultCode == RESULT_OK
                && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

            // The returned list replaces the current one wholesale, so photos removed in the
            // picker or preview are dropped, and a null list leaves it empty. The list is changed
            // in place, so it stays the same object that setAdapter handed to PhotoAdapter.
            photoPaths.clear();

            if (photos != null) {
                photoPaths.addAll(photos);
            }

            photoAdapter.notifyDataSetChanged();
        }
    }

    public void submitClick() {
        submitPhotos();
    }

    private void requestUploadUrl(){
        // Returns without any request when isNetConnectedWithHint reports no connection.
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(baseTaskList);
        //请求上传服务器的地址
        baseTask = new AbsBaseTask(activity, null , "https://api.hospital.example/Agent_Doctor/upload/geturl", logTag){
            @Override
            public void onResponse(String response) throws Exception {
                UploadImageResult result = new Gson().fromJson(response, UploadImageResult.class);
                // Goes on only when code is 1 and a non-empty serverUrl came back; a "/" is
                // appended so later paths can be joined straight onto it.
                if (result.getCode() == 1 ) {
                    if(result.getResult() == null || TextUtils.isEmpty(result.getResult().getServerUrl()))
                    {
                        UIUtil.showToast(appContext, getString(R.string.uploading_file_fail));
                        return;
                    }
                    uploadImages(result.getResult().getServerUrl() + "/");
                } else {
                    UIUtil.showToast(appContext, getString(R.string.uploading_file_fail));
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    //上传图片之后提交患者信息
    private void uploadImages(final String url) {

        // Reset because an earlier submit may have filled it.
        uploadedImages.clear();
        List<MultipartBody.Part> imagePath = new ArrayList<>();//没有上传到服务器的路径集合
        if (photoPaths.isEmpty() == false) {//相册中的图片路径
            // Paths under the upload host are already hosted, so they are kept as beans with the
            // thumbnail suffix removed; any other path is treated as a local file and becomes a
            // multipart part. The part name uses the index in photoPaths, so for [hosted, local]
            // the local file is sent as "user_photo[image 1]".
            for (int i = 0; i <  photoPaths.size(); i++) {
                if(!photoPaths.get(i).startsWith("http://upload.hospital.example")) {
                    File file = new File(photoPaths.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    imagePath.add(MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), requestBody));
                }else{
                    UploadImageBean bean = new UploadImageBean();
                    bean.setTempPath(photoPaths.get(i).replace("_icon",""));
                    uploadedImages.add(bean);
                }
            }
        }

        //不需要上传图片直接调修改转诊接口
        if(imagePath.isEmpty()) {
            // Nothing local to send, so only the hosted images are submitted, still passing url
            // for the join.
            submitWithImages(true, url);
            return;
        }

        // The service is built against the server URL returned by requestUploadUrl.
        AgentService serverA = UploadClient.createService(AgentService.class, url);
        serverA.uploadImage(imagePath)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(String text) {
                        UIUtil.showToast(NewPhotoActivity.this, getResources().getString(R.string.upload_image_succ));
                        Type listType = new TypeToken<List<UploadImageBean>>() {}.getType();
                        // The response text is parsed as a JSON array of UploadImageBean and
                        // appended after the hosted images, then the submit follows.
                        uploadedImages.addAll((ArrayList<UploadImageBean>) new Gson().fromJson(text, listType));
                        submitWithImages(true, url);
                    }

                    @Override
                    public void onError(String error) {
                        DebugLog.debug(logTag, error);
                        UIUtil.showToast(NewPhotoActivity.this, error);
                    }
                },NewPhotoActivity.this, true, true));
    }

    //提交修改的图片信息
    private void submitWithImages(Boolean success,String url) {

        // Always posts to the update endpoint; success only decides whether an image string is
        // built.
        submitTransfering(success, url, "https://api.hospital.example/Agent_Doctor/health/doctor/mtc/updateTransfering");
    }

    private void submitPhotos() {
        // With photos the chain is requestUploadUrl, then uploadImages, then submitTransfering;
        // with none, the submit carries a null image string.
        if (photoPaths.isEmpty() == false) {
            requestUploadUrl();
        } else {
            submitWithImages(false, null);
        }
    }

    //点击提交按钮后要做的操作
    private void submitTransfering(boolean uploadedImage, String url, String serviceCode) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(baseTaskList);

        //拼接图片的网络路径
        String patientImage = null;
        // Joins every uploadedImages path with commas and prefixes url to paths not under the
        // upload host. Example: with url "S/", a hosted path H first and an uploaded "n1.jpg"
        // second, the result is "H,S/n1.jpg".
        if (uploadedImage) {
            StringBuilder allImages = new StringBuilder();
            for (int i = 0; i < uploadedImages.size(); i++) {
                if (!uploadedImages.get(i).getTempPath().startsWith("http://upload.hospital.example")) {
                    allImages.append(url + uploadedImages.get(i).getTempPath() + ",");
                } else {
                    allImages.append(uploadedImages.get(i).getTempPath() + ",");
                }
            }
            // Drops the trailing comma; an empty list leaves patientImage null.
            if (allImages.length() > 0) {
                patientImage = allImages.substring(0, allImages.length() - 1);
            }
        }
        String body = buildModifyBody(patientImage);

        baseTask = new AbsBaseTask(activity, body, serviceCode, logTag) {
            @Override
            public void onResponse(String response) throws Exception {
                AddDynamic dynamic = new Gson().fromJson(response, AddDynamic.class);
                // On success the server message is shown and the screen closes; otherwise the
                // response is parsed again as FailBody to get its message.
                if (MyConst.DOWN_RESULT_SUCC.equals((dynamic).getCode())) {
                    UIUtil.showToast(NewPhotoActivity.this, (dynamic).getMsg());
                    finish();

                } else {
                    FailBody failBody = new Gson().fromJson(response, FailBody.class);
                    UIUtil.showToast(NewPhotoActivity.this, (failBody).getMsg());
                }
            }

        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    //设置修改转诊图片的参数
    private String buildModifyBody (String patientImage) {
        return JSONObjectUtil.modifyPhoto(resultBean.getId(),
                patientImage);
    }
}
