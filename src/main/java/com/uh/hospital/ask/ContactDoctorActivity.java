/*
 * Lets a user write a question to one doctor, attach up to nine photos and send it. callIntent
 * passes the doctor id, name and question type as extras, which init reads back. Taps on the photo
 * grid open the picker or the preview, and their results replace selectedPhotos. On submit the
 * text is required. With photos, the code fetches an upload server URL, posts the photos there as
 * multipart parts, caches that URL and the returned image list, then posts the interaction with
 * comma-joined image URLs; without photos it posts the text alone. A successful post finishes the
 * activity and sends an EventBus event.
 */
package com.uh.hospital.ask;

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

public class ContactDoctorActivity extends BaseActivity {
    private static final String logTag = ContactDoctorActivity.class.getSimpleName();
    private PhotoAdapter photoAdapter;
    /**
     * Holds the server's records from the last successful upload; submitInteraction builds each
     * image URL from their temp paths.
     */
    private ArrayList<UploadImageBean> uploadedImages = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>(); //<String>这个是选择的图片路径的集合
    /**
     * Lets fetchUploadUrl cancel its own earlier URL request before it starts another.
     */
    private List<BaseTask> uploadUrlTaskList = new ArrayList<>();
    /**
     * Base URL of the last successful upload, with a trailing slash. While it is non-empty,
     * uploadedImages still matches selectedPhotos; onActivityResult resets it to null.
     */
    private String uploadBaseUrl;

    XWEditText mEtContent;
    RecyclerView mRecyclerView;
    private String doctorId, doctorName, questionType;//医生id, 医生名称, 问题类型

    /**
     * The extra keys set here must match the ones init reads.
     */
    public static void callIntent(Context context, String userId, String userName, String qType) {
        Intent intent = new Intent(context, ContactDoctorActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("username", userName);
        intent.putExtra("type", qType);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_contact_doctor);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        doctorId = getIntent().getStringExtra("userid");
        doctorName = getIntent().getStringExtra("username");
        questionType = getIntent().getStringExtra("type");
        // The doctor's name becomes the screen title.
        setMyActTitle(doctorName);
    }

    @Override
    public void setListener() {
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap at the position just past the last photo opens the picker, a tap on a
                // photo previews from that photo, and with no photos any tap opens the picker.
                if (!selectedPhotos.isEmpty()) {
                    if (position == selectedPhotos.size()) {
                        // The picker is capped at nine photos in four columns and is seeded with
                        // the current selection, so its result is the whole new list, not an
                        // addition to it.
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setGridColumnCount(4)
                                .setSelected(selectedPhotos)
                                .start(ContactDoctorActivity.this);
                    } else {
                        // The preview's result also returns through onActivityResult and can
                        // shrink the list.
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos)
                                .setCurrentItem(position)
                                .start(ContactDoctorActivity.this);
                    }

                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setGridColumnCount(4)
                            .setSelected(selectedPhotos)
                            .start(ContactDoctorActivity.this);
                }
            }
        }));


    }

    @Override
    public void setAdapter() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter is given the same list object as selectedPhotos, so later changes to that
        // list need only notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(photoAdapter);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, for example after a cancel, the selection is left unchanged.
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            // 233: photo picker, 666: photo preview
            if (requestCode == 233 || requestCode == 666) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                // The list is cleared in place rather than reassigned so the adapter keeps seeing
                // it. Dropping uploadBaseUrl makes the next submit fetch a new URL and upload
                // again.
                selectedPhotos.clear();
                uploadBaseUrl = null;

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }


    }

    public void submitClick() {
        submit();
    }

    private void fetchUploadUrl() {
        if (isNetConnectedWithHint()) {
            // Cancels any earlier URL request still in flight, so only one response can start an
            // upload.
            stopBaseTask(uploadUrlTaskList);// 关闭请求线程
            new AbsBaseTask(activity, null, "https://api.hospital.example/Agent_Doctor/upload/geturl", logTag) {
                @Override
                public void onResponse(String response) throws Exception {
                    UploadImageResult uploadImageResult = new Gson().fromJson(response, UploadImageResult.class);
                    if (uploadImageResult.getCode() == 1 && (uploadImageResult.getResult() != null) && (!TextUtils.isEmpty(uploadImageResult.getResult().getServerUrl()))) {
                        uploadPhotos(uploadImageResult.getResult().getServerUrl() + "/");
                    } else {
                        UIUtil.showToast(appContext, getString(R.string.uploading_file_fail));
                    }
                }
            }.executeAndAddTaskList(uploadUrlTaskList);
        }
    }

    private void uploadPhotos(final String baseUrl) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        // One part is built per selected path, named by its index; for example the third photo
        // becomes "user_photo[image 2]".
        for (int i = 0; i < selectedPhotos.size(); i++) {
            File file = new File(selectedPhotos.get(i));   //生成文件
            //RequestBody
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //MultipartBody.Part ------>此处跟 后台接的参数名保持一致就行了
            MultipartBody.Part photo = MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), photoRequestBody);
            parts.add(photo);
        }

        //获得service
        AgentService service = UploadClient.createService(AgentService.class, baseUrl);
        service.uploadImage(parts)
                .subscribeOn(Schedulers.io())  //请求数据在io线程进行
                .unsubscribeOn(Schedulers.io())  //解除的动作在io线程进行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<String>() {
                               @Override
                               public void onNext(String resData) {
                                   UIUtil.showToast(ContactDoctorActivity.this, getResources().getString(R.string.upload_image_succ));
                                   // The body is parsed as a list of image records. Caching that
                                   // list together with baseUrl lets a later submit skip the
                                   // upload.
                                   Type type = new TypeToken<List<UploadImageBean>>() {
                                   }.getType();
                                   ArrayList<UploadImageBean> uploadImageBeans = new Gson().fromJson(resData, type);
                                   uploadedImages = uploadImageBeans;
                                   uploadBaseUrl = baseUrl;
                                   submitInteraction(true, baseUrl);
                               }

                               @Override
                               public void onError(String resData) {
                                   // On failure nothing is cached, so the next submit fetches a
                                   // URL and uploads again.
                                   DebugLog.debug(logTag, resData);
                                   UIUtil.showToast(ContactDoctorActivity.this, resData);
                               }
                           }
                        , ContactDoctorActivity.this, true, true));
    }

    /**
     * An empty text is rejected before any network work. Once an upload succeeds, uploadBaseUrl
     * is cached and later submits skip both the URL fetch and the re-upload and reuse
     * uploadedImages, until the photo selection changes.
     */
    private void submit() {
        // validate
        CharSequence content = mEtContent.getText();
        if (TextUtils.isEmpty(content)) {
            UtilToast.showToast(this, getResources().getString(R.string.dynamic_inout_content));
            return;
        }
        // Logs each selected path before sending.
        for (String str : selectedPhotos) {
            MyLogger.showLogWithLineNum(5, "str: " + str); //show the message in the log
        }
        if (!selectedPhotos.isEmpty()) {  //照片的String集合
            // When uploadBaseUrl is set, the cached upload is reused as it stands.
            if (!TextUtils.isEmpty(uploadBaseUrl)) {
                submitInteraction(true, uploadBaseUrl);
            } else {
                fetchUploadUrl();
            }
        } else {
            // With no photos the request goes out with hasImage false, so imgurl stays null.
            submitInteraction(false, null);
        }
    }

    private void submitInteraction(boolean hasImage, String baseUrlStr) {
        // The text is read again at send time, so an edit made during the upload is what gets
        // sent.
        String content = mEtContent.getText().toString();

        if (!isNetConnectedWithHint())
            return;
        // Stops the tasks in the inherited baseTaskList before building this request.
        stopBaseTask(baseTaskList);// 关闭请求线程
        String urls = null;
        if (hasImage) {
            StringBuilder imageStrB = new StringBuilder();
            for (int i = 0; i < uploadedImages.size(); i++) {
                imageStrB.append(baseUrlStr + uploadedImages.get(i).getTempPath() + ",");
            }
            // The last comma is removed here; with an empty record list, urls stays null.
            if (imageStrB.length() > 0)
                urls = imageStrB.substring(0, imageStrB.length() - 1);
        }
        JsonObject object = new JsonObject();
        // userid and username come from BaseDataInfoUtil, while doctoruid is the id taken from the
        // intent.
        object.addProperty("userid", BaseDataInfoUtil.getDoctorUId(activity));
        object.addProperty("doctoruid", doctorId);
        object.addProperty("username", BaseDataInfoUtil.getDoctorUName(activity));
        object.addProperty("content", content);
        object.addProperty("imgurl", urls);
        object.addProperty("qtype", questionType);

        AgentService service = AgentClient.createService(AgentService.class);
        service.insertDoctorInteraction(object.toString())
                .subscribeOn(Schedulers.io())  //请求数据在io线程进行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject resultObject) {
                        // Shows the server's msg, closes the screen, then posts MessageEvent 48
                        // for any subscriber.
                        UIUtil.showToast(activity, JsonUtils.getString(resultObject, "msg"));
                        ContactDoctorActivity.this.finish();
                        EventBus.getDefault().post(new MessageEvent<>(48));
                    }
                });
    }
}
