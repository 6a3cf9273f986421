/*
 * Copies the route's int TYPE argument into MessageListFragment.type. Each parser in TheRouter's
 * list gets a turn, and each non-null result is written. So when several parsers answer, the last
 * one wins, and when none answers, the field keeps its value.
 */
package com.pellavia.www.company.sxjx.mine.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MessageListFragment__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /** Fills MessageListFragment.type from the route's TYPE. */
    public static void autowiredInject(Object target) {
        // Any other target is left as it is.
        if (target instanceof MessageListFragment) {
            MessageListFragment fragment = (MessageListFragment) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                Object object$Parent = parser.parse("int", fragment, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sxjx.mine.ui.MessageListFragment", "type", false, "No desc."));
                if (object$Parent != null) {
                    fragment.type = (int) object$Parent;
                }
            }
        }
    }
}
