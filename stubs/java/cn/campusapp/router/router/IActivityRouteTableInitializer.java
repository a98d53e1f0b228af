// Stand-in for AndRouter (cn.campusapp.router): fills the table of activity:// routes.
package cn.campusapp.router.router;

import android.app.Activity;

import java.util.Map;

public interface IActivityRouteTableInitializer {
    void initRouterTable(Map<String, Class<? extends Activity>> router);
}
