/*
 * Fills a MediaListActivity's channelId and type from routing data. Targets of any other type are
 * ignored. Each parser from TheRouter.getParserList() is offered one AutowiredItem per field,
 * keyed "ID" and "TYPE", and only a non-null result is unboxed and stored.
 */
package com.pellavia.www.company.sxjx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MediaListActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        if (target instanceof MediaListActivity) {
            MediaListActivity activity = (MediaListActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field activity.channelId
                Object object$Parent = parser.parse("int", activity, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.media.ui.MediaListActivity", "channelId", false, "No desc."));
                // A null result means this parser supplied nothing, so the field keeps its value;
                // with two parsers returning 3 then 7, channelId ends as 7.
                if (object$Parent != null) {
                    activity.channelId = (int) object$Parent;
                }
                // Field activity.type
                Object object$Parent2 = parser.parse("int", activity, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sxjx.media.ui.MediaListActivity", "type", false, "No desc."));
                if (object$Parent2 != null) {
                    activity.type = (int) object$Parent2;
                }
            }
        }
    }
}
