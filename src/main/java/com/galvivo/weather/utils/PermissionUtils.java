/*
 * Checks and requests Android runtime permissions and reports outcomes through PermissionCallback.
 * requestPermissionsChecked returns early when all permissions are already granted, when the
 * open-count gate fails, or when an earlier request is recorded and requireCheck is set. Otherwise
 * it records the request in PrefsUtils and then asks through XXPermissions. requestPermissions is
 * the same call with the gate turned off.
 */
package com.galvivo.weather.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 运行时权限检查工具类
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionResult(boolean allGranted);
        void onRationaleNeeded();
        void onPermanentlyDenied();
        void onVersionMismatch();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null array counts as all granted, as does an empty one, which skips the loop.
        if (permissions == null) {
            return true;
        }
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasLocationPermissions(Context context) {
        return hasPermissions(context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // allowedVersion: value PrefsUtils.getOpenCount must match (-1 skips this check)
    // requireCheck: whether to skip the request when it was already made before
    public static void requestPermissionsChecked(Context context, String widgetId,
            int allowedVersion, boolean requireCheck,
            @NonNull PermissionCallback callback, String... permissions) {
        if (hasPermissions(context, permissions)) {
            callback.onPermissionResult(true);
            return;
        }
        // Gates on the open count from PrefsUtils. For example, with allowedVersion 3, a count of
        // 2 fails the first check when requireCheck is set, and a count of 4 fails the second, so
        // only a count of exactly 3 goes on.
        if (allowedVersion != -1) {
            if (requireCheck && PrefsUtils.getOpenCount(context) < allowedVersion) {
                callback.onVersionMismatch();
                return;
            }
            if (PrefsUtils.getOpenCount(context) != allowedVersion) {
                callback.onVersionMismatch();
                return;
            }
        }
        // With requireCheck set, a request already recorded for this widget and permission set
        // ends in onRationaleNeeded instead of a second system prompt.
        if (requireCheck && PrefsUtils.isPermissionRequested(context, widgetId, permissions)) {
            callback.onRationaleNeeded();
            return;
        }
        // The request is recorded before the dialog appears, so it counts as made even if the user
        // never answers.
        PrefsUtils.setPermissionRequested(context, widgetId, permissions);
        XXPermissions.with(context).permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        callback.onPermissionResult(all);
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial first reports a false result and then calls
                        // onPermanentlyDenied, so the caller receives both calls.
                        callback.onPermissionResult(false);
                        if (never) callback.onPermanentlyDenied();
                    }
                });
    }

    public static void requestPermissions(Context context, String widgetId,
            boolean requireCheck, @NonNull PermissionCallback callback,
            String... permissions) {
        // Passes -1 so the open-count gate is skipped and only the grant and already-requested
        // checks apply.
        requestPermissionsChecked(context, widgetId, -1, requireCheck, callback, permissions);
    }
}
