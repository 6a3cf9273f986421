/*
 * Registers thirty-six news screens, each under a path, with the router library. ROUTERMAP lists
 * the routes as a JSON string, and addRoute registers the same path and class name pairs one
 * RouteItem at a time through RouteMapKt.addRouteItem. The class holds no mutable state: its three
 * fields are string constants and its one method is static, so it is called without an instance.
 * Targets are Activities and Fragments alike, told apart only by the class name string, and six
 * paths end in /needLogin as part of the path itself.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__1206874517 implements IRouterMapAPT {

    /**
     * A JSON array of 36 objects, one per route, in the order addRoute registers them. Each object
     * has path, className, action, description and params; action is empty and params is an empty
     * object throughout. The path and class name pairs here match those in addRoute one for one. A
     * route added, removed or renamed in one place must be changed in the other too, or the two
     * lists will disagree. Backslash-escaped quotes keep the whole JSON text inside a single Java
     * literal.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/news/video/page\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.VideoPageFragment\",\"action\":\"\",\"description\":\"视频列表栏目\",\"params\":{}},{\"path\":\"/news/video/list\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.VideoListFragment\",\"action\":\"\",\"description\":\"视频抖音列表Fragment\",\"params\":{}},{\"path\":\"/news/video/listAct\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.VideoListActivity\",\"action\":\"\",\"description\":\"视频列表Act\",\"params\":{}},{\"path\":\"/news/videoIndex\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.VideoFragment\",\"action\":\"\",\"description\":\"视频fragment\",\"params\":{}},{\"path\":\"/news/subscribe\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SubscribeActivity\",\"action\":\"\",\"description\":\"栏目订阅\",\"params\":{}},{\"path\":\"/news/specialList\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SpecialListActivity\",\"action\":\"\",\"description\":\"专题列表\",\"params\":{}},{\"path\":\"/news/specialPage\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SpecialActivity\",\"action\":\"\",\"description\":\"专题详情\",\"params\":{}},{\"path\":\"/news/searchPosterListSub\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SearchPosterListFragment\",\"action\":\"\",\"description\":\"搜索记者列表Fragment\",\"params\":{}},{\"path\":\"/news/searchListSub\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SearchListFragment\",\"action\":\"\",\"description\":\"搜索新闻列表Fragment\",\"params\":{}},{\"path\":\"/news/searchList\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SearchListActivity\",\"action\":\"\",\"description\":\"搜索新闻出来的列表\",\"params\":{}},{\"path\":\"/news/headerSearch/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SearchHeaderActivity\",\"action\":\"\",\"description\":\"党端号搜索\",\"params\":{}},{\"path\":\"/news/search\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.SearchActivity\",\"action\":\"\",\"description\":\"搜索新闻\",\"params\":{}},{\"path\":\"/news/recordListSub\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.RecordListFragment\",\"action\":\"\",\"description\":\"历史记录列表\",\"params\":{}},{\"path\":\"/news/record/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.RecordActivity\",\"action\":\"\",\"description\":\"新闻阅读历史记录\",\"params\":{}},{\"path\":\"/news/otherHeader/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.OtherHeaderActivity\",\"action\":\"\",\"description\":\"党端号订阅列表\",\"params\":{}},{\"path\":\"/news/web\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.NewsWebFragment\",\"action\":\"\",\"description\":\"新闻网页栏目\",\"params\":{}},{\"path\":\"/news/list\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.NewsListFragment\",\"action\":\"\",\"description\":\"新闻列表Fragment\",\"params\":{}},{\"path\":\"/news/listAct\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.NewsListActivity\",\"action\":\"\",\"description\":\"新闻列表\",\"params\":{}},{\"path\":\"/news/newsIndex\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.NewsFragment\",\"action\":\"\",\"description\":\"新闻fragment\",\"params\":{}},{\"path\":\"/news/newsDetails\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.NewsDetailsActivity\",\"action\":\"\",\"description\":\"普通新闻详情 or 视频详情\",\"params\":{}},{\"path\":\"/news/myHeader/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.MyHeaderActivity\",\"action\":\"\",\"description\":\"我的党端号\",\"params\":{}},{\"path\":\"/news/location\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.LocationActivity\",\"action\":\"\",\"description\":\"城市栏目切换城市\",\"params\":{}},{\"path\":\"/news/live\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.LiveActivity\",\"action\":\"\",\"description\":\"直播\",\"params\":{}},{\"path\":\"/news/leaderResumeList\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.LeaderResumeListFragment\",\"action\":\"\",\"description\":\"领导简历列表\",\"params\":{}},{\"path\":\"/news/leaderNewsList\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.LeaderNewsListFragment\",\"action\":\"\",\"description\":\"领导新闻列表\",\"params\":{}},{\"path\":\"/news/leaderInfo\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.LeaderInfoActivity\",\"action\":\"\",\"description\":\"领导信息\",\"params\":{}},{\"path\":\"/news/leaderDetails\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.LeaderDetailsActivity\",\"action\":\"\",\"description\":\"领导详情\",\"params\":{}},{\"path\":\"/news/leader\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.LeaderActivity\",\"action\":\"\",\"description\":\"领导专栏\",\"params\":{}},{\"path\":\"/news/hours24\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.Hours24Activity\",\"action\":\"\",\"description\":\"24小时热点列表\",\"params\":{}},{\"path\":\"/news/headerQRCode\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.HeaderQrCodeFragment\",\"action\":\"\",\"description\":\"党端号二维码\",\"params\":{}},{\"path\":\"/news/headerNews\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.HeaderNewsListFragment\",\"action\":\"\",\"description\":\"党端号新闻列表\",\"params\":{}},{\"path\":\"/news/headerDetails/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.HeaderDetailsActivity\",\"action\":\"\",\"description\":\"党端号详情\",\"params\":{}},{\"path\":\"/news/collectionPosterListSub\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.CollectionPosterListFragment\",\"action\":\"\",\"description\":\"收藏记者记录列表\",\"params\":{}},{\"path\":\"/news/collectionListSub\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.CollectionListFragment\",\"action\":\"\",\"description\":\"收藏记录列表\",\"params\":{}},{\"path\":\"/news/collection/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.CollectionActivity\",\"action\":\"\",\"description\":\"收藏记录\",\"params\":{}},{\"path\":\"/news/atlas\",\"className\":\"com.pellavia.www.company.sxjx.news.ui.view.AtlasActivity\",\"action\":\"\",\"description\":\"图集\",\"params\":{}}]";

    /**
     * The version inside this text is typed out again rather than built from
     * THEROUTER_APT_VERSION, so changing the constant below leaves this string as it is.
     */
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    /**
     * Keep this value equal to the version in TAG and in the other RouterMap classes, so every route
     * table reports the same version.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Registers every news route with the route map, one addRouteItem call per path, in the same
     * order as ROUTERMAP. This method does not check for paths that are already registered, so
     * calling it twice adds each of the 36 items again. All class names are passed as plain
     * strings. A class that is renamed or moved is not caught when this file compiles, so its path
     * string here must be updated by hand.
     */
    public static void addRoute() {
        // Each call creates a new RouteItem from four strings: the path, the fully qualified class
        // name of the target screen, an empty action and a description. These match the ROUTERMAP
        // keys of the same names. No class is loaded or referenced here, only named, so this
        // method does nothing to check a misspelt class name.
        RouteMapKt.addRouteItem(new RouteItem("/news/video/page", "com.pellavia.www.company.sxjx.news.ui.view.VideoPageFragment", "", "视频列表栏目"));
        // The video list Fragment and the video list Activity differ only by the Act ending of the
        // path, so that ending is what selects the Activity over the Fragment. The same split
        // appears for /news/list and /news/listAct below.
        RouteMapKt.addRouteItem(new RouteItem("/news/video/list", "com.pellavia.www.company.sxjx.news.ui.view.VideoListFragment", "", "视频抖音列表Fragment"));
        RouteMapKt.addRouteItem(new RouteItem("/news/video/listAct", "com.pellavia.www.company.sxjx.news.ui.view.VideoListActivity", "", "视频列表Act"));
        RouteMapKt.addRouteItem(new RouteItem("/news/videoIndex", "com.pellavia.www.company.sxjx.news.ui.view.VideoFragment", "", "视频fragment"));
        RouteMapKt.addRouteItem(new RouteItem("/news/subscribe", "com.pellavia.www.company.sxjx.news.ui.view.SubscribeActivity", "", "栏目订阅"));
        RouteMapKt.addRouteItem(new RouteItem("/news/specialList", "com.pellavia.www.company.sxjx.news.ui.view.SpecialListActivity", "", "专题列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/specialPage", "com.pellavia.www.company.sxjx.news.ui.view.SpecialActivity", "", "专题详情"));
        // Routes ending in Sub name Fragments. The search, record and collection screens each
        // register list Fragments under ...Sub paths next to an Activity path, such as
        // /news/searchListSub beside /news/searchList.
        RouteMapKt.addRouteItem(new RouteItem("/news/searchPosterListSub", "com.pellavia.www.company.sxjx.news.ui.view.SearchPosterListFragment", "", "搜索记者列表Fragment"));
        RouteMapKt.addRouteItem(new RouteItem("/news/searchListSub", "com.pellavia.www.company.sxjx.news.ui.view.SearchListFragment", "", "搜索新闻列表Fragment"));
        RouteMapKt.addRouteItem(new RouteItem("/news/searchList", "com.pellavia.www.company.sxjx.news.ui.view.SearchListActivity", "", "搜索新闻出来的列表"));
        // The /needLogin ending is simply part of the registered path string. The RouteItem gets
        // no separate field for it, and no code here reads or strips it. The same ending appears
        // on the record, otherHeader, myHeader, headerDetails and collection routes.
        RouteMapKt.addRouteItem(new RouteItem("/news/headerSearch/needLogin", "com.pellavia.www.company.sxjx.news.ui.view.SearchHeaderActivity", "", "党端号搜索"));
        // /news/search is a separate path from /news/searchList and /news/searchListSub, and each
        // of the three names a different class.
        RouteMapKt.addRouteItem(new RouteItem("/news/search", "com.pellavia.www.company.sxjx.news.ui.view.SearchActivity", "", "搜索新闻"));
        RouteMapKt.addRouteItem(new RouteItem("/news/recordListSub", "com.pellavia.www.company.sxjx.news.ui.view.RecordListFragment", "", "历史记录列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/record/needLogin", "com.pellavia.www.company.sxjx.news.ui.view.RecordActivity", "", "新闻阅读历史记录"));
        RouteMapKt.addRouteItem(new RouteItem("/news/otherHeader/needLogin", "com.pellavia.www.company.sxjx.news.ui.view.OtherHeaderActivity", "", "党端号订阅列表"));
        // This path has no Fragment or Act ending, yet its target is a Fragment. The path string
        // does not reveal the target type; only the class name does.
        RouteMapKt.addRouteItem(new RouteItem("/news/web", "com.pellavia.www.company.sxjx.news.ui.view.NewsWebFragment", "", "新闻网页栏目"));
        RouteMapKt.addRouteItem(new RouteItem("/news/list", "com.pellavia.www.company.sxjx.news.ui.view.NewsListFragment", "", "新闻列表Fragment"));
        RouteMapKt.addRouteItem(new RouteItem("/news/listAct", "com.pellavia.www.company.sxjx.news.ui.view.NewsListActivity", "", "新闻列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/newsIndex", "com.pellavia.www.company.sxjx.news.ui.view.NewsFragment", "", "新闻fragment"));
        // A single route serves both ordinary news details and video details, as its description
        // says, so both share one Activity class.
        RouteMapKt.addRouteItem(new RouteItem("/news/newsDetails", "com.pellavia.www.company.sxjx.news.ui.view.NewsDetailsActivity", "", "普通新闻详情 or 视频详情"));
        RouteMapKt.addRouteItem(new RouteItem("/news/myHeader/needLogin", "com.pellavia.www.company.sxjx.news.ui.view.MyHeaderActivity", "", "我的党端号"));
        RouteMapKt.addRouteItem(new RouteItem("/news/location", "com.pellavia.www.company.sxjx.news.ui.view.LocationActivity", "", "城市栏目切换城市"));
        RouteMapKt.addRouteItem(new RouteItem("/news/live", "com.pellavia.www.company.sxjx.news.ui.view.LiveActivity", "", "直播"));
        // The leader routes register two list Fragments (resume and news) and three Activities
        // (info, details and the column itself) as five separate paths.
        RouteMapKt.addRouteItem(new RouteItem("/news/leaderResumeList", "com.pellavia.www.company.sxjx.news.ui.view.LeaderResumeListFragment", "", "领导简历列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/leaderNewsList", "com.pellavia.www.company.sxjx.news.ui.view.LeaderNewsListFragment", "", "领导新闻列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/leaderInfo", "com.pellavia.www.company.sxjx.news.ui.view.LeaderInfoActivity", "", "领导信息"));
        RouteMapKt.addRouteItem(new RouteItem("/news/leaderDetails", "com.pellavia.www.company.sxjx.news.ui.view.LeaderDetailsActivity", "", "领导详情"));
        RouteMapKt.addRouteItem(new RouteItem("/news/leader", "com.pellavia.www.company.sxjx.news.ui.view.LeaderActivity", "", "领导专栏"));
        RouteMapKt.addRouteItem(new RouteItem("/news/hours24", "com.pellavia.www.company.sxjx.news.ui.view.Hours24Activity", "", "24小时热点列表"));
        // The QR code, news list and details header routes share a prefix but are separate paths,
        // and of these three only the details route carries /needLogin.
        RouteMapKt.addRouteItem(new RouteItem("/news/headerQRCode", "com.pellavia.www.company.sxjx.news.ui.view.HeaderQrCodeFragment", "", "党端号二维码"));
        RouteMapKt.addRouteItem(new RouteItem("/news/headerNews", "com.pellavia.www.company.sxjx.news.ui.view.HeaderNewsListFragment", "", "党端号新闻列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/headerDetails/needLogin", "com.pellavia.www.company.sxjx.news.ui.view.HeaderDetailsActivity", "", "党端号详情"));
        // Collection history uses the same layout as search: two Sub Fragments for the lists, then
        // the Activity under a /needLogin path.
        RouteMapKt.addRouteItem(new RouteItem("/news/collectionPosterListSub", "com.pellavia.www.company.sxjx.news.ui.view.CollectionPosterListFragment", "", "收藏记者记录列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/collectionListSub", "com.pellavia.www.company.sxjx.news.ui.view.CollectionListFragment", "", "收藏记录列表"));
        RouteMapKt.addRouteItem(new RouteItem("/news/collection/needLogin", "com.pellavia.www.company.sxjx.news.ui.view.CollectionActivity", "", "收藏记录"));
        // The last of the 36 calls. When addRoute returns, every path in ROUTERMAP has been passed
        // to addRouteItem once.
        RouteMapKt.addRouteItem(new RouteItem("/news/atlas", "com.pellavia.www.company.sxjx.news.ui.view.AtlasActivity", "", "图集"));
    }
}
