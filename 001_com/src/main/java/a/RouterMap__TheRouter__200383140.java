/*
 * Registers the six "/volunteer" routes with TheRouter. addRoute turns each path, target class
 * name and description into a RouteItem and adds it through RouteMapKt.addRouteItem. ROUTERMAP
 * repeats the six paths and descriptions as a JSON array in the same order. The class keeps no
 * state, so the only coupling is between these two lists.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;

import com.therouter.router.RouteMapKt;
import com.therouter.router.IRouterMapAPT;

@Keep
public class RouterMap__TheRouter__200383140 implements IRouterMapAPT {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String ROUTERMAP = "[{\"path\":\"/volunteer/userList\",\"className\":\"com.jxmfkj.www.company.sxjx.volunteer.ui.VolunteerUserListActivity\",\"action\":\"\",\"description\":\"优秀志愿者\",\"params\":{}},{\"path\":\"/volunteer/userInfo\",\"className\":\"com.jxmfkj.www.company.sxjx.volunteer.ui.VolunteerUserInfoActivity\",\"action\":\"\",\"description\":\"志愿者信息\",\"params\":{}},{\"path\":\"/volunteer/punch\",\"className\":\"com.jxmfkj.www.company.sxjx.volunteer.ui.VolunteerPunchActivity\",\"action\":\"\",\"description\":\"志愿者打卡-签到签退\",\"params\":{}},{\"path\":\"/volunteer/projectDetails\",\"className\":\"com.jxmfkj.www.company.sxjx.volunteer.ui.VolunteerProjectDetailsActivity\",\"action\":\"\",\"description\":\"志愿者项目详情\",\"params\":{}},{\"path\":\"/volunteer/project\",\"className\":\"com.jxmfkj.www.company.sxjx.volunteer.ui.VolunteerProjectActivity\",\"action\":\"\",\"description\":\"志愿者我的项目\",\"params\":{}},{\"path\":\"/volunteer/main\",\"className\":\"com.jxmfkj.www.company.sxjx.volunteer.ui.VolunteerMainActivity\",\"action\":\"\",\"description\":\"志愿者首页\",\"params\":{}}]";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Entries run in descending order of the target's simple class name. VolunteerUserListActivity
     * comes before VolunteerUserInfoActivity because 'L' sorts after 'I', and
     * VolunteerProjectDetailsActivity comes before VolunteerProjectActivity because the longer
     * name extends the shorter one. All six paths are distinct.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/volunteer/userList", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerUserListActivity","","优秀志愿者"));
        RouteMapKt.addRouteItem(new RouteItem("/volunteer/userInfo", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerUserInfoActivity","","志愿者信息"));
        RouteMapKt.addRouteItem(new RouteItem("/volunteer/punch", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerPunchActivity","","志愿者打卡-签到签退"));
        RouteMapKt.addRouteItem(new RouteItem("/volunteer/projectDetails", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerProjectDetailsActivity","","志愿者项目详情"));
        RouteMapKt.addRouteItem(new RouteItem("/volunteer/project", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerProjectActivity","","志愿者我的项目"));
        RouteMapKt.addRouteItem(new RouteItem("/volunteer/main", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerMainActivity","","志愿者首页"));
    }
}
