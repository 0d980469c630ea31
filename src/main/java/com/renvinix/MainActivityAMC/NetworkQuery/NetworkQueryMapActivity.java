/*
 * Shows branch sites on a map. In list mode ("wangdianList" from NetworkQueryActivity) it centers
 * on the passed city coordinates and lets the action button's wheel pick a city. The whole-country
 * entry draws one marker per city through addCityMarkers, and any other name goes to loadSites. In
 * detail mode ("wangdianDetail") it shows a single site marker and replaces the action button's
 * listener. The city and site maps are NetworkQueryActivity's static maps, shared by reference,
 * and onCreate ends by queueing a delayed message for MapMessageHandler.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.SitesData;
import com.renvinix.map.MapLocator;
import com.renvinix.map.MarkerOverlay;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 网点地图
 *
 */
public class NetworkQueryMapActivity extends MapActivity implements
		View.OnClickListener {

	MapView mapView = null; // 地图
	private MapController mapController = null;
	private MyLocationOverlay myLocationOverlay = null;
	public static LocationManager locationManager; // 用户位置获取
	private Button routeButton = null; // 路线按钮
	TextView titleText = null; // 标题
	private Button cancelButton = null; // 取消
	Button actionButton = null; //按钮

	private PopupWindow cityPopup = null; // 弹出
	private WheelView cityWheel = null; // 滚动
	private String[] cities = NetworkQueryActivity.cities; // 城市
	/**
	 * Holds the map NetworkQueryActivity names latLonSites, whose keys addSiteMarkers splits as
	 * "lat,lon" strings.
	 */
	HashMap<String, String> siteNamesByLatLon = NetworkQueryActivity.latLonSites;
	private HashMap<String, String> cityLatLons = NetworkQueryActivity.cityLatLons;//城市的经纬度存储
	/**
	 * Holds NetworkQueryActivity.siteNamesByLatLon under another name; being public static, it is
	 * reachable without an instance.
	 */
	public static HashMap<String, String> cityAddresses = NetworkQueryActivity.siteNamesByLatLon;
	List<SitesData> sites;
	private Map<String, String> cityNumbers = NetworkQueryActivity.cityNumbers;
	/**
	 * loadSites appends the city number to this prefix without encoding.
	 */
	private final String sitesUrlPrefix = ServerUrls.plainApiBaseUrl
			+ "getSitesByCity.hx?cityno="; // 按城市获取网点
	private MapLocator mapHelper = null;
	View infoView = null;
	FrameLayout overlayLayout = null; //框架布局

	private Drawable markerIcon = null; //图标

	String selectedSite = null;

	boolean routeShown = false; //路线展示

	/**
	 * Receives the message with what 100 queued at the end of onCreate; MapMessageHandler decides
	 * what that does.
	 */
	Handler handler = new MapMessageHandler(this);
	/**
	 * There is one focus listener per marker kind: site markers from addSiteMarkers, city markers
	 * from addCityMarkers, and the single marker of detail mode.
	 */
	private final ItemizedOverlay.OnFocusChangeListener siteFocusListener = new MapOverlayFocusListener(
			this);
	private final ItemizedOverlay.OnFocusChangeListener cityFocusListener = new MapTitleFocusListener(
			this);
	private final ItemizedOverlay.OnFocusChangeListener detailFocusListener = new MapCalloutFocusListener(
			this);


	/**
	 * 判断路线是否显示
	 */
	protected boolean isRouteDisplayed() {
		// MapActivity requires this method; false reports that no route is being drawn.
		return false;
	}

	/**
	 * Clears all overlays, then adds one marker per entry of the shared site map, passing the
	 * "lat,lon" key as the first text. For the one city name tested below, the view moves to a
	 * fixed point. For any other city it moves to the first entry the HashMap yields, whose order
	 * is unspecified.
	 */
	final void addSiteMarkers() {
		mapView.getController().setZoom(12); //设置缩放比例
		Iterator<Map.Entry<String, String>> iterator = siteNamesByLatLon
				.entrySet().iterator();

		// Clearing also drops markers left by addCityMarkers or detail mode, so only this city's
		// sites remain.
		mapView.getOverlays().clear();

		if (actionButton.getText().equals("北京")) {
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
						.next();
				String snippet = entry.getKey();
				String site = entry.getValue();

				MarkerOverlay marker = new MarkerOverlay(markerIcon, snippet,
						site);
				mapView.getOverlays().add(marker);
				marker.setOnFocusChangeListener(siteFocusListener);
			}

			// GeoPoint takes integer microdegrees, so these constants are already scaled.
			Double siteLon = 116371000.0;
			Double siteLat = 39951000.0;

			GeoPoint gpoint = new GeoPoint(siteLat.intValue(),
					siteLon.intValue());
			mapView.getController().animateTo(gpoint);
		} else {
			boolean firstLoad = true;
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
						.next();
				String snippet = entry.getKey();
				String site = entry.getValue();

				MarkerOverlay marker = new MarkerOverlay(markerIcon, snippet,
						site);
				mapView.getOverlays().add(marker);
				marker.setOnFocusChangeListener(siteFocusListener);

				if (firstLoad) {
					// For the key "10.5,20.25", lat is 10.5 and lon is 20.25; scaling by 1e6 gives
					// 10500000 and 20250000 for the GeoPoint. A key without a comma throws here.
					double lat = Double.parseDouble(snippet.split(",")[0]);
					double lon = Double.parseDouble(snippet.split(",")[1]);

					lon *= 1e6;
					lat *= 1e6;

					Double siteLon = lon;
					Double siteLat = lat;

					GeoPoint gpoint = new GeoPoint(siteLat.intValue(),
							siteLon.intValue());
					mapView.getController().animateTo(gpoint);
					firstLoad = false;
				}
			}
		}
	}

	/**
	 * An unknown name gives a null cityNo, and the URL then ends in "cityno=null".
	 */
	final void loadSites(String cityName) {
		String cityNo = cityNumbers.get(cityName);
		new MapSitesTask(this, NetworkQueryMapActivity.this, "POST",
				sitesUrlPrefix + cityNo);
	}

	// 全国地图
	final void addCityMarkers() {
		// The value is passed before the key, the reverse of addSiteMarkers. Zoom and center are
		// reset on every pass, so the map ends centered on the last city the HashMap yields.
		Iterator<Map.Entry<String, String>> iterator = cityLatLons.entrySet()
				.iterator();
		mapView.getOverlays().clear();

		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
					.next();
			String site = entry.getValue();
			String snippet = entry.getKey();

			MarkerOverlay marker = new MarkerOverlay(markerIcon, site, snippet,
					null);
			mapView.getOverlays().add(marker);
			marker.setOnFocusChangeListener(cityFocusListener);
			mapView.getController().setZoom(5);
			mapView.getController().setCenter(marker.getCenter());
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		// Both the title back control and the return button close the map.
		case R.id.nav_title_back_id:
		case R.id.networkquery_map_return_id:
			finish();
			break;
		case R.id.networkquery_map_action_id:
			// Built once and reused; its wheel shows the cities array as captured when this
			// activity was constructed.
			if (cityPopup == null) {
				cityPopup = JsonUtils.createPopupWindow(this,
						R.layout.wheel_view, R.style.Animations_PopUpMenu_Top);

				Button cancelButton = (Button) cityPopup.getContentView()
						.findViewById(R.id.cancel);
				cancelButton.setOnClickListener(this);
				cancelButton.setText("返回");

				Button okButton = (Button) cityPopup.getContentView()
						.findViewById(R.id.ok);
				okButton.setOnClickListener(this);
				okButton.setText("确定");

				TextView titleView = (TextView) cityPopup.getContentView()
						.findViewById(R.id.data);
				titleView.setText("网点位置");
				
				cityPopup.showAtLocation(cityPopup.getContentView(), Gravity.CENTER, 0, 0);

				cityWheel = (WheelView) cityPopup.getContentView()
						.findViewById(R.id.wheel_month);

				WheelAdapter monthAdapter = new WheelAdapter<String>(this,
						cities);

				cityWheel.setAdapter(monthAdapter);
			} else
				cityPopup.showAtLocation(cityPopup.getContentView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.cancel:
			cityPopup.dismiss();

			break;
		case R.id.ok:
			// Hides the info view before markers are replaced.
			if (infoView != null) {
				infoView.setVisibility(View.GONE);
			}

			cityPopup.dismiss();
			int city = cityWheel.getCurrentItem();
			actionButton.setClickable(true);
			actionButton.setText(cities[city]);

			// Compared against the whole-country label; any other text is taken as a city name for
			// loadSites.
			if (actionButton.getText().equals("全国")) {
				addCityMarkers();
			} else // 加载网点
				loadSites((String) actionButton.getText());
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.networkquery_map); // 网点查询地图

		mapView = (MapView) findViewById(R.id.networkquery_map_id);
		mapController = mapView.getController();
		// Initial zoom only; addSiteMarkers later sets 12 and addCityMarkers 5.
		mapController.setZoom(11);
		mapView.displayZoomControls(true);
		mapView.setBuiltInZoomControls(true);
		mapView.getZoomControls().setKeepScreenOn(true);

		titleText = (TextView) findViewById(R.id.nav_title_id);
		titleText.setText("网点位置");

		cancelButton = (Button) findViewById(R.id.networkquery_map_return_id);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);

		actionButton = (Button) findViewById(R.id.networkquery_map_action_id);
		actionButton.setOnClickListener(this);

		routeButton = (Button) findViewById(R.id.networkquery_map_routes_id);
		myLocationOverlay = new MyLocationOverlay(this,mapView);

		// 经纬度
		mapHelper = new MapLocator(this, mapView);
		// This extra is set by NetworkQueryActivity and is null when no city was confirmed there.
		mapHelper.centerOnCoordinates(getIntent().getStringExtra(
				"currentCityLatLon"));
		
		infoView = LayoutInflater.from(this).inflate(R.layout.fundlist_item_red_mark, null); //布局
		MapView.LayoutParams layout = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER); //网点地图
		mapView.addView(infoView, layout);
		infoView.setVisibility(View.GONE);

		markerIcon = this.getResources()
				.getDrawable(R.drawable.map_bubble);
		// Bounds must be set before the drawable goes to markers, since a Drawable's bounds start
		// empty and it would draw at zero size.
		markerIcon.setBounds(0, 0, markerIcon.getIntrinsicWidth(),// 图标
				markerIcon.getIntrinsicHeight());

		// getExtras() and "sign" must both be present; NetworkQueryActivity sends "wangdianList",
		// which skips this block.
		if (getIntent().getExtras().get("sign").equals("wangdianDetail")) {
			actionButton.setText("查看线路");

			Drawable drawable = this.getResources().getDrawable(R.drawable.black_cur);

			MapLocator locat = new MapLocator(this, mapView);

			MarkerOverlay marker;
			// The three-argument form is used only when a name-and-address text was passed;
			// otherwise the marker gets only the coordinate string.
			if(getIntent().getExtras().getString("sitenameAndSiteaddr") != null){
				marker = new MarkerOverlay(markerIcon,
						getIntent().getExtras().getString("sitelatAndSitelon"),getIntent().getExtras().getString("sitenameAndSiteaddr"));
			}else{
				marker = new MarkerOverlay(markerIcon,
						getIntent().getExtras().getString("sitelatAndSitelon"));
			}
		

			mapView.getOverlays().add(marker);
			marker.setOnFocusChangeListener(detailFocusListener);
			mapView.getController().setZoom(12);
			mapView.getController().animateTo(marker.getCenter());

			routeButton.setVisibility(View.VISIBLE); //可见
			routeButton.setOnClickListener(new LocateClickListener(this, locat,
					drawable));

			// Replaces the listener set earlier in onCreate, so in detail mode the action button
			// no longer opens the city wheel.
			actionButton.setOnClickListener(new NavigateClickListener(this));
		}
		// Sent with a 100 ms delay, so the handler runs only after onCreate has returned.
		Message msg = new Message();
		msg.what = 100;
		handler.sendMessageDelayed(msg, 100);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Compass and own-location tracking run only between onResume and onPause, which turns
		// them off again.
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
	}

	@Override
	protected void onPause() {
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onPause();
	}
}
