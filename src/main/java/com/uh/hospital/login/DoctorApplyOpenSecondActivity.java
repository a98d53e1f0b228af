/*
 * Second step of a doctor account application. The user picks one photo for each of four
 * certificate slots. Each photo is shown at once, uploaded right after it is picked, and its
 * returned path is kept in that slot's URL field. The confirm button then adds those four URLs to
 * the JSON body handed over from the previous step and posts it. init fetches the upload server
 * address first, and every upload needs that address. certIndex is the shared state that links a
 * tapped slot to the image view and URL field that the picker result and the later upload reply
 * fill in.
 */
package com.uh.hospital.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.UploadImageBean;
import com.uh.hospital.mydynamic.ProgressSubscriber;
import com.uh.hospital.mydynamic.SubscriberOnNextListener;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.UploadClient;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.update.UploadImageResult;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 申请注册--》上传证件
 *
 */
public class DoctorApplyOpenSecondActivity extends BaseActivity{

    private static final String TAG = DoctorApplyOpenSecondActivity.class.getSimpleName();

    ImageView mIvCert1;
    ImageView mIvCert2;
    ImageView mIvCert3;
    ImageView mIvCert4;

    /**
     * Starts as a detached ImageView built in init, so it is never null. onActivityResult points
     * it at one of the four bound views before Glide loads into it. A certIndex outside 1 to 4
     * leaves the previous target in place.
     */
    private ImageView currentCertView; // 当前操作的证书
    /**
     * Preselection list handed to every picker launch.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>(); // 选择的图片
    /**
     * These four are filled by the upload reply for slots 1 to 4, each as the upload server
     * address plus the returned temp path. Each stays null until that slot's upload succeeds.
     */
    private String certFrontUrl; // 证书正面
    private String certBackUrl; // 证书背面
    private String certRankUrl; // 职称证书
    private String certWorkUrl; // 执业证书
    /**
     * JSON object text from the previous step, read from the "body" extra. submitApply parses it
     * again on each submit.
     */
    private String bodyJson; // 请求体
    /**
     * Ends with the slash appended in fetchUploadUrl. It serves both as the base address given to
     * UploadClient and as the prefix of each stored image URL.
     */
    private String uploadServerUrl; // 上传服务器地址
    /**
     * 1 front, 2 back, 3 rank certificate, 4 work certificate. The click handlers set it before
     * opening the picker. onActivityResult and the upload callback read it when they run.
     */
    private int certIndex; // 当前选择的证件序号

    /**
     * The key "body" must match the one read in init.
     */
    public static void start(Context context, String bodyJson) {
        Intent intent = new Intent(context, DoctorApplyOpenSecondActivity.class);
        intent.putExtra("body", bodyJson);
        context.startActivity(intent);
    }

    /**
     * Registers this screen in activity list 2. That list is handed to ActivityUtil.finishActivity
     * when submission succeeds.
     */
    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor_apply_open_second);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("上传证件");
        bodyJson = getIntent().getStringExtra("body");
        // Placeholder target so currentCertView is non-null before any photo is picked.
        currentCertView = new ImageView(activity);
        // Fetched up front so an upload can start as soon as the first photo is picked.
        fetchUploadUrl();
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // The previous step's fields are kept, and the four certificate URLs are added beside
        // them. A slot that was never uploaded is added as a JSON null.
        JsonObject object = new Gson().fromJson(bodyJson, JsonObject.class);
        object.addProperty("pic_cert_f", certFrontUrl);
        object.addProperty("pic_cert_s", certBackUrl);
        object.addProperty("pic_rank", certRankUrl);
        object.addProperty("pic_work", certWorkUrl);
        // Request on the IO thread, callbacks on the main thread so the toast and the dialog can
        // touch the UI.
        AgentClient.createService(AgentService.class).openApply(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        UIUtil.showToast(DoctorApplyOpenSecondActivity.this.activity, JsonUtils.getString(data, "msg"));
                        // The list passed here includes this screen, because isAdd2ActivityList2
                        // returns true.
                        ActivityUtil.finishActivity(DoctorApplyOpenSecondActivity.this.getAppInstance().getActivityList2());
                    }

                    @Override
                    public void onError(JsonObject jsonObject) {
                        // Prefers "msg", then "result", and falls back to the fixed text when the
                        // error body has neither.
                        String msg = "请求失败";
                        if (jsonObject.has("msg")) {
                            msg = JsonUtils.getString(jsonObject, "msg");
                        } else if (jsonObject.has("result")) {
                            msg = JsonUtils.getString(jsonObject, "result");
                        }
                        new AlertDialog(DoctorApplyOpenSecondActivity.this).builder()
                                .setTitle(DoctorApplyOpenSecondActivity.this.getString(R.string.dialog_title))
                                .setMsg(msg)
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming the dialog closes only this screen, not the
                                        // other list-2 activities.
                                        DoctorApplyOpenSecondActivity.this.finish();
                                    }
                                })
                                .show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no Intent, so no view is updated and nothing is uploaded.
        if (data == null) {
            return;
        }
        // 单次选择的图片
        if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first path is used, since every picker is opened with a count of one.
            if (photos != null) {
                if (certIndex == 1) {
                    currentCertView = mIvCert1;
                } else if (certIndex == 2) {
                    currentCertView = mIvCert2;
                } else if (certIndex == 3) {
                    currentCertView = mIvCert3;
                } else if (certIndex == 4) {
                    currentCertView = mIvCert4;
                }

                // The same local file is previewed at once and then uploaded, so the preview shows
                // even if the upload later fails.
                Uri uri = Uri.fromFile(new File(photos.get(0)));
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                // thumbnail(0.1f) first shows a tenth-size version while the full image decodes.
                Glide.with(activity).load(uri).apply(options).thumbnail(0.1f).into(currentCertView);
                List<MultipartBody.Part> parts = new ArrayList<>();
                File imgFile = new File(photos.get(0));
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                // The whole file goes as one multipart part under the form field "user_photo[image
                // 0]", named after the file.
                parts.add(MultipartBody.Part.createFormData("user_photo[image 0]", imgFile.getName(), imgBody));
                uploadImages(parts);
            }
        }
    }

    /**
     * 证件正面
     */
    public void certFrontClick() {
        // Each click handler records its slot number and then opens a single-photo picker. The
        // choice comes back through onActivityResult with PhotoPicker.REQUEST_CODE.
        certIndex = 1;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setGridColumnCount(4)
                .setSelected(selectedPhotos)
                .start(this);
    }

    /**
     * 证件反面
     */
    public void certBackClick() {
        // Slot 2, back side; same flow as certFrontClick.
        certIndex = 2;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setGridColumnCount(4)
                .setSelected(selectedPhotos)
                .start(this);
    }

    /**
     * 职称证书
     */
    public void certGradeClick() {
        // Slot 3, rank certificate; same flow as certFrontClick.
        certIndex = 3;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setGridColumnCount(4)
                .setSelected(selectedPhotos)
                .start(this);
    }

    /**
     * 执业证书
     */
    public void certWorkClick() {
        // Slot 4, work certificate; same flow as certFrontClick.
        certIndex = 4;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setGridColumnCount(4)
                .setSelected(selectedPhotos)
                .start(this);
    }

    /**
     * 获取上传图片的url
     */
    private void fetchUploadUrl() {
        // Posts an empty JSON object; the reply names the image server.
        AgentClient.createService(AgentService.class).geturl(new JSONObject().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        UploadImageResult result = new Gson().fromJson(data, UploadImageResult.class);
                        // Accepted only when code is 1 and a non-empty server URL is present.
                        // Otherwise uploadServerUrl keeps its old value and a failure toast is
                        // shown.
                        if (result.getCode() == 1 && result.getResult() != null && !TextUtils.isEmpty(result.getResult().getServerUrl())) {
                            // The slash lets the returned temp path be appended directly: server S
                            // and temp path tmp/1.jpg give S/tmp/1.jpg.
                            uploadServerUrl = result.getResult().getServerUrl() + "/"; // 图片上传服务器地址
                        } else {
                            UIUtil.showToast(DoctorApplyOpenSecondActivity.this.appContext, DoctorApplyOpenSecondActivity.this.getString(R.string.uploading_file_fail));
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadImages(List<MultipartBody.Part> parts) {
        // Without an address the picked photo is not uploaded. A new fetch starts and a failure
        // toast shows, so the photo has to be picked again once the fetch completes.
        if(TextUtils.isEmpty(uploadServerUrl)){
            fetchUploadUrl();
            UIUtil.showToast(DoctorApplyOpenSecondActivity.this, DoctorApplyOpenSecondActivity.this.getString(R.string.uploading_file_fail));
            return;
        }

        // A client is built against the fetched server on every upload.
        UploadClient.createService(AgentService.class, uploadServerUrl).
                uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(String result) {
                        // The reply body is a JSON array; only the first element's temp path is
                        // used.
                        ArrayList<UploadImageBean> resultList = new Gson().fromJson(result, new TypeToken<List<UploadImageBean>>(){}.getType());
                        String imagePath = uploadServerUrl + resultList.get(0).getTempPath();
                        // Stores into the slot that certIndex names when the reply arrives.
                        if (certIndex == 1) {
                            certFrontUrl = imagePath;
                        } else if (certIndex == 2) {
                            certBackUrl = imagePath;
                        } else if (certIndex == 3) {
                            certRankUrl = imagePath;
                        }  else if (certIndex == 4) {
                            certWorkUrl = imagePath;
                        }
                    }

                    @Override
                    public void onError(String mMsg) {
                        // On failure the slot's URL keeps its previous value, while the preview
                        // already shows the new photo.
                        UIUtil.showToast(DoctorApplyOpenSecondActivity.this, mMsg);
                    }
                }, this, true, false));
    }

    /**
     * 提交
     */
    public void sureClick() {
        // Wired to the confirm button by the view binding.
        submitApply();
    }
}
