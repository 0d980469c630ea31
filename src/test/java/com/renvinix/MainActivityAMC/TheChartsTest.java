package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.follow;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.AMCNews.AmcNewsContentActivity;
import com.renvinix.MainActivityAMC.TheCharts.AmcSalesOfNetworkActivity;
import com.renvinix.MainActivityAMC.TheCharts.BankOfRateActivity;
import com.renvinix.MainActivityAMC.TheCharts.ChannelsRateActivity;
import com.renvinix.MainActivityAMC.TheCharts.DiatributionChannelsActivity;
import com.renvinix.MainActivityAMC.TheCharts.PerformanceTemplateActivity;
import com.renvinix.MainActivityAMC.TheCharts.RankOfBuyPatternActivity;
import com.renvinix.MainActivityAMC.TheCharts.RankOfScaleActivity;
import com.renvinix.MainActivityAMC.TheCharts.TheChartsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rankings, from the home screen: today-AMC tile, chart footer tab, one of its seven buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class TheChartsTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		AmcNewsContentActivity.activeIdChannel01 = null;
	}

	/** Home → today AMC → chart footer tab → the button: the ranking screen it opens. */
	static <T extends Activity> T openChart(int button, Class<T> expected) {
		ActivityGroup group = openFromHome(R.id.main_fund_todayamc, TodayAmcGroupActivity.class);
		group.findViewById(R.id.mainfooter_amc_Chart).performClick();
		Activity charts = group.getLocalActivityManager().getCurrentActivity();
		assertEquals(TheChartsActivity.class, charts.getClass());
		charts.findViewById(button).performClick();
		return follow(charts, expected);
	}

	/** The tab activity a host embeds now. */
	static Activity child(ActivityGroup host) {
		return host.getLocalActivityManager().getCurrentActivity();
	}

	/** The texts that row `row` of the list shows in the views `ids`, joined by "|". */
	static String row(ListView list, int row, int... ids) {
		android.view.View v = list.getAdapter().getView(row, null, list);
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
		}
		return sb.toString();
	}

	/** Waits until the list's first row shows `first`, then returns how many rows (footers left out) it has. */
	static int waitForRows(final ListView list, final String first, final int... ids) throws Exception {
		waitUntil("first row " + first, () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount()
				&& first.equals(row(list, 0, ids)));
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	static final int[] PERFORMANCE_ROW = { R.id.performance_detailitem_fundname1, R.id.performance_detailitem_fundname2,
			R.id.performance_detailitem_star, R.id.performance_detailitem_value, R.id.performance_detailitem_date,
			R.id.textViewCor };

	@Test
	public void performanceRanksTheFundsOfATypeByTheirReturnOverTheInterval() throws Exception {
		PerformanceTemplateActivity template = openChart(R.id.performance_btn, PerformanceTemplateActivity.class);
		Activity stock = child(template);
		ListView list = (ListView) stock.findViewById(R.id.performance_list);
		// opens on the stock tab and its last interval, a year: the fund younger than that is left out
		assertEquals(2, waitForRows(list, "远航价值精选|股票|★★★|1.2750|2026-11-30|25.00%", PERFORMANCE_ROW));
		// a yield that rose shows on red
		android.view.View yield = list.getAdapter().getView(0, null, list).findViewById(R.id.textViewCor);
		assertEquals(R.drawable.percent_badge_red, shadowOf(yield.getBackground()).getCreatedFromResId());
		assertEquals("远航成长股票||★★★★|1.7139|2026-11-30|18.20%", row(list, 1, PERFORMANCE_ROW));

		stock.findViewById(R.id.btn_nav3).performClick();
		assertEquals(3, waitForRows(list, "远航新兴产业|股票|★|1.0812|2026-11-30|6.00%", PERFORMANCE_ROW));
		assertEquals("远航价值精选|股票|★★★|1.2750|2026-11-30|1.00%", row(list, 2, PERFORMANCE_ROW));
		assertEquals(1, list.getFooterViewsCount());

		// the header turns the order round
		stock.findViewById(R.id.layout_header).performClick();
		assertEquals("远航价值精选|股票|★★★|1.2750|2026-11-30|1.00%",
				row(list, 0, R.id.line_a, R.id.line_b, R.id.line_c, R.id.line_d, R.id.line_e, R.id.textViewCor));

		// money funds: longer intervals, two years on the last tab
		template.findViewById(R.id.btn_money).performClick();
		Activity money = child(template);
		assertEquals("近两年", ((TextView) money.findViewById(R.id.btn_nav4)).getText().toString());
		assertEquals(1, waitForRows((ListView) money.findViewById(R.id.performance_list), "远航货币A||★★★★|1.0412|2026-11-30|4.12%",
				PERFORMANCE_ROW));
	}

	@Test
	public void anIntervalLongerThanEveryFundsHistoryShowsTheServersMessage() throws Exception {
		PerformanceTemplateActivity template = openChart(R.id.performance_btn, PerformanceTemplateActivity.class);
		template.findViewById(R.id.btn_index).performClick();
		TextView message = (TextView) waitForDialog().findViewById(android.R.id.message);
		assertEquals("该区间暂无基金排名", message.getText().toString());
	}

	@Test
	public void scaleRanksTheFundsOfATypeBySize() throws Exception {
		RankOfScaleActivity scale = openChart(R.id.rank_of_scale_btn, RankOfScaleActivity.class);
		ListView list = (ListView) scale.findViewById(R.id.rank_list);
		int[] ids = { R.id.scale_item_fundname, R.id.scale_item_scale, R.id.scale_item_status };
		assertEquals(3, waitForRows(list, "远航成长股票|21.60|开放申购", ids));
		assertEquals("远航价值精选\n股票|10.65|开放申购", row(list, 1, ids));
		// the footer tells the date of the data
		assertEquals("2026-11-30", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.addendum_text)).getText().toString());

		scale.findViewById(R.id.btn_fund_type_2).performClick();
		assertEquals(2, waitForRows(list, "远航稳健配置\n混合|13.22|开放申购", ids));
		assertEquals("远航灵活配置\n混合|7.56|暂停大额申购", row(list, 1, ids));
	}

	static final int[] SALES_ROW = { R.id.textview_left, R.id.title };

	@Test
	public void directSalesRankTheFundsByTheAmountSoldOnline() throws Exception {
		AmcSalesOfNetworkActivity host = openChart(R.id.amc_sales_btn, AmcSalesOfNetworkActivity.class);
		Activity subscriptions = child(host);
		ListView list = (ListView) subscriptions.findViewById(R.id.list);
		assertEquals(2, waitForRows(list, "1|远航成长股票", SALES_ROW));
		assertEquals("2|远航纯债债券", row(list, 1, SALES_ROW));

		subscriptions.findViewById(R.id.btn_nav2).performClick();
		assertEquals(3, waitForRows(list, "1|远航稳健配置混合", SALES_ROW));

		host.findViewById(R.id.button2).performClick();
		ListView plans = (ListView) child(host).findViewById(R.id.list);
		assertEquals(2, waitForRows(plans, "1|远航中证500指数", SALES_ROW));
		assertEquals("2|远航价值精选股票", row(plans, 1, SALES_ROW));
	}

	@Test
	public void channelSalesRankTheFundsByTheAmountTheBanksSold() throws Exception {
		DiatributionChannelsActivity host = openChart(R.id.distribution_btn, DiatributionChannelsActivity.class);
		Activity subscriptions = child(host);
		ListView list = (ListView) subscriptions.findViewById(R.id.list);
		assertEquals(2, waitForRows(list, "1|远航灵活配置混合", SALES_ROW));
		assertEquals("2|远航成长股票", row(list, 1, SALES_ROW));

		subscriptions.findViewById(R.id.btn_nav4).performClick();
		assertEquals(3, waitForRows(list, "1|远航双利债券", SALES_ROW));
	}

	@Test
	public void channelRatesRankThePaymentMethodsByTheirPurchaseFee() throws Exception {
		ChannelsRateActivity rates = openChart(R.id.channels_rate_btn, ChannelsRateActivity.class);
		ListView list = (ListView) rates.findViewById(R.id.channel_listview);
		int[] ids = { R.id.top_title, R.id.textview_left, R.id.maximum_rate, R.id.maximum_rate_text, R.id.percentage,
				R.id.in_rate_data, R.id.in_rate_datas };
		assertEquals(4, waitForRows(list, "支付宝|1|0.60%|1.08%|4折|借记卡|支付宝账户绑定的银行卡", ids));
		assertEquals("通联支付|4|1.05%|0.72%|7折|借记卡|工商银行、农业银行", row(list, 3, ids));
	}

	@Test
	public void bankCardsRankByTheirDiscountForTheSaleType() throws Exception {
		BankOfRateActivity cards = openChart(R.id.bank_rate_btn, BankOfRateActivity.class);
		ListView list = (ListView) cards.findViewById(R.id.data_listview);
		int[] ids = { R.id.card_title, R.id.data };
		assertEquals(4, waitForRows(list, "工商银行借记卡|4折", ids));
		assertEquals("农业银行借记卡|8折", row(list, 3, ids));

		cards.findViewById(R.id.button2).performClick();
		assertEquals(4, waitForRows(list, "招商银行借记卡|6折", ids));
		assertEquals("农业银行借记卡|无优惠", row(list, 3, ids));
	}

	@Test
	public void paymentMethodsRankByTheirDiscountForTheSaleType() throws Exception {
		RankOfBuyPatternActivity patterns = openChart(R.id.buy_pattern_btn, RankOfBuyPatternActivity.class);
		ListView list = (ListView) patterns.findViewById(R.id.buy_pattern_list);
		int[] ids = { R.id.buypattern_item_discount, R.id.buypattern_item_bank };
		assertEquals(4, waitForRows(list, "4折|支付宝", ids));
		assertEquals("5折|汇付天下", row(list, 1, ids));

		patterns.findViewById(R.id.btn_finance_risk).performClick();
		assertEquals(4, waitForRows(list, "6折|通联支付", ids));
	}
}
