package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' result callback com.hjq.permissions.OnPermissionCallback (see
 * XXPermissions in this package).
 */
public interface OnPermissionCallback {

    /** permissions: those granted; all: whether every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: denied for good ("don't ask again"). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
