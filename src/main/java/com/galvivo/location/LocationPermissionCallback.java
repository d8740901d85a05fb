package com.galvivo.location;

import com.galvivo.weather.utils.PermissionCallbacks;
import com.galvivo.weather.utils.PermissionUtils;

/**
 * The permission result reaches the helper, and so does a rationale (as a refusal). The other
 * outcomes are handed to PermissionCallbacks along with this callback.
 */
public final class LocationPermissionCallback implements PermissionUtils.PermissionCallback {
    public final LocationHelper helper;

    public LocationPermissionCallback(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onVersionMismatch() {
        PermissionCallbacks.onPermissionAccepted(this);
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        // The helper starts locating when permission is granted and reports status 2 otherwise.
        helper.onPermissionResult(granted);
    }

    @Override
    public void onRationaleNeeded() {
        PermissionCallbacks.onPermissionRationale(this);
        // Asked before and still not granted: the helper reports the failure (status 2) instead
        // of staying at "locating".
        helper.onPermissionResult(false);
    }

    @Override
    public void onPermanentlyDenied() {
        PermissionCallbacks.onPermissionRejected(this);
    }
}
