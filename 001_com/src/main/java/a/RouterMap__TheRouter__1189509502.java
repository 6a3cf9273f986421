/*
 * Registers seven media screens, each under a path, with the router library. ROUTERMAP holds the
 * route list as a JSON string with the same seven paths in the same order, and addRoute builds one
 * RouteItem per path and passes it to RouteMapKt.addRouteItem. The class keeps no mutable state,
 * since its fields are string constants.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__1189509502 implements IRouterMapAPT {

    /**
     * Each JSON object has path, className, action, description and params keys. In all seven
     * entries action is empty and params is an empty object, so no route here declares parameters.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/media/paperMain\",\"className\":\"com.jxmfkj.www.company.sxjx.media.ui.PaperMainFragment\",\"action\":\"\",\"description\":\"融媒体读报首页Fragment\",\"params\":{}},{\"path\":\"/media/paperDetails\",\"className\":\"com.jxmfkj.www.company.sxjx.media.ui.PaperDetailsActivity\",\"action\":\"\",\"description\":\"读报新闻详情\",\"params\":{}},{\"path\":\"/media/paperAct\",\"className\":\"com.jxmfkj.www.company.sxjx.media.ui.PaperActivity\",\"action\":\"\",\"description\":\"融媒体读报页\",\"params\":{}},{\"path\":\"/media/tv\",\"className\":\"com.jxmfkj.www.company.sxjx.media.ui.MediaTvActivity\",\"action\":\"\",\"description\":\"融媒体电视页面\",\"params\":{}},{\"path\":\"/media/list\",\"className\":\"com.jxmfkj.www.company.sxjx.media.ui.MediaListActivity\",\"action\":\"\",\"description\":\"融媒体微信微博列表\",\"params\":{}},{\"path\":\"/media/mediaIndex\",\"className\":\"com.jxmfkj.www.company.sxjx.media.ui.MediaFragment\",\"action\":\"\",\"description\":\"融媒体首页分类\",\"params\":{}},{\"path\":\"/media/fm\",\"className\":\"com.jxmfkj.www.company.sxjx.media.ui.MediaFmActivity\",\"action\":\"\",\"description\":\"融媒体广播页\",\"params\":{}}]";

    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Registers each media route with the route map, once per call. This method does not check for
     * paths that are already registered, so calling it twice adds every item again.
     */
    public static void addRoute() {
        // The four arguments follow the path, className, action and description keys of the
        // matching ROUTERMAP entry, with an empty action. ROUTERMAP's params key has no
        // constructor argument here.
        RouteMapKt.addRouteItem(new RouteItem("/media/paperMain", "com.pellavia.www.company.sxjx.media.ui.PaperMainFragment", "", "融媒体读报首页Fragment"));
        RouteMapKt.addRouteItem(new RouteItem("/media/paperDetails", "com.pellavia.www.company.sxjx.media.ui.PaperDetailsActivity", "", "读报新闻详情"));
        RouteMapKt.addRouteItem(new RouteItem("/media/paperAct", "com.pellavia.www.company.sxjx.media.ui.PaperActivity", "", "融媒体读报页"));
        RouteMapKt.addRouteItem(new RouteItem("/media/tv", "com.pellavia.www.company.sxjx.media.ui.MediaTvActivity", "", "融媒体电视页面"));
        RouteMapKt.addRouteItem(new RouteItem("/media/list", "com.pellavia.www.company.sxjx.media.ui.MediaListActivity", "", "融媒体微信微博列表"));
        RouteMapKt.addRouteItem(new RouteItem("/media/mediaIndex", "com.pellavia.www.company.sxjx.media.ui.MediaFragment", "", "融媒体首页分类"));
        RouteMapKt.addRouteItem(new RouteItem("/media/fm", "com.pellavia.www.company.sxjx.media.ui.MediaFmActivity", "", "融媒体广播页"));
    }
}
