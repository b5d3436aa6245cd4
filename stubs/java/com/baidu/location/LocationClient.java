/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location; the Baidu SDKs aren't
 * on Maven Central): positions come from the device's LocationManager. start() reports the last
 * known position, if any, and listens for new ones; with a scan span of 0 one fix is reported,
 * otherwise each fix until stop(). Addresses come from the device geocoder when asked for.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.DeviceGeocoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Device updates are requested on every provider except the passive one, with the scan span as the
 * minimum interval. Without location permission the exception is swallowed, so no fix and no error
 * reach the listeners. report drops fixes once stopped, and it stops before delivering when the
 * span is not positive. deliver walks a copy of the listener list.
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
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

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            for (String provider : manager.getAllProviders()) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, Math.max(0, option.scanSpan), 0, deviceListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission or provider: no fix
        }
        if (last != null) {
            final Location fix = last;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    report(fix);
                }
            });
        }
    }

    public void stop() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(deviceListener);
    }

    private void report(final Location fix) {
        if (!started) {
            return;
        }
        if (option.scanSpan <= 0) {
            stop();
        }
        if (!option.needAddress) {
            deliver(new BDLocation(fix, null));
            return;
        }
        DeviceGeocoder.fromLocation(context, fix.getLatitude(), fix.getLongitude(), new DeviceGeocoder.Callback() {
            @Override
            public void onResult(List<android.location.Address> addresses) {
                deliver(new BDLocation(fix, addresses.isEmpty() ? null : addresses.get(0)));
            }
        });
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
