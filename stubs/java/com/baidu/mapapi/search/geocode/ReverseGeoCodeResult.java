/* Stand-in for the Baidu search SDK's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode): what is at a point, from the device geocoder. */
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.DeviceGeocoder;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private String address;
    private int adcode;
    private final AddressComponent addressDetail = new AddressComponent();
    private final List<PoiInfo> poiList = new ArrayList<>();

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    /** The answer for the point: its first address describes it, every address is a nearby place. */
    ReverseGeoCodeResult(LatLng location, List<Address> addresses) {
        this.location = location;
        if (addresses.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        Address first = addresses.get(0);
        address = first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : first.getThoroughfare();
        // The area code is read from the first address's "adcode" extra or its postal-code digits,
        // else 0, whereas Baidu's own result takes it from its geocoding service.
        adcode = DeviceGeocoder.adcode(first);
        addressDetail.province = first.getAdminArea();
        addressDetail.city = first.getLocality();
        addressDetail.district = first.getSubLocality();
        for (Address a : addresses) {
            poiList.add(new PoiInfo(a, location));
        }
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
