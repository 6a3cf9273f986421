/*
 * Registers the five "/comm" routes with TheRouter by adding one RouteItem per path through
 * RouteMapKt.addRouteItem in addRoute. ROUTERMAP lists the same five paths and descriptions as a
 * JSON array.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;

import com.therouter.router.RouteMapKt;
import com.therouter.router.IRouterMapAPT;

@Keep
public class RouterMap__TheRouter__2120581362 implements IRouterMapAPT {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    /**
     * Each object carries path, className, action, description and params. In all five entries,
     * action is empty and params is an empty object.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/comm/simpleWebX5\",\"className\":\"com.jxmfkj.comm.ui.SimpleWebX5Activity\",\"action\":\"\",\"description\":\"普适性X5网页\",\"params\":{}},{\"path\":\"/comm/simpleWeb\",\"className\":\"com.jxmfkj.comm.ui.SimpleWebActivity\",\"action\":\"\",\"description\":\"普适性网页\",\"params\":{}},{\"path\":\"/comm/scan\",\"className\":\"com.jxmfkj.comm.ui.ScanActivity\",\"action\":\"\",\"description\":\"扫描二维码\",\"params\":{}},{\"path\":\"/comm/player\",\"className\":\"com.jxmfkj.comm.ui.PlayerActivity\",\"action\":\"\",\"description\":\"视频播放页面\",\"params\":{}},{\"path\":\"/comm/error\",\"className\":\"com.jxmfkj.comm.ui.ErrorActivity\",\"action\":\"\",\"description\":\"屏蔽错误页面\",\"params\":{}}]";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Targets live in com.pellavia.comm.ui, not the sxjx tree used by the other groups, so this
     * group is registered separately. Class names are strings and are not checked at compile time.
     */
    public static void addRoute() {
        // The two web routes differ only by the X5 suffix, so they are separate exact paths with
        // separate target classes. SimpleWebX5Activity comes first to keep the descending order of
        // simple class name.
        RouteMapKt.addRouteItem(new RouteItem("/comm/simpleWebX5", "com.pellavia.comm.ui.SimpleWebX5Activity","","普适性X5网页"));
        RouteMapKt.addRouteItem(new RouteItem("/comm/simpleWeb", "com.pellavia.comm.ui.SimpleWebActivity","","普适性网页"));
        RouteMapKt.addRouteItem(new RouteItem("/comm/scan", "com.pellavia.comm.ui.ScanActivity","","扫描二维码"));
        RouteMapKt.addRouteItem(new RouteItem("/comm/player", "com.pellavia.comm.ui.PlayerActivity","","视频播放页面"));
        RouteMapKt.addRouteItem(new RouteItem("/comm/error", "com.pellavia.comm.ui.ErrorActivity","","屏蔽错误页面"));
    }
}
