/*
 * Composes and posts a new zone entry, with type 1, 2 or 3 choosing the title text and the insert
 * URL, and optional photos attached. PhotoPicker and PhotoPreview results replace photoPaths, and
 * the grid is refreshed from that list. On submit, validateAndSubmit checks the title and content.
 * Without photos it posts directly. With photos it first looks up an upload server URL, uploads
 * the files, and then posts the returned temp paths joined into one comma-separated string. The
 * server URL is cached in uploadBaseUrl after the first successful lookup, and the intent must
 * carry zoneBean before init runs.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.bean.UploadImageBean;
import com.uh.hospital.diseasearea.bean.DiseaseZoneBean;
import com.uh.hospital.mydynamic.ProgressSubscriber;
import com.uh.hospital.mydynamic.SubscriberOnNextListener;
import com.uh.hospital.mydynamic.adapter.PhotoAdapter;
import com.uh.hospital.mydynamic.adapter.RecyclerItemClickListener;
import com.uh.hospital.mydynamic.bean.AddDynamic;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.UploadClient;
import com.uh.hospital.update.UploadImageResult;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.XWEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布动态
 */
public class NewDiseaseActivity extends BaseActivity {
    /**
     * Used both as the log tag and as the tag handed to each AbsBaseTask.
     */
    private final static String TAG = NewDiseaseActivity.class.getSimpleName();
    private final static MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");

    /**
     * Holds the geturl server URL plus a trailing slash. It is empty until the first successful
     * lookup and is then reused by later submits.
     */
    private String uploadBaseUrl;

    /**
     * These views are assigned by NewDiseaseActivity_ViewBinding. A click on mSubmitText calls
     * submitClick.
     */
    TextView mSubmitText;
    EditText mEtTitle;
    XWEditText mEtContent;
    TextView mTitle;
    RecyclerView mRecyclerView;
    TextView tv_multipointmedicine;

    /**
     * Type 1, 2 or 3 selects the knowadge, activity or notice strings and the matching insert URL.
     * Any other value leaves the layout titles in place and submitUrl null.
     */
    private int type = 0;
    private PhotoAdapter photoAdapter;
    private String submitUrl;
    private DiseaseZoneBean zoneBean;
    private String zoneId;



    /**
     * zoneBean must be non-null, because init dereferences it without a check.
     */
    public static void callIntent(Context context, int type, DiseaseZoneBean zoneBean) {
        Intent intent = new Intent(context, NewDiseaseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("zoneBean", zoneBean);
        context.startActivity(intent);

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_adddisease);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When the type extra is missing it defaults to 0, and no branch below matches it.
        type = getIntent().getIntExtra("type", 0);
        zoneBean = getIntent().getParcelableExtra("zoneBean");
        // Throws NullPointerException if the intent carries no zoneBean.
        zoneId = zoneBean.getId();
        // Shows the hospital name followed directly by the department name, with no separator.
        tv_multipointmedicine.setText(zoneBean.getHospitalname()+zoneBean.getDeptname());
        if (type == 2) {
            mTitle.setText(getResources().getString(R.string.activity));
            mSubmitText.setText(getResources().getString(R.string.activity_submit_text));
            submitUrl = "https://infdoctor.hospital.example/Agent_Doctor/doctor/zone/insertZoneCampaign";
        }
        if (type == 3) {
            mTitle.setText(getResources().getString(R.string.notice));
            mSubmitText.setText(getResources().getString(R.string.notice_submit_text));
            submitUrl = "https://infdoctor.hospital.example/Agent_Doctor/doctor/zone/insertZoneNotice";
        }
        if (type == 1) {
            mTitle.setText(getResources().getString(R.string.knowadge));
            mSubmitText.setText(getResources().getString(R.string.knowadge_submit_text));
            submitUrl = "https://infdoctor.hospital.example/Agent_Doctor/doctor/zone/insertZoneKnowledge";
        }
    }

    @Override
    public void setListener() {
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no photos, any tap opens the picker. It allows up to 9 photos in a 4-column
                // grid.
                if (photoPaths.isEmpty()) {
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setGridColumnCount(4)
                            .setSelected(photoPaths)
                            .start(NewDiseaseActivity.this);
                } else {

                    // A position equal to the photo count is the cell just past the last photo.
                    // For example, with 3 photos, taps at 0–2 open the preview and a tap at 3
                    // opens the picker with the current selection.
                    if (position == photoPaths.size()) {
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setGridColumnCount(4)
                                .setSelected(photoPaths)
                                .start(NewDiseaseActivity.this);
                    } else {
                        // The preview opens on the tapped photo.
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(position)
                                .start(NewDiseaseActivity.this);
                    }
                }
            }
        }));
    }

    @Override
    public void setAdapter() {
        // photoPaths is handed to the adapter, and onActivityResult mutates that same list in
        // place before notifying, rather than assigning a new list.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, photoPaths);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * Filled from the upload response. postDisease appends each entry's temp path to the base URL.
     */
    private ArrayList<UploadImageBean> uploadImages = new ArrayList<>(); //送到服务器端的图片地址
    /**
     * Local file paths of the selected photos. The list is replaced wholesale by each accepted
     * picker or preview result.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, the current selection is kept unchanged.
        if (data == null) {
            return;
        }

        // Only RESULT_OK with request code 233 or 666 replaces the selection. A missing photo list
        // clears it.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            photoPaths.clear();
            if (photos != null) {
                photoPaths.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提交
     */
    public void submitClick() {
        // Bound to the submit view by the ViewBinding class.
        validateAndSubmit();
    }

    /**
     * Tracks the upload-URL lookup. It is stopped before each new lookup and in onDestroy.
     */
    private List<BaseTask> pendingTasks = new ArrayList<>();

    /**
     * 获取图片上传地址
     */
    private void requestUploadUrl() {
        if (!isNetConnectedWithHint()) return;
        // Cancels any earlier lookup that is still running, so only one lookup is active at a
        // time.
        stopBaseTask(pendingTasks);
        BaseTask baseTask = new AbsBaseTask(activity, null,
                "https://infdoctor.hospital.example/Agent_Doctor/upload/geturl", TAG) {

            @Override
            public void onResponse(String result) throws Exception {
                UploadImageResult uploadImageResult = new Gson().fromJson(result, UploadImageResult.class);
                // Success needs code 1, a result object and a non-empty server URL. A server URL S
                // is stored as S + "/" and the upload starts at once. Otherwise only a failure
                // toast is shown.
                if (uploadImageResult.getCode() == 1 && uploadImageResult.getResult() != null && !TextUtils.isEmpty(uploadImageResult.getResult().getServerUrl())) {
                    uploadBaseUrl = uploadImageResult.getResult().getServerUrl() + "/";
                    uploadPhotos(uploadBaseUrl);
                } else {
                    UIUtil.showToast(appContext, getString(R.string.uploading_file_fail));
                }
            }
        };
        baseTask.executeAndAddTaskList(pendingTasks);
    }

    /**
     * 上传照片
     */
    private void uploadPhotos(final String uploadBaseUrl) {
        // Each photo becomes a form part named "user_photo[image i]" that carries its file name.
        // For example, the second photo is sent as "user_photo[image 1]".
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            File file = new File(photoPaths.get(i));
            RequestBody params = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part multipartParams = MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), params);
            multipartBodyParts.add(multipartParams);
        }

        // Reads the field rather than the parameter. On both call paths here the two hold the same
        // value.
        AgentService agentService = UploadClient.createService(AgentService.class, this.uploadBaseUrl);
        // The upload runs on the io scheduler and delivers on the main thread, so the toasts and
        // the follow-up post run on the UI thread.
        agentService.uploadImage(multipartBodyParts)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        UIUtil.showToast(NewDiseaseActivity.this, getResources().getString(R.string.upload_image_succ));
                        Type listType = new TypeToken<List<UploadImageBean>>() {
                        }.getType();
                        // Parses the response as a JSON array of UploadImageBean, replacing any
                        // earlier list, and then posts the entry with images.
                        uploadImages = new Gson().fromJson(result, listType);
                        postDisease(true, uploadBaseUrl);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure nothing is posted. A later submit reuses the cached base URL
                        // and uploads again.
                        DebugLog.debug(TAG, msg);
                        UIUtil.showToast(NewDiseaseActivity.this, msg);
                    }
                }, this, true, true));
    }

    /**
     * Title and content must be non-empty. A whitespace-only value passes, because
     * TextUtils.isEmpty checks only the length.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_title));
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_content));
            return;
        }

        //校验图片
        for (String str : photoPaths) {
            MyLogger.showLogWithLineNum(Log.WARN, "str: " + str);
        }
        // Once a base URL is cached, later submits skip the URL request but still upload the
        // current photos before posting.
        if (!photoPaths.isEmpty()) {
            if (!TextUtils.isEmpty(uploadBaseUrl)) {
                uploadPhotos(uploadBaseUrl);
            } else {
                requestUploadUrl();
            }
        } else {
            // Without photos the entry is posted at once, with no image string.
            postDisease(false, null);
        }

    }

    /**
     * 添加动态
     */
    private void postDisease(boolean isAddImg, String uploadBaseUrl) {
        // When isAddImg is false, imgs stays null and the base URL argument is not used.
        if (!isNetConnectedWithHint()) return;
        // Stops earlier posts tracked in baseTaskList before starting this one.
        stopBaseTask(baseTaskList);
        String imgs = null;
        if (isAddImg) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); i++) {
                // Each item is base URL + temp path + comma, and the final comma is then cut off.
                // For example, base "B/" with temps a.jpg and b.jpg gives "B/a.jpg,B/b.jpg".
                builder.append(uploadBaseUrl + uploadImages.get(i).getTempPath() + ",");
            }
            // An empty upload list leaves imgs null.
            if (builder.length() > 0) {
                imgs = builder.substring(0, builder.length() - 1);
            }
        }

        String requestJson = null;


        // Only type 2 sends dates. Both date arguments get the same value, from
        // TimeUtil.getPeriodDate('5',1).
        if (type == 2) {
            String periodDate = TimeUtil.getPeriodDate('5',1).toString();
            requestJson = JSONObjectUtil.dieaseAreaAddFormJson(zoneId,
                    mSharedPrefUtil.getString("doctoruid", null),
                    mEtTitle.getText().toString(), mEtContent.getText().toString(), imgs,periodDate,periodDate);
        }
        // Types 3 and 1 build identical JSON without dates and differ only in submitUrl. For any
        // other type requestJson stays null.
        if (type == 3) {
            requestJson = JSONObjectUtil.dieaseAreaAddFormJson(zoneId,
                    mSharedPrefUtil.getString("doctoruid", null),
                    mEtTitle.getText().toString(), mEtContent.getText().toString(), imgs,null,null);
        }
        if (type == 1) {
            requestJson = JSONObjectUtil.dieaseAreaAddFormJson(zoneId,
                    mSharedPrefUtil.getString("doctoruid", null),
                    mEtTitle.getText().toString(), mEtContent.getText().toString(), imgs,null,null);
        }
        // Stores the task in the inherited baseTask field and tracks it in baseTaskList, so the
        // next post can stop it.
        baseTask = new AbsBaseTask(activity, requestJson,
                submitUrl, TAG) {

            @Override
            public void onResponse(String result) throws Exception {
                AddDynamic addDynamic = new Gson().fromJson(result, AddDynamic.class);
                // A code equal to MyConst.DOWN_RESULT_SUCC shows the server message and closes the
                // screen. Otherwise the body is reparsed as FailBody to show its message, and the
                // screen stays open.
                if (MyConst.DOWN_RESULT_SUCC.equals(addDynamic.getCode())) {
                    UIUtil.showToast(NewDiseaseActivity.this, addDynamic.getMsg());
                    finish();
                } else {
                    FailBody body = new Gson().fromJson(result, FailBody.class);
                    UIUtil.showToast(NewDiseaseActivity.this, body.getMsg());
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    @Override
    public void onDestroy() {
        // Only pendingTasks is stopped here, before the base teardown runs.
        stopBaseTask(pendingTasks);
        super.onDestroy();
    }
}
