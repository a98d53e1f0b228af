// Stand-in for AndRouter (cn.campusapp.router): maps activity:// URLs to the Activity classes of the
// table registered with initActivityRouter and starts them, the URL's query parameters as string
// extras.
package cn.campusapp.router;

import android.app.Activity;
import android.content.Context;

import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final Map<String, Class<? extends Activity>> TABLE = new HashMap<>();
    private static Context appContext;

    /** Registers the route table; the application calls this once in onCreate. */
    public static synchronized void initActivityRouter(Context context, IActivityRouteTableInitializer initializer) {
        appContext = context.getApplicationContext();
        initializer.initRouterTable(TABLE);
    }

    /** The route of a URL, to add extras to before opening it. */
    public static ActivityRoute getRoute(String url) {
        return new ActivityRoute(appContext, url);
    }

    /** Starts the Activity the URL maps to; false when no route matches. */
    public static boolean open(String url) {
        return getRoute(url).open();
    }

    /** The Activity class of a URL's scheme, host and path, or null. */
    public static synchronized Class<? extends Activity> findActivity(String routeKey) {
        return TABLE.get(routeKey);
    }
}
