/*
 * Injects the two int fields of a MediaTvActivity, channelId and type, from values resolved by
 * TheRouter's parsers. The instanceof check makes calls with any other object a no-op. For every
 * parser, both fields are requested, and each non-null result is cast and assigned.
 */
package com.pellavia.www.company.sxjx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MediaTvActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        if (target instanceof MediaTvActivity) {
            MediaTvActivity activity = (MediaTvActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field activity.channelId
                Object object$Parent = parser.parse("int", activity, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.media.ui.MediaTvActivity", "channelId", false, "No desc."));
                // Only non-null results overwrite the field, so a later parser can replace an
                // earlier value but never clear it; a non-Integer result throws ClassCastException
                // on the cast.
                if (object$Parent != null) {
                    activity.channelId = (int) object$Parent;
                }
                // Field activity.type
                Object object$Parent2 = parser.parse("int", activity, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sxjx.media.ui.MediaTvActivity", "type", false, "No desc."));
                if (object$Parent2 != null) {
                    activity.type = (int) object$Parent2;
                }
            }
        }
    }
}
