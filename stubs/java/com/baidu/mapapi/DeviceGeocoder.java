/*
 * Part of the Baidu map/search stand-in (com.baidu.mapapi): Baidu's geocoding service can't be
 * reached, so places are looked up with the device's own geocoder (android.location.Geocoder),
 * and the answer is handed over on the main thread. Where the device has no answer, the
 * stand-in's own place table (Places) gives it: a point is named by its nearest district when it
 * lies within that district's reach (30 km of its centre), else it is reported as itself, one place
 * named by its coordinates with no district or area code; a name finds the districts that hold it.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DeviceGeocoder {
    private static final int MAX_RESULTS = 50;

    public interface Callback {
        void onResult(List<Address> addresses);
    }

    public static void fromLocation(Context context, final double lat, final double lng, final Callback callback) {
        lookup(context, lat, lng, null, new Callback() {
            @Override
            public void onResult(List<Address> addresses) {
                callback.onResult(addresses.isEmpty() ? Collections.singletonList(Places.at(lat, lng)) : addresses);
            }
        });
    }

    public static void fromName(Context context, final String name, final Callback callback) {
        lookup(context, 0, 0, name, new Callback() {
            @Override
            public void onResult(List<Address> addresses) {
                callback.onResult(addresses.isEmpty() ? Places.named(name) : addresses);
            }
        });
    }

    private static void lookup(Context context, final double lat, final double lng, final String name, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Geocoder geocoder = new Geocoder(context, Locale.CHINA);
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> addresses) {
                    deliver(main, callback, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(main, callback, null);
                }
            };
            if (name == null) {
                geocoder.getFromLocation(lat, lng, MAX_RESULTS, listener);
            } else {
                geocoder.getFromLocationName(name, MAX_RESULTS, listener);
            }
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = name == null ? geocoder.getFromLocation(lat, lng, MAX_RESULTS)
                            : geocoder.getFromLocationName(name, MAX_RESULTS);
                } catch (IOException | IllegalArgumentException e) {
                    // no answer: reported as an empty list
                }
                callback.onResult(addresses == null ? Collections.<Address>emptyList() : addresses);
            }
        });
    }

    private static void deliver(Handler main, final Callback callback, final List<Address> addresses) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(addresses == null ? Collections.<Address>emptyList() : addresses);
            }
        });
    }

    /** The administrative code of a place: an "adcode" extra, else the digits of its postal code, else 0. */
    public static int adcode(Address a) {
        if (a.getExtras() != null && a.getExtras().containsKey("adcode")) {
            return a.getExtras().getInt("adcode");
        }
        String digits = a.getPostalCode() == null ? "" : a.getPostalCode().replaceAll("\\D", "");
        return digits.isEmpty() || digits.length() > 9 ? 0 : Integer.parseInt(digits);
    }
}
