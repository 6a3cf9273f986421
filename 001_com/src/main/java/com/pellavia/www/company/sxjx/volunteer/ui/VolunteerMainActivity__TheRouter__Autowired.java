/*
 * Copies the route's ID extra into VolunteerMainActivity.pid as a String when that activity is the
 * target; any other object is left untouched. Each parser TheRouter lists is asked in turn, and
 * every non-null answer overwrites the field, so the last parser that returns a value wins. With
 * no answer, pid keeps its empty default.
 */
package com.pellavia.www.company.sxjx.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerMainActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Only a VolunteerMainActivity is handled: the project to punch into, under the key ID.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof VolunteerMainActivity) {
            VolunteerMainActivity activity = (VolunteerMainActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field activity.pid
                Object object$Parent = parser.parse("java.lang.String", activity, new AutowiredItem("java.lang.String", "ID", 0, "", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerMainActivity", "pid", false, "No desc."));
                if (object$Parent != null) {
                    activity.pid = (String) object$Parent;
                }
            }
        }
    }
}
