/*
 * Routes Weex network requests by URL. A PUT to the OSS placeholder address goes to uploadToOss.
 * URLs outside the placeholder request hosts fall through to the default Weex adapter. The rest
 * are rewritten to real service bases and sent through Retrofit, with the JSON body serving both
 * as payload and as a set of control flags: HTML escaping, multipart upload, a loading dialog, and
 * whether the response's "result" member is unwrapped. The loading dialog builder is instance
 * state that each request may create and each callback closes and clears.
 */
package com.uh.hospital.weex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.uh.hospital.net.util.NetRequestUtil;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.PayClient;
import com.uh.hospital.rest.UploadClient;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.weex.AppManager;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeexHttpAdapter extends DefaultWXHttpAdapter {

    /**
     * Loading dialog builder shared by all requests on this adapter. It is created lazily when a
     * request sets "dialog", and the first response or failure callback to run closes it and sets
     * it to null, so overlapping requests share one builder.
     */
    private CBDialogBuilder loadingDialog;

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        // Only an exact match on both the method and the placeholder OSS address takes the upload
        // path; any other method to that address continues below.
        if ("PUT".equals(request.method) && request.url.equals("http://oss.api.address")) {
            uploadToOss(request, listener);
            return;
        }

        // Anything outside the placeholder request hosts is handled by the stock Weex adapter, so
        // the rewriting and flags below apply only to those hosts.
        if (!request.url.startsWith("https://request.")) {
            super.sendRequest(request, listener);
            return;
        }

        if (listener != null) {
            listener.onHttpStart();
        }

        Gson gson = new Gson();

        final JsonObject requestObject;
        // An empty or missing body becomes an empty object so that the has() checks below always
        // have an object to inspect.
        if (TextUtils.isEmpty(request.body)) {
            requestObject = new JsonObject();
        } else {
            requestObject = gson.fromJson(request.body, JsonObject.class);
        }

        // With "disableHtmlEscaping": true, characters such as < and & are written literally
        // rather than as unicode escapes, but only where responseGson is used to serialize the
        // response.
        if (requestObject.has("disableHtmlEscaping") && requestObject.get("disableHtmlEscaping").getAsBoolean()) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }

        // Effectively final copy so the anonymous callback can use the serializer chosen above.
        final Gson responseGson = gson;

        String uploadServiceUrl = "";
        // The upload base comes from the body with a slash appended; without "uploadServiceUrl",
        // the upload prefix is replaced by an empty string, leaving only the path.
        if (requestObject.has("uploadServiceUrl")) {
            uploadServiceUrl = requestObject.get("uploadServiceUrl").getAsString() + "/";
        }

        // Each placeholder prefix maps to a fixed backend base, and the prefixes share no text, so
        // at most one of them rewrites a given URL. Example: a URL under the doctor placeholder
        // with path "User/Get" becomes the doctor agent base followed by "User/Get".
        String url = request.url.replace("https://request.api.address/", "https://doctor.hospital.example/Agent_Doctor/")
                .replace("https://request.family.api.address/", "https://family.hospital.example/")
                .replace("https://request.pay.api.address/", "https://pay.hospital.example/UH_RDSP_PAY_Agent/")
                .replace("https://request.upload.api.address/", uploadServiceUrl)
                .replace("https://request.score.api.address/", "https://score.hospital.example/")
                .replace("https://request.medical.api.address/", "https://medical.hospital.example/");

        Call<JsonElement> call;
        // When "fileList" is present, each entry is read as a local path and sent as a multipart
        // part named by its index, so the first two files become "user_photo[image 0]" and
        // "user_photo[image 1]"; the other body fields are not sent in this branch.
        if (requestObject.has("fileList")) {
            List<MultipartBody.Part> fileList = new ArrayList<>();
            JsonArray fileJsonArray = requestObject.get("fileList").getAsJsonArray();
            for (int i = 0; i < fileJsonArray.size(); i++) {
                File file = new File(fileJsonArray.get(i).getAsString());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                fileList.add(MultipartBody.Part.createFormData("user_photo[image " + i + "]", file.getName(), requestBody));
            }
            AgentService service = UploadClient.createService(AgentService.class, uploadServiceUrl);
            call = service.uploadImage(url, fileList);
        } else {
            // Pay URLs are recognised by their rewritten base and go through the pay client; every
            // other URL uses the agent client. The whole body object, control flags included, is
            // serialized as the payload.
            AgentService service = url.startsWith("https://pay.hospital.example/UH_RDSP_PAY_Agent/") ? PayClient.createService(AgentService.class) : AgentClient.createService(AgentService.class);
            call = service.request(url, requestObject.toString());
        }

        if (requestObject.has("dialog") && requestObject.get("dialog").getAsBoolean()) {
            // The dialog needs a context: the Weex instance's context when one is present,
            // otherwise the current activity from AppManager.
            Context context = request.wxsdkInstance != null ? request.wxsdkInstance.getContext() : AppManager.currentActivity();

            // An existing builder is reused, so a second request made before the first callback
            // configures the same builder again.
            if (loadingDialog == null) {
                loadingDialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
            }

            // The default message is shown unless "dialogTips" holds a non-empty string.
            String dialogTips = "正在加载请稍后...";
            if (requestObject.has("dialogTips") && !TextUtils.isEmpty(requestObject.get("dialogTips").getAsString())) {
                if (!TextUtils.isEmpty(requestObject.get("dialogTips").getAsString())) {
                    dialogTips = requestObject.get("dialogTips").getAsString();
                }
            }

            // The back key may cancel the dialog, but taps outside it do not.
            loadingDialog.setCancelable(true);
            loadingDialog.setTouchOutSideCancelable(false);
            loadingDialog.showCancelButton(true);
            loadingDialog.setMessage(dialogTips);
            loadingDialog.create().show();
        }

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Closing and clearing here lets the next request with "dialog" build a fresh
                // builder for its own context.
                if (loadingDialog != null) {
                    loadingDialog.close();
                    loadingDialog = null;
                }

                WXResponse wxResponse = new WXResponse();
                // Headers are reported before the body, and the HTTP status is used both as the
                // header code and as the response's statusCode string.
                wxResponse.statusCode = String.valueOf(response.code());
                listener.onHeadersReceived(response.code(), response.headers().toMultimap());

                // The default payload is "{}". It is used when there is no body, which in Retrofit
                // includes non-2xx responses, whose content is held in errorBody instead.
                String result = new JsonObject().toString();
                if (response.body() == null) {
                    wxResponse.originalData = result.getBytes();
                } else {
                    JsonElement jsonElement = response.body();
                    // "resultProcess": false returns the whole body through a default Gson, so the
                    // HTML-escaping flag does not apply. Otherwise, a non-null "result" member of
                    // an object body is unwrapped.
                    if (requestObject.has("resultProcess") && !requestObject.get("resultProcess").getAsBoolean()) {
                        result = new Gson().toJson(jsonElement);
                    } else {
                        if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("result") &&
                                !jsonElement.getAsJsonObject().get("result").isJsonNull()) {
                            result = responseGson.toJson(jsonElement.getAsJsonObject().get("result"));
                            // Example: the body {"result":"","msg":"x"} serializes "result" as
                            // "\"\"" and falls back to the whole body, while {"result":{"id":1}}
                            // yields just {"id":1}.
                            if (TextUtils.isEmpty(result) || "\"\"".equals(result)) {
                                result = responseGson.toJson(jsonElement);
                            }
                        } else {
                            result = responseGson.toJson(jsonElement);
                        }
                    }

                    // getBytes uses the platform default charset, which on Android is UTF-8.
                    wxResponse.originalData = result.getBytes();
                }

                listener.onHttpFinish(wxResponse);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failures, which have no HTTP response, give status "-1"
                // with no data and no headers callback.
                if (loadingDialog != null) {
                    loadingDialog.close();
                    loadingDialog = null;
                }

                WXResponse wxResponse = new WXResponse();
                wxResponse.statusCode = "-1";
                listener.onHttpFinish(wxResponse);
            }
        });
    }

    /**
     * Uploads one local file to OSS. It first fetches temporary STS credentials from the token
     * server on the calling thread, then builds a client for the body's "endpoint". It puts
     * "filePath" into "bucketName" under a random UUID key that keeps the file's extension and
     * reports that key. A horizontal progress dialog with a cancel button stays up throughout.
     */
    private void uploadToOss(final WXRequest request, final OnHttpListener listener) {
        String accessKeyId = "";
        String accessKeySecret = "";
        String securityToken = "";
        Request req = new Request.Builder().url("https://doctor.hospital.example/Agent_Doctor/AppTokenServer").build();
        OkHttpClient client = NetRequestUtil.serverClient(new OkHttpClient());

        if (listener != null) {
            listener.onHttpStart();
        }
        final JsonObject requestObject;
        if (TextUtils.isEmpty(request.body)) {
            requestObject = new JsonObject();
        } else {
            requestObject = new Gson().fromJson(request.body, JsonObject.class);
        }

        // The dialog is shown before the token request, so it is visible while execute() blocks.
        final ProgressDialog progressBar = new ProgressDialog(request.wxsdkInstance.getContext());
        progressBar.setTitle("正在上传");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setCancelable(true);
        progressBar.show();

        try {
            // A non-2xx status, a StatusCode other than "200", or an IOException all leave
            // securityToken empty, which is the check below.
            okhttp3.Response response = client.newCall(req).execute();
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                JsonObject credentials = new Gson().fromJson(responseBody.string(), JsonObject.class);
                if ("200".equals(credentials.get("StatusCode").getAsString())) {
                    accessKeyId = credentials.get("AccessKeyId").getAsString();
                    accessKeySecret = credentials.get("AccessKeySecret").getAsString();
                    securityToken = credentials.get("SecurityToken").getAsString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An empty token ends the upload: a toast appears, the dialog closes and the listener gets
        // status "-1".
        if (TextUtils.isEmpty(securityToken)) {
            UIUtil.showToast(request.wxsdkInstance.getContext(), "获取token失败");
            progressBar.cancel();
            WXResponse response = new WXResponse();
            response.statusCode = "-1";
            listener.onHttpFinish(response);
            return;
        }

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // the server setting (NetRequestUtil.serverUrl) is the store's proxy, which keeps its host names
        ClientConfiguration conf = new ClientConfiguration();
        // If the configured server maps the placeholder to a different host, that host and port
        // become the OSS client's proxy; Uri.getPort returns -1 when the URL has no port. If the
        // host is unchanged, no proxy is set.
        Uri server = Uri.parse(NetRequestUtil.serverUrl("http://oss.api.address"));
        if (!"oss.api.address".equals(server.getHost())) {
            conf.setProxyHost(server.getHost());
            conf.setProxyPort(server.getPort());
        }
        OSS oss = new OSSClient(request.wxsdkInstance.getContext().getApplicationContext(), requestObject.get("endpoint").getAsString(), credentialProvider, conf);

        final String localPath = requestObject.get("filePath").getAsString();
        // The key keeps everything from the last dot. For example, "/sdcard/a/photo.jpg" becomes
        // "<uuid>.jpg", so repeated uploads of the same file get distinct keys.
        final String fileName = UUID.randomUUID().toString() + localPath.substring(localPath.lastIndexOf("."));
        PutObjectRequest put = new PutObjectRequest(requestObject.get("bucketName").getAsString(), fileName, localPath);

        put.setProgressCallback((request1, currentSize, totalSize) -> updateUploadProgress(progressBar, request1, currentSize, totalSize));

        // The put runs asynchronously. Success returns the generated key as "fileName" with status
        // "200". Failure returns status "-1" and a "msg", and when both exceptions are present the
        // service message overwrites the client one.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                progressBar.cancel();
                WXResponse response = new WXResponse();
                response.statusCode = "200";
                JsonObject resultObj = new JsonObject();
                resultObj.addProperty("fileName", fileName);
                resultObj.addProperty("code", 200);
                response.originalData = new Gson().toJson(resultObj).getBytes();
                listener.onHttpFinish(response);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                progressBar.cancel();
                WXResponse response = new WXResponse();
                response.statusCode = "-1";
                JsonObject resultObj = new JsonObject();
                resultObj.addProperty("code", 200);
                if (clientException != null) {
                    resultObj.addProperty("msg", "网络异常");
                }
                if (serviceException != null) {
                    resultObj.addProperty("msg", serviceException.getRawMessage());
                }
                response.originalData = new Gson().toJson(resultObj).getBytes();
                listener.onHttpFinish(response);
            }
        });

        // The button is attached after the task exists so its handler can cancel that task; the
        // label means "cancel".
        progressBar.setButton(DialogInterface.BUTTON_POSITIVE, "取消",
                (dialog, which) -> cancelUpload(task, progressBar, dialog, which));
    }

    /**
     * 更新上传进度
     */
    private static void updateUploadProgress(ProgressDialog progressBar, PutObjectRequest request, long currentSize, long totalSize) {
        // Max is reset from totalSize on every progress event, and both sizes are cast to int.
        progressBar.setMax((int) totalSize);
        progressBar.setProgress((int) currentSize);
    }

    /**
     * 取消上传
     */
    private static void cancelUpload(OSSAsyncTask putTask, ProgressDialog dialog, DialogInterface dialogInterface, int which) {
        // Cancels the OSS task first, then closes the progress dialog.
        putTask.cancel();
        dialog.cancel();
    }
}
