/*
 * Serves location requests through one shared instance. getLoc first tries cached fixes; otherwise
 * it asks one provider for a single update guarded by a timeout. Every successful fix goes through
 * resolve, which adds place names on a worker thread and posts the result to the main looper.
 * Error results are LocResult objects with an ERROR_ code and text, zero coordinates and empty
 * names.
 */
package com.ixnotix.smartweather.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixnotix.smartweather.App;

import java.util.List;
import java.util.Locale;

/**
 * One-shot location over the platform LocationManager: the newest last-known fix of GPS or the
 * network, else a single update from the first enabled of them (given up after 15 s). Place names
 * come from Geocoder when it is present. The callback runs on the main thread.
 */
public class LocationUtil {

    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_PERMISSION = 1;
    public static final int ERROR_NO_PROVIDER = 2;
    public static final int ERROR_TIMEOUT = 3;

    private static final long TIMEOUT_MS = 15000;
    /**
     * Order matters twice: among equally new cached fixes the GPS one is kept, and GPS is chosen
     * first when both providers are enabled.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private static LocationUtil instance;
    /**
     * The update listener and the timeout both run on the main looper, and the listener object
     * doubles as the token of its timeout message.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface LocationCallback {
        void onLocation(LocResult location);
    }

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void getLoc(final LocationCallback callback) {
        final LocationManager manager = (LocationManager) App.getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : PROVIDERS) {
                Location l = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest getTime; a provider with no cached fix returns
                // null and is skipped.
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                resolve(last, callback);
                return;
            }
            String provider = null;
            for (String p : PROVIDERS) {
                if (manager.isProviderEnabled(p)) {
                    provider = p;
                    break;
                }
            }
            // This error and the permission error are delivered directly on the thread that called
            // getLoc, not posted to the main looper.
            if (provider == null) {
                callback.onLocation(new LocResult(ERROR_NO_PROVIDER, "没有可用的定位方式"));
                return;
            }
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Inside the listener, this is the listener itself, the same token the timeout
                    // was posted with, so a fix cancels the pending timeout. Both run on the main
                    // looper, so only one of the two reaches the callback.
                    mainHandler.removeCallbacksAndMessages(this);
                    resolve(location, callback);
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
            // requestSingleUpdate and getLastKnownLocation throw SecurityException without
            // location permission, and the catch turns that into ERROR_NO_PERMISSION.
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            mainHandler.postAtTime(() -> {
                // Stops the pending request so a late fix cannot call back after the timeout
                // result.
                manager.removeUpdates(listener);
                callback.onLocation(new LocResult(ERROR_TIMEOUT, "定位超时"));
            }, listener, SystemClock.uptimeMillis() + TIMEOUT_MS);
        } catch (SecurityException e) {
            callback.onLocation(new LocResult(ERROR_NO_PERMISSION, "没有定位权限"));
        }
    }

    /**
     * Looks the place names up off the main thread (Geocoder may use the network).
     */
    private void resolve(final Location location, final LocationCallback callback) {
        new Thread(() -> {
            // The result is already a success with coordinates before the lookup, so a Geocoder
            // failure or empty answer still delivers the fix, with empty place names.
            final LocResult result = new LocResult(location.getLongitude(), location.getLatitude());
            if (Geocoder.isPresent()) {
                try {
                    // Asks for at most one address, with names in Locale.CHINA; each missing name
                    // becomes an empty string.
                    List<Address> list = new Geocoder(App.getApplication(), Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address address = list.get(0);
                        result.province = orEmpty(address.getAdminArea());
                        result.city = orEmpty(address.getLocality());
                        result.district = orEmpty(address.getSubLocality());
                        result.street = orEmpty(address.getThoroughfare());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posting hands the result back to the main thread, where callers can touch views.
            mainHandler.post(() -> callback.onLocation(result));
        }).start();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * province through street are not final, so resolve can fill them after construction; the
     * error constructor leaves the coordinates at 0.0.
     */
    public static class LocResult {
        private final int errorCode;
        private final String errorInfo;
        private double longitude;
        private double latitude;
        private String province = "";
        private String city = "";
        private String district = "";
        private String street = "";

        LocResult(int errorCode, String errorInfo) {
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
        }

        LocResult(double longitude, double latitude) {
            this(ERROR_NONE, "");
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorInfo() {
            return errorInfo;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getStreet() {
            return street;
        }
    }
}
