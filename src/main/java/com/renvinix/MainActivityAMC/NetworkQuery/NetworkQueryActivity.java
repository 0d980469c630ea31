/*
 * Shows the branch-site lookup screen. onCreate either shows a location notice dialog or calls
 * locateOnStart, which checks GPS, reads a fix through getCurrentLatLon, and then starts
 * reverseGeocode and queryCities. Picking a city in the wheel popup saves it to the "magusAMC"
 * preferences and calls loadSitesByCity, and showSiteList binds siteItems to the list. The public
 * static city and site maps are shared by reference with NetworkQueryMapActivity and
 * NetworkQueryActsActivity. locationListener must exist before any location call, and its updates
 * are removed in onDestroy.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;
import com.renvinix.ui.RedPointAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网点查询
 * 
 */
public class NetworkQueryActivity extends BaseActivity implements View.OnClickListener {

	String selectedSiteNo;
	String selectedCityNo;
	/**
	 * Set only when a city is confirmed in the wheel popup, then stored under "currentCity", which
	 * NetworkQueryActsActivity reads back.
	 */
	String currentCity;

	/**
	 * 获取城市
	 */
	final void queryCities() {
		// Requests the city list with POST; the task object is not stored, so only the activity
		// reference handed to it links it back to this screen.
		String cityUrl = ServerUrls.plainApiBaseUrl + "getCities.hx";
		new CityListTask(this, NetworkQueryActivity.this, "POST", cityUrl);
	}

	/**
	 * 获取分支机构
	 * 
	 * @param cityNo
	 *            城市编号
	 */
	public void loadSitesByCity(String cityNo) {
		// cityNo is appended without encoding; a name missing from cityNumbers gives null, which
		// Java string concatenation turns into "cityno=null".
		String requestUrl = ServerUrls.plainApiBaseUrl
				+ "getSitesByCity.hx?cityno=" + cityNo;
		new SitesListTask(NetworkQueryActivity.this, this, "GET", requestUrl);
	}

	/**
	 * 加载站点列表
	 */
	final void showSiteList() {
		
		// The key array and the view id array are listed in matching order, and "sitetel" appears
		// twice so the same value fills both sitetelid and sitetelid1; a new column needs an entry
		// in both arrays.
		RedPointAdapter listAdapter = new RedPointAdapter(this, siteItems,
				R.layout.sitelist_item, new String[] { "sitepic", "sitename",
						"siteaddr","siteaddr1", "sitetel","sitetel" }, new int[] {
						R.id.sitepicid, R.id.sitenameid, R.id.siteaddrid,R.id.siteaddr1id,
						R.id.sitetelid,R.id.sitetelid1 });

		siteList.setAdapter(listAdapter);
		// The list is hidden in onCreate and becomes visible only here, once an adapter is in
		// place.
		siteList.setVisibility(View.VISIBLE);
		System.gc(); //回收
	}

	/**
	 * With GPS off this shows the settings prompt and requests nothing; otherwise every path ends
	 * in queryCities.
	 */
	final void locateOnStart() {
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// 判断GPS模块是否开启，如果没有则开启
		if (!locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			// No city or site request is made on this path; onResume resumes the lookup only when
			// waitingForGps is true, which nothing in this class sets.
			new AlertDialog.Builder(NetworkQueryActivity.this)
					.setTitle("提示")
					.setMessage("您的GPS定位服务未开启，是否到设置中开启？")
					.setPositiveButton("确认", new LocationSettingsListener(this))
					.setOnCancelListener(new FinishOnCancelListener(this))
					.setNegativeButton("取消", new DismissFinishListener(this))
					.show();

		} else {
			// 通过GPS获取精确坐标
			String latlon = getCurrentLatLon();
			// An empty string means no fix was found; the reverse geocode starts only with a
			// coordinate pair, while the city list is requested in both branches.
			if (latlon != "") {
				reverseGeocode(latlon);
				queryCities();
			} else {
				queryCities();
			}
		}
	}

	/**
	 * The wheel popups here and in the sibling activities read this array and index into it with
	 * the wheel position.
	 */
	public static String[] cities;
	public static HashMap<String, String> latLonSites = new HashMap<String, String>();
	public static HashMap<String, String> siteNamesByLatLon = new HashMap<String, String>();
	public static HashMap<String, String> cityLatLons = new HashMap<String, String>();
	/**
	 * A LinkedHashMap, so city names keep their insertion order, unlike the three HashMaps above,
	 * whose iteration order is unspecified.
	 */
	public static Map<String, String> cityNumbers = new LinkedHashMap<String, String>();

	Button cityButton = null; // 按钮
	private ListView siteList = null;
	LinearLayout contentLayout = null;
	private static final String LOCATION_SERVICE = "location";
	private LocationManager locationManager = null;
	private Location lastLocation = null;

	// 滚轮定义
	private WheelView cityWheel = null; // 城市滚轮
	PopupWindow cityPopup = null; // 弹出框
	String locationText = "";

	/**
	 * Copied from cityLatLons when a city is confirmed and passed to NetworkQueryMapActivity; it
	 * stays null until then.
	 */
	String currentCityLatLon; // 经纬度

	List<HashMap<String, Object>> siteItems;
	private static final String geocodeUrl = "http://maps.google.cn/maps/geo?output=json&key=abcdef&q=";
	/**
	 * Tries the best enabled provider's last fix, then the GPS provider's, then the network
	 * provider's. It registers for updates (2000 ms, 10 m) on each fallback it reaches and finally
	 * on the best provider. The returned string is a snapshot and does not wait for a new fix.
	 */
	private String getCurrentLatLon() {
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		try {
			// Drops every earlier registration of locationListener first, so calls from
			// locateOnStart and again from onResume do not stack registrations.
			locationManager.removeUpdates(locationListener);
			// With no enabled provider, getBestProvider returns null and the next call throws,
			// which lands in the catch below.
			String provider = locationManager.getBestProvider(criteria, true);
			lastLocation = locationManager.getLastKnownLocation(provider);
			if (lastLocation == null) {
				// 如果获取不到定位信息，模拟器或GPS未开启
				lastLocation = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 2000, 10,
						locationListener);
			}
			if (lastLocation == null) {
				lastLocation = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 2000, 10,
						locationListener);
			}
			formatLatLon(lastLocation);

			// 监听位置变动事件
			locationManager.requestLocationUpdates(provider, 2000, 10,
					locationListener);
		} catch (Exception e) {
			// After logging and the toast, the method still returns whatever lastLocation holds,
			// which may be an earlier fix or null.
			JsonUtils.logError(JsonUtils.getStackTraceString(e));
			// GPS未开启或无法使用
			Toast.makeText(this, "GPS未开启或无法使用", Toast.LENGTH_SHORT).show();
		}

		return formatLatLon(lastLocation);
	}

	/**
	 * Latitude 10.5 and longitude 20.25 yield "10.5,20.25"; a null location yields "", the value
	 * the callers test for.
	 */
	private String formatLatLon(Location location) {
		return location != null ? (location.getLatitude() + "," + location
				.getLongitude()) : "";
	}

	/**
	 * Built in onCreate before locateOnStart can run, because getCurrentLatLon passes it to
	 * removeUpdates and requestLocationUpdates.
	 */
	private LocationListener locationListener = null;

	/**
	 * Keeps the newest fix. Null (a provider was switched on) keeps the fix there is.
	 */
	void updateCurrentLocation(Location location) {
		if (location != null) {
			lastLocation = location;
		}
	}

	/**
	 * 根据经纬度查询位置信息
	 * @param latlon 经纬度
	 */
	private void reverseGeocode(String latlon) {
		// The coordinate string is appended as is, so "10.5,20.25" becomes the value of the q
		// parameter.
		String url = geocodeUrl  + latlon; //获取Geocode的URL
		new LocationInfoTask(this, this, "GET", url);
	}

	/**
	 * The same "magusAMC" file is opened by NetworkQueryActsActivity, which reads the
	 * "currentCity" key written in onClick.
	 */
	private SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLeftButton().setBackgroundResource(R.drawable.bt_back);
		setTitleText("分支网点");
		setLeftButtonText("返回");
		
		showLoading();
		
		// Must come before the locateOnStart call below, which reaches getCurrentLatLon and uses
		// this listener.
		locationListener = new LocationUpdateListener(this);

		prefs = this.getSharedPreferences("magusAMC", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Defaults to true, so without a stored value the notice dialog is shown and locateOnStart
		// is not called from here.
		boolean ofOpenGPS = prefs.getBoolean("ofOpenGPS", true);
		if (ofOpenGPS) {
			new AlertDialog.Builder(NetworkQueryActivity.this).setTitle("提示")
					.setOnCancelListener(new ExitOnCancelListener(this))
					.setMessage("华夏基金提醒您,我们将使用地理定位服务功能。")
					.setPositiveButton("允许", new GpsDisableListener(this))
					.setNegativeButton("不允许", new FinishOnClickListener(this))
					.show();
		} else {
			locateOnStart();
		}

		contentLayout = (LinearLayout) findViewById(R.id.networkquery_header_id);
		cityButton = (Button) findViewById(R.id.social_insurance_selectcity_btn_id);
		cityButton.setOnClickListener(this);
		contentLayout.setVisibility(View.GONE);

		// 列表显示
		siteItems = new ArrayList<HashMap<String, Object>>();
		siteList = (ListView) findViewById(R.id.network_sitelist_id);
		siteList.setVisibility(View.GONE);
		siteList.setOnItemClickListener(new SitesListItemClickListener(this));

	}
	
	boolean waitingForGps = false; // 界面是否正在等待GPS定位

	@Override
	protected void onResume() {
		super.onResume();
		// First case: GPS is now on. With a fix, only the reverse geocode starts here; without
		// one, a toast is shown and all cities are requested.
		if (waitingForGps) { // 用户点击设置按钮，会定位
			if (locationManager
					.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
				waitingForGps = false;
				String latlon = getCurrentLatLon(); // 经纬度
				if (latlon != "" && latlon != null) {
					reverseGeocode(latlon);
				} else {
					Toast.makeText(this, "GPS定位失败！", Toast.LENGTH_SHORT).show();
					queryCities(); // 没有定位则全部
				}
			}
		}
		// Reached with the flag still set only if the first case did not clear it, meaning GPS is
		// still off; the screen then falls back to the full city list.
		if (waitingForGps) { // 用户点击设置按钮，会定位
			// 如果GPS未开启
			if (!locationManager
					.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
				waitingForGps = false;
				queryCities(); // 没有定位则全部
			}
		}
	}

	@Override
	protected void onDestroy() {
		// locationManager is assigned only once location code has run, so it is still null when
		// the user left through the notice dialog.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 全国地图点击事件
		case R.id.btn_right:
			// Without a network the click does nothing. Class.forName probes for the map library,
			// and when it is missing the exception path offers a browser view instead.
			if (JsonUtils.isNetworkAvailable()) {
				try {
					Class.forName("com.google.android.maps.MapActivity");

					Intent detailsIntent = new Intent(this,
							NetworkQueryMapActivity.class);
					// NetworkQueryMapActivity centers on this value and reads the "wangdianList"
					// sign as list mode rather than its single-site detail mode.
					detailsIntent.putExtra("currentCityLatLon",
							currentCityLatLon);
					detailsIntent.putExtra("currentCity",
							cityButton.getText());
					detailsIntent.putExtra("sign", "wangdianList");
					startActivity(detailsIntent);
				} catch (Exception ex) {
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("您的手机暂时不支持Google地图，是否用网页打开")
							.setPositiveButton("是",
									new OpenInBrowserListener(this))
							.setNegativeButton("否",
									new DismissOnlyListener(this)).show();
				}
			}
			break;
		// 选择城市
		case R.id.social_insurance_selectcity_btn_id:
			// The popup and its wheel adapter are built on first open only, from the cities array
			// at that moment; later opens reuse them.
			if (cityPopup == null) {
				cityPopup = JsonUtils.createPopupWindow(this,
						R.layout.wheel_view, R.style.Animations_PopUpMenu_Top);
				Button cancelButton = (Button) cityPopup.getContentView()
						.findViewById(R.id.cancel);
				cancelButton.setOnClickListener(this);
				cancelButton.setText("取消");

				Button okButton = (Button) cityPopup.getContentView()
						.findViewById(R.id.ok);
				okButton.setOnClickListener(this);
				okButton.setText("确定");

				TextView titleView = (TextView) cityPopup.getContentView()
						.findViewById(R.id.data);
				titleView.setText("选择城市");

				cityPopup.getContentView().findViewById(R.id.wheel)
						.setOnClickListener(new DismissViewClickListener(this));

				cityPopup.showAtLocation(getContentView(), Gravity.CENTER, 0, 0);

				cityWheel = (WheelView) cityPopup.getContentView()
						.findViewById(R.id.wheel_month);
				WheelAdapter monthAdapter = new WheelAdapter<String>(this,
						cities);

				cityWheel.setAdapter(monthAdapter);
			} else {
				cityPopup.showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.cancel:
			cityPopup.dismiss();
			break;
		case R.id.ok:
			cityPopup.dismiss();
			// The wheel position is used directly as an index into cities, so the wheel must have
			// been built from this same array.
			int city = cityWheel.getCurrentItem();
			cityButton.setClickable(true);
			cityButton.setText(cities[city]);
			String cityNo = cityNumbers.get(cities[city]);
			currentCity = cities[city];
			currentCityLatLon = cityLatLons.get(currentCity);

			// clear() removes every key in the file, including "ofOpenGPS" read in onCreate, so
			// only "currentCity" remains after the commit.
			prefsEditor.clear();
			prefsEditor.putString("currentCity", currentCity); //当前城市
			prefsEditor.commit();

			loadSitesByCity(cityNo);
			break;
		default:
			break;
		}
		
		// Every click, including those handled above, is then passed to BaseActivity.onClick.
		super.onClick(view);
	}
}
