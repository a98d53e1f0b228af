/*
 * Acts as the Weex navigator hook. Only push does any work: it parses a JSON string, reads its
 * "url" and opens a Router ActivityRoute. Listed native routes and URLs ending in ".js" go through
 * openWeexRoute, which passes the page URL, title-bar options and the page params on as intent
 * extras that WeexPageActivity reads back. Other URLs with the app's activity prefix open a native
 * activity, with typed values and Gson-built Parcelable or Serializable objects. Every nav-bar set
 * and clear method, and pop, returns false. A new Gson is made on each push, and the constant
 * route list is the only state the class holds.
 */
package com.uh.hospital.weex;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WeexActivityNavBarSetter implements IActivityNavBarSetter {

    /**
     * URLs in this list are matched before the prefix check in push. So, although they carry the
     * activity prefix, they open as Weex pages, with the URL serving as both the route and the
     * bundle URL.
     */
    private static final List<String> nativeRoutes = Arrays.asList(
            "activity://health.sx/onlinevisit/asking/chat"
    );

    /**
     * Returning false reports the call as not handled, so the Weex navigator's own nav-bar
     * handling is left to apply.
     */
    @Override
    public boolean setNavBarLeftItem(String s) {
        return false;
    }

    @Override
    public boolean setNavBarRightItem(String s) {
        return false;
    }

    @Override
    public boolean setNavBarMoreItem(String s) {
        return false;
    }

    @Override
    public boolean setNavBarTitle(String s) {
        return false;
    }

    @Override
    public boolean clearNavBarLeftItem(String s) {
        return false;
    }

    @Override
    public boolean clearNavBarRightItem(String s) {
        return false;
    }

    @Override
    public boolean clearNavBarMoreItem(String s) {
        return false;
    }

    @Override
    public boolean push(String s) {
        Log.d("WxActivityNavBarSetter", s);

        // Empty or null input is rejected before Gson runs. If the JSON has no "url" key,
        // params.get returns null and the next line throws.
        if (TextUtils.isEmpty(s)) return false;

        Gson gson = new Gson();

        JsonObject params = gson.fromJson(s, JsonObject.class);
        String url = params.get("url").getAsString();

        // The order of checks matters: native routes first, then the activity prefix, then ".js"
        // bundles. A URL that matches none of them returns false and opens nothing.
        if (nativeRoutes.contains(url)) {
            return openWeexRoute(url, url, params, gson);

        } else if (url.startsWith("activity://health.sx")) {
            return openActivityRoute(url, params, gson);

        } else if (url.endsWith(".js")) {
            return openJsBundle(url, params, gson);
        }

        return false;
    }

    @Override
    public boolean pop(String s) {
        return false;
    }

    private boolean openActivityRoute(String url, JsonObject params, Gson gson) {
        // Router.getRoute is cast straight to ActivityRoute, so the URL must resolve to an
        // activity route.
        ActivityRoute route = (ActivityRoute) Router.getRoute(url);

        if (params.has("params")) {
            // An object value such as {"type":"int","value":"3"} goes through putTypedParam. Any
            // other value, such as a number or string, is stored as a String extra.
            for (Map.Entry<String, JsonElement> jsonElementEntry : params.getAsJsonObject("params").entrySet()) {
                if (jsonElementEntry.getValue().isJsonObject()) {
                    putTypedParam(gson, jsonElementEntry.getKey(), jsonElementEntry.getValue().getAsJsonObject(), route);
                } else {
                    route.withParams(jsonElementEntry.getKey(), jsonElementEntry.getValue().getAsString());
                }
            }
        }

        //Add parcelable
        if (params.has("parcelables") && params.get("parcelables").isJsonObject()) {
            // "parcelables" can be a single descriptor object or an array of them. Both checks
            // run, but only one can match a given value.
            putParcelableParam(gson, params.getAsJsonObject("parcelables"), route);
        }

        if (params.has("parcelables") && params.get("parcelables").isJsonArray()) {
            JsonArray array = params.getAsJsonArray("parcelables");
            for (int i = 0; i < array.size(); i++) {
                JsonObject object = array.get(i).getAsJsonObject();
                putParcelableParam(gson, object, route);
            }
        }

        // The route opens only after every extra is attached, so all the params reach the started
        // activity.
        route.open();
        return true;
    }

    private boolean openJsBundle(String url, JsonObject params, Gson gson) {
        // Every ".js" bundle opens the shared Weex navigator route, and the bundle URL becomes its
        // page URL.
        return openWeexRoute("activity://health.sx/weex/navigator", url, params, gson);
    }

    private boolean openWeexRoute(String route, String url, JsonObject params, Gson gson) {
        // Without a "debug": true flag, only the file name of the given URL is kept. For example,
        // the path "/dist/home.js" gives lastIndexOf = 5 and substring(6) = "home.js", which is
        // then appended to the fixed remote base.
        boolean isDebug = false;

        if (params.has("debug")) {
            isDebug = params.get("debug").getAsBoolean();
        }

        //处理路径，正式环境用线上的地址
        if (!isDebug) {
            String path = Uri.parse(url).getPath();
            int index = path.lastIndexOf("/");
            url = "https://weex.hospital.example/js/" + path.substring(index + 1);
        }


        ActivityRoute activityRoute = (ActivityRoute) Router.getRoute(route);
        // WeexPageActivity.getRenderUrl reads this extra back as the bundle to render.
        activityRoute.withParams("router_url", url);

        if (params.has("hasTitleBar")) {
            // hasTitleBar, showBack, title and titleStyle are read back by WeexPageActivity when
            // it sets its layout and title bar.
            activityRoute.withParams("hasTitleBar", params.get("hasTitleBar").getAsBoolean());
        }

        if (params.has("showBack")) {
            activityRoute.withParams("showBack", params.get("showBack").getAsBoolean());
        }

        if (params.has("title")) {
            activityRoute.withParams("title", params.get("title").getAsString());
        }

        if (params.has("titleStyle")) {
            activityRoute.withParams("titleStyle", params.get("titleStyle").getAsString());
        }

        if (params.has("params")) {
            // The page params are passed on as one JSON string, which WeexPageActivity.getOptions
            // parses back. Any occurrence of the one H5 host prefix in that text is swapped for
            // the other host.
            String paramsJson = gson.toJson(params.getAsJsonObject("params"));
            if (paramsJson.contains("https://m.h5/")) {
                paramsJson = paramsJson.replace("https://m.h5/", "https://m.hospital.example/");
            }
            activityRoute.withParams("router_params", paramsJson);
        }

        if (params.has("menu")) {
            // The menu array is passed on as JSON text under "title_menu".
            // WeexPageActivity.addMenuItems builds the menu buttons from it.
            String menu = gson.toJson(params.getAsJsonArray("menu"));
            activityRoute.withParams("title_menu", menu);
        }

        activityRoute.open();
        return true;
    }


    /**
     * Takes a {"type","value"} descriptor and stores the value as the matching extra type. For
     * example, type "array" with value "a,b" gives String[]{"a","b"}. Type "H5" rewrites the host
     * prefix only when the URL starts with it, and an unknown type stores the value as a String.
     * An object with no "type" key is stored whole as its JSON text.
     */
    private void putTypedParam(Gson gson, String key, JsonObject js, ActivityRoute route) {
        if (js.has("type")) {
            switch (js.get("type").getAsString()) {
                case "int":
                    route.withParams(key, js.get("value").getAsInt());
                    break;

                case "boolean":
                    route.withParams(key, js.get("value").getAsBoolean());
                    break;

                case "array":
                    route.withParams(key, js.get("value").getAsString().split(","));
                    break;

                case "H5":
                    String url = js.get("value").getAsString();
                    if (url.startsWith("https://m.h5/")) {
                        url = url.replace("https://m.h5/", "https://m.hospital.example/");
                    }
                    route.withParams(key, url);
                    break;

                default:
                    route.withParams(key, js.get("value").getAsString());
                    break;
            }
        } else {
            route.withParams(key, gson.toJson(js));
        }
    }

    private void putParcelableParam(Gson gson, JsonObject obj, ActivityRoute route) {
        // The descriptor must have "key", "className" and "value". A missing "key" or "className"
        // throws here, outside the try block.
        String key = obj.get("key").getAsString();
        String className = obj.get("className").getAsString();
        boolean serialize = false;
        if (obj.has("serializable")) {
            serialize = obj.get("serializable").getAsBoolean();
        }
        try {
            // The class is found by creating an instance of it, so it needs an accessible no-arg
            // constructor. If that fails, or if the cast below fails, the error is logged, this
            // one extra is dropped, and the route still opens.
            Class clazz = Class.forName(className).newInstance().getClass();
            Object data = gson.fromJson(obj.get("value"), clazz);
            if (serialize) {
                route.withParams(key, (Serializable) data);
            } else {
                route.withParams(key, (Parcelable) data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
