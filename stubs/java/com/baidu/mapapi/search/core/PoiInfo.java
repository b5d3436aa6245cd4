/* Stand-in for the Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core): a place, made from what the device geocoder knows of it. */
package com.baidu.mapapi.search.core;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    private final String name;
    private final String address;
    private final String province;
    private final String city;
    private final String area;
    private final LatLng location;

    /** A place from the device geocoder; fallback is its position when the address has none. */
    public PoiInfo(Address a, LatLng fallback) {
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getThoroughfare();
        this.name = a.getFeatureName() != null ? a.getFeatureName() : line;
        this.address = line;
        this.province = a.getAdminArea();
        this.city = a.getLocality();
        this.area = a.getSubLocality();
        this.location = a.hasLatitude() && a.hasLongitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : fallback;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
