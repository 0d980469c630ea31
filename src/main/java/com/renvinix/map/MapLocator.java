/*
 * Finds the device's position and keeps a map centred on it. locateMe reads the best enabled
 * provider's last known fix, falling back to GPS and then network, registers one shared
 * LocationUpdateListener for updates, recentres the map and returns "latitude,longitude". Later
 * fixes reach centerOnLocation through that listener, while centerOnCoordinates moves the map to a
 * given coordinate string. The LocationManager is a static field, so every instance overwrites and
 * shares it.
 */
package com.renvinix.map;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

/**
 * 位置获取类
 * 通过手机定位提供商获取手机当前经纬度坐标，
 * 同时为打开地图定位做准备
 *
 */
public class MapLocator {
	private Context context;
	private MapView mapView;
	private MapController controller;
	private final static String LOCATION_SERVICE = Context.LOCATION_SERVICE;
	private LocationListener listener;
	private static LocationManager locationManager;// 位置管理提供商
	
	/**
	 * Leaves mapView null, so centerOnLocation moves no map; locateMe makes the listener.
	 */
	public MapLocator(Context context){
		this.context = context;
	}
	
	public MapLocator(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
		// Creating the listener here means the first locateMe call takes the removeUpdates branch
		// rather than the creation one.
		listener = new LocationUpdateListener(this);
	}

	public String locateMe(){
		String coordinate = null;
		try {
			locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);// 获取位置提供商
			// Removing every registration of this listener first means each call starts from none,
			// whatever providers the last call subscribed to.
			if (listener != null) {
				locationManager.removeUpdates(listener);// 移除上次注册的监听
			} else {
				listener = new LocationUpdateListener(this);// 位置改变监听
			}
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);// 高精度
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			String provider = locationManager.getBestProvider(criteria, true);
			Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
			// Each fallback both reads that provider's cached fix and subscribes to it, so a
			// device with no cached fix can still get later updates from GPS or network.
			if (lastKnownLocation == null) {
				lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, listener);
			}
			if (lastKnownLocation == null) {
				lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10, listener);
			}
			centerOnLocation(lastKnownLocation);
			// The fallback registrations and this one share the same listener object.
			locationManager.requestLocationUpdates(provider, 2000, 10, listener);
			// Any exception in this block, such as reading a location that stayed null after all
			// three lookups, ends in the catch: a toast is shown and coordinate stays null.
			double latitude = lastKnownLocation.getLatitude();
			double longitude = lastKnownLocation.getLongitude();
			coordinate = latitude + "," + longitude;
		} catch (Exception e) {
			Toast.makeText(context, "没有定位到自己的位置", Toast.LENGTH_SHORT).show(); 
		}
		return  coordinate;
	}
	
    public void centerOnLocation(Location location) {
    	if (mapView == null) {
    		return;
    	}
    	controller = mapView.getController();
    	if (location != null) {
    		double latitude = location.getLatitude();// 纬度
    		double longitude = location.getLongitude(); // 经度
    		System.out.println("纬度："+ latitude + ",经度:" + longitude);
    		// GeoPoint takes integer microdegrees: latitude 39.5 becomes 39500000 and longitude
    		// -0.25 becomes -250000, and the int cast drops any digits past the sixth decimal.
    		GeoPoint p = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
    		controller.animateTo(p);// 直接跳转到目标经纬度
    	}
    }
    
    /**
     * 平稳跳转地图
     * @param coordinates 目标经纬度坐标
     */
    public void centerOnCoordinates(String coordinates) {
    	// Null is ignored.
    	if (coordinates != null) {
	    	controller = mapView.getController();
	    	// Expects "latitude,longitude", the format locateMe returns; parseDouble trims spaces
	    	// around each part, and input without a comma makes coordinate[1] throw.
	    	String[] coordinate = coordinates.split(",");
			double latitude = Double.parseDouble(coordinate[0]);// 纬度
			double longitude = Double.parseDouble(coordinate[1]);// 经度
			latitude *= 1E6;
			longitude *= 1E6;
			GeoPoint p = new GeoPoint((int) latitude, (int) longitude);
			controller.animateTo(p);
    	}
    }
}
