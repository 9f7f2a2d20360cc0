// Stand-in for XXPermissions, old API (com.hjq.permissions, not served): result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** isAll: every requested permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: at least one of them is denied for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
