/*
 * Sets a PaperActivity's channelId from the value resolved under "ID" by each of TheRouter's
 * parsers. Other target types are ignored, and a null result leaves the field as it was.
 */
package com.pellavia.www.company.sxjx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        if (target instanceof PaperActivity) {
            PaperActivity activity = (PaperActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field activity.channelId
                Object object$Parent = parser.parse("int", activity, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.media.ui.PaperActivity", "channelId", false, "No desc."));
                // With several non-null results, the last parser in the list decides the value;
                // anything but an Integer fails the cast.
                if (object$Parent != null) {
                    activity.channelId = (int) object$Parent;
                }
            }
        }
    }
}
