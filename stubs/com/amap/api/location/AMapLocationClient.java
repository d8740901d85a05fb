package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for AMap's location client com.amap.api.location.AMapLocationClient (the real SDK needs
 * AMap's servers, its key and a device). Only the members the app calls. startLocation takes the fix
 * from Android's LocationManager (every enabled provider, the first fix wins; the last known fix
 * when the option allows the cache) and, when the option asks for the address, the names from
 * Android's Geocoder: province = admin area, city = locality (else sub-admin area), district =
 * sub-locality, address = first address line, poi = feature name, aoi = premises (no ad code). The
 * result reaches the listener on the main thread, with AMap's error codes (see AMapLocation). As in
 * the SDK, the client can only be made after updatePrivacyShow/updatePrivacyAgree said yes.
 * getGeocoder() lets the host (Robolectric) give the Geocoder its answers.
 */
public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final List<LocationListener> requests = new ArrayList<>();
    private boolean started;
    private boolean destroyed;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (started) {
                fail(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "no location fix in time");
            }
        }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("AMap location: privacy compliance not confirmed");
        }
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context, Locale.getDefault());
    }

    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (destroyed || started) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliverLater(error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    providers.add(provider);
                }
            }
        }
        if (providers.isEmpty()) {
            deliverLater(error(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider enabled"));
            return;
        }
        started = true;
        if (option.isLocationCacheEnable()) {
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onFix(last);
                    if (!started) {
                        return;
                    }
                }
            }
        }
        for (String provider : providers) {
            LocationListener request = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (started) {
                        onFix(location);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            requests.add(request);
            manager.requestLocationUpdates(provider, 1000L, 0f, request, Looper.getMainLooper());
        }
        // Here the option's HTTP timeout bounds the whole wait for a fix. In AMap's SDK it limits
        // the SDK's network requests instead.
        handler.postDelayed(timeout, option.getHttpTimeOut());
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (LocationListener request : requests) {
                manager.removeUpdates(request);
            }
        }
        requests.clear();
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    private void onFix(Location location) {
        if (option.isOnceLocation()) {
            stopLocation();
        } else {
            handler.removeCallbacks(timeout);
        }
        if (!option.isMockEnable() && location.isFromMockProvider()) {
            deliver(error(15, "mock location refused"));
            return;
        }
        final AMapLocation result = new AMapLocation(location);
        if (!option.isNeedAddress()) {
            deliver(result);
            return;
        }
        if (!Geocoder.isPresent()) {
            deliver(result);
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    fillNames(result, addresses);
                    deliverOnMain(result);
                }

                @Override
                public void onError(String errorMessage) {
                    result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                    result.setErrorInfo("geocoder: " + errorMessage);
                    deliverOnMain(result);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fillNames(result, geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1));
                } catch (Exception e) {
                    result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                    result.setErrorInfo("geocoder: " + e.getMessage());
                }
                deliverOnMain(result);
            }
        }, "AMapLocationClient-geocoder").start();
    }

    private static void fillNames(AMapLocation result, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address address = addresses.get(0);
        result.setProvince(text(address.getAdminArea()));
        result.setCity(text(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea()));
        result.setDistrict(text(address.getSubLocality()));
        result.setAddress(text(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null));
        result.setPoiName(text(address.getFeatureName()));
        result.setAoiName(text(address.getPremises()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void fail(int code, String info) {
        stopLocation();
        deliver(error(code, info));
    }

    private void deliverOnMain(final AMapLocation location) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(location);
        } else {
            deliverLater(location);
        }
    }

    private void deliverLater(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location);
            }
        });
    }

    private void deliver(AMapLocation location) {
        if (listener != null && !destroyed) {
            listener.onLocationChanged(location);
        }
    }
}
