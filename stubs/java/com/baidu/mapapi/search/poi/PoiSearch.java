/*
 * Stand-in for the Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi; the Baidu SDKs
 * aren't on Maven Central): "keyword in city" is looked up with the device's geocoder, else in the
 * stand-in's place table (DeviceGeocoder), and answered on the main thread, 10 places per page.
 */
package com.baidu.mapapi.search.poi;

import android.location.Address;

import com.baidu.mapapi.DeviceGeocoder;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(final PoiCitySearchOption option) {
        String query = (option.city == null ? "" : option.city + " ") + (option.keyword == null ? "" : option.keyword);
        DeviceGeocoder.fromName(SDKInitializer.context(), query.trim(), new DeviceGeocoder.Callback() {
            @Override
            public void onResult(List<Address> addresses) {
                List<PoiInfo> found = new ArrayList<>();
                for (Address a : addresses) {
                    if (a.hasLatitude() && a.hasLongitude()) {
                        found.add(new PoiInfo(a, null));
                    }
                }
                int from = Math.max(0, option.pageNum - 1) * PAGE_SIZE;
                List<PoiInfo> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size())));
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(page));
                }
            }
        });
        return true;
    }
}
