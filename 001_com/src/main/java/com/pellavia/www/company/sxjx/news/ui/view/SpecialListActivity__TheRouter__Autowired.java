/*
 * Fills a SpecialListActivity's route argument when autowiredInject is called with it; any other
 * target is left unchanged.
 */
package com.pellavia.www.company.sxjx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Fills a SpecialListActivity's columnId from the route's "ID", the key its caller sends.
 */
@Keep
public class SpecialListActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by routerdev, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(Object target) {
        if (target instanceof SpecialListActivity) {
            SpecialListActivity t = (SpecialListActivity) target;
            // Every registered parser is asked in turn, and each non-null answer is written. The
            // last parser that returns a value therefore wins, and if none answers, columnId keeps
            // its value.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                Object o_columnId = parser.parse("int", t, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.news.ui.view.SpecialListActivity", "columnId", false, "No desc."));
                if (o_columnId != null) {
                    // The parsed Object is unboxed to int.
                    t.columnId = (int) o_columnId;
                }
            }
        }
    }
}
