/*
 * Lets the user pick a place on a Baidu map, then either returns it to the calling screen or saves
 * it to a campus on the server. The map starts from the intent's coordinates in edit mode, from
 * the last saved choice, or from a one-shot device location fix. Each time the map stops moving,
 * its centre is reverse-geocoded. onGetReverseGeoCodeResult then refreshes region, address,
 * cityCode, the coordinates and the poiList that PoiAdapter shows. Tapping a POI saves its city
 * and coordinates in shared preferences, then either finishes with a result or runs two chained
 * POST requests.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.dialog.CommonFailDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ChooseSchoolRegionByBaiduActivity extends BaseActivity implements View.OnClickListener,OnGetGeoCoderResultListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.iv_to_current_city)
    ImageView iv_to_current_city;
    @BindView(R.id.mv_address)
    MapView mv_address;
    @BindView(R.id.ll_choose_city)
    LinearLayout ll_choose_city;
    @BindView(R.id.tv_choose_city)
    TextView tv_choose_city;
    @BindView(R.id.ll_empty_layout)
    LinearLayout ll_empty_layout;
    @BindView(R.id.tv_search_content)
    TextView tv_search_content;
    @BindView(R.id.tv_current_poi)
    TextView tv_current_poi;
    @BindView(R.id.rv_poi)
    RecyclerView rv_poi;

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private LocationListener locationListener;
    /**
     * Mode read from the "tag" extra. "schoolCreate" and "schoolEdit" change the title, and
     * "schoolEdit" starts from the passed coordinates. "applyIn" and "schoolCreate" make a POI tap
     * return a result instead of posting to the server.
     */
    private String pageTag;
    /**
     * Replaced on each successful reverse geocode and read directly by PoiAdapter, so a
     * notifyDataSetChanged is all that is needed to show a new list.
     */
    private List<PoiInfo> poiList;
    private PoiAdapter poiAdapter;
    /**
     * The chosen coordinates. They are overwritten by intent extras, saved preferences, location
     * fixes, geocode results, POI taps and returned activity results, whichever came last.
     */
    private double longitude;
    private double latitude;
    private double tempLongitude;
    private double tempLatitude;
    private GeoCoder geoCoder;
    private String cityName;
    /**
     * Province, city and district joined with no separator, set by a reverse geocode or by a
     * search result.
     */
    private String region;
    private String address;
    private String token;
    /**
     * String form of the geocoder's adcode. It stays null until a geocode succeeds while the
     * network check passes.
     */
    private String cityCode;
    /**
     * Request code used by both permission requests in this class.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 0;
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Name of the tapped POI, sent to the server or returned as "tradeArea".
     */
    private String tradeArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_school_region_by_baidu;
    }

    @Override
    protected void initData() {
        tv_complete.setVisibility(View.GONE);
        // A missing token gives null; it is passed as the auth token on both update requests.
        token = SharedPrefsUtil.getString(this,"token",null);
        Intent intent = getIntent();
        pageTag = intent.getStringExtra("tag");
        // Missing coordinate extras default to 0.
        longitude = intent.getDoubleExtra("lon", 0);
        latitude = intent.getDoubleExtra("lat", 0);
        cityName = intent.getStringExtra("cityName");
        LogUtil.isE("获取的经度是：" + longitude);
        LogUtil.isE("获取的纬度是：" + latitude);
        if (TextUtils.equals("schoolCreate",pageTag) || TextUtils.equals("schoolEdit",pageTag)){
            tv_common_title.setText("校区定位");
        }else {
            tv_common_title.setText("位置");
        }
        mv_address.showZoomControls(false);
        baiduMap = mv_address.getMap();
        //不显示定位图层
        baiduMap.setMyLocationEnabled(false);
        baiduMap.cleanCache(1000);



        iv_common_back.setOnClickListener(this);
        ll_choose_city.setOnClickListener(this);
        tv_search_content.setOnClickListener(this);
        iv_to_current_city.setOnClickListener(this);

        // Must run after baiduMap is assigned, because initMap sets location data and a status
        // listener on it.
        initMap();
    }

    private void initMap() {
        //创建地理编码检索实例
        geoCoder = GeoCoder.newInstance();
        //设置反向地理编码回调
        geoCoder.setOnGetGeoCodeResultListener(this);

        // The empty-state layout reflects the network state at startup only; it is not checked
        // again here.
        if (CommonUtil.isNetWifiConnect(this)){
            ll_empty_layout.setVisibility(View.GONE);
        }else {
            ll_empty_layout.setVisibility(View.VISIBLE);
        }

        // Edit mode uses the passed city and coordinates and ignores any saved choice.
        if (TextUtils.equals("schoolEdit",pageTag)){
            //学校编辑的跳转过来的
            tv_choose_city.setText(cityName);
            //构造定位数据
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(1000)
                    .direction(180)
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            // Location data for the passed point, with fixed accuracy and direction values.
            baiduMap.setMyLocationData(locationData);
            //移动到某处
            moveMapTo(latitude,longitude);
        }else {
            //判断是否有保存的百度地图定位的城市，有的话就取上次定位的城市，若没有就开启定位。
            cityName = SharedPrefsUtil.getString(this,"choosebaiducity",null);
            // The saved choice comes from an earlier POI tap, which stores the city and the
            // coordinates as strings; they are parsed back to doubles here.
            if (!TextUtils.isEmpty(cityName)){
                tv_choose_city.setText(cityName);
                String getlatitude = SharedPrefsUtil.getString(this,"choosebaidulat",null);
                latitude = Double.parseDouble(getlatitude);
                String getlongitude = SharedPrefsUtil.getString(this,"choosebaidulon",null);
                longitude = Double.parseDouble(getlongitude);
                //构造定位数据
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(1000)
                        .direction(180)
                        .latitude(latitude)
                        .longitude(longitude)
                        .build();
                baiduMap.setMyLocationData(locationData);
                //移动到某处
                moveMapTo(latitude,longitude);
            }else {
                // No saved city, so the device is located. If the permission is missing it is
                // requested first, and onRequestPermissionsResult starts location once it is
                // granted.
                if(CommonUtil.isLocationEnabled(this)){
                    if (ActivityCompat.checkSelfPermission(ChooseSchoolRegionByBaiduActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        //开启定位
                        startLocation();
                    } else {
                        //申请定位权限，提示用户开启权限
                        ActivityCompat.requestPermissions(ChooseSchoolRegionByBaiduActivity.this,
                                LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
                    }
                }else {
                    // Location services are off; the dialog offers to open the system settings.
                    CommonFailDialog dialog = new CommonFailDialog(this, R.style.NewDialog, "请先开启定位服务", false, null);
                    dialog.setListener(new CommonFailDialog.OnFailConfirmListener() {
                        @Override
                        public void onResult(boolean confirm) {
                            if (confirm){
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The activity finishes right after opening settings, so the user
                                // comes back to the previous screen, not here.
                                startActivityForResult(intent,200);
                                finish();
                            }
                        }
                    });
                    dialog.show();
                }
            }
        }

        //设置地图移动监听，为了进行反向编码
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //地图状态改变开始
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }
            //地图状态因某种原因改变
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }
            //地图状态改变中
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
            //地图状态改变完成
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Only the finished state triggers a lookup, so one drag gives one reverse geocode
                // of the final centre, with radius 1000. The answer arrives in
                // onGetReverseGeoCodeResult.
                LatLng target = mapStatus.target;
                LogUtil.isE("onMapStatusChangeFinish"+target);
                //反地理编码查询
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(target)
                        .radius(1000)
                        .newVersion(1));
            }
        });
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        //开启定位
        //声明LocationClient类
        if (locationClient != null){
            // Any earlier client is detached and stopped before it is replaced, so repeated taps
            // on the current-city button don't leave several clients running.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回坐标类型为bd09ll
        option.setCoorType("bd09ll");
        // The client keeps locating every 1000 ms until it is stopped in onDestroy or replaced, but the
        // listener removes itself after the first fix, so only that fix moves the map.
        option.setScanSpan(1000);
        //设置是否需要地址信息
        option.setIsNeedAddress(true);
        //设置是否使用gps
        option.setOpenGps(true);
        option.setLocationNotify(true);
        /**
         * 设置是否需要位置语义化结果
         * 可以在 BDLocation.getLocationDescribe 中得到结果
         */
        option.setIsNeedLocationDescribe(true);
        /**
         * 设置是否需要 POI 结果
         * 可以在 BDLocation.getPoiList 中得到
         */
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(true);
        option.setIgnoreKillProcess(true);
        //设置定位参数
        locationClient.setLocOption(option);
        //注册定位监听，获取定位信息
        locationListener = new LocationListener();
        // The field holds this instance so that onReceiveLocation and a later restart can
        // unregister the same listener.
        locationClient.registerLocationListener(locationListener);
        //开始定位
        locationClient.start();
    }

    /**
     * 反地理编码查询
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed lookup returns early and leaves every field and the list unchanged.
        if(reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR){
            //未找到结果
            return;
        }
        ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
        address = reverseGeoCodeResult.getAddress();
        LogUtil.isE("地址是："+address);
        // A result whose address equals this fixed string is dropped before any field except
        // address is updated.
        if (TextUtils.equals("北京市东城区中华路甲10号",address)){
            return;
        }
        // Example: province "P", city "C" and district "D" give region "PCD"; with an empty
        // province it is "CD".
        if (!TextUtils.isEmpty(addressDetail.province)){
            region = addressDetail.province + addressDetail.city + addressDetail.district;
            LogUtil.isE("非空");
        }else {
            region = addressDetail.city + addressDetail.district;
            LogUtil.isE("空");
        }
        LogUtil.isE("onGetReverseGeoCodeResult"+region);
        // Coordinates and cityCode are taken only when the network check passes, otherwise the old
        // values stay. City, address and the POI list are updated from this result either way.
        if (CommonUtil.isNetWifiConnect(this)) {
            //获取反向地理编码结果
            LatLng location = reverseGeoCodeResult.getLocation();
            //加载新的坐标出来
            longitude = location.longitude;
            latitude = location.latitude;
            cityCode = String.valueOf(reverseGeoCodeResult.getAdcode());
            LogUtil.isE("region的cityCode是："+cityCode);
        }else {
            ToastUtil.showToast(this,"网络不可用，请检查");
        }
        cityName = addressDetail.city;
        tv_choose_city.setText(cityName);
        // poiList is replaced even with null or an empty list; the adapter then counts 0 rows, so
        // the notify below clears the old rows.
        poiList = reverseGeoCodeResult.getPoiList();
        LogUtil.isE("获取的周边是：" + poiList);
        if (poiList != null && poiList.size() > 0){
            // The first POI's name is shown as the current place; it is the same row the adapter
            // marks with the present-location icon.
            tv_current_poi.setText(poiList.get(0).getName());
            // The adapter is created for the first non-empty list. Later lists only need a notify,
            // because the adapter reads poiList directly.
            if (poiAdapter == null){
                //设置列表
                LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseSchoolRegionByBaiduActivity.this);
                rv_poi.setLayoutManager(layoutManager);
                poiAdapter = new PoiAdapter();
                rv_poi.setAdapter(poiAdapter);
            }else {
                //刷新列表
                poiAdapter.notifyDataSetChanged();
            }
        }else {
            if (poiAdapter != null){
                poiAdapter.notifyDataSetChanged();
            }
            ToastUtil.showToast(this,"周边暂未找到建筑物");
        }
    }

    /**
     * Centres the map on the given point at a fixed zoom of 16.
     */
    private void moveMapTo(double latitude,double longitude) {
        //移动地图位置用自定义的经纬度
        LatLng currentLatLng = new LatLng(latitude,longitude);
        //普通地图 ,移动到中心
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder()
                        .target(currentLatLng)
                        .zoom(16.0f)
                        .build());
        baiduMap.setMapStatus(msu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时mv_address.onResume ()，实现地图生命周期管理
        if (mv_address != null) {
            // The MapView is kept in step with the activity lifecycle. The null check is needed
            // because onDestroy clears the field.
            mv_address.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时mv_address.onPause ()，实现地图生命周期管理
        if (mv_address != null) {
            mv_address.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mv_address.onDestroy()，实现地图生命周期管理
        if (mv_address != null) {
            mv_address.onDestroy();
            // Clearing mv_address is what makes location callbacks that arrive late return early.
            mv_address=null;
        }
        if (locationClient != null){
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        // The geocoder created in initMap is released here.
        geoCoder.destroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_to_current_city:
                //切换到当前城市这里要判断是否有定位权限，没有的申请权限，有的就开启定位
                longitude = 0;
                tempLongitude = 0;
                if (ActivityCompat.checkSelfPermission(ChooseSchoolRegionByBaiduActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    //开启定位
                    startLocation();
                } else {
                    //申请定位权限，提示用户开启权限
                    ActivityCompat.requestPermissions(ChooseSchoolRegionByBaiduActivity.this,
                            LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
                }
                break;
            case R.id.ll_choose_city:
                //点击城市
                Intent intent = new Intent(this, ChooseProvinceActivity.class);
                // Request code 200 comes back in onActivityResult with a city and coordinates.
                startActivityForResult(intent,200);
                break;
            case R.id.tv_search_content:
                //搜索
                Intent searchIntent = new Intent(this, SearchPositionActivity.class);
                searchIntent.putExtra("chooseCityName",cityName);
                // Request code 100 comes back with region, address, coordinates and the searched
                // name; the current city name goes along as an extra.
                startActivityForResult(searchIntent,100);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the outer poiList directly; a null list is shown as empty.
     */
    public class PoiAdapter extends RecyclerView.Adapter{

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createPoiViewHolder, so this cast holds.
            bindPoiViewHolder((PoiViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createPoiViewHolder(parent, viewType);
        }

        @NonNull
        public PoiViewHolder createPoiViewHolder (@NonNull ViewGroup parent, int viewType ) {
            View itemView = LayoutInflater.from(ChooseSchoolRegionByBaiduActivity.this)
                    .inflate(R.layout.item_choose_school_region, parent, false);
            return new PoiViewHolder(itemView);
        }

        public void bindPoiViewHolder (@NonNull PoiViewHolder poiViewHolder , final int position ) {
            // position indexes poiList directly. This stays in range because the list is only
            // replaced right before a notify or before the adapter is first attached.
            final PoiInfo poiInfo = poiList.get(position);
            String name = poiInfo.getName();
            poiViewHolder.tv_poi_name.setText(name);
            poiViewHolder.tv_poi_address.setText(poiInfo.getAddress());
            // Row 0 gets the present-location icon and every other row a different one.
            if (position == 0){
                poiViewHolder.iv_poi_tag.setImageResource(R.mipmap.btn_location_present);
            }else {
                poiViewHolder.iv_poi_tag.setImageResource(R.mipmap.ic_location_old);
            }
            // The listener captures this row's poiInfo, so a tap uses the POI that was bound here.
            poiViewHolder.rl_poi_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LatLng location = poiInfo.getLocation();
                    longitude = location.longitude;
                    latitude = location.latitude;
                    //保存百度地图选择后的城市、经纬度
                    SharedPrefsUtil.saveString(ChooseSchoolRegionByBaiduActivity.this,"choosebaiducity",poiInfo.getCity());
                    SharedPrefsUtil.saveString(ChooseSchoolRegionByBaiduActivity.this,"choosebaidulat","" + latitude);
                    SharedPrefsUtil.saveString(ChooseSchoolRegionByBaiduActivity.this,"choosebaidulon","" + longitude);
                    tradeArea = poiInfo.getName();
                    //入驻申请或创建校区时带数据返回上一页，否则直接提交校区的定位信息
                    if (TextUtils.equals(pageTag,"applyIn") || TextUtils.equals(pageTag,"schoolCreate")){
                        Intent intent = new Intent();
                        intent.putExtra("region",region);
                        intent.putExtra("cityCode",cityCode);
                        intent.putExtra("address",address);
                        intent.putExtra("lon",longitude);
                        intent.putExtra("lat",latitude);
                        intent.putExtra("tradeArea",tradeArea);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        // For other modes the choice is posted to the server, and the screen
                        // closes only after both requests succeed.
                        updateCampusLocation();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can exist before any geocode.
            return poiList == null ? 0 : poiList.size();
        }

        class PoiViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.rl_poi_item)
            RelativeLayout rl_poi_item;
            @BindView(R.id.iv_poi_tag)
            ImageView iv_poi_tag;
            @BindView(R.id.tv_poi_name)
            TextView tv_poi_name;
            @BindView(R.id.tv_poi_address)
            TextView tv_poi_address;

            public PoiViewHolder(View itemView) {
                super(itemView);
                // The generated ViewBinding fills the four row views from itemView.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * 开启定位成功的监听
     */
    public class LocationListener extends BDAbstractLocationListener {

        /**
         * 在 BDLocation 中返回定位结果。
         * @param location  定位结果，包括经纬度，城市等。
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after onDestroy has cleared mv_address are ignored, and so are
            // failed fixes, which leave the listener waiting for the next one.
            if (location != null && mv_address != null){
                // Only GPS, network, offline and cached fix types are accepted; any other type
                // returns while the listener stays registered.
                int locType = location.getLocType();
                if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                        && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                    return;
                }
                //取消定位监听
                locationClient.unRegisterLocationListener(locationListener);
                LogUtil.isE("onReceiveLocation");
                //获取当前位置信息
                MyLocationData locationData = new MyLocationData.Builder()
                        //location.getRadius()获取定位精度半径
                        .accuracy(location.getRadius())
                        //location.getDirection()获取手机方向
                        .direction(location.getDirection())
                        //location.getLatitude()获取纬度
                        .latitude(location.getLatitude())
                        //location.getLongitude()获取经度
                        .longitude(location.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locationData);
                // City, coordinates and the city label all come from the fix before the map moves
                // to it.
                cityName = location.getCity();
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                tv_choose_city.setText(cityName);
                //移动到定位的最初位置去
                moveMapTo(location.getLatitude(),location.getLongitude());
            }
        }
    }

    /**
     * 提交校区的定位信息
     */
    private void updateCampusLocation() {
        LogUtil.isE("cityCode"+cityCode);
        // Coordinates become strings by concatenation, so a latitude of 39.9 is sent as "39.9".
        Map<String, String> params = new HashMap<>();
        params.put("cityCode",cityCode);
        params.put("lat", latitude + "");
        params.put("lng", longitude + "");
        params.put("tradeArea",tradeArea);
        LogUtil.isE("map的经度是："+longitude);
        LogUtil.isE("map的纬度是："+latitude);
        // On code 200 the address goes out in a second request to the same endpoint, so the two
        // updates always run one after the other.
        OkHttpUtil.postWithTokenAsync("https://campus-api.example/api/organization/campus/updateCampus", params,token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                HttpBaseBean entity = mGson.fromJson(response, HttpBaseBean.class);
                // Any code other than 200 is handed to the shared error handler, and the address
                // is not sent.
                if (entity.getCode() == 200) {
                    //定位更新后提交校区的地址
                    updateCampusAddress();
                } else {
                    ToastUtil.handleErrorResponse(ChooseSchoolRegionByBaiduActivity.this, response);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ChooseSchoolRegionByBaiduActivity.this,"网络不可用，请检查");
            }
        });
    }

    /**
     * 提交校区的地址
     */
    private void updateCampusAddress() {
        Map<String, String> params = new HashMap<>();
        // This second request carries only the address from the last reverse geocode or search.
        params.put("orgAddress",address);
        OkHttpUtil.postWithTokenAsync("https://campus-api.example/api/organization/campus/updateCampus", params,token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                HttpBaseBean entity = mGson.fromJson(response, HttpBaseBean.class);
                if (entity.getCode() == 200) {
                    ToastUtil.showToast(ChooseSchoolRegionByBaiduActivity.this,"更新成功");
                    finish();
                    // Sets a static refresh flag on SchoolChangeInfoActivity after this screen
                    // finishes.
                    SchoolChangeInfoActivity.isRefresh = true;
                } else {
                    ToastUtil.handleErrorResponse(ChooseSchoolRegionByBaiduActivity.this, response);
                }
            }
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ChooseSchoolRegionByBaiduActivity.this,"网络不可用，请检查");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled result leaves all state as it was.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 100:
                        //点击搜索进入地址搜索页面，然后获取回调数据
                        region = data.getStringExtra("region");
                        address = data.getStringExtra("address");
                        // Missing coordinates default to 0, which would centre the map at latitude
                        // 0, longitude 0.
                        longitude = data.getDoubleExtra("lon", 0);
                        latitude = data.getDoubleExtra("lat", 0);
                        String name = data.getStringExtra("searchName");
                        tv_search_content.setText(name);
                        //移动地图位置
                        moveMapTo(latitude,longitude);
                        break;
                    case 200:
                        //点击选择城市，然后获取选择的数据
                        cityName = data.getStringExtra("city");
                        latitude = data.getDoubleExtra("lat", 0);
                        longitude = data.getDoubleExtra("lon", 0);
                        //移动地图位置
                        moveMapTo(latitude,longitude);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 动态请求权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        LogUtil.isE("走着了吗");
        // Only the first result is checked, since a single permission is requested. An empty
        // array, as when the request is cancelled, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //允许权限，开启定位
            startLocation();
        } else {
            //用户拒绝了定位权限，弹出一个帮助对话框，指导用户去设置页面手动打开权限
            new AlertDialog.Builder(this).setTitle(R.string.prompt)
                    .setMessage(R.string.string_help_location)
                    .setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //跳到应用详情页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens this app's details page in the system settings, where location can be
                    // granted by hand.
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).show();
        }
    }

}
