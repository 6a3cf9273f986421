/*
 * Registers the two "/app" routes, /app/main and /app/startUp, by passing one RouteItem per path
 * to RouteMapKt.addRouteItem in addRoute. ROUTERMAP lists the same two paths and descriptions as
 * JSON.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;

import com.therouter.router.RouteMapKt;
import com.therouter.router.IRouterMapAPT;

@Keep
public class RouterMap__TheRouter__1873311744 implements IRouterMapAPT {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String ROUTERMAP = "[{\"path\":\"/app/main\",\"className\":\"com.jxmfkj.www.company.sxjx.comm.view.MainActivity\",\"action\":\"\",\"description\":\"首页\",\"params\":{}},{\"path\":\"/app/startUp\",\"className\":\"com.jxmfkj.www.company.sxjx.comm.view.LoadingActivity\",\"action\":\"\",\"description\":\"开屏页\",\"params\":{}}]";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Every RouteItem gets an empty action string, matching the empty action in ROUTERMAP.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/app/main", "com.pellavia.www.company.sxjx.comm.view.MainActivity","","首页"));
        RouteMapKt.addRouteItem(new RouteItem("/app/startUp", "com.pellavia.www.company.sxjx.comm.view.LoadingActivity","","开屏页"));
    }
}
