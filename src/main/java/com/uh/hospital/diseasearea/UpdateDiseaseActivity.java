/*
 * Lets a doctor edit an existing zone entry, where the int type picks the kind: 1 is disease
 * knowledge, 2 is a campaign and 3 is a notice. On init it loads the entry's detail from a
 * type-specific endpoint and fills the title, content and photo grid. The photoPaths list is
 * shared by the grid adapter, the photo picker and the upload code. On submit the title and
 * content are checked. With photos, the activity fetches an upload server URL, uploads only local
 * files as multipart, merges them with already hosted images and posts the update. Without photos
 * it posts the update directly, and it finishes on success.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.UploadImageBean;
import com.uh.hospital.diseasearea.bean.DiseaseKnowadgeResult.ResultBean.KnnowadgeBean;
import com.uh.hospital.diseasearea.bean.DiseaseknowledgeDiseaseBean;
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
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.XWEditText;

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

/**
 * 编辑疾病知识、健康宣教和义诊检查
 */
public class UpdateDiseaseActivity extends BaseActivity {

    //    标示 1疾病知识 2活动 3公告
    private final String tag = UpdateDiseaseActivity.class.getSimpleName();
    /**
     * Selects the detail, update and body branches; 0, the default when the extra is missing,
     * matches none of them, so nothing is loaded or posted.
     */
    private int type = 0;
    /**
     * Holds the detail endpoint chosen in init; the url parameters of the upload methods shadow it
     * and carry the upload server base instead.
     */
    private String url;
    private String zoneId;

    RecyclerView mRecyclerView;
    EditText mEtTitle;
    XWEditText mEtContent;
    TextView tv_multipointmedicine;
    private PhotoAdapter photoAdapter;
    /**
     * Local file paths or hosted "_icon" thumbnail URLs, in grid order; the adapter reads this
     * same list, so it is mutated in place and then notified rather than replaced.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * The entry being edited; its id keys both the detail request and the update body, so it must
     * be present in the launching intent.
     */
    private KnnowadgeBean knowledgeBean;
    private DiseaseknowledgeDiseaseBean diseaseBean;  //具体的宣教
    /**
     * Images to send in the update: hosted ones copied from photoPaths plus the server's reply for
     * new uploads.
     */
    private ArrayList<UploadImageBean> uploadedImages = new ArrayList<>();   //图片
    TextView mTitle;
    LinearLayout mainLayout;

    /**
     * Builds the launch intent; the extra keys here must match the ones read back in init.
     */
    public static Intent CallIntent(Context context, int type, KnnowadgeBean knowledgeBean, String zoneId) {
        Intent intent = new Intent(context, UpdateDiseaseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("zoneid", zoneId);
        intent.putExtra("diseaseItemBean", knowledgeBean);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_udate_disease);
        requestUploadUrl();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTitle.setText("编辑");
        // Reads the extras written by CallIntent, then fetches the detail for the matching kind;
        // the views are already bound at this point, since mTitle is set just above.
        type = getIntent().getIntExtra("type", 0);
        zoneId = getIntent().getStringExtra("zoneid");
        knowledgeBean = (KnnowadgeBean) getIntent().getSerializableExtra("diseaseItemBean");
        if (type == 2) {
            url = "https://api.example/Agent_Doctor/doctor/zone/queryZoneCampaignDetail";
            loadDetail(url);
        }
        if (type == 3) {
            url = "https://api.example/Agent_Doctor/doctor/zone/queryZoneNoticeDetail";
            loadDetail(url);
        }
        if (type == 1) {
            url = "https://api.example/Agent_Doctor/doctor/zone/queryZoneKnowledgeDetail";
            loadDetail(url);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // A tap on an existing photo opens a preview at that index. A tap at a position equal to
        // the list size, just past the last photo, or any tap on an empty list, opens the picker
        // with up to 9 photos and the current ones preselected.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (photoPaths.size() > 0) {
                    if (position == photoPaths.size()) {
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setGridColumnCount(4)
                                .setSelected(photoPaths)
                                .start(UpdateDiseaseActivity.this);
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(position)
                                .start(UpdateDiseaseActivity.this);
                    }
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setGridColumnCount(4)
                            .setSelected(photoPaths)
                            .start(UpdateDiseaseActivity.this);
                }
            }
        }));
    }

    @Override
    public void setAdapter() {
        // The view is also bound by the generated binder; this lookup returns the same
        // RecyclerView.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, photoPaths);
        // Four columns, matching the picker's grid column count.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The picker and the preview both return the kept paths under KEY_SELECTED_PHOTOS, and the
        // whole list is replaced rather than appended to. For example, deleting one of three
        // photos in the preview leaves two paths.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void submitClick() {
        validateAndSubmit();
    }

    /**
     * 先去获取上传图片url
     */
    private void requestUploadUrl() {
        // Fetches the upload server base URL and hands it, with a trailing "/" added, to
        // uploadImages. A result code other than 1, or an empty server URL, only shows a failure
        // toast, so the update is not posted.
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(baseTaskList);
        baseTask = new AbsBaseTask(activity, null, "https://api.example/Agent_Doctor/upload/geturl", tag) {
            @Override
            public void onResponse(String object) throws Exception {
                UploadImageResult result = new Gson().fromJson(object, UploadImageResult.class);
                if (result.getCode() == 1) {
                    if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getServerUrl())) {
                        uploadImages(result.getResult().getServerUrl() + "/");
                    } else {
                        UIUtil.showToast(UpdateDiseaseActivity.this.appContext, UpdateDiseaseActivity.this.getString(R.string.uploading_file_fail));
                    }
                } else {
                    UIUtil.showToast(UpdateDiseaseActivity.this.appContext, UpdateDiseaseActivity.this.getString(R.string.uploading_file_fail));
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * 首先上传图片
     */
    private void uploadImages(final String url) {
        // Splits photoPaths into local files to upload and already hosted URLs. Each local file
        // becomes a part named with its index, for example "user_photo[image 2]" for the third
        // entry.
        List<MultipartBody.Part> requestMap = new ArrayList<>();
        uploadedImages.clear();
        if (!photoPaths.isEmpty()) {
            for (int i = 0; i < photoPaths.size(); i++) {
                //以下为新添加图片的处理
                if (!photoPaths.get(i).startsWith("http://img.example")) {
                    File file = new File(photoPaths.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    requestMap.add(MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), requestBody));
                } else {    //如果是以图片服务器地址开始，说明已经上传了都接口后台，直接加入已上传的列表中
                    UploadImageBean testBean = new UploadImageBean();
                    // Hosted entries are shown as thumbnails, so the "_icon" suffix is removed to
                    // recover the full image URL; for example ".../a_icon.jpg" becomes
                    // ".../a.jpg".
                    testBean.setTempPath(photoPaths.get(i).replace("_icon", ""));
                    // uploadedImages is cleared at the start of each upload, so a second submit
                    // does not repeat entries from the earlier attempt.
                    uploadedImages.add(testBean);
                }
            }
        }
        if (!requestMap.isEmpty()) {   //有图片上传
            AgentService service = UploadClient.createService(AgentService.class, url);
            service.uploadImage(requestMap)
                    .subscribeOn(Schedulers.io())               //在io线程执行上传
                    .unsubscribeOn(Schedulers.io())             //取消订阅所在线程
                    .observeOn(AndroidSchedulers.mainThread())  //在主线程接收结果
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String jsonStr) {
                            UIUtil.showToast(UpdateDiseaseActivity.this, getResources().getString(R.string.upload_image_succ));
                            // The reply is parsed as a list of UploadImageBean, whose temp paths
                            // are later prefixed with the server base in postUpdate. Hosted images
                            // added earlier stay first, followed by the new uploads.
                            Type listType = new TypeToken<List<UploadImageBean>>() {}.getType();
                            uploadedImages.addAll((ArrayList<UploadImageBean>) new Gson().fromJson(jsonStr, listType));
                            postByType(true, url);
                        }

                        @Override
                        public void onError(String message) {
                            DebugLog.debug(tag, message);
                            UIUtil.showToast(UpdateDiseaseActivity.this, message);
                        }
                    }, this, true, true));
        } else {
            // Only hosted images remain, so the update is posted right away with the paths
            // collected above.
            postByType(true, url);
        }
    }

    /**
     * Maps type to its update endpoint; any other type posts nothing. The url argument is the
     * upload server base used to prefix new image paths.
     */
    private void postByType(Boolean isUpload, String url) {
        if (type == 1) {
            postUpdate(isUpload, url, "https://api.example/Agent_Doctor/doctor/zone/updateZoneKnowledge");
        } else if (type == 2) {
            postUpdate(isUpload, url, "https://api.example/Agent_Doctor/doctor/zone/updateZoneCampaign");
        } else if (type == 3) {
            postUpdate(isUpload, url, "https://api.example/Agent_Doctor/doctor/zone/updateZoneNotice");
        }
    }

    private void validateAndSubmit() {
        // Title and content must both be non-empty; each failure shows its own toast and stops.
        // Only when photos exist does the upload chain run; otherwise the update is posted with a
        // null image field.
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_title));
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_content));
            return;
        }
        if (!photoPaths.isEmpty()) {
            requestUploadUrl();
        } else {
            postByType(false, null);
        }
    }

    private void postUpdate(boolean upload, String url, String postUrl) {

        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(baseTaskList);

        String imgs = null;
        if (upload) {
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < uploadedImages.size(); i++) {
                if (!uploadedImages.get(i).getTempPath().startsWith("http://img.example")) {
                    sBuilder.append(url + uploadedImages.get(i).getTempPath() + ",");
                } else {
                    sBuilder.append(uploadedImages.get(i).getTempPath() + ",");
                }
            }
            if (sBuilder.length() > 0) {
                imgs = sBuilder.substring(0, sBuilder.length() - 1);
            }
        }
        String postBody = makeupUpdateBody(imgs);

        baseTask = new AbsBaseTask(activity, postBody, postUrl, tag) {
            @Override
            public void onResponse(String object) throws Exception {
                AddDynamic addDynamic = new Gson().fromJson(object, AddDynamic.class);
                // On a success code the server message is shown and the activity closes; otherwise
                // the reply is parsed again as a FailBody to show its message.
                if (MyConst.DOWN_RESULT_SUCC.equals(addDynamic.getCode())) {
                    UIUtil.showToast(UpdateDiseaseActivity.this, addDynamic.getMsg());
                    finish();
                } else {
                    FailBody failBody = new Gson().fromJson(object, FailBody.class);
                    UIUtil.showToast(UpdateDiseaseActivity.this, failBody.getMsg());
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * All three kinds send the same fields from the current title and content and the loaded
     * entry; only a campaign adds dates. Because of that, type 2 needs loadDetail to have set
     * diseaseBean with a result before submit. Any other type returns null.
     */
    private String makeupUpdateBody(String imgs) {
        String resultString = null;
        if (type == 2) {
            // For campaigns, the start and end dates loaded with the detail are sent back
            // unchanged. Notices and knowledge entries send null for both dates.
            DiseaseknowledgeDiseaseBean.ResultBean resultBean = diseaseBean.getResult();
            resultString = JSONObjectUtil.dieaseAreaUpdateFormJson(knowledgeBean.getId() + "", zoneId,
                    mEtTitle.getText().toString(), mEtContent.getText().toString(),
                    knowledgeBean.getDoctoruid(), imgs, resultBean.getStartdate(), resultBean.getEnddate());
        } else if (type == 3) {
            resultString = JSONObjectUtil.dieaseAreaUpdateFormJson(knowledgeBean.getId() + "", zoneId,
                    mEtTitle.getText().toString(), mEtContent.getText().toString(),
                    knowledgeBean.getDoctoruid(), imgs, null, null);
        } else if (type == 1) { //疾病宣传

            resultString = JSONObjectUtil.dieaseAreaUpdateFormJson(knowledgeBean.getId() + "", zoneId,
                    mEtTitle.getText().toString(), mEtContent.getText().toString(),
                    knowledgeBean.getDoctoruid(), imgs, null, null);
        }

        return resultString;

    }

    private void loadDetail(String url) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        // The detail request is keyed only by the entry id; the endpoint passed in decides which
        // kind of entry comes back.
        String body = JSONObjectUtil.getKnowadgeBodyJson(knowledgeBean.getId());

        baseTask = new AbsBaseTask(appContext, body, url, tag) {
            @Override
            public void onResponse(String jsonString) throws Exception {
                diseaseBean = new Gson().fromJson(jsonString, DiseaseknowledgeDiseaseBean.class);
                if (MyConst.DOWN_RESULT_SUCC.equals(diseaseBean.getCode())) {
                    ViewUtil.showView(mainLayout);
                    DiseaseknowledgeDiseaseBean.ResultBean resultBean = diseaseBean.getResult();
                    if (resultBean != null) {
                        mEtTitle.setText(resultBean.getTitle());
                        mEtContent.setText(resultBean.getContent());
                        //多媒体处理
                        if (resultBean.getImgurl() != null && resultBean.getImgurl().length() > 0) {
                            String[] strs = resultBean.getImgurl().split(",");
                            String[] iconUris = new String[strs.length];
                            for (int i = 0; i < strs.length; i++) {
                                int position = strs[i].lastIndexOf('.');
                                StringBuffer buffer = new StringBuffer(strs[i]);
                                buffer.insert(position, "_icon");
                                iconUris[i] = buffer.toString();
                            }
                            photoPaths.addAll(Arrays.asList(iconUris).subList(0, strs.length));
                            photoAdapter.notifyDataSetChanged();
                        }
                        // The hospital and department names are joined with no separator.
                        tv_multipointmedicine.setText(resultBean.getHospitalname() + resultBean.getDeptname());
                    } else {    //错误情况
                        // A success code with no result hides the form and shows an error toast. A
                        // non-success code changes nothing on screen.
                        ViewUtil.hideView(mainLayout, true);
                        UIUtil.showToast(UpdateDiseaseActivity.this.appContext, UpdateDiseaseActivity.this.getString(R.string.sorry_something_is_wrong));
                    }
                }
            }

            @Override
            public void doOnFinallyBlock() {
            }
        };
        baseTask.executeShowDialog(true);
    }
}
