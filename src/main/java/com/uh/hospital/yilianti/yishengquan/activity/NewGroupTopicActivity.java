/*
 * Lets the user compose a topic for a group: a title, a content text and up to nine photos from
 * PhotoPicker, shown in a four-column grid. On submit the fields are checked. With no photos the
 * topic is posted at once. Otherwise an upload server address is fetched and cached in serverUrl,
 * the photos are sent as multipart parts, and the returned temp paths are prefixed with that
 * address and joined into the topic's image list. selectedPhotos is shared by the grid adapter,
 * the picker results and the upload, while uploadedImages carries the upload reply into
 * insertGroupTopic. A successful post closes the screen and posts an EventBus event.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.UploadImageBean;
import com.uh.hospital.mydynamic.ProgressSubscriber;
import com.uh.hospital.mydynamic.SubscriberOnNextListener;
import com.uh.hospital.mydynamic.adapter.PhotoAdapter;
import com.uh.hospital.mydynamic.adapter.RecyclerItemClickListener;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.UploadClient;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.update.UploadImageResult;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

/** 发布 主题 */
public class NewGroupTopicActivity extends BaseActivity {
    /**
     * Used as the log tag and as the tag passed to AbsBaseTask.
     */
    private static final String TAG = NewGroupTopicActivity.class.getSimpleName();

    /**
     * NewGroupTopicActivity_ViewBinding fills these three views from et_title, et_content and
     * recycler_view.
     */
    EditText mEtTitle;
    XWEditText mEtContent;
    RecyclerView mRecyclerView;

    /**
     * Read in init from the "groupid" extra that callIntent sets, and sent as the topic's group.
     */
    private String groupId;
    /**
     * Replaced as a whole by each parsed upload reply, and each entry's temp path becomes one
     * image URL in insertGroupTopic.
     */
    private ArrayList<UploadImageBean> uploadedImages = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * The same list instance is handed to PhotoAdapter, so it is edited in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Holds the fetched upload base with a trailing "/". It stays null until the first good fetch
     * and is then reused by later submits.
     */
    private String serverUrl;
    /**
     * Holds the tasks started by fetchUploadUrl, which are stopped before a new fetch and in
     * onDestroy.
     */
    private List<BaseTask> baseTasks = new ArrayList<>();

    /**
     * The extra key here must match the one read back in init.
     */
    public static void callIntent(Context context, String groupId) {
        Intent intent = new Intent(context, NewGroupTopicActivity.class);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_new_group_topic);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupid");
    }

    @Override
    public void setListener() {
        // A tap on the position just past the last photo opens the picker. A tap on a photo opens
        // its preview. For example, with 3 photos, positions 0 to 2 preview and position 3 picks.
        // With no photos, any tap opens the picker, which starts from the current selection and
        // allows at most 9.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!selectedPhotos.isEmpty()) {
                    if (position == selectedPhotos.size()) {
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setGridColumnCount(4)
                                .setSelected(selectedPhotos)
                                .start(NewGroupTopicActivity.this);
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos)
                                .setCurrentItem(position)
                                .start(NewGroupTopicActivity.this);
                    }
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setGridColumnCount(4)
                            .setSelected(selectedPhotos)
                            .start(NewGroupTopicActivity.this);
                }
            }
        }));
    }

    @Override
    public void setAdapter() {
        // Wraps the shared selectedPhotos list, and the staggered grid uses 4 columns to match the
        // picker's grid.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves the current selection as it is.
        if (data == null)
            return;
        if (resultCode == RESULT_OK &&
                (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            // The picker and the preview both return the full resulting list under
            // "SELECTED_PHOTOS". The selection is replaced, not merged, and a missing list leaves
            // it empty.
            List<String> photos = null;
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the binding's click listener on the submit button.
     */
    public void submitClick() {
        validateAndSubmit();
    }
    /**
     * 获取在线地址
     */
    private void fetchUploadUrl() {
        // Stops tasks still pending first, so at most one URL request is running. Only code 1 with
        // a non-empty server URL leads on to the upload; any other reply shows the failure toast.
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(baseTasks);
        new AbsBaseTask(activity, null, "https://hospital-api.example/Agent_Doctor/upload/geturl", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                UploadImageResult result = new Gson().fromJson(response, UploadImageResult.class);
                if (result.getCode() == 1 && result.getResult() != null
                        && !TextUtils.isEmpty(result.getResult().getServerUrl())) {
                    // For example, a returned base "abc" is stored as "abc/", so temp paths can be
                    // appended straight after it.
                    serverUrl = result.getResult().getServerUrl() + "/";
                    uploadImages(serverUrl);
                } else {
                    UIUtil.showToast(appContext, getString(R.string.uploading_file_fail));
                }
            }
        }.executeAndAddTaskList(baseTasks);
    }

    /**
     * 上传选择的图片
     */
    private void uploadImages(final String url) {
        // Each photo becomes one part named by its index with its file name kept, so the third
        // photo is sent as "user_photo[image 2]".
        List<MultipartBody.Part> recordImage = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            File file = new File(selectedPhotos.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            String param = "user_photo[image " + i + "]";
            recordImage.add(MultipartBody.Part.createFormData(param, file.getName(), requestBody));
        }
        AgentService agentService;
        // The client is built for the fetched base URL instead of the default agent client.
        agentService = UploadClient.createService(AgentService.class, url);
        // The request runs on the io scheduler, and its callbacks return on the main thread to
        // touch the UI.
        agentService.uploadImage(recordImage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(String s) {
                        UIUtil.showToast(NewGroupTopicActivity.this, getResources().getString(R.string.upload_image_succ));
                        Type listType = new TypeToken<List<UploadImageBean>>() {
                        }.getType();
                        // The reply body is parsed as a list of UploadImageBean, then the topic is
                        // posted with the same base URL.
                        uploadedImages = new Gson().fromJson(s, listType);
                        insertGroupTopic(true, url);
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the message is logged and shown, and no topic is posted.
                        DebugLog.debug(TAG, message);
                        UIUtil.showToast(NewGroupTopicActivity.this, message);
                    }
                }, this, true, true));
    }

    private void validateAndSubmit() {
        // The title and the content must both be non-empty. Either check stops the submit with its
        // own toast.
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_title));
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText())) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_content));
            return;
        }
        for (String photo : selectedPhotos) {
            // Logs each selected path before the upload.
            MyLogger.showLogWithLineNum(5, "str: " + photo);
        }
        // Photos and a cached URL go straight to upload. Photos without a URL fetch one first. No
        // photos post the topic without images.
        if (!selectedPhotos.isEmpty()) {
            if (!TextUtils.isEmpty(serverUrl)) {
                // When serverUrl is cached, the current selection is uploaded with it and the URL
                // is not fetched again.
                uploadImages(serverUrl);
            } else {
                fetchUploadUrl();
            }
        } else {
            insertGroupTopic(false, null);
        }
    }

    private void insertGroupTopic(boolean hasImage, String url) {
        // Without a network connection the post is skipped, and the hint comes from
        // isNetConnectedWithHint.
        if (!isNetConnectedWithHint()) {
            return;
        }
        String imgurls = null;
        // Joins the base URL and each temp path with commas and drops the trailing comma. For
        // example, base "b/" with a.jpg and c.jpg gives "b/a.jpg,b/c.jpg". An empty upload list
        // leaves imgurls null, so no imgurl field is sent.
        if (hasImage) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadedImages.size(); i++) {
                sb.append(url + uploadedImages.get(i).getTempPath() + ",");
            }
            if (sb.length() > 0) imgurls = sb.substring(0, sb.length() - 1);
        }

        JsonObject json = new JsonObject();
        json.addProperty("groupid", groupId);
        // The user id and name come from the stored doctor info, not from this screen.
        json.addProperty("userid", BaseDataInfoUtil.getDoctorUId(activity));
        json.addProperty("username", BaseDataInfoUtil.getDoctorUName(activity));
        json.addProperty("title", mEtTitle.getText().toString());
        json.addProperty("content", mEtContent.getText().toString());
        if (!TextUtils.isEmpty(imgurls)) {
            json.addProperty("imgurl", imgurls);
        }

        AgentClient.createService(AgentService.class).insertGroupInteraction(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Shows the server's "msg", closes the screen, then posts a MessageEvent
                        // with code 35 for its subscribers.
                        UIUtil.showToast(NewGroupTopicActivity.this, JsonUtils.getString(response, "msg"));
                        finish();
                        EventBus.getDefault().post(new MessageEvent<>(35));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Pending URL tasks are stopped before the base teardown runs.
        stopBaseTask(baseTasks);
        super.onDestroy();
    }
}
