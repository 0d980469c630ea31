package com.renvinix.MainActivityAMC.ProductCenter;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.MainActivity;
import com.renvinix.R;
import com.renvinix.myView.MyCurveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The product centre from the home screen's product tile: funds by type, a fund's details and NAV
 * curve, its archive and its fee structure, against the stub server's funds and NAV histories.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCenterTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
	}

	/** Home › product tile: the group embeds the fund list, which loads the first tab's type. */
	private ProductCenterActivity openProductCenter() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_productquery).performClick();
		ProductCenterActivityGroup group = follow(home, ProductCenterActivityGroup.class);
		return (ProductCenterActivity) group.getLocalActivityManager().getActivity("0");
	}

	/** Starts the activity that `from` (or the group holding it) asked for last, checking its class. */
	private static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from.getParent() != null ? from.getParent() : from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Stock funds › first fund (远航成长股票, 000101): its details screen once its values arrived. */
	private ProductCenterDetailsActivity openStockFund() throws Exception {
		ProductCenterActivity list = openProductCenter();
		final ListView funds = (ListView) list.findViewById(R.id.fundlist);
		tapTab(list, "股票型");
		waitUntil("the stock funds", () -> rows(funds).size() == 2 && rows(funds).get(0).contains("远航成长股票"));
		funds.performItemClick(null, 0, 0);
		final ProductCenterDetailsActivity details = follow(list, ProductCenterDetailsActivity.class);
		waitUntil("the fund's values", () -> "远航成长股票".equals(text(details, R.id.product_center_details_title_text)));
		return details;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Touches the curve at its right end, then at its left end, and gives what the point popup then
	 * shows: the first point's date and value (null before the curve has its points).
	 */
	private static String touchFirstPoint(ProductCenterDetailsActivity details) {
		MyCurveView curve = details.curveView;
		for (float x : new float[] { curve.getWidth() - 2, curve.padding + 1 }) {
			long t = SystemClock.uptimeMillis();
			MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, curve.getHeight() / 2, 0);
			curve.dispatchTouchEvent(down);
			down.recycle();
		}
		if (details.popupWindow == null || !details.popupWindow.isShowing()) {
			return null;
		}
		View pop = details.popupWindow.getContentView();
		return ((TextView) pop.findViewById(R.id.chart_pop_title)).getText() + " "
				+ ((TextView) pop.findViewById(R.id.market_pop_value)).getText();
	}

	/** The texts of every TextView in the row views the list's adapter makes. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	private static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString().replace("\n", "") + " ";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static void tapTab(Activity screen, String label) {
		View strip = screen.findViewById(R.id.fund_scrollview);
		ArrayList<View> found = new ArrayList<View>();
		strip.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void typeTabsListThatTypesFundsWithValueAndChange() throws Exception {
		ProductCenterActivity list = openProductCenter();
		final ListView funds = (ListView) list.findViewById(R.id.fundlist);
		waitUntil("the main funds", () -> rows(funds).size() == 2);
		assertEquals("主力基金", list.getTitleText());
		assertTrue(rows(funds).toString(), rows(funds).get(0).contains("远航现金宝货币"));
		assertTrue(rows(funds).toString(), rows(funds).get(1).contains("远航活期通货币"));

		tapTab(list, "股票型");
		waitUntil("the stock funds", () -> rows(funds).size() == 2 && rows(funds).get(0).contains("远航成长股票"));
		assertEquals("股票型基金", list.getTitleText());
		// latest NAV and its change against the week before, from the fund's history
		String first = rows(funds).get(0);
		assertTrue(first, first.contains("【000101】") && first.contains("1.2837") && first.contains("+0.0374")
				&& first.contains("+3.00%") && first.contains("2026-12-11"));
		String second = rows(funds).get(1);
		assertTrue(second, second.contains("远航红利精选股票") && second.contains("-0.0380") && second.contains("-3.14%"));
		assertEquals("单位净值", ((TextView) list.findViewById(R.id.fundtitlevalue)).getText().toString());
	}

	@Test
	public void fundDetailsAndItsCurveFollowThePeriodTabsAndTheYearWheel() throws Exception {
		final ProductCenterDetailsActivity details = openStockFund();
		assertEquals("【000101】", text(details, R.id.product_center_details_title_fundcode_text));
		assertEquals("2026-12-11", text(details, R.id.product_center_details_title_date_text));
		assertEquals("单位净值", text(details, R.id.product_center_details_title_fvalue_text));
		assertEquals("1.2837", text(details, R.id.product_center_details_title_fvalue_value_text));
		assertEquals("1.3549", text(details, R.id.product_center_details_title_faddvalue_value_text));
		assertEquals("开放申购", text(details, R.id.product_center_details_title_ftradestatus_text));
		assertEquals("累计净值", text(details, R.id.product_center_details_right_orientation_button));

		// the first period tab (three months back from the latest value) is loaded on opening
		waitUntil("three months", () -> "2026-09-11 1.3542".equals(touchFirstPoint(details)));
		details.findViewById(R.id.product_center_details_third_tab_button).performClick();
		waitUntil("one year", () -> "2025-12-12 1.1045".equals(touchFirstPoint(details)));

		details.findViewById(R.id.product_center_details_year_button).performClick();
		View picker = details.yearPickerPopup.getContentView();
		// from this year back to the year the fund was built
		List<String> years = Arrays.asList(details.yearItems);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", years.get(0));
		assertEquals("2024年", years.get(years.size() - 1));
		details.yearWheel.setCurrentItem(years.indexOf("2025年"));
		picker.findViewById(R.id.base_activity_wheel_picker_right_button).performClick();
		assertEquals("2025", details.yearButton.getText().toString());
		waitUntil("the year 2025", () -> "2025-01-03 1.0423".equals(touchFirstPoint(details)));
	}
}
