/*
 * Reports the device's position as "latitude,longitude" text: findLocation picks the best enabled
 * provider for fine, low-power fixes, formats that provider's last known location and registers a
 * fresh listener for live updates on it. Each call removes the listener left by the previous call
 * before adding a new one, so this object keeps one registration at a time.
 */
package com.renvinix.map;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * 位置获取类
 * 通过手机定位提供商获取手机当前经纬度坐标
 *
 */
public class LocationFinder {
	private Context context;
	/**
	 * Holds the listener from the latest findLocation call so the next call can unregister it.
	 */
	private LocationListener listener;
	private final static String LOCATION_SERVICE = Context.LOCATION_SERVICE;
	
	public LocationFinder(Context context){
		this.context= context;
	}
	
	/**
	 * 格式化，传回经纬度坐标，无位置时返回提示信息
	 */
	final String formatLocation(Location location) {
		if (location == null)
			return "无法获取地理信息";
		// For example, latitude 39.5 and longitude 116.25 give "39.5,116.25".
		StringBuilder sb = new StringBuilder();
		sb.append(location.getLatitude());
		sb.append(',');
		sb.append(location.getLongitude());
		return sb.toString();
	}
	/**
	 * 获取手机当前定位信息：经纬度坐标
	 */
	public String findLocation(){
		// 获取位置提供商
		LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);// 高精度
		criteria.setAltitudeRequired(false);// 不需要高度信息
		criteria.setBearingRequired(false);// 不需要方向信息
		criteria.setCostAllowed(true);// 是否允许付费
		criteria.setPowerRequirement(Criteria.POWER_LOW);//耗电量低
		String provider = locationManager.getBestProvider(criteria, true);
		// With no enabled provider, the message text is returned and no listener is registered.
		if (provider == null)
			return formatLocation(null);
		Location location = locationManager.getLastKnownLocation(provider);// 经纬度坐标
		String str = formatLocation(location);
		if (listener != null)
			locationManager.removeUpdates(listener);
		listener = new LocationFinderListener(this);// 实时监听位置变化
		// Requests updates with a 2000 ms minimum interval and a 10 m minimum distance.
		locationManager.requestLocationUpdates(provider, 2000, 10,
				listener);
		return str;
	}
}
