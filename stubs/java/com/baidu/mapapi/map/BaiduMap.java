/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map; the Baidu SDKs aren't on Maven
 * Central). There are no map tiles: it keeps the status (centre, zoom) and the user's position it
 * is given, shows them as text in its MapView, and reports each new status to the listener on the
 * main thread (start, change, finish), as a map does once it has moved there.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {
    private final MapView view;
    private MapStatus status;
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener listener;
    boolean destroyed;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        show();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        show();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus next = update.status;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                status = next;
                show();
                if (listener != null) {
                    listener.onMapStatusChangeStart(next);
                    listener.onMapStatusChange(next);
                    listener.onMapStatusChangeFinish(next);
                }
            }
        });
    }

    /** No tiles are cached, so there is nothing to clean. */
    public void cleanCache(int type) {
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        if (status != null && status.target != null) {
            text.append("地图中心 ").append(status.target.latitude).append(", ").append(status.target.longitude);
        }
        if (myLocationEnabled && myLocation != null) {
            text.append("\n我的位置 ").append(myLocation.latitude).append(", ").append(myLocation.longitude);
        }
        view.show(text.toString());
    }
}
