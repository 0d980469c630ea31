package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.follow;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.link;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.openFromHome;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.page;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.renvinix.MainActivityAMC.NetworkQuery.NetworkQueryActivity;
import com.renvinix.MainActivityAMC.NetworkQuery.NetworkQueryActsActivity;
import com.renvinix.MainActivityAMC.NetworkQuery.NetworkQueryDetailActivity;
import com.renvinix.MainActivityAMC.NetworkQuery.NetworkQueryMapActivity;
import com.renvinix.MainActivityAMC.NetworkQuery.NetworkQueryServiceActivity;
import com.renvinix.map.MarkerOverlay;
import com.renvinix.myView.WheelView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Today AMC's branch tab from the home screen: branches by city (located or chosen), a branch's
 * page, the branches on the map, local activities and service items.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchNetworkTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		NetworkQueryActivity.cities = null;
		NetworkQueryActivity.cityNumbers.clear();
		NetworkQueryActivity.cityLatLons.clear();
		NetworkQueryActivity.latLonSites.clear();
		NetworkQueryActivity.siteNamesByLatLon.clear();
	}

	/** Home, today-AMC tile, branch footer tab: the tab host with the branch list in front. */
	static ActivityGroup openBranchTabs() {
		ActivityGroup amc = openFromHome(R.id.main_fund_todayamc, TodayAmcGroupActivity.class);
		amc.findViewById(R.id.mainfooter_amc_ist).performClick();
		return (ActivityGroup) amc.getLocalActivityManager().getCurrentActivity();
	}

	/** The branch list of the tab host, with GPS on and the given last fix or off (null); the location notice allowed. */
	static NetworkQueryActivity openBranches(ActivityGroup tabs, double[] fix) throws Exception {
		NetworkQueryActivity branches = (NetworkQueryActivity) tabs.getLocalActivityManager().getCurrentActivity();
		locate(branches, fix);
		AlertDialog notice = waitForDialog();
		assertTrue(message(notice), message(notice).endsWith("我们将使用地理定位服务功能。"));
		press(notice, DialogInterface.BUTTON_POSITIVE);
		return branches;
	}

	/** GPS on with the last fix {lat, lon}, or off (null), as the screen's location service sees it. */
	static void locate(Context screen, double[] fix) {
		LocationManager lm = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, fix != null);
		if (fix != null) {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(fix[0]);
			here.setLongitude(fix[1]);
			shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		}
	}

	static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/** Waits for the list to hold `count` rows; the names of its rows. */
	static String names(final ListView list, final int count) throws Exception {
		waitUntil(count + " branches", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < count; i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> row = (Map<String, Object>) list.getAdapter().getItem(i);
			names.append(i == 0 ? "" : " ").append(row.get("sitename"));
		}
		return names.toString();
	}

	/** Opens the city wheel with `button`, turns it to the city and confirms. */
	static void chooseCity(View button, String city) {
		button.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.wheel_month);
		int index = Arrays.asList(NetworkQueryActivity.cities).indexOf(city);
		wheel.setCurrentItem(index);
		popup.getContentView().findViewById(R.id.ok).performClick();
	}

	@Test
	public void branchesOfTheLocatedCityThenOfAChosenCity() throws Exception {
		NetworkQueryActivity branches = openBranches(openBranchTabs(), new double[] { 31.22, 121.48 });
		ListView list = (ListView) branches.findViewById(R.id.network_sitelist_id);
		// the geocoder places the fix in 上海市, which the city list holds as 上海
		assertEquals("上海陆家嘴分公司 上海人民广场理财中心", names(list, 2));
		assertEquals("上海", text(branches, R.id.social_insurance_selectcity_btn_id));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("地址:上海市浦东新区陆家", ((TextView) row.findViewById(R.id.siteaddrid)).getText().toString());
		assertEquals("嘴环路1000号二十层", ((TextView) row.findViewById(R.id.siteaddr1id)).getText().toString());

		chooseCity(branches.findViewById(R.id.social_insurance_selectcity_btn_id), "北京");
		assertEquals("北京金融街分公司 北京国贸理财中心 北京中关村理财中心", names(list, 3));
		assertEquals("北京", text(branches, R.id.social_insurance_selectcity_btn_id));
	}
	@Test
	public void withLocationOffTheAppOffersTheSettingsThenListsEveryBranch() throws Exception {
		ActivityGroup tabs = openBranchTabs();
		NetworkQueryActivity branches = openBranches(tabs, null);
		AlertDialog gps = waitForDialog();
		assertEquals("您的GPS定位服务未开启，是否到设置中开启？", message(gps));
		press(gps, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(branches).getNextStartedActivity().getAction());

		// back from the settings with GPS still off: the whole country
		tabs.getLocalActivityManager().dispatchPause(false);
		tabs.getLocalActivityManager().dispatchResume();
		names((ListView) branches.findViewById(R.id.network_sitelist_id), 8);
		assertEquals("全国", text(branches, R.id.social_insurance_selectcity_btn_id));
	}

	@Test
	public void aBranchPageOpensItsPictureAndItsMapWhichNavigatesFromHere() throws Exception {
		NetworkQueryActivity branches = openBranches(openBranchTabs(), new double[] { 31.22, 121.48 });
		ListView list = (ListView) branches.findViewById(R.id.network_sitelist_id);
		names(list, 2);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		NetworkQueryDetailActivity detail = follow(branches, NetworkQueryDetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.networkquery_detail_id);
		String html = page(web);
		assertTrue(html, html.contains("<h2>上海陆家嘴分公司</h2>"));
		assertTrue(html, html.contains("上海市浦东新区陆家嘴环路1000号二十层"));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		String other = page((WebView) follow(branches, NetworkQueryDetailActivity.class).findViewById(R.id.networkquery_detail_id));
		assertTrue(other, other.contains("<h2>上海人民广场理财中心</h2>"));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "siteimage"));
		Intent picture = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShowBigImageActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("上海陆家嘴分公司", picture.getStringExtra("sitename"));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "fgml://map"));
		NetworkQueryMapActivity map = follow(detail, NetworkQueryMapActivity.class);
		MapView mapView = (MapView) map.findViewById(R.id.networkquery_map_id);
		assertEquals(1, mapView.getOverlays().size());
		GeoPoint site = ((MarkerOverlay) mapView.getOverlays().get(0)).getCenter();
		assertEquals(31239700, site.getLatitudeE6());
		assertEquals(121505500, site.getLongitudeE6());

		// the route needs this phone's place first: 定位, then 查看线路 opens the web map's route
		Button route = (Button) map.findViewById(R.id.networkquery_map_action_id);
		assertEquals("查看线路", route.getText().toString());
		route.performClick();
		assertEquals("没有定位到当前位置", ShadowToast.getTextOfLatestToast());
		locate(map, new double[] { 31.22, 121.48 });
		map.findViewById(R.id.networkquery_map_routes_id).performClick();
		route.performClick();
		Intent browser = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://ditu.google.cn/maps?q=31.22,121.48&d=31.2397,121.5055", browser.getDataString());
	}

	@Test
	public void theMapShowsAMarkerPerBranchAndATappedOneShowsNameAndAddress() throws Exception {
		NetworkQueryActivity branches = openBranches(openBranchTabs(), new double[] { 31.22, 121.48 });
		names((ListView) branches.findViewById(R.id.network_sitelist_id), 2);
		assertEquals("地图模式", branches.getRightButton().getText().toString());
		branches.getRightButton().performClick();
		NetworkQueryMapActivity map = follow(branches, NetworkQueryMapActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		final MapView mapView = (MapView) map.findViewById(R.id.networkquery_map_id);
		waitUntil("a marker per branch", () -> mapView.getOverlays().size() == 2);
		assertEquals("上海", text(map, R.id.networkquery_map_action_id));

		// the screen is drawn, then the marker of 人民广场 is tapped in its middle
		mapView.draw(new Canvas(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888)));
		MarkerOverlay marker = null;
		for (Object o : mapView.getOverlays()) {
			if (((MarkerOverlay) o).getTitle().startsWith("上海人民广场理财中心,")) {
				marker = (MarkerOverlay) o;
			}
		}
		Point p = mapView.getProjection().toPixels(marker.getCenter(), null);
		int half = map.getResources().getDrawable(R.drawable.map_bubble).getIntrinsicHeight() / 2;
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - half, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - half, 0));
		assertEquals("上海人民广场理财中心", text(map, R.id.bubbleTitle));
		assertEquals("黄浦区人民大道200号", text(map, R.id.bubbleText));
		assertEquals(View.VISIBLE, map.findViewById(R.id.overlayLayout).getVisibility());

		map.findViewById(R.id.overlayLayout).performClick();
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(NetworkQueryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("detailurl"), detail.getStringExtra("detailurl").endsWith("/getSiteDetail.hx?siteno=2002"));
	}

	@Test
	public void localActivitiesPageByCityAndTheServiceItemsShow() throws Exception {
		ActivityGroup tabs = openBranchTabs();
		NetworkQueryActivity branches = (NetworkQueryActivity) tabs.getLocalActivityManager().getCurrentActivity();
		// location refused: the whole country
		press(waitForDialog(), DialogInterface.BUTTON_NEGATIVE);
		names((ListView) branches.findViewById(R.id.network_sitelist_id), 8);

		tabs.findViewById(R.id.NetworkQueryTab2).performClick();
		final NetworkQueryActsActivity acts = (NetworkQueryActsActivity) tabs.getLocalActivityManager().getCurrentActivity();
		waitUntil("page 1", () -> "第1页".equals(text(acts, R.id.fragement_info_fundnews_page_id)));
		assertEquals("全国", text(acts, R.id.social_insurance_selectcity_btn_id));
		assertEquals("共3页", text(acts, R.id.fragement_info_fundnews_totalpage_id));
		assertEquals("基金定投入门讲座 养老投资规划讲座 债券基金投资要点", titles(acts));
		acts.findViewById(R.id.fragement_info_fundnews_prevpage_id).performClick();
		assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
		acts.findViewById(R.id.fragement_info_fundnews_nextpage_id).performClick();
		waitUntil("page 2", () -> "第2页".equals(text(acts, R.id.fragement_info_fundnews_page_id)));
		assertEquals("亲子理财体验日 年末资产配置策略 指数基金投资方法", titles(acts));

		chooseCity(acts.findViewById(R.id.social_insurance_selectcity_btn_id), "上海");
		waitUntil("上海's activities", () -> "年末资产配置策略 指数基金投资方法".equals(titles(acts)));
		assertEquals("共1页", text(acts, R.id.fragement_info_fundnews_totalpage_id));
		// a tapped row opens its details
		LinearLayout list = (LinearLayout) acts.findViewById(R.id.fragement_info_fundnews_list_id);
		list.getChildAt(1).findViewById(R.id.act_item_themenone).performClick();
		TextView details = (TextView) list.getChildAt(1).findViewById(R.id.itemacttime_tv);
		assertEquals(View.VISIBLE, details.getVisibility());
		assertTrue(details.getText().toString(), details.getText().toString().startsWith("讲座主题：指数基金的选择与持有\n讲座时间：12月28日 9:30"));

		// a city without activities: the server's message
		chooseCity(acts.findViewById(R.id.social_insurance_selectcity_btn_id), "深圳");
		assertEquals("该城市近期没有理财活动", message(waitForDialog()));

		tabs.findViewById(R.id.NetworkQueryTab3).performClick();
		NetworkQueryServiceActivity service = (NetworkQueryServiceActivity) tabs.getLocalActivityManager().getCurrentActivity();
		String html = page((WebView) service.findViewById(R.id.msgbox_messagebox_id));
		assertTrue(html, html.contains("<h3>开户服务</h3>"));
		// the page's web view has no client of the app's: its call link is one the web view follows
		assertTrue(html, html.contains("href=\"tel:400-123-4567\""));
	}

	@Test
	public void activitiesOpenedBeforeTheBranchListLoadTheirOwnCities() throws Exception {
		ActivityGroup tabs = openBranchTabs();
		tabs.findViewById(R.id.NetworkQueryTab2).performClick();
		final NetworkQueryActsActivity acts = (NetworkQueryActsActivity) tabs.getLocalActivityManager().getCurrentActivity();
		assertEquals(View.GONE, acts.findViewById(R.id.networkquery_header_id).getVisibility());
		waitUntil("page 1", () -> "第1页".equals(text(acts, R.id.fragement_info_fundnews_page_id)));
		assertEquals(View.VISIBLE, acts.findViewById(R.id.networkquery_header_id).getVisibility());
		assertEquals("全国", text(acts, R.id.social_insurance_selectcity_btn_id));
		assertEquals("共3页", text(acts, R.id.fragement_info_fundnews_totalpage_id));
	}

	/** The titles of the activity rows shown. */
	static String titles(NetworkQueryActsActivity acts) {
		LinearLayout list = (LinearLayout) acts.findViewById(R.id.fragement_info_fundnews_list_id);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.itemacttheme_tv)).getText());
		}
		return titles.toString();
	}
}
