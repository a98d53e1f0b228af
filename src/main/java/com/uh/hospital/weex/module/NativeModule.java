/*
 * Exposes native screens and helpers to Weex scripts: closing or going back through pages, a
 * province/city/county picker, phone calls, photo picking and preview, sharing, and returning to
 * MainActivity. Each method reaches the platform through the calling page's context from
 * mWXSDKInstance, so most of them expect that context to be an Activity. The encryption methods
 * build a comma-joined string and route it through getEncryptParams to DecipherEncryptUtil.
 * backToViewController first fires a global event on an earlier page's instance and only then pops
 * activities through AppManager.
 */
package com.uh.hospital.weex.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.listener.PlatformActionListenerImpl;
import com.uh.hospital.listener.ShareContentCustomizeCallbackImpl;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.AssetsUtils;
import com.uh.hospital.util.CallUtil;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.b569648152.nwz.util.MD5;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.weex.AppManager;
import com.uh.hospital.weex.BaseWeexActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class NativeModule extends WXModule {

    @JSMethod()
    public void finishPage() {
        ((Activity) mWXSDKInstance.getContext()).finish();
    }

    @JSMethod()
    public void selectCity(final JSCallback callback) {
        // Reads the asset city.json and parses it with Gson into province objects for
        // AddressPicker; any failure, from a missing asset to bad JSON, lands in the catch below
        // and the picker never opens.
        final Context mContext = mWXSDKInstance.getContext();
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            String json = AssetsUtils.readText(mContext, "city.json");
            // The anonymous TypeToken subclass keeps the generic list type at runtime, which Gson
            // needs in order to build Province elements rather than plain maps.
            Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            data.addAll((new Gson()).fromJson(json, listType));
            AddressPicker picker = new AddressPicker((Activity) mContext, data);
            picker.setOffset(2);
            // The picker opens preselected on one fixed province, city and county.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setLineColor(ContextCompat.getColor(mContext, R.color.blue));
            picker.setTextColor(ContextCompat.getColor(mContext, R.color.blue),
                    ContextCompat.getColor(mContext, R.color.text_color_lowlight));
            picker.setOnAddressPickListener((province, city, county) -> {
                Map<String, String> retJson = new HashMap<>(3);
                retJson.put("province", province);
                retJson.put("city", city);
                retJson.put("county", county);
                // invokeAndKeepAlive keeps the callback registered, so the script can be called
                // back again if the listener fires more than once.
                callback.invokeAndKeepAlive(retJson);
            });
            picker.show();
        } catch (Exception e) {
            // Errors are only printed; the script's callback is never invoked in this case, so the
            // script is not told that the picker failed.
            e.printStackTrace();
        }
    }

    @JSMethod()
    public void callTel(String tel) {
        CallUtil.callTel(mWXSDKInstance.getContext(), tel);
    }

    @JSMethod()
    public void dialTel(String tel) {
        CallUtil.dialTel(mWXSDKInstance.getContext(), tel);
    }


    @JSMethod()
    public void selectPhotos(ArrayList<String> photos, int count) {

        BaseWeexActivity activity = (BaseWeexActivity) mWXSDKInstance.getContext();
        RxPermissions rxPermissions = new RxPermissions(activity);

        // Camera and storage access are requested together; the single result is true only when
        // both are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // setSelected passes in the paths the script already holds, so they show
                        // as checked, and count limits how many photos can be chosen in total.
                        PhotoPicker.builder()
                                .setPhotoCount(count)
                                .setGridColumnCount(4)
                                .setSelected(photos)
                                .start((Activity) mWXSDKInstance.getContext());
                    } else {
                        // When the permission is denied the user gets a toast telling them to
                        // enable it in settings, and the picker is not started.
                        UIUtil.showToast(mWXSDKInstance.getContext(), "您没有授权该权限，请在设置中打开授权");
                    }
                });

    }

    @JSMethod()
    public void checkPhotos(ArrayList<String> photos, int index) {
        // Opens a full-screen preview of the given paths, starting at position index in the list.
        PhotoPreview.builder()
                .setPhotos(photos)
                .setCurrentItem(index)
                .start((Activity) mWXSDKInstance.getContext());
    }

    @JSMethod()
    public void share(String jsonStr) {

        Gson gson = new Gson();
        JsonObject paramJson = gson.fromJson(jsonStr, JsonObject.class);

        // The keys id, shareTitle, shareOutUrl, sharePic and shareContent must all be present:
        // Gson's get returns null for a missing key, so the getAs call then throws
        // NullPointerException. Only site is optional and falls back to the app name.
        int id = paramJson.get("id").getAsInt();
        String shareTitle = paramJson.get("shareTitle").getAsString();
        String shareOutUrl = paramJson.get("shareOutUrl").getAsString();
        String sharePic = paramJson.get("sharePic").getAsString();
        String shareContent = paramJson.get("shareContent").getAsString();
        String site = paramJson.has("site") ? paramJson.get("site").getAsString() : mWXSDKInstance.getContext().getString(R.string.app_name);

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        // The single shareOutUrl serves as the title link, the site link and the shared URL.
        oks.setTitleUrl(shareOutUrl);
        oks.setSiteUrl(shareOutUrl);
        oks.setUrl(shareOutUrl);
        oks.setSite(site);
        oks.setImageUrl(sharePic);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallbackImpl(shareContent, shareOutUrl));
        // The id goes with the context to PlatformActionListenerImpl, which receives the share's
        // result callbacks.
        oks.setCallback(new PlatformActionListenerImpl(mWXSDKInstance.getContext(), id));
        oks.show(mWXSDKInstance.getContext());
    }

    @JSMethod()
    public void backHome() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: the activities
        // above it are finished and it gets the intent through onNewIntent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    @JSMethod()
    public void backHomeForTabIndex(int index) {
        Bundle bundle = new Bundle();
        // The tab index travels as the "TAB" extra for MainActivity to read.
        bundle.putInt("TAB", index);
        Intent intent = new Intent(mWXSDKInstance.getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        mWXSDKInstance.getContext().startActivity(intent);
    }


    @JSMethod()
    public void encryptParams(String[] params, boolean isArrayParam, JSCallback callback) {
        // With isArrayParam true the strings are prefixed with the request header fields;
        // otherwise they are joined and encrypted as they are.
        if (isArrayParam) {
            encryptArrayParams(params, callback);
        } else {
            callback.invoke(getEncryptParams(params));
        }
    }

    @JSMethod()
    public void encryptJsonParams(String param, JSCallback callback) {
        // The millisecond timestamp goes both into the token hash and into the "time" field, so
        // each call produces a different token.
        String temptime = String.valueOf(System.currentTimeMillis());
        String token = MD5.GetMD5Code("YOUR_API_SECRET_KEY" + "UH_RDSP_DOCTOR" + temptime);
        JsonObject object = new JsonObject();
        object.addProperty("fromtype", "UH_RDSP_DOCTOR");
        object.addProperty("version", "3.0.7");
        object.addProperty("token", token);
        object.addProperty("time", temptime);
        Gson gson = new Gson();
        // The caller's JSON is nested under "param". The whole object is then serialized and
        // passed as one array element, so no commas are added around it.
        JsonObject paramJson = gson.fromJson(param, JsonObject.class);
        object.add("param", paramJson);
        String postData = getEncryptParams(new String[]{object.toString()});
        callback.invoke(postData);
    }

    @JSMethod()
    public void encryptArrayParams(String[] params, JSCallback callback) {
        String temptime = String.valueOf(System.currentTimeMillis());
        String token = MD5.GetMD5Code("YOUR_API_SECRET_KEY" + "UH_RDSP_DOCTOR" + temptime);
        List<String> paramsList = new ArrayList<>();
        // The header order is fixed: fromtype, token, time, version, then the caller's params. For
        // params ["a","b"] the joined string is "UH_RDSP_DOCTOR,<token>,<time>,3.0.7,a,b".
        paramsList.add("UH_RDSP_DOCTOR");
        paramsList.add(token);
        paramsList.add(temptime);
        paramsList.add("3.0.7");
        for (String param : params) {
            paramsList.add(param);
        }
        String postData = getEncryptParams(paramsList.toArray(new String[paramsList.size()]));
        callback.invoke(postData);
    }


    @JSMethod()
    private String getEncryptParams(String[] params) {
        StringBuilder builder = new StringBuilder();
        int paramsLength = params.length;
        // Joins the values with commas and leaves no trailing comma; for ["x","y","z"] it builds
        // "x,y,z", and an empty array builds an empty string.
        for (int i = 0; i < paramsLength; i++) {
            if (i < paramsLength - 1) {
                builder.append(params[i]).append(",");
            } else {
                builder.append(params[i]);
            }
        }
        String result = "";
        try {
            // If encryption throws, the error is printed and the empty result is returned, so
            // callers still receive a string.
            result = DecipherEncryptUtil.encrypt(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 返回前一页，并触发回调
     * @param nCount 回退的页数
     * @param resulet 传递至回调的数据
     * @param weexId 回退目标页面的instance ID
     */
    @JSMethod()
    public void backToViewController(int nCount, Map<String, Object> resulet,String weexId) {
        // weexId is mapped through BaseApplication to a live instance id. If that instance no
        // longer exists, no event fires, but the pages are still popped.
        String id = BaseApplication.context().getWeexInstanceId(weexId);
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(id);
        if (instance != null) {
            instance.fireGlobalEventCallback("refreshBackHome", resulet);
        }
        // Each pass finishes one activity through AppManager, so nCount of zero or less closes
        // nothing.
        for (int i = 0; i < nCount; i++) {
            AppManager.getAppManager().finishActivity();
        }
    }

}
