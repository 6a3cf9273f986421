/*
 * Asks each of TheRouter's registered parsers, in turn, for three route values and copies each
 * non-null result into the activity's field. A parser that finds nothing leaves the field as it
 * was. A later parser's value overwrites an earlier one. injectRoute reaches autowiredInject by
 * reflection with the screen as target.
 */
package com.pellavia.comm.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Fills a PlayerActivity's url ("URL"), title ("TITLE") and isFullScreen ("BOOLEAN") from its route.
 */
@Keep
public class PlayerActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by routerdev, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(Object target) {
        // Any target that is not a PlayerActivity is left unchanged.
        if (target instanceof PlayerActivity) {
            PlayerActivity t = (PlayerActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // The field key and type passed to the parser decide which route value comes back.
                Object o_url = parser.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "URL", 0, "", "com.pellavia.comm.ui.PlayerActivity", "url", false, "No desc."));
                if (o_url != null) {
                    t.url = (String) o_url;
                }
                Object o_title = parser.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "TITLE", 0, "", "com.pellavia.comm.ui.PlayerActivity", "title", false, "No desc."));
                if (o_title != null) {
                    t.title = (String) o_title;
                }
                Object o_isFullScreen = parser.parse("boolean", t, new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.comm.ui.PlayerActivity", "isFullScreen", false, "No desc."));
                if (o_isFullScreen != null) {
                    // The cast unboxes the result, so the parser must return a Boolean here.
                    t.isFullScreen = (boolean) o_isFullScreen;
                }
            }
        }
    }
}
