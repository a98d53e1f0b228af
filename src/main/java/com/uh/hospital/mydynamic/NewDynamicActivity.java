/*
 * Lets a doctor compose a new post or edit an existing one, with a title, content, labels, photos
 * and a hospital and department, then sends it to the server. In edit mode, init fills the form
 * from the item passed in the intent. In new mode, it asks the server for the doctor's own
 * hospital and department. onActivityResult takes in the label, hospital and photo pickers'
 * results, and these pickers change the fields that submission reads. submitDynamic checks the
 * form and then inserts or updates; when local photos exist, it first fetches an upload server URL
 * if none is cached, uploads the files as multipart parts, and joins the returned temp paths into
 * a comma-separated URL string. Each request kind keeps its own task list, and all three lists are
 * stopped in onDestroy.
 */
package com.uh.hospital.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.activity.StyleActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.UploadImageBean;
import com.uh.hospital.mydynamic.adapter.PhotoAdapter;
import com.uh.hospital.mydynamic.adapter.RecyclerItemClickListener;
import com.uh.hospital.mydynamic.bean.LabelBean;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.mydynamic.bean.ZYDBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.UploadClient;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.update.UploadImageResult;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.FlowGroupView;
import com.uh.hospital.view.XWEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class NewDynamicActivity extends BaseActivity {
    private static final String TAG = NewDynamicActivity.class.getSimpleName();
    
    /** 新建动态的风格和标签 */
    public static final int REQEEST_CODE_TAB = 1;
    /**
     * Request code for the hospital and department picker; onActivityResult reads its result
     * whatever the result code is.
     */
    public static final int REQEEST_CODE_MULTIPOINTMEDCINE = 3;
    /**
     * Extra key used both to send the current labels to the label picker and to read the chosen
     * labels back.
     */
    public static final String DYNAMIC_TABS = "tabs";
    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");
    
    TextView mTopTitle;
    TextView mTvMultipointmedicine;
    RecyclerView mRecyclerView;
    EditText mTitle;
    FlowGroupView mFlowgroupview;
    XWEditText mDynamicmessage;
    TextView mTvTabOption;
    TextView mSubmit;
    
    private PhotoAdapter photoAdapter;
    /**
     * Selected labels; built from the edited item or replaced whole by a picker result.
     * submitDynamic refuses to send while this list is empty.
     */
    private List<LabelBean.ResultEntity> labels = new ArrayList<>();
    /**
     * Mixes local file paths with URLs of images already uploaded; the adapter is given this same
     * list instance, so it is changed in place and never reassigned.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();// 图片路径
    /**
     * Replaced by the parsed response in uploadAllImages and then read by insertDynamic.
     */
    private ArrayList<UploadImageBean> uploadedImages = new ArrayList<>();// 已经上传的图片bean
    private MyDynamicBean.ResultEntity.ResultEntityBean dynamicItem;
    /**
     * Upload server URL with a trailing "/" added in requestUploadUrl; once set, later submissions
     * skip the URL request.
     */
    private String imageServiceUrl;
    private String deptName;
    private String hospitalName;

    private String deptUid;
    private String doctorUid;
    private String hospitalUid;
    /**
     * Null means a new post (insert); set only in init from an edited item, which sends submission
     * down the update path.
     */
    private String dynamicId;
    /**
     * When true, multipointmedicineClick does nothing, so the hospital and department cannot be
     * changed.
     */
    private Boolean isFromDeptDynamic;
    
    /**
     * uploadTasks, pendingTasks and doctorInfoTasks each hold running tasks so they can be stopped
     * before a new request of the same kind and in onDestroy.
     */
    private List<BaseTask> uploadTasks = new ArrayList<>();
    private List<BaseTask> pendingTasks = new ArrayList<>();
    private List<BaseTask> doctorInfoTasks = new ArrayList<>();
    
    /**
     * Extras read back in init; passing a null dynamicItem opens the screen in new-post mode.
     */
    public static Intent callIntent(Context context, String title, MyDynamicBean.ResultEntity.ResultEntityBean dynamicItem, Boolean isFromDeptDynamic){
        Intent intent = new Intent(context, NewDynamicActivity.class);
        intent.putExtra("dynamicTitle", title);
        intent.putExtra("dynamicItem", dynamicItem);
        intent.putExtra("com.uh.hospital.mydynamic.AllDoctorDynamicActivityIsFromDeptDynamic", isFromDeptDynamic);
        return intent;
    }
    

    // **********************************************************************************************
    // BaseActivity 流程
    // **********************************************************************************************
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_newmydynamicz);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A non-null item means edit mode and fills the form from it; otherwise the doctor's
        // hospital data is loaded from the server.
        mTopTitle.setText(getIntent().getStringExtra("dynamicTitle"));
        dynamicItem = (MyDynamicBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra("dynamicItem");
        isFromDeptDynamic = getIntent().getBooleanExtra("com.uh.hospital.mydynamic.AllDoctorDynamicActivityIsFromDeptDynamic", false);

        if (dynamicItem != null) {
            // Copies each label's code, name and type into LabelBean entries, so that edited
            // labels and picker results share one list type.
            List<MyDynamicBean.ResultEntity.ResultEntityBean.LabelEntity> labelEntityList = dynamicItem.getLabel();
            for (int i = 0; i < labelEntityList.size(); i++) {
                LabelBean.ResultEntity resultEntity = new LabelBean.ResultEntity();
                resultEntity.setCode(labelEntityList.get(i).getCode());
                resultEntity.setName(labelEntityList.get(i).getName());
                resultEntity.setType(labelEntityList.get(i).getType());
                labels.add(resultEntity);
            }
            
            // Shows the label chips when there are labels, or the placeholder text when there are
            // none.
            if (!labels.isEmpty()) {
                mFlowgroupview.setVisibility(View.VISIBLE);
                mTvTabOption.setVisibility(View.GONE);
                for (int i = 0; i < labels.size(); i++) {
                    addLabelView(labels.get(i));
                }
            } else {
                mFlowgroupview.setVisibility(View.GONE);
                mTvTabOption.setVisibility(View.VISIBLE);
            }
            
            mTitle.setText(dynamicItem.getTitle());
            mDynamicmessage.setText(dynamicItem.getContent());
            
            // Image URLs from the stored post count as already uploaded; submitDynamic later tells
            // them apart from local paths by their prefix.
            if (dynamicItem.getImgurl() != null && !dynamicItem.getImgurl().isEmpty()) {
                for (int i = 0; i < dynamicItem.getImgurl().size(); i++) {
                    imagePaths.add(dynamicItem.getImgurl().get(i).getImgurl());
                }
            }

            // A null department name becomes "", so the label text at 162 does not contain "null";
            // hospitalName has no such fallback.
            deptName = dynamicItem.getDeptname() == null ? "" : dynamicItem.getDeptname();
            hospitalName = dynamicItem.getHospitalname();
            // Numeric ids become strings for the request body, and setting dynamicId here makes
            // submission update this post instead of inserting a new one.
            deptUid = String.valueOf(dynamicItem.getDeptuid());
            hospitalUid = String.valueOf(dynamicItem.getHospitaluid());
            doctorUid = dynamicItem.getDoctoruid();
            dynamicId = String.valueOf(dynamicItem.getId());
            mTvMultipointmedicine.setText(hospitalName + deptName);
        } else {
            // Until this lookup finds a matching doctor or the picker returns, hospitalUid stays
            // null and submitDynamic refuses to send.
            loadOccupationalDoctor();
        }
        
    }

    @Override
    public void setAdapter() {
        // The adapter shares imagePaths, so later in-place changes followed by
        // notifyDataSetChanged show up in the grid.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, imagePaths);
        // Four columns, scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void setListener() {
        // A position equal to the photo count is the slot after the last photo and opens the
        // picker (up to 9 photos, current ones preselected); any other position previews from that
        // photo. With 3 photos, position 3 opens the picker and position 1 previews the second
        // photo. With no photos, every click opens the picker.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (!imagePaths.isEmpty()) {
                            if (position == imagePaths.size()) {
                                PhotoPicker.builder()
                                        .setPhotoCount(9)
                                        .setGridColumnCount(4)
                                        .setSelected(imagePaths)
                                        .start(NewDynamicActivity.this);
                            } else {
                                PhotoPreview.builder()
                                        .setPhotos(imagePaths)
                                        .setCurrentItem(position)
                                        .start(NewDynamicActivity.this);
                            }
                        } else {
                            PhotoPicker.builder()
                                    .setPhotoCount(9)
                                    .setGridColumnCount(4)
                                    .setSelected(imagePaths)
                                    .start(NewDynamicActivity.this);
                        }
                    }
                }));
    }
    
    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }



    // **********************************************************************************************
    // 基本流程
    // **********************************************************************************************
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, no result changes any state, including the hospital picker's result, which
        // is read without a result code check.
        if (data == null) {
            return;
        }
        if (requestCode == REQEEST_CODE_TAB) {
            // Both the label picker and the style screen return here under the same request code.
            // The list is replaced, and chip click listeners read the field when clicked, so they
            // act on the new list. Old chips are removed before redrawing so none are duplicated.
            labels = (List<LabelBean.ResultEntity>) data.getSerializableExtra(DYNAMIC_TABS);
            if (!labels.isEmpty()) {
                mFlowgroupview.setVisibility(View.VISIBLE);
                mTvTabOption.setVisibility(View.GONE);
                mFlowgroupview.removeAllViews();
                for (int i = 0; i < labels.size(); i++) {
                    addLabelView(labels.get(i));
                }
            } else {
                mFlowgroupview.setVisibility(View.GONE);
                mTvTabOption.setVisibility(View.VISIBLE);
            }
        }
        if (requestCode == REQEEST_CODE_MULTIPOINTMEDCINE) {
            // Saves the picked hospital and department into the label text, the item and the id
            // fields that the request body reads.
            ZYDBean.DataEntity mDataEntity = (ZYDBean.DataEntity) data.getSerializableExtra(MultiPointMedicineActivity.MULTIPOINTMEDCINE);
            hospitalName = mDataEntity.getHospitalname();
            deptName = mDataEntity.getDeptname() == null ? "" : mDataEntity.getDeptname();
            mTvMultipointmedicine.setText(hospitalName + deptName);

            // An item being edited is updated in place, so the state that updateDynamic reads is
            // kept; otherwise a fresh item is made. dynamicId is kept, so an edit still updates
            // the same dynamic.
            if (dynamicItem == null) {
                dynamicItem = new MyDynamicBean.ResultEntity.ResultEntityBean();
            }
            dynamicItem.setDeptname(mDataEntity.getDeptname());
            dynamicItem.setDoctoruid(mDataEntity.getId());
            dynamicItem.setHospitalname(mDataEntity.getHospitalname());
            // The picker gives the ids as strings; a value that is not numeric makes
            // Integer.parseInt throw NumberFormatException here.
            dynamicItem.setDeptuid(Integer.parseInt(mDataEntity.getDeptuid()));
            dynamicItem.setHospitaluid(Integer.parseInt(mDataEntity.getHospitaluid()));

            // Reading back from the item keeps the request fields equal to what was just stored in
            // it.
            deptName = dynamicItem.getDeptname();
            doctorUid = dynamicItem.getDoctoruid();
            hospitalName = dynamicItem.getHospitalname();
            deptUid = String.valueOf(dynamicItem.getDeptuid());
            hospitalUid = String.valueOf(dynamicItem.getHospitaluid());
        }
        // Both the picker and the preview return the full remaining selection under the same key,
        // so the list is replaced, not merged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // clear and addAll keep the list instance that the adapter holds; assigning a new
                // list would leave the grid showing stale data.
                imagePaths.clear();
                if (photos != null) {
                    imagePaths.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a chip with a delete icon on its right. Its tag holds the label code, which the click
     * handler uses to find the entry to drop from labels.
     */
    private void addLabelView(LabelBean.ResultEntity entity) {
        final TextView tagView = new TextView(this);
        Drawable drawable = getResources().getDrawable(R.drawable.delect3);
        // setCompoundDrawables draws only drawables that have bounds set, so the bounds are set to
        // the drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tagView.setCompoundDrawables(null, null, drawable, null);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, 30 on the right and bottom, which space the chips inside the
        // flow layout.
        layoutParams.setMargins(0, 0, 30, 30);
        tagView.setLayoutParams(layoutParams);
        tagView.setBackgroundResource(R.drawable.shape_textback2);
        tagView.setText(entity.getName());
        tagView.setTextSize(12);
        tagView.setTag(entity.getCode());
        tagView.setTextColor(getResources().getColor(R.color.white));
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.debug(TAG, v.getTag() + "");
                mFlowgroupview.removeView(tagView);
                // Drops the entry whose code equals the chip's tag; the tag is unboxed to int for
                // the comparison.
                for (int i = 0; i < labels.size(); i++) {
                    if ((int) v.getTag() == labels.get(i).getCode()) {
                        labels.remove(i);
                    }
                }
                // Removing the last chip shows the placeholder text again.
                if (labels.isEmpty()) {
                    mFlowgroupview.setVisibility(View.GONE);
                    mTvTabOption.setVisibility(View.VISIBLE);
                }
            }
        });
        mFlowgroupview.addView(tagView);
        mFlowgroupview.requestLayout();
    }

    public void moreClick(View view) {
        Intent intent = new Intent(activity, SelectLableActivity.class);
        // Sends the current labels so the picker can show them as chosen; the result comes back
        // through onActivityResult under DYNAMIC_TABS.
        intent.putExtra(DYNAMIC_TABS, (Serializable) labels);
        startActivityForResult(intent, REQEEST_CODE_TAB);
    }

    public void styleClick(View view) {
        Intent intent = new Intent(activity, StyleActivity.class);
        // Uses the label request code, so whatever this screen returns under DYNAMIC_TABS replaces
        // the labels.
        startActivityForResult(intent, REQEEST_CODE_TAB);
    }

    public void multipointmedicineClick() {
        if (!isFromDeptDynamic) {
            // Passes the edited item, which is null in new mode and may be created later from the
            // picker's result.
            startActivityForResult(MultiPointMedicineActivity.callIntent(appContext, dynamicItem), REQEEST_CODE_MULTIPOINTMEDCINE);
        }
    }

    public void submit() {
        submitDynamic();
    }

    /**
     * 提交我的动态，
     */
    private void submitDynamic() {
        // Checks run in order: title, content, labels, hospital. The first one that fails shows
        // its toast and stops submission.
        if (TextUtils.isEmpty(mTitle.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_title));
            return;
        }
        if (TextUtils.isEmpty(mDynamicmessage.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_content));
            return;
        }
        if (labels.isEmpty()) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_tab));
            return;
        }
        if (hospitalUid == null) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_multipotion_medcine));
            return;
        }

        // New post: with photos, upload them all (fetching the server URL first if none is cached)
        // and then insert; without photos, insert with no image list. Edit: split the photos into
        // already-uploaded and local ones.
        if (dynamicId == null) {
            if (!imagePaths.isEmpty()) {
                if (!TextUtils.isEmpty(imageServiceUrl)) {
                    uploadAllImages(imageServiceUrl);
                } else {
                    requestUploadUrl(true, null, null);
                }
            } else {
                insertDynamic(false, null);
            }
        } else {
            if (!imagePaths.isEmpty()) {
                List<String> mHasUploadImgList = new ArrayList<>();
                List<String> mNewUploadImgList = new ArrayList<>();
                for (String imgPath : imagePaths) {
                    // Paths with the upload-server prefix are kept as they are; all others are
                    // local files. For [url1, /sdcard/a.jpg], the has list is [url1] and the new
                    // list is [/sdcard/a.jpg].
                    if (imgPath.startsWith("http://upload.hospital.example")) {
                        mHasUploadImgList.add(imgPath);
                    } else {
                        mNewUploadImgList.add(imgPath);
                    }
                }
                MyLogger.showLogWithLineNum(Log.DEBUG, "mHasUploadImgList.size: " + mHasUploadImgList.size());
                MyLogger.showLogWithLineNum(Log.DEBUG, "mNewUploadImgList.size: " + mNewUploadImgList.size());
                if (!mNewUploadImgList.isEmpty()) {
                    MyLogger.showLogWithLineNum(Log.INFO, "update dynamic mImageServiceUrl = " + imageServiceUrl);
                    if (!TextUtils.isEmpty(imageServiceUrl)) {
                        uploadNewImages(imageServiceUrl, mHasUploadImgList, mNewUploadImgList);
                    } else {
                        requestUploadUrl(false, mHasUploadImgList, mNewUploadImgList);
                    }
                } else {
                    // Only existing URLs remain, so they are joined with commas and the last comma
                    // is dropped: [u1, u2] gives "u1,u2".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mHasUploadImgList.size(); i++) {
                        sb.append(mHasUploadImgList.get(i));
                        sb.append(",");
                    }
                    String imageUrls = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
                    updateDynamic(imageUrls);
                }
            } else {
                // No photos left, so the update sends a null image list.
                updateDynamic(null);
            }
        }
    }
    
    private void insertDynamic(boolean hasImgList, String imageServiceUrl) {
        String content = mDynamicmessage.getText().toString();
        String imageUrls = null;
        // When hasImgList is false, imageUrls stays null and the post is sent without images.
        if (hasImgList) {
            StringBuilder sb = new StringBuilder();
            // This only reads uploadedImages, which is filled by the upload response that comes
            // just before this call.
            for (int i = 0; i < uploadedImages.size(); i++) {
                // The temp path starts with "/", so it is joined to the server URL without its
                // trailing slash, as on the update path.
                String tempImageServiceUrl = imageServiceUrl.substring(0, imageServiceUrl.length() - 1);
                MyLogger.showLogWithLineNum(Log.INFO, "addNewDynamic tempImageServiceUrl: " + tempImageServiceUrl);
                sb.append(tempImageServiceUrl);
                sb.append(uploadedImages.get(i).getTempPath());
                sb.append(",");
            }
            // With imageServiceUrl "BASE/" and temp paths "/a.jpg" and "/b.jpg", this gives
            // "BASE/a.jpg,BASE/b.jpg"; the last comma is cut off.
            imageUrls = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
        }
        // The insert passes a null first argument and true as the last one, while updateDynamic
        // passes the item's state and false.
        String json = JSONObjectUtil.NewDynamicBodyJson(null, dynamicId, BaseDataInfoUtil.getDoctorUId(appContext), content, labels, mTitle.getText().toString(),
                hospitalUid, hospitalName, deptUid, deptName, doctorUid, imageUrls, true);
        // The request runs on the io scheduler and its result is handled on the main thread. On
        // success the server message is shown, MessageEvent(20) is posted on EventBus for
        // subscribers elsewhere, and the screen closes.
        AgentClient.createService(AgentService.class)
                .insertDynamicDirectly(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {

                        UIUtil.showToast(NewDynamicActivity.this, json.get("msg").getAsString());
                        EventBus.getDefault().post(new MessageEvent(20));
                        finish();
                    }

                    @Override
                    public void onError(JsonObject json) {
                        // On error only the server message is shown; the screen stays open with
                        // its input, so the user can submit again.
                        UIUtil.showToast(NewDynamicActivity.this, json.get("msg").getAsString());
                    }
                });
    }

    private void updateDynamic(String imageUrls) {
        String content = mDynamicmessage.getText().toString();
        // dynamicItem is non-null here, because dynamicId is only set in init from a non-null
        // item; its state is sent as a string.
        String json = JSONObjectUtil.NewDynamicBodyJson(dynamicItem.getState() + "", dynamicId, BaseDataInfoUtil.getDoctorUId(appContext), content, labels, mTitle.getText().toString(),
                hospitalUid, hospitalName, deptUid, deptName, doctorUid, imageUrls, false);
        AgentClient.createService(AgentService.class)
                .updateDynamicDirectly(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        UIUtil.showToast(NewDynamicActivity.this, json.get("msg").getAsString());
                        EventBus.getDefault().post(new MessageEvent(20));
                        finish();
                    }

                    @Override
                    public void onError(JsonObject json) {
                        UIUtil.showToast(NewDynamicActivity.this, json.get("msg").getAsString());
                    }
                });
    }

    /**
     * 获取图片上传路径
     */
    private void requestUploadUrl(final boolean mUploadMode, final List<String> mHasUploadImgList, final List<String> mNewUploadImgList) {
        // Offline, it returns after the connectivity hint and no upload starts.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops any earlier URL request, so two responses cannot both start an upload.
        stopBaseTask(uploadTasks);
        
        // The request is sent with a null body; its response gives the upload server URL.
        new AbsBaseTask(activity, null, "https://doctor-api.hospital.example/Agent_Doctor/upload/geturl", TAG) {

            @Override
            public void onResponse(String json) throws Exception {
                UploadImageResult mResult = new Gson().fromJson(json, UploadImageResult.class);

                // A code other than 1, or a missing result or server URL, shows a failure toast
                // and stops. imageServiceUrl stays unset, so the next submission asks for the URL
                // again.
                if (mResult.getCode() != 1 || mResult.getResult() == null || mResult.getResult().getServerUrl() == null) {
                    UIUtil.showToast(NewDynamicActivity.this.appContext, NewDynamicActivity.this.getString(R.string.uploading_file_fail));
                    return;
                } else {
                    // The added "/" is later cut off again before temp paths, which start with
                    // "/", are appended.
                    imageServiceUrl = mResult.getResult().getServerUrl() + "/";
                }

                // true comes from the new-post path and uploads every photo; false comes from the
                // edit path and uploads only the local ones.
                if (mUploadMode) {
                    uploadAllImages(imageServiceUrl);
                } else {
                    uploadNewImages(imageServiceUrl, mHasUploadImgList, mNewUploadImgList);
                }
            }
        }.executeAndAddTaskList(uploadTasks);
    }


    /**
     * 全部上传图片
     */
    private void uploadAllImages(final String imageServiceUrl) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each local path becomes one part named by its index, with the file's own name, sent as
        // multipart/form-data.
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), image));
        }
        // The client is built on the fetched server URL; its response is a JSON array of
        // UploadImageBean.
        UploadClient.createService(AgentService.class, imageServiceUrl)
                .uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String json) {
                        UIUtil.showToast(NewDynamicActivity.this, getResources().getString(R.string.upload_image_succ));
                        Type listType = new TypeToken<List<UploadImageBean>>() {}.getType();
                        // Stores the response in the field and then inserts; insertDynamic reads
                        // uploadedImages and the imageServiceUrl field.
                        uploadedImages = new Gson().fromJson(json, listType);
                        insertDynamic(true, NewDynamicActivity.this.imageServiceUrl);
                    }

                    @Override
                    public void onError(String message) {
                        DebugLog.debug(TAG, message);
                        UIUtil.showToast(NewDynamicActivity.this, message);
                    }
                }, this, true, true));
    }

    /**
     * 上传新增的图片
     */
    private void uploadNewImages(final String serverUrl, final List<String> mHasUploadImgList, final List<String> mNewUploadImgList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < mNewUploadImgList.size(); i++) {
            // The edit path has already filtered these out, so normally every entry here is a
            // local file.
            if (mNewUploadImgList.get(i).startsWith("http://upload.hospital.example")) {
                continue;
            }
            File file = new File(mNewUploadImgList.get(i));
            RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), image));
        }

        UploadClient.createService(AgentService.class, serverUrl)
                .uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String json) {
                        UIUtil.showToast(NewDynamicActivity.this, getResources().getString(R.string.upload_image_succ));
                        Type listType = new TypeToken<List<UploadImageBean>>() {}.getType();
                        // This local list shadows the field, so uploadedImages is left unchanged
                        // on the update path.
                        List<UploadImageBean> uploadedImages = new Gson().fromJson(json, listType);
                        StringBuilder imageUrls = new StringBuilder();
                        // Existing URLs are joined first and new ones after them, so the stored
                        // order can differ from the grid order. For [u1, /a.jpg, u2], the result
                        // is "u1,u2," followed by the server URL plus a.jpg's temp path.
                        for (String hasUploadImg : mHasUploadImgList) {
                            imageUrls.append(hasUploadImg);
                            imageUrls.append(",");
                        }
                        // Cuts off the "/" that requestUploadUrl appended, since each temp path
                        // supplies its own leading slash.
                        String tempImageServiceUrl = serverUrl.substring(0, serverUrl.length() - 1);
                        MyLogger.showLogWithLineNum(Log.INFO, "tempImageServiceUrl: " + tempImageServiceUrl);
                        for (UploadImageBean uploadImageBean : uploadedImages) {
                            imageUrls.append(tempImageServiceUrl);
                            imageUrls.append(uploadImageBean.getTempPath());
                            imageUrls.append(",");
                        }
                        // The trailing comma is dropped; an empty builder gives null instead.
                        String result = imageUrls.length() > 0 ? imageUrls.substring(0, imageUrls.length() - 1) : null;
                        updateDynamic(result);
                    }

                    @Override
                    public void onError(String message) {
                        DebugLog.debug(TAG, message);
                        UIUtil.showToast(NewDynamicActivity.this, message);
                    }
                }, this, true, true));
    }

    @Override
    public void onDestroy() {
        // All three task lists are stopped before super.onDestroy().
        stopBaseTask(uploadTasks);
        stopBaseTask(pendingTasks);
        stopBaseTask(doctorInfoTasks);
        super.onDestroy();
    }
    
    private void loadOccupationalDoctor() {
        // Offline, it returns quietly, leaving hospitalUid null, so the user must pick a hospital
        // before submitting.
        if (!isNetConnected()) {
            return;
        }
        stopBaseTask(doctorInfoTasks);
        // The request body carries the logged-in doctor's id; the response lists the doctor
        // entries to match against.
        new AbsBaseTask(NewDynamicActivity.this, JSONObjectUtil.DocInfoZYDJson(BaseDataInfoUtil.getDoctorUId(appContext)),
                "https://doctor-api.hospital.example/Agent_Doctor/doctor/queryOccupationalMedicineDoctor", TAG) {


            @Override
            public void onResponse(String json) throws Exception {
                ZYDBean mZYDBean = new Gson().fromJson(json, ZYDBean.class);
                // Only a success code is handled; on any other code or null data the fields stay
                // unchanged.
                if (MyConst.DOWN_RESULT_SUCC.equals(mZYDBean.getCode())) {
                    if (mZYDBean.getData() == null) {
                        return;
                    }
                    for (int i = 0; i < mZYDBean.getData().size(); i++) {
                        // Each entry's id is compared, as a string, with the logged-in doctor's
                        // id; on a match the ids and names are copied and the label is updated. If
                        // several entries match, the last one wins.
                        if (BaseDataInfoUtil.getDoctorUId(NewDynamicActivity.this.appContext).equals("" + mZYDBean.getData().get(i).getId())) {
                            doctorUid = mZYDBean.getData().get(i).getId();
                            deptUid = mZYDBean.getData().get(i).getDeptuid();
                            deptName = mZYDBean.getData().get(i).getDeptname() != null ? mZYDBean.getData().get(i).getDeptname() : "";
                            hospitalUid = mZYDBean.getData().get(i).getHospitaluid();
                            hospitalName = mZYDBean.getData().get(i).getHospitalname();
                            mTvMultipointmedicine.setText(hospitalName + deptName);
                        }
                    }
                }
            }
        }.executeAndAddTaskList(doctorInfoTasks);
    }
}
