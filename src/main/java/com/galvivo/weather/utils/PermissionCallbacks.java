/*
 * Declares three static hooks that take a PermissionUtils callback; their bodies are empty, so
 * calling any of them has no effect.
 */
package com.galvivo.weather.utils;

public final class PermissionCallbacks {

    public static void onPermissionAccepted(PermissionUtils.PermissionCallback callback) {}

    public static void onPermissionRejected(PermissionUtils.PermissionCallback callback) {}

    public static void onPermissionRationale(PermissionUtils.PermissionCallback callback) {}
}
