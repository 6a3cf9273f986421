/*
 * Registers the fifteen routes of the "/mine" group with TheRouter. addRoute builds one RouteItem
 * per path and passes it to RouteMapKt.addRouteItem, and ROUTERMAP carries the same fifteen
 * entries as a JSON array. Both lists hold the same paths, class names and descriptions in the
 * same order, so an added, removed or renamed route has to be edited in both places. The class
 * keeps no state, and each call to addRoute repeats the same fifteen addRouteItem calls.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;

import com.therouter.router.RouteMapKt;
import com.therouter.router.IRouterMapAPT;

@Keep
public class RouterMap__TheRouter__1219095317 implements IRouterMapAPT {
    /**
     * TAG and THEROUTER_APT_VERSION are compile-time String constants, so a class that reads them
     * gets the value copied in when that class is compiled.
     */
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    /**
     * Each object has the keys path, className, action, description and params. Every entry has an
     * empty action and an empty params object, so no route parameters are declared here.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/mine/setting\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.SettingActivity\",\"action\":\"\",\"description\":\"App设置页\",\"params\":{}},{\"path\":\"/mine/updateSbm/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.SbmActivity\",\"action\":\"\",\"description\":\"修改识别码 or 填写识别码 or 修改单位\",\"params\":{}},{\"path\":\"/mine/robot/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.RobotActivity\",\"action\":\"\",\"description\":\"AI机器人\",\"params\":{}},{\"path\":\"/mine/publishNews/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.PublishNewsActivity\",\"action\":\"\",\"description\":\"新闻报料\",\"params\":{}},{\"path\":\"/mine/message/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.MineMsgActivity\",\"action\":\"\",\"description\":\"我的消息\",\"params\":{}},{\"path\":\"/mine/mineIndex\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.MineFragment\",\"action\":\"\",\"description\":\" 我的 页面\",\"params\":{}},{\"path\":\"/mine/mineAct\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.MineActivity\",\"action\":\"\",\"description\":\" 我的 页面\",\"params\":{}},{\"path\":\"/mine/messageList\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.MessageListFragment\",\"action\":\"\",\"description\":\"我的-消息模块列表\",\"params\":{}},{\"path\":\"/mine/login\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.LoginActivity\",\"action\":\"\",\"description\":\"用户登录\",\"params\":{}},{\"path\":\"/mine/fontSize\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.FontSizeActivity\",\"action\":\"\",\"description\":\"修改正文字号\",\"params\":{}},{\"path\":\"/mine/feedback/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.FeedbackActivity\",\"action\":\"\",\"description\":\"意见反馈\",\"params\":{}},{\"path\":\"/mine/editUserInfo/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.EditUserActivity\",\"action\":\"\",\"description\":\"编辑用户信息\",\"params\":{}},{\"path\":\"/mine/bindPhone/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.BindPhoneActivity\",\"action\":\"\",\"description\":\"绑定手机号 or 更换手机号\",\"params\":{}},{\"path\":\"/mine/accountSecurity/needLogin\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.AccountSecurityActivity\",\"action\":\"\",\"description\":\"账户与安全\",\"params\":{}},{\"path\":\"/mine/about\",\"className\":\"com.pellavia.www.company.sxjx.mine.ui.AboutActivity\",\"action\":\"\",\"description\":\"关于我们\",\"params\":{}}]";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * All paths start with /mine/ and all are distinct. Eight end in /needLogin but are registered
     * exactly like the other seven, and this method makes no login check. The list runs in
     * descending order of simple class name; for example, SettingActivity comes before SbmActivity
     * because 'e' sorts after 'b'.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/mine/setting", "com.pellavia.www.company.sxjx.mine.ui.SettingActivity","","App设置页"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/updateSbm/needLogin", "com.pellavia.www.company.sxjx.mine.ui.SbmActivity","","修改识别码 or 填写识别码 or 修改单位"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/robot/needLogin", "com.pellavia.www.company.sxjx.mine.ui.RobotActivity","","AI机器人"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/publishNews/needLogin", "com.pellavia.www.company.sxjx.mine.ui.PublishNewsActivity","","新闻报料"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/message/needLogin", "com.pellavia.www.company.sxjx.mine.ui.MineMsgActivity","","我的消息"));
        // MineFragment and MessageListFragment use the same RouteItem constructor as the
        // activities. The item records only the class name, so nothing here marks them as
        // fragments.
        RouteMapKt.addRouteItem(new RouteItem("/mine/mineIndex", "com.pellavia.www.company.sxjx.mine.ui.MineFragment",""," 我的 页面"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/mineAct", "com.pellavia.www.company.sxjx.mine.ui.MineActivity",""," 我的 页面"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/messageList", "com.pellavia.www.company.sxjx.mine.ui.MessageListFragment","","我的-消息模块列表"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/login", "com.pellavia.www.company.sxjx.mine.ui.LoginActivity","","用户登录"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/fontSize", "com.pellavia.www.company.sxjx.mine.ui.FontSizeActivity","","修改正文字号"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/feedback/needLogin", "com.pellavia.www.company.sxjx.mine.ui.FeedbackActivity","","意见反馈"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/editUserInfo/needLogin", "com.pellavia.www.company.sxjx.mine.ui.EditUserActivity","","编辑用户信息"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/bindPhone/needLogin", "com.pellavia.www.company.sxjx.mine.ui.BindPhoneActivity","","绑定手机号 or 更换手机号"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/accountSecurity/needLogin", "com.pellavia.www.company.sxjx.mine.ui.AccountSecurityActivity","","账户与安全"));
        RouteMapKt.addRouteItem(new RouteItem("/mine/about", "com.pellavia.www.company.sxjx.mine.ui.AboutActivity","","关于我们"));
    }
}
