/*
 * Copies routed values into a MediaFmActivity's channelId and type fields. autowiredInject returns
 * without effect unless the target is a MediaFmActivity; otherwise it asks every parser from
 * TheRouter's list for each field in turn. A non-null answer is unboxed into the int field, while
 * a null leaves the field's current value untouched.
 */
package com.pellavia.www.company.sxjx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MediaFmActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        if (target instanceof MediaFmActivity) {
            MediaFmActivity activity = (MediaFmActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field activity.channelId
                Object object$Parent = parser.parse("int", activity, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.media.ui.MediaFmActivity", "channelId", false, "No desc."));
                // Parsers run in list order, so if several return a value for the same field the
                // last one wins; a result that is not an Integer fails the cast with
                // ClassCastException.
                if (object$Parent != null) {
                    activity.channelId = (int) object$Parent;
                }
                // Field activity.type
                Object object$Parent2 = parser.parse("int", activity, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sxjx.media.ui.MediaFmActivity", "type", false, "No desc."));
                if (object$Parent2 != null) {
                    activity.type = (int) object$Parent2;
                }
            }
        }
    }
}
