/*
 * Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode; the Baidu SDKs
 * aren't on Maven Central): reverse geocoding answered by the device's geocoder, else by the
 * stand-in's place table (DeviceGeocoder), delivered to the listener on the main thread.
 * Nothing is delivered after destroy().
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.DeviceGeocoder;
import com.baidu.mapapi.SDKInitializer;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) {
            return false;
        }
        DeviceGeocoder.fromLocation(SDKInitializer.context(), option.location.latitude, option.location.longitude,
                new DeviceGeocoder.Callback() {
                    @Override
                    public void onResult(List<Address> addresses) {
                        if (!destroyed && listener != null) {
                            listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location, addresses));
                        }
                    }
                });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
