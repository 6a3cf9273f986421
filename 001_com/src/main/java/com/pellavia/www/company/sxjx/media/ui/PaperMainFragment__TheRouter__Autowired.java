/*
 * Fills three fields of a PaperMainFragment from routing data: a boolean isColumn under "BOOLEAN",
 * and the ints parentId under "DATA" and channelId under "ID". Other target types are ignored. For
 * each parser from TheRouter's list the three fields are requested in that order, and each
 * non-null result overwrites the field.
 */
package com.pellavia.www.company.sxjx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperMainFragment__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.4-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        if (target instanceof PaperMainFragment) {
            PaperMainFragment fragment = (PaperMainFragment) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Field fragment.isColumn
                Object object$Parent = parser.parse("boolean", fragment, new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.sxjx.media.ui.PaperMainFragment", "isColumn", false, "No desc."));
                // The cast unboxes a Boolean; a parser returning any other type throws
                // ClassCastException, and a null keeps isColumn as it was.
                if (object$Parent != null) {
                    fragment.isColumn = (boolean) object$Parent;
                }
                // Field fragment.parentId
                Object object$Parent2 = parser.parse("int", fragment, new AutowiredItem("int", "DATA", 0, "", "com.pellavia.www.company.sxjx.media.ui.PaperMainFragment", "parentId", false, "No desc."));
                // Because assignment runs per parser, a later parser's non-null value replaces an
                // earlier one; for example results 5 then 9 leave parentId at 9.
                if (object$Parent2 != null) {
                    fragment.parentId = (int) object$Parent2;
                }
                // Field fragment.channelId
                Object object$Parent3 = parser.parse("int", fragment, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sxjx.media.ui.PaperMainFragment", "channelId", false, "No desc."));
                if (object$Parent3 != null) {
                    fragment.channelId = (int) object$Parent3;
                }
            }
        }
    }
}
