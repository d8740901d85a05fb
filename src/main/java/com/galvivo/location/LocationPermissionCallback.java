package com.galvivo.location;

import com.galvivo.weather.utils.PermissionCallbacks;
import com.galvivo.weather.utils.PermissionUtils;

/**
 * Only the permission result reaches the helper. The other three outcomes are handed to
 * PermissionCallbacks along with this callback.
 */
public final class LocationPermissionCallback implements PermissionUtils.PermissionCallback {
    public final LocationHelper helper;

    public LocationPermissionCallback(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onVersionMismatch() {
        PermissionCallbacks.onPermissionRationale(this);
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        // The helper starts locating when permission is granted and reports status 2 otherwise.
        helper.onPermissionResult(granted);
    }

    @Override
    public void onRationaleNeeded() {
        PermissionCallbacks.onPermissionAccepted(this);
    }

    @Override
    public void onPermanentlyDenied() {
        PermissionCallbacks.onPermissionRejected(this);
    }
}
