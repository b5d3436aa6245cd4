/*
 * Lets the user pick a place on a Baidu map and hands its administrative code, address and
 * coordinates back to the calling activity. initData takes the map from the bound MapView, then
 * setupLocationAndMap starts a one-shot location request and registers a listener for when the map
 * stops moving. LocationReceiver writes the device fix into the shared fields and recentres the
 * map. Each time a map move ends, the new centre is stored and a reverse geocode is requested, and
 * onGetReverseGeoCodeResult overwrites address and cityCode. Tapping tv_sure packs the four fields
 * into the result Intent, while the back icon finishes without calling setResult.
 */
package com.valrevo.edugroup.activity.baidumap;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

public class ChooseRegionByBaiduActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.mv_address)
    MapView mv_address;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    /**
     * Overwritten either by the adcode of a location fix or by the adcode of a successful reverse
     * geocode, whichever arrives last.
     */
    private String cityCode = "370100";//用户未定位时，默认城市代码为济南
    private String address = "济南";//用户未定位时，默认地址为济南
    /**
     * Both coordinates stay 0.0 until a fix arrives or the map finishes a move, so confirming
     * before either happens returns 0,0 together with the Jinan defaults.
     */
    private double longitude;
    private double latitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_region_by_baidu;
    }

    @Override
    protected void initData() {
        // The map must be fetched before setupLocationAndMap, because that method attaches the
        // status-change listener to baiduMap.
        baiduMap = mv_address.getMap();
        /* 关闭定位图层 */
        baiduMap.setMyLocationEnabled(false);

        setupLocationAndMap();

        iv_common_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    private void setupLocationAndMap() {
        // The geocoder and its listener are set up before the location client starts, so a map
        // move caused by the first fix can already be reverse geocoded.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        /* 设置定位模式
         * LocationMode.Hight_Accuracy：高精度；
         * LocationMode.Battery_Saving：低功耗；
         * LocationMode.Device_Sensors：仅使用设备；
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");

        /*设置发起定位请求的间隔，单位ms
         * 设置为0代表单次定位，即仅定位一次
         */
        option.setScanSpan(0);

        //设置是否需要地址信息
        option.setIsNeedAddress(true);

        //设置定位同时是否需要返回位置描述
        option.setIsNeedLocationDescribe(true);

        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);

        //设置是否收集Crash信息，参数为false时收集
        option.SetIgnoreCacheException(false);

        /*定位SDK内部是一个Service，并放到了独立进程。
         * 设置是否在stop的时候杀死这个进程，true为不杀死
         */
        option.setIgnoreKillProcess(true);

        option.setLocationNotify(true);

        //设置是否开启gps定位
        option.setOpenGps(true);

        //设置定位时是否需要POI信息
        option.setIsNeedLocationPoiList(true);

        // The options only take effect if they are set before start() is called.
        locationClient.setLocOption(option);

        // A single receiver instance handles every location callback from this client.
        LocationReceiver locationReceiver = new LocationReceiver();

        locationClient.registerLocationListener(locationReceiver);

        // start() issues the request. With a scan span of 0 this is a single fix rather than a
        // repeating stream.
        locationClient.start();

        /*添加地图监听(地图移动结束后中心点的位置)*/
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The centre of the map after the move becomes the candidate location.
                LatLng latLng = mapStatus.target;
                longitude = latLng.longitude;
                latitude = latLng.latitude;
                // The coordinates change at once, but address and cityCode change only when the
                // geocode reply arrives. Confirming in between therefore returns the new
                // coordinates with the previous address. The search radius is 500 metres around
                // the centre.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(500));//反向地理编码
            }
        });
    }

    /**
     * 根据地址查询地理编码（此处用不到）
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * 根据地理编码查找地址
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result leaves the previous address and cityCode in place, so the
        // returned data can lag behind the map centre.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            address = reverseGeoCodeResult.getAddress();
            tv_address.setText(address);
            // The adcode is an int here and is stored in text form to match the String extra sent
            // back.
            cityCode = String.valueOf(reverseGeoCodeResult.getAdcode());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mv_address is null once onDestroy or unbinding has cleared it, so the lifecycle
        // forwarding is skipped in that case.
        if (mv_address != null) {
            mv_address.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mv_address != null) {
            mv_address.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mv_address != null) {
            // The MapView is destroyed and dropped first. LocationReceiver checks for the null
            // value and ignores any fix that arrives afterwards.
            mv_address.onDestroy();
            mv_address = null;
        }
        // These calls stop the location service and release the geocoder, so no callback keeps
        // writing into a finished activity.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        geoCoder.destroy();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id. Any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_sure:
                returnResult();
                break;
            default:
                break;
        }
    }

    private void returnResult() {
        // The caller reads the extras "cityCode" and "address" as Strings and "lon" and "lat" as
        // doubles.
        Intent intent = new Intent();
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("address", address);
        intent.putExtra("lon", longitude);
        intent.putExtra("lat", latitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Receives the one-shot device fix and feeds it into the same fields that map moves update.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //mapView 销毁后不再处理新接收的位置
            if (bdLocation == null || mv_address == null) {
                return;
            }
            int locType = bdLocation.getLocType();
            // Only GPS, network, offline and cache fix types are accepted. Any other type leaves
            // the defaults and the current map untouched.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            /* 设置定位数据 */
            baiduMap.setMyLocationData(locData);
            String code = bdLocation.getAdCode();// 获取行政区划编码

            // The fix overrides any cityCode already set by a reverse geocode.
            cityCode = String.valueOf(code);
            address = bdLocation.getAddress().address;
            longitude = bdLocation.getLongitude();
            latitude = bdLocation.getLatitude();
            tv_address.setText(address);

            // LatLng takes latitude first and longitude second.
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Zoom level 18 is a close street-level view centred on the fix.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());

            /* 使地图中心坐标移动至当前定位地址 */
            baiduMap.setMapStatus(mapStatusUpdate);
        }
    }

}
