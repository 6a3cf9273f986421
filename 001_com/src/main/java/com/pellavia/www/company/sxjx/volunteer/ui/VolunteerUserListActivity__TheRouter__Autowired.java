/*
 * Copies the route's ID extra into VolunteerUserListActivity.uid as an int when that activity is
 * the target, and leaves any other object alone. Each parser in TheRouter's list is asked in turn,
 * and every non-null answer overwrites the field, so the last one wins. With no answer, uid keeps
 * its default of 0.
 */
package com.pellavia.www.company.sxjx.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerUserListActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Only a VolunteerUserListActivity is handled: the uid whose team is listed, under the key ID.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof VolunteerUserListActivity) {
            VolunteerUserListActivity activity = (VolunteerUserListActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field activity.uid
                Object object$Parent = parser.parse("int", activity, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.volunteer.ui.VolunteerUserListActivity", "uid", false, "No desc."));
                if (object$Parent != null) {
                    activity.uid = (int) object$Parent;
                }
            }
        }
    }
}
