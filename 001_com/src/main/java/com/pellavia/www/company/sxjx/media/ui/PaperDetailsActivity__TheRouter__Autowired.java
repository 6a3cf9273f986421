/*
 * Injects a PaperDetailsActivity's paperId and contentId, looked up under the keys "DATA" and "ID"
 * respectively. Nothing happens for other target types. Each parser from TheRouter's list is
 * consulted for both fields, and only non-null answers are unboxed into the int fields.
 */
package com.pellavia.www.company.sxjx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperDetailsActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        if (target instanceof PaperDetailsActivity) {
            PaperDetailsActivity activity = (PaperDetailsActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field activity.paperId
                Object object$Parent = parser.parse("int", activity, new AutowiredItem("int", "DATA", 0, "", "com.pellavia.www.company.sxjx.media.ui.PaperDetailsActivity", "paperId", false, "No desc."));
                // Null means this parser gave no value, so paperId keeps its current value; a
                // non-Integer result throws ClassCastException here.
                if (object$Parent != null) {
                    activity.paperId = (int) object$Parent;
                }
                // Field activity.contentId
                Object object$Parent2 = parser.parse("int", activity, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.media.ui.PaperDetailsActivity", "contentId", false, "No desc."));
                // contentId is resolved independently of paperId, so one may be set while the
                // other stays unchanged.
                if (object$Parent2 != null) {
                    activity.contentId = (int) object$Parent2;
                }
            }
        }
    }
}
