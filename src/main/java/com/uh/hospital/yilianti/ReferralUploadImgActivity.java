/*
 * Lets a user pick up to nine images and shows them in a four-column grid. It then uploads the
 * local images and returns the full list of image URLs to the caller as an activity result.
 * selectedPhotos is shared with the PhotoAdapter, so each change to it is followed by
 * notifyDataSetChanged. submit drives the upload: buildImageParts splits the selection,
 * requestUploadUrl fetches a server base URL, uploadImages posts the files there, and
 * returnUploadedUrls builds the result and finishes. uploadedImages carries the already-hosted
 * paths and the server's reply between those calls.
 */
package com.uh.hospital.yilianti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.UploadImageBean;
import com.uh.hospital.mydynamic.ProgressSubscriber;
import com.uh.hospital.mydynamic.SubscriberOnNextListener;
import com.uh.hospital.mydynamic.adapter.PhotoAdapter;
import com.uh.hospital.mydynamic.adapter.RecyclerItemClickListener;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.UploadClient;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.update.UploadImageResult;
import com.uh.hospital.util.UIUtil;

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

import org.json.JSONObject;

public class ReferralUploadImgActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    private static final MediaType imageMediaType = MediaType.parse("image/*");

    /**
     * Entries for the result. buildImageParts clears it and fills it with already-hosted images,
     * then uploadImages appends the server's reply.
     */
    private ArrayList<UploadImageBean> uploadedImages=new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * Handed to photoAdapter by reference, so it is changed in place rather than replaced;
     * otherwise the adapter would keep showing the old list.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Upload server base URL with a trailing slash, set only once requestUploadUrl succeeds.
     */
    private String serverUrl;

    /**
     * Only builds the Intent, and the caller starts it. Image URLs passed under imgUrl appear in
     * the grid at launch, and the result comes back under the extra imgUrlList.
     */
    public static Intent start(Context context, String picType, ArrayList<String> imgUrl) {
        Intent intent = new Intent(context, ReferralUploadImgActivity.class);
        intent.putExtra("picType", picType);
        intent.putStringArrayListExtra("imgUrl", imgUrl);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_referral_upload_img);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("选择图片");
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
        // Preloads the caller's images so an earlier selection can be edited; a missing or empty
        // extra leaves the grid empty.
        ArrayList<String> imgUrl = getIntent().getStringArrayListExtra("imgUrl");
        if (imgUrl != null && !imgUrl.isEmpty()) {
            String[] array = imgUrl.toArray(new String[0]);
            List<String> imgUrls = Arrays.asList(array).subList(0, array.length);
            selectedPhotos.addAll(imgUrls);
            photoAdapter.notifyDataSetChanged();
        }
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // With photos present, a tap at index size lies one past the last photo
                        // and opens the picker, while any lower index previews that photo. With no
                        // photos, every tap opens the picker.
                        if (!selectedPhotos.isEmpty()) {
                            if (position == selectedPhotos.size()) {
                                // The picker opens with the current photos already checked, so its
                                // result is the whole new selection, not only the additions.
                                PhotoPicker.builder()
                                        .setPhotoCount(9)
                                        .setGridColumnCount(4)
                                        .setSelected(selectedPhotos)
                                        .start(ReferralUploadImgActivity.this);
                            } else {
                                PhotoPreview.builder()
                                        .setPhotos(selectedPhotos)
                                        .setCurrentItem(position)
                                        .start(ReferralUploadImgActivity.this);
                            }
                        } else {
                            PhotoPicker.builder()
                                    .setPhotoCount(9)
                                    .setGridColumnCount(4)
                                    .setSelected(selectedPhotos)
                                    .start(ReferralUploadImgActivity.this);
                        }
                    }
                })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves the selection unchanged.
        if (data == null) {
            return;
        }
        // Picker and preview both return the full list under SELECTED_PHOTOS, so the selection is
        // replaced rather than merged. A result lacking that extra empties it.
        if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void submit() {
        if (!selectedPhotos.isEmpty()) {
            List<MultipartBody.Part> imageParts = buildImageParts();
            // When every selected image is already hosted there are no file parts, so the result
            // is returned at once with an empty base URL, which hosted paths never get prefixed
            // with.
            if (imageParts.isEmpty()) {
                returnUploadedUrls("");
            } else {
                requestUploadUrl(imageParts);
            }
        } else {
            UIUtil.showToast(activity, "请选择图片");
        }
    }

    /**
     * First step of the upload: posts an empty JSON object to geturl and needs code 1 with a
     * non-empty serverUrl before uploading.
     */
    private void requestUploadUrl(List<MultipartBody.Part> images) {
        AgentService apiStores = AgentClient.createService(AgentService.class);
        String jsonTemp = new JSONObject().toString();
        apiStores.geturl(jsonTemp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        UploadImageResult result = new Gson().fromJson(jsonObject, UploadImageResult.class);
                        if (result.getCode() == 1 && result.getResult() != null
                                && !TextUtils.isEmpty(result.getResult().getServerUrl())) {
                            // The slash lets returnUploadedUrls join base and path by plain
                            // concatenation, e.g. base plus a.jpg gives base/a.jpg.
                            serverUrl = result.getResult().getServerUrl() + "/";
                            uploadImages(images, serverUrl);
                        } else {
                            UIUtil.showToast(ReferralUploadImgActivity.this.appContext,
                                    ReferralUploadImgActivity.this.getString(R.string.uploading_file_fail));
                        }
                    }
                });
    }

    /**
     * Second step: builds a client against the fetched URL and sends all file parts in one
     * request.
     */
    private void uploadImages(List<MultipartBody.Part> images, String url) {
        AgentService apiStores = UploadClient.createService(AgentService.class,url);
        apiStores.uploadImage(images).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(String apiResult) {
                        Type listType = new TypeToken<List<UploadImageBean>>() {
                        }.getType();
                        // The reply is read as a JSON array of UploadImageBean. Appending it after
                        // the hosted entries puts new uploads last, so the result order can differ
                        // from the grid order.
                        List<UploadImageBean> imageBean = new Gson().fromJson(apiResult, listType);
                        uploadedImages.addAll(imageBean);
                        returnUploadedUrls(url);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The selection is kept, and the next submit rebuilds uploadedImages from
                        // scratch, so tapping submit again retries the whole upload.
                        UIUtil.showToast(ReferralUploadImgActivity.this, errorMsg);
                    }
                }, ReferralUploadImgActivity.this, true, false));
    }

    /**
     * Entries not starting with the upload-server prefix are treated as local file paths and
     * become multipart parts; the others go straight into uploadedImages.
     */
    private List<MultipartBody.Part> buildImageParts() {
        List<MultipartBody.Part> images = new ArrayList<>();
        uploadedImages.clear();

        for (int i = 0; i < selectedPhotos.size(); i++) {
            // Local files are uploaded; images already on the upload server are kept as they are
            if (!selectedPhotos.get(i).startsWith("http://upload.hospital.example")) {
                File file = new File(selectedPhotos.get(i));
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part name carries the photo's index in selectedPhotos, e.g. the third photo
                // gives user_photo[image 2], so hosted entries leave gaps in the numbering.
                images.add(MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), fileBody));
            } else {
                UploadImageBean bean = new UploadImageBean();
                bean.setTempPath(selectedPhotos.get(i));
                uploadedImages.add(bean);
            }
        }
        return images;
    }

    /**
     * Hosted paths are copied as they are and the others get serverUrl prepended. Adding at index
     * i is the same as appending, since the list grows by one each pass. The list goes back with
     * RESULT_OK and the screen closes.
     */
    private void returnUploadedUrls(String serverUrl) {
        ArrayList<String> uploadedImagesPath = new ArrayList<>();
        for (int i = 0; i < uploadedImages.size();i++){
            if (!uploadedImages.get(i).getTempPath().startsWith("http://upload.hospital.example")){
                uploadedImagesPath.add(i,(serverUrl + uploadedImages.get(i).getTempPath()));
            }else{
                uploadedImagesPath.add(i,(uploadedImages.get(i).getTempPath()));
            }

        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imgUrlList", uploadedImagesPath);
        setResult(Activity.RESULT_OK, intent);
        UIUtil.showToast(this, "上传成功");
        this.finish();
    }
}
