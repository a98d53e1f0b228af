/*
 * Weex component wrapping an AMap MapView. Props set the centre, zoom, markers, my-location
 * display and a point-picking mode, and JS methods add or clear markers or pass a destination to
 * an external map app. initComponentHostView creates the view and takes aMap from it, and every
 * setter and method depends on that having run. The component is the map's location source:
 * enabling my-location makes the map call activate, which starts a location client whose fixes
 * recentre the map and go out as a global onLocationChanged event.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.util.GPSUtil;
import com.uh.hospital.util.UIUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高德地图组件
 */
public class WeexGaodeMapComponent extends WXComponent<MapView> implements
        AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource {

    MapView mapView;
    /**
     * Controller obtained from mapView in initMap; the setters use it without a check, so they
     * rely on the host view already existing.
     */
    private AMap aMap;

    /**
     * Created in activate, then destroyed and nulled in deactivate; while it is non-null activate
     * does nothing, so at most one client runs at a time.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    private boolean isSelect = false;

    public WeexGaodeMapComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected MapView initComponentHostView(Context context) {
        mapView = new MapView(context);
        // The map view needs onCreate before it is used; null passes no saved state.
        mapView.onCreate(null);
        initMap();
        return mapView;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();
    }

    /**
     * 设置地图属性
     */
    private void setUpMap() {
        UiSettings settings = aMap.getUiSettings();
        settings.setScaleControlsEnabled(true);//是否显示比例尺控件
        settings.setZoomControlsEnabled(true);//是否显示缩放按钮
        settings.setCompassEnabled(true);//是否显示指南针
        aMap.setOnMarkerClickListener(this);//监听标记点击事件
        aMap.setOnMapClickListener(this);//监听地图点击事件
        // With this component as the location source, the map turns location updates on and off
        // through activate and deactivate.
        aMap.setLocationSource(this);//设置定位监听
    }

    /**
     * 设置中心点地址
     */
    @WXComponentProp(name = "center")
    public void setCenter(double[] center) {
        // A null or empty array leaves the camera as it is; otherwise index 0 is read as latitude
        // and index 1 as longitude, so at least two values are needed.
        if (center == null || center.length == 0) {
            return;
        }
        LatLng latLng = new LatLng(center[0], center[1]);
        LatLngBounds bounds = new LatLngBounds.Builder().include(latLng).build();
        // Bounds built from one point collapse to that point, so this centres the camera on it
        // with 10 pixels of padding; for example, [31.2, 121.5] centres on latitude 31.2,
        // longitude 121.5.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }


    /**
     * 设置定位属性
     */
    @WXComponentProp(name = "location")
    public void setLocation(boolean location) {
        // Enabling this makes the map call activate on this location source, and disabling it
        // calls deactivate.
        aMap.setMyLocationEnabled(location);
    }

    /**
     * 设置定位重置按钮
     */
    @WXComponentProp(name = "showLocationButton")
    public void setShowLocationButton(boolean showLocationButton) {
        aMap.getUiSettings().setMyLocationButtonEnabled(showLocationButton);
    }

    /**
     * 设置maker属性
     */
    @WXComponentProp(name = "marker")
    public void setMarker(String[] marker) {
        // Values are strings parsed with Double.parseDouble, latitude first. Fewer than two values
        // adds nothing, a non-numeric value throws, and earlier markers stay on the map.
        if (marker.length < 2) {
            return;
        }
        Bitmap markerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.location_marker_blue);
        LatLng latLng = new LatLng(Double.parseDouble(marker[0]), Double.parseDouble(marker[1]));
        // Anchor (0.5, 1) places the bottom centre of the icon on the position, so the tip of the
        // pin marks the point.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(latLng).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)));
    }

    /**
     * 设置markers属性
     */
    @WXComponentProp(name = "markers")
    public void setMarkers(List<Map<String, String>> markers) {
        // Each entry needs latitude and longitude strings. An optional icon names an app drawable
        // that replaces the blue default, and a missing snippet becomes an empty string. The new
        // markers are added to those already shown.
        for (int i = 0; i < markers.size(); i++) {
            int resource = R.drawable.location_marker_blue;
            if (markers.get(i).containsKey("icon")) {
                resource = getContext().getResources().getIdentifier(markers.get(i).get("icon"), "drawable", getContext().getPackageName());
            }
            Bitmap markerBitmap = BitmapFactory.decodeResource(getContext().getResources(), resource);
            LatLng latLng = new LatLng(Double.parseDouble(markers.get(i).get("latitude")), Double.parseDouble(markers.get(i).get("longitude")));
            aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(latLng).snippet(markers.get(i).containsKey("snippet") ? markers.get(i).get("snippet") : "").icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)));
        }
    }

    /**
     * 设置zoom属性
     */
    @WXComponentProp(name = "zoom")
    public void setZoom(int zoom) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // A client is built only when none exists, so repeat calls are ignored until deactivate
        // clears the field. The listener passed in is not stored; fixes reach the map through
        // moveCamera in onLocationChanged.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(BaseApplication.context());
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setOnceLocation(true);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (mLocationClient != null) {
            // Stops and destroys the client, then clears the field so a later activate builds a
            // new one; with no client, only the nulling happens.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix. Null or failed results are dropped with no event,
        // so the errorCode in the payload is always 0.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            LatLngBounds bounds = new LatLngBounds.Builder().include(latLng).build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));

            Map<String, Object> mapLocation = new HashMap<>();
            mapLocation.put("errorCode", aMapLocation.getErrorCode());
            mapLocation.put("errorInfo", aMapLocation.getErrorInfo());
            mapLocation.put("latitude", aMapLocation.getLatitude());
            mapLocation.put("longitude", aMapLocation.getLongitude());
            mapLocation.put("accuracy", aMapLocation.getAccuracy());
            mapLocation.put("time", aMapLocation.getTime());
            mapLocation.put("address", aMapLocation.getAddress());
            mapLocation.put("country", aMapLocation.getCountry());
            mapLocation.put("province", aMapLocation.getProvince());
            mapLocation.put("city", aMapLocation.getCity());
            mapLocation.put("district", aMapLocation.getDistrict());
            mapLocation.put("street", aMapLocation.getStreet());
            mapLocation.put("streetNum", aMapLocation.getStreetNum());
            mapLocation.put("cityCode", aMapLocation.getCityCode());
            mapLocation.put("adCode", aMapLocation.getAdCode());
            // This is a global instance event, not a component event, so scripts listen for it
            // through the global event module.
            getInstance().fireGlobalEventCallback("onLocationChanged", mapLocation);
        }
    }

    /**
     * 添加标记点
     */
    @JSMethod
    public void addMarker(Map<String, String> marker) {
        // A null or empty map is ignored. Otherwise latitude and longitude must be present,
        // because Double.parseDouble throws on a missing or non-numeric value; icon and snippet
        // behave as in setMarkers.
        if (marker == null || marker.size() == 0) {
            return;
        }
        int resource = R.drawable.location_marker_blue;
        if (marker.containsKey("icon")) {
            resource = getContext().getResources().getIdentifier(marker.get("icon"), "drawable", getContext().getPackageName());
        }
        Bitmap markerBitmap = BitmapFactory.decodeResource(getContext().getResources(), resource);
        LatLng latLng = new LatLng(Double.parseDouble(marker.get("latitude")), Double.parseDouble(marker.get("longitude")));
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(latLng).snippet(marker.containsKey("snippet") ? marker.get("snippet") : "").icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)));
    }

    /**
     * 清空标记点
     */
    @JSMethod
    public void clearMarkers() {
        // clear removes every overlay on the map, including markers from the props, from addMarker
        // and from pick mode.
        aMap.clear();
    }

    /**
     * 调用高德地图
     */
    @JSMethod
    public void startGaoDeMap(String latitude, String longitude) {
        // The destination strings go into the route URI unchanged. If package com.autonavi.minimap
        // is not installed, a toast is shown instead.
        if (isPackageInstalled("com.autonavi.minimap")) {
            String url = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dev=0&t=0", latitude, longitude);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage("com.autonavi.minimap");
            getContext().startActivity(intent);
        } else {
            UIUtil.showToast(getContext(), "没有安装高德地图");
        }
    }

    /**
     * 调用百度地图
     */
    @JSMethod
    public void startBaiduMap(String latitude, String longitude) {
        // 转换坐标
        double[] doubles = GPSUtil.gcj02_To_Bd09(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // The coordinates are converted with GPSUtil.gcj02_To_Bd09 before the install check, so a
        // non-numeric argument throws even when the app is absent. The two converted values fill
        // the location query in array order.
        if (isPackageInstalled("com.baidu.BaiduMap")) {
            String url = String.format("baidumap://map/geocoder?location=%s,%s", new Object[]{Double.valueOf(doubles[0]), Double.valueOf(doubles[1])});
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            getContext().startActivity(intent);
        } else {
            UIUtil.showToast(getContext(), "没有安装百度地图");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * becomes false.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            BaseApplication.context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Marke点击回调事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Sends the marker's LatLng position and its snippet as a global onMarkerClick event.
        // Returning true tells the map the click was handled, so its default marker-click handling
        // does not run.
        Map<String, Object> makerMap = new HashMap<>();
        makerMap.put("position", marker.getPosition());
        makerMap.put("snippet", marker.getSnippet());
        getInstance().fireGlobalEventCallback("onMarkerClick", makerMap);
        return true;
    }

    @Override
    public void onActivityCreate() {
        // Each lifecycle callback calls the Weex base first and then the matching MapView method,
        // so the map view follows the activity state.
        super.onActivityCreate();
        mapView.onCreate(null);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        mapView.onResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        mapView.onPause();
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        mapView.onPause();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    /**
     * 地图点击事件：选点模式下标记点击的位置并回传其经纬度
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (isSelect) {
            // Clearing first removes every overlay, so only the newly tapped marker remains after
            // each pick.
            aMap.clear();
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
            aMap.moveCamera(cameraUpdate);// 往地图移动
            MarkerOptions markerOptions = new MarkerOptions();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_blue);// 加载Marker的图标
            markerOptions.icon(bitmapDescriptor);
            markerOptions.position(latLng);// 加载Marker的位置
            aMap.addMarker(markerOptions);
            Log.i("latitude", latitude + "");
            Log.i("longtitude", longitude + "");

            Map<String, Object> addressMap = new HashMap<>(2);
            addressMap.put("latitude", latitude);
            // The key is spelled longtitude here and scripts must read it that way, unlike the
            // longitude key in onLocationChanged.
            addressMap.put("longtitude", longitude);
            // This is a component event, bound on this element, unlike the global location and
            // marker-click events.
            fireEvent("mapTouchFinish", addressMap);
        }
    }

    /**
     * The method is named setText but backs the isSelect prop; it changes only how later map taps
     * are handled.
     */
    @WXComponentProp(name = "isSelect")
    public void setText(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
