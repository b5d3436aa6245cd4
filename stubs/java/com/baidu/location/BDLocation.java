/* Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): a position fix from the device, with its address when the device geocoder knows it. */
package com.baidu.location;

/**
 * Builds a fix from an Android Location and an optional geocoded place. The GPS provider gives
 * type 61 and every other provider 161. With no place, city and area code are null, and so is the
 * address text.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String city;
    private final String adCode;
    private final Address address;

    BDLocation(android.location.Location fix, android.location.Address place) {
        locType = android.location.LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        radius = fix.getAccuracy();
        direction = fix.getBearing();
        city = place == null ? null : place.getLocality();
        adCode = place == null ? null : String.valueOf(com.baidu.mapapi.DeviceGeocoder.adcode(place));
        address = new Address(place == null || place.getMaxAddressLineIndex() < 0 ? null : place.getAddressLine(0));
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public Address getAddress() {
        return address;
    }
}
