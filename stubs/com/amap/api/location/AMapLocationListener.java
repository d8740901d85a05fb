package com.amap.api.location;

/** Stand-in for AMap's result callback com.amap.api.location.AMapLocationListener (see AMapLocationClient). */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
