/*
 * Exposes native actions to Weex JavaScript through @JSMethod: opening screens, the image pager
 * and a dynamic detail screen, taking or picking photos, closing activities through AppManager and
 * reporting the network type. Every method acts on the context of the calling Weex instance.
 * openPage is openPageWithParams with empty options, and openPageWithParams turns a JSON object of
 * options into intent extras, reading an optional "type" to pick the extra's Java type.
 */
package com.uh.hospital.weex.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.uh.hospital.mydynamic.AllDoctorDynamicDetailActivity;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.weex.AppManager;

import java.util.HashMap;
import java.util.Map;

public class AppModule extends WXModule{

    @JSMethod
    public void showImageView(int position,String[] urlStrins){
        // Opens the image pager at the given index of the URL array.
        mWXSDKInstance.getContext().startActivity(ImagePagerActivity.getIntent(mWXSDKInstance.getContext(),position,urlStrins));
    }

    @JSMethod
    public void showDynamicDetail(String params){
        // params must be JSON for the bean; it is passed under the key "noticeEntity" as a
        // Serializable extra.
        MyDynamicBean.ResultEntity.ResultEntityBean bnean=new Gson().fromJson(params,MyDynamicBean.ResultEntity.ResultEntityBean.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("noticeEntity",bnean);
        mWXSDKInstance.getContext().startActivity(AllDoctorDynamicDetailActivity.callIntent(mWXSDKInstance.getContext(),bundle));
    }

    /**
     * 打开页面
     *
     * @param className 全类名
     */
    @JSMethod
    public void openPage(String className){
        // Empty options make openPageWithParams start the page with no extras.
        openPageWithParams(className,"");
    }

    /**
     * 打开拍照
     */
    @JSMethod
    public void openImageCapture(int requestCode){
        // The context is cast to Activity so the result comes back to it with the caller's
        // requestCode.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册
     * @param requestCode 相册请求码
     */
    @JSMethod
    public void openLocalPhotos(int requestCode){
        // Picks one image from external media storage; the result returns under requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开页面页面，参数JsonObject即可，可直接传递给原生
     *
     * @param className 类名
     * @param options       参数，对象都以字符串形式传递
     */
    @JSMethod
    public void openPageWithParams(String className, String options){
        Intent intent = new Intent();
        Context mContext = mWXSDKInstance.getContext();
        try {
            // The class is instantiated only to get its Class object, so it needs an accessible
            // no-arg constructor; any of the caught exceptions is only printed and execution goes
            // on.
            Object mClass = Class.forName(className).newInstance();
            intent.setClass(mContext, mClass.getClass());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Null or empty options start the activity with no extras.
        if (TextUtils.isEmpty(options)){
            mContext.startActivity(intent);
            return;
        }
        Gson gson = new Gson();
        // options must be a JSON object; each member becomes one extra under its own key.
        JsonObject object = gson.fromJson(options, JsonObject.class);
        for (Map.Entry<String, JsonElement> item : object.entrySet()) {
            //缺省类型直接取值
            if (!item.getValue().isJsonObject()){
                // Example: {"id":5} gives the string extra "id" = "5".
                intent.putExtra(item.getKey(), item.getValue().getAsString());
                continue;
            }
            JsonObject mObject = item.getValue().getAsJsonObject();
            //如果不包含type，则再次转为String传递
            if (!mObject.has("type")){
                // Example: {"user":{"name":"a"}} passes the nested object as the JSON string
                // {"name":"a"}.
                intent.putExtra(item.getKey(), gson.toJson(mObject));
                continue;
            }
            //解析含有type的对象
            String type = mObject.get("type").getAsString();
            // Example: {"n":{"type":"int","value":3}} gives int extra 3; "array" with value "a,b"
            // gives String[]{"a","b"}; any other type stores value as a string.
            switch (type){
                case "int":
                    intent.putExtra(item.getKey(), mObject.get("value").getAsInt());
                    break;
                case "boolean":
                    intent.putExtra(item.getKey(), mObject.get("value").getAsBoolean());
                    break;
                case "array":
                    String str = mObject.get("value").getAsString();
                    String[] array = str.split(",");
                    intent.putExtra(item.getKey(), array);
                    break;
                default:
                    intent.putExtra(item.getKey(), mObject.get("value").getAsString());
                    break;
            }
        }
        mContext.startActivity(intent);
    }

    /**
     * 关闭页面
     */
    @JSMethod
    public void finishPage(){
        // Each call asks AppManager to finish one activity; finishPage2 and finishPage3 repeat it
        // two and three times.
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 关闭两级页面
     */
    @JSMethod
    public void finishPage2(){
        AppManager.getAppManager().finishActivity();
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 关闭三级页面
     */
    @JSMethod
    public void finishPage3(){
        AppManager.getAppManager().finishActivity();
        AppManager.getAppManager().finishActivity();
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 关闭直接的n个页面
     */
    @JSMethod
    public void finishPageTop(int page){
        // page of zero or less closes nothing.
        for (int i=0;i<page;i++){
            AppManager.getAppManager().finishActivity();
        }
    }

    @JSMethod
    public void getNetConnectState(JSCallback jsCallback){
        Map<String, String> connectState = new HashMap<>();
        Context context = mWXSDKInstance.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the result is "NONE".
        if (connectivityManager == null){
            jsCallback.invoke("NONE");
            return;
        }
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // The active network must be both available and connected; Wi-Fi reports "WIFI", any other
        // connected type "MOBILE", and everything else "NONE".
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {//有可用的网络
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI){
                jsCallback.invoke("WIFI");
                return;
            }
            jsCallback.invoke("MOBILE");
            return;
        }
        jsCallback.invoke("NONE");
    }

}
