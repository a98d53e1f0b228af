// Stand-in for AndRouter (cn.campusapp.router): one activity:// URL on its way to its Activity;
// extras given with withParams are added to the URL's query parameters.
package cn.campusapp.router.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import cn.campusapp.router.Router;

import java.io.Serializable;

public class ActivityRoute {

    private final Context context;
    private final String url;
    private final Bundle extras = new Bundle();

    public ActivityRoute(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ActivityRoute withParams(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, String[] value) {
        extras.putStringArray(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /** Starts the Activity; false when the router is not set up or no route matches the URL. */
    public boolean open() {
        Uri uri = Uri.parse(url);
        String key = uri.getScheme() + "://" + uri.getAuthority() + (uri.getPath() == null ? "" : uri.getPath());
        Class<? extends Activity> target = Router.findActivity(key);
        if (context == null || target == null) {
            Log.w("Router", "no activity route for " + url);
            return false;
        }
        Intent intent = new Intent(context, target);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
