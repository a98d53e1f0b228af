/*
 * Sends a named global event with a JSON payload to Weex pages. A page key is turned into a Weex
 * instance id through BaseApplication, the instance is looked up in WXSDKManager, and the event
 * fires there; keys with no live instance are skipped. fireGlobalEvent reaches one page,
 * fireGlobalEvent2 each page in a JSON array of keys.
 */
package com.uh.hospital.weex.module;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.uh.hospital.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全局的广播发送 全局的
 */
public class GlobalEventModule extends WXModule {

  @JSMethod
  //发给指定页面的js端
  public void fireGlobalEvent(String param, String key, String parameters){
    Gson gson=new Gson();
    // Gson turns the JSON object into a map; numbers in it come back as Double.
    Map<String,Object> ret = gson.fromJson(parameters, new TypeToken<Map<String,Object>>(){}.getType());
    // param is a page key, mapped to the instance id used for lookup.
    String pageName= BaseApplication.context().getWeexInstanceId(param);
    WXSDKInstance wxsdkInstance= WXSDKManager.getInstance().getSDKInstance(pageName);
    if(wxsdkInstance!=null){
      wxsdkInstance.fireGlobalEventCallback(key,ret);
    }
  }

  @JSMethod
  //发给列表中各页面的js端
  public void fireGlobalEvent2(String param, String key, String parameters){
    Gson gson=new Gson();
    // Here param is a JSON array of page keys, e.g. ["a","b"], each sent the same event and
    // payload.
    List<String> indexs=gson.fromJson(param,new TypeToken<ArrayList<String>>(){}.getType());
    Map<String,Object> ret = gson.fromJson(parameters, new TypeToken<Map<String,Object>>(){}.getType());
    WXSDKManager wxsdkManager= WXSDKManager.getInstance();
    for (String id:indexs){
      WXSDKInstance wxsdkInstance= wxsdkManager.getSDKInstance(BaseApplication.context().getWeexInstanceId(id));
      if(wxsdkInstance!=null){
        wxsdkInstance.fireGlobalEventCallback(key,ret);
      }
    }
  }

}
