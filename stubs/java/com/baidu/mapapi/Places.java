/*
 * Part of the Baidu map/search stand-in (com.baidu.mapapi): the places it knows where the device's
 * geocoder has no answer. They are the districts of the backend stand-in's region table
 * (stubs/server MineHandlers.seed), each with its area code and a centre. A point is named by the
 * nearest district, keeping its own coordinates, when it lies within that district's reach
 * (REACH_KM of its centre); a point farther from every centre is only itself: named by its
 * coordinates, with no province, city, district or area code. A search lists the districts whose
 * full name (province, city, district) holds each word of the query.
 */
package com.baidu.mapapi;

import android.location.Address;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Places {
    private static final Object[][] DISTRICTS = {
            {330102, "浙江省", "杭州市", "上城区", 30.2425, 120.1693}, {330105, "浙江省", "杭州市", "拱墅区", 30.3196, 120.1419},
            {330106, "浙江省", "杭州市", "西湖区", 30.2728, 120.1313}, {330203, "浙江省", "宁波市", "海曙区", 29.8596, 121.5510},
            {330212, "浙江省", "宁波市", "鄞州区", 29.8171, 121.5466}, {320102, "江苏省", "南京市", "玄武区", 32.0486, 118.7979},
            {320104, "江苏省", "南京市", "秦淮区", 32.0339, 118.7946}, {320506, "江苏省", "苏州市", "吴中区", 31.2624, 120.6317},
            {320508, "江苏省", "苏州市", "姑苏区", 31.3118, 120.6174}, {370102, "山东省", "济南市", "历下区", 36.6664, 117.0768},
            {370103, "山东省", "济南市", "市中区", 36.6512, 116.9970}, {370112, "山东省", "济南市", "历城区", 36.7250, 117.1500}};

    /** A district's reach: 30 km, great-circle distance from its centre (its own city, not the next one). */
    private static final double REACH_KM = 30;
    private static final double EARTH_RADIUS_KM = 6371;

    private Places() {
    }

    /** The place at the point: the nearest district within its reach, else the point itself with no district. */
    static Address at(double lat, double lng) {
        Object[] best = null;
        double bestDistance = REACH_KM;
        for (Object[] d : DISTRICTS) {
            double distance = kilometres(lat, lng, (Double) d[4], (Double) d[5]);
            if (distance <= bestDistance) {
                best = d;
                bestDistance = distance;
            }
        }
        if (best != null) {
            return place(best, lat, lng);
        }
        Address point = new Address(Locale.CHINA);
        String text = String.format(Locale.ROOT, "%.6f, %.6f", lat, lng);
        point.setFeatureName(text);
        point.setAddressLine(0, text);
        point.setAdminArea("");
        point.setLocality("");
        point.setSubLocality("");
        point.setLatitude(lat);
        point.setLongitude(lng);
        return point;
    }

    /** The great-circle distance between two points (haversine). */
    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double north = Math.sin(Math.toRadians(lat2 - lat1) / 2);
        double east = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = north * north + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * east * east;
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
    }

    /** The districts, at their centres, whose full name holds every word of the query (none for an empty query). */
    static List<Address> named(String query) {
        List<Address> found = new ArrayList<>();
        if (query.trim().isEmpty()) {
            return found;
        }
        String[] words = query.trim().split("\\s+");
        for (Object[] d : DISTRICTS) {
            String name = "" + d[1] + d[2] + d[3];
            boolean all = true;
            for (String word : words) {
                all &= name.contains(word);
            }
            if (all) {
                found.add(place(d, (Double) d[4], (Double) d[5]));
            }
        }
        return found;
    }

    private static Address place(Object[] d, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setAdminArea((String) d[1]);
        a.setLocality((String) d[2]);
        a.setSubLocality((String) d[3]);
        a.setFeatureName((String) d[3]);
        a.setAddressLine(0, "" + d[1] + d[2] + d[3]);
        a.setLatitude(lat);
        a.setLongitude(lng);
        Bundle extras = new Bundle();
        extras.putInt("adcode", (Integer) d[0]);
        a.setExtras(extras);
        return a;
    }
}
