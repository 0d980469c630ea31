/*
 * Renders fund detail data handed in through Intent extras, with the "title" extra choosing the
 * view. Three titles show the "html" extra in a WebView, the holder-statistics title hands table
 * building to TableParser, the holding-change title shows a sell/buy tab pair, and all others
 * parse the "result" JSON into striped tables. Tables are drawn by addColumnTitles for headers and
 * by addRows or addStatementRows for body rows, which add child views to tableLayout with widths
 * taken as shares of screenWidth. Cell text comes from JSON keys numbered from 1: t1… for titles,
 * k1… for cells and f1… for footers.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TableParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for both trade tabs; onClick handles them and then passes every
 * click on to BaseActivity.
 */
public class ChangesShareholdingsActivity extends BaseActivity implements
		OnClickListener {
	/** 单击 "买入" **/
	LinearLayout buyTab, sellTab;
	/**
	 * tableLayout receives every generated row; holderLayout is the holder container inside the
	 * inflated tab_table layout.
	 */
	LinearLayout tableLayout, holderLayout;
	private TextView sellTotalText, buyTotalText;
	private ImageView sellIndicator, buyIndicator;
	/**
	 * Raw JSON from the "result" extra; showTables and showTradeTable reparse it on each call, so
	 * each tab switch rebuilds from this string.
	 */
	private String resultData;

	/**
	 * Display width in pixels, set once in onCreate. Every column width in this class is a share
	 * of it, e.g. 720 px over 4 columns gives 180 px per cell.
	 */
	int screenWidth;

	private LinearLayout headerLayout, titleLayout;
	private LinearLayout rootLayout, tabHeaderLayout;
	private FrameLayout emptyFrame;
	/**
	 * Filled from the "issue", "fundname" and "title" extras. title selects the branch in onCreate
	 * and the per-column styling in addRows, so the compared strings must match the sender's
	 * titles exactly.
	 */
	private String reportDate, fundName, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getLeftButton().setBackgroundResource(R.drawable.btn_back);
		// title is dereferenced with equals below, so this extra must be present.
		title = getIntent().getStringExtra("title");
		setLeftButtonText(title);
		setTitleText(title);
		// Everything up to hideLoading runs synchronously in onCreate, so the indicator is lifted
		// at the end whichever branch ran.
		showLoading();
		reportDate = getIntent().getStringExtra("issue");
		fundName = getIntent().getStringExtra("fundname");
		rootLayout = (LinearLayout) findViewById(R.id.lineout_body_parent);
		resultData = getIntent().getStringExtra("result");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		tableLayout = (LinearLayout) findViewById(R.id.lnl_tab_fudong);
		tabHeaderLayout = (LinearLayout) findViewById(R.id.lnl_tab_header);
		headerLayout = (LinearLayout) findViewById(R.id.lnl_activity_tab_table_header);
		titleLayout = (LinearLayout) findViewById(R.id.lnl_tab_title);
		emptyFrame = (FrameLayout) findViewById(R.id.frl_tab_table_nulldata);
		tableLayout.requestFocus();
		// HTML titles are tested first, then holder statistics; every other title falls through to
		// the tab layout.
		if (title.equals("基金公告") || title.equals("季报回顾")
				|| title.equals("季报展望")) {
			this.showHtml();
		} else if (title.equals("持有人统计")) {
			// Clears the containers and hides the title and empty-data views, so only
			// TableParser's output and the fund header remain.
			tableLayout.removeAllViews();
			titleLayout.setVisibility(View.GONE);
			emptyFrame.setVisibility(View.GONE);
			headerLayout.removeAllViews();
			View view = getLayoutInflater().inflate(R.layout.tab_table, null);
			holderLayout = (LinearLayout) view
					.findViewById(R.id.lnl_tab_holder);
			TableParser.fillTableLayout(resultData, this, holderLayout,
					screenWidth, title, getIntent().getStringExtra("title"));
			addFundHeader(headerLayout);
			tableLayout.addView(view);
			// messageHandler already exists here because it is built when the activity is
			// constructed; this what=0 message is its only message and is delivered about 100 ms
			// later.
			Message msg = new Message();
			msg.what = 0;
			messageHandler.sendMessageDelayed(msg, 100);
		} else {

			titleLayout.setVisibility(View.GONE);
			buyTab = (LinearLayout) findViewById(R.id.lnr_duiyinghuigou_duiyingzengpei);
			sellTab = (LinearLayout) findViewById(R.id.LinearLayout3);
			sellTotalText = (TextView) findViewById(R.id.titl_duiyingzengpei_type);
			sellTotalText.setText("累计卖出");
			buyTotalText = (TextView) findViewById(R.id.textView1);
			buyTotalText.setText("累计买入");
			sellIndicator = (ImageView) findViewById(R.id.imageView2);
			buyIndicator = (ImageView) findViewById(R.id.imageView7);
			sellTab.setOnClickListener(this);
			buyTab.setOnClickListener(this);
			// For the holding-change title the sell tab starts selected. Calling onClick directly
			// runs the same path as a tap and ends in showTradeTable(resultData, "sell"); other
			// titles render the whole result through showTables.
			if (title.equals("持股变动")) {
				// 修改布局
				titleLayout.setVisibility(View.VISIBLE);
				onClick(this.sellTab);
			} else {
				showTables(resultData);
			}
		}
		hideLoading();
	}

	/**
	 * Replaces the whole body with a white container holding a WebView. The html extra is loaded
	 * as UTF-8 with a null base URL and JavaScript on, and links go through LinkOpenWebViewClient.
	 * When the extra is absent, a "no information" dialog appears and the empty container is still
	 * added.
	 */
	private void showHtml() {
		rootLayout.removeAllViews();
		String htmlData = this.getIntent().getStringExtra("html");
		LinearLayout webContainer = new LinearLayout(this);

		webContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		webContainer.setBackgroundColor(Color.WHITE);
		WebView webView = new WebView(this);
		webContainer.addView(webView);
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		if (htmlData != null) {
			webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8",
					null);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.requestFocus();
			System.out.println(webView.isFocusableInTouchMode()
					+ "--------------------");
			System.out.println(htmlData);
			webView.setWebViewClient(new LinkOpenWebViewClient(this));
		} else {
			DialogUtil.showTitledMessage(this, "提示", "暂无信息");

		}
		rootLayout.addView(webContainer);
		rootLayout.invalidate();
	}

	/**
	 * Appends two half-width cells: the fund name left-aligned with 10 px left padding, then
	 * "报告日期:" plus the report date right-aligned. Each call appends two more cells, so callers
	 * clear the layout first.
	 */
	private void addFundHeader(LinearLayout headerLayout) {
		for (int i = 0; i < 2; i++) {
			TextView textView = new TextView(this);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(12);
			textView.setWidth(screenWidth / 2);
			if (i == 0) {
				textView.setText(fundName);
				textView.setPadding(10, 0, 0, 0);
			}
			if (i > 0) {
				textView.setGravity(Gravity.RIGHT);
				textView.setText("报告日期" + ":" + reportDate);
				textView.setPadding(0, 0, 10, 0);
			}
			headerLayout.addView(textView);
			headerLayout.invalidate();
		}
	}

	/**
	 * Parses resultData as {"table":[{header, content, footer}, ...]}. With more than one entry,
	 * each table gets its own header strip inside tableLayout and the empty-data frame is hidden.
	 * With exactly one entry, its titles go to the fixed tabHeaderLayout instead. Bad JSON leaves
	 * json null, so only the fund header is drawn.
	 */
	private void showTables(String resultData) {
		tableLayout.removeAllViews();
		headerLayout.removeAllViews();
		JSONObject item = null;
		JSONArray json = null;
		try {
			item = new JSONObject(resultData);
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
		// If the first parse failed, item is null and the resulting exception lands in this empty
		// catch, leaving json null.
		try {
			json = item.getJSONArray("table");
		} catch (Exception e) {
		}
		// Declared outside the loop, so a table whose header fails to load reuses the previous
		// table's column count. For the first table header stays null, and the row call throws
		// into the empty catch, skipping that table's rows.
		JSONObject header = null;
		addFundHeader(headerLayout);
		for (int i = 0; json != null && i < json.length(); i++) {

			// 判断是tab还是list表格类型
			boolean markTab = (json.length() > 1 ? true : false);
			// 判断是tab还是普通表格
			if (markTab) {
				emptyFrame.setVisibility(View.GONE);
				LinearLayout tabLayout = new LinearLayout(this);
				tabLayout.setOrientation(LinearLayout.HORIZONTAL);
				tabLayout.setBackgroundResource(R.drawable.bj_haeder);
				try {
					header = json.getJSONObject(i).getJSONObject("header");
					addColumnTitles(header, tabLayout);
					tableLayout.addView(tabLayout);
				} catch (Exception e) {
				}
				// A missing footer makes getJSONObject throw, which leaves footer null, so no
				// summary row is drawn.
				JSONObject footer = null;
				try {
					footer = json.getJSONObject(i).getJSONObject("footer");
					if (footer.equals(""))
						footer = null;
				} catch (JSONException e) {
					JsonUtils.logException(e);
				}
				JSONArray content = null;
				try {
					content = json.getJSONObject(i).getJSONArray("content");
					// The two statement titles use the typed-row renderer addStatementRows. All other titles use
					// addRows. Both take their column count from the header.
					if (title.equals("资产负债表") || title.equals("利润分配表")) {
						addStatementRows(content, header.length(), footer);
					} else {
						addRows(content, header.length(), footer);
					}
				} catch (Exception e) {

				}

			} else {
				// Single-table case. The titles are appended to tabHeaderLayout, which this method
				// does not clear, while showTradeTable does.
				LinearLayout tabLayout = new LinearLayout(this);
				tabLayout.setOrientation(LinearLayout.HORIZONTAL);
				JSONObject footer = null;
				try {
					footer = json.getJSONObject(i).getJSONObject("footer");
					if (footer.equals(""))
						footer = null;
				} catch (Exception e1) {
				}
				try {
					header = json.getJSONObject(i).getJSONObject("header");
					addColumnTitles(header, tabHeaderLayout);
				} catch (Exception e) {
				}
				JSONArray content = null;
				try {
					content = json.getJSONObject(i).getJSONArray("content");
					if (title.equals("资产负债表") || title.equals("利润分配表")) {
						addStatementRows(content, header.length(), footer);
					} else {
						addRows(content, header.length(), footer);
					}
				} catch (Exception e) {

				}

			}

		}

	}

	/**
	 * Expects {"object":{"sell":{...},"buy":{...}}}, each side having title, header and content.
	 * A missing "buy" fails only the buy tab. Any failure shows a toast and leaves the cleared
	 * views empty.
	 */
	private void showTradeTable(String resultData, String type) {
		// All three containers are cleared first, so repeated tab switches do not stack tables.
		tableLayout.removeAllViews();
		tabHeaderLayout.removeAllViews();
		headerLayout.removeAllViews();

		try {
			JSONObject result = new JSONObject(resultData);
			JSONObject object = result.getJSONObject("object");
			JSONObject sell = object.getJSONObject("sell");
			// optJSONObject gives null for a missing buy side. The sell branch checks for that;
			// the buy branch dereferences it and ends in the toast catch.
			JSONObject buy = object.optJSONObject("buy");
			if (type.equals("buy")) {
				String buyTitle = buy.getString("title").replace("\n", "");
				addFundHeader(headerLayout);
				System.out.println(buyTitle);
				JSONObject header = buy.getJSONObject("header");
				// The weight sum equals the column count, e.g. 4 for t1..t4. The footer argument
				// is null, so trade tables never get a summary row.
				tabHeaderLayout.setWeightSum(header.length());
				JSONArray content = buy.getJSONArray("content");
				addColumnTitles(header, tabHeaderLayout);
				addRows(content, header.length(), null);
			} else if (type.equals("sell")) {

				String sellTitle = sell.getString("title").replace("\n", "");
				System.out.println(sellTitle);
				String buyTitle = buy != null ? buy.getString("title").replace("\n", "") : null;
				addFundHeader(headerLayout);
				JSONObject header = sell.getJSONObject("header");
				JSONArray content = sell.getJSONArray("content");
				tabHeaderLayout.setWeightSum(header.length());
				addColumnTitles(header, tabHeaderLayout);
				addRows(content, header.length(), null);
			}
		} catch (Exception e) {
			Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Builds an optional footer row first but appends it after the body rows. Each body row is a
	 * clickable full-width strip with n cells read from keys k1..kn. Because n comes from the
	 * header length, extra row keys are ignored and missing ones render blank. Column 0 goes into
	 * a vertical nameView, so a name can carry a second, smaller gray line.
	 */
	private void addRows(JSONArray json, int n, JSONObject footer) {
		LinearLayout splitLayout = new LinearLayout(this);
		splitLayout.setLayoutParams(new LayoutParams(screenWidth, 100));
		splitLayout.setGravity(Gravity.CENTER);
		// s is not reset per footer cell, so a missing f key shows the previous cell's text. It
		// stays null only if no footer value was read, and then the footer row is not appended at
		// the end.
		String s = null;
		if (footer != null) {
			for (int i = 0; i < footer.length(); i++) {
				TextView textView = new TextView(this);
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(14);
				textView.setGravity(Gravity.CENTER);
				textView.setWidth(screenWidth / footer.length());
				try {
					s = (String) footer.get("f" + (i + 1));
				} catch (Exception e) {
					JsonUtils.logException(e);
				}
				// The title decides the shaded column: these four titles shade column index 1 with
				// the b drawable and white text, and the three below shade index 2.
				if (title.equals("持股变动") || title.equals("持债明细")
						|| title.equals("财务指标") || title.equals("重仓持股")) {
					if (i == 1) {
						MarginLayoutParams lpView = new MarginLayoutParams(
								screenWidth / n - 10, 60);
						textView.setLayoutParams(lpView);
						textView.setPadding(0, 0, 15, 0);
						textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						textView.setBackgroundResource(R.drawable.b);
						textView.setTextColor(Color.WHITE);
					}
				} else if (title.equals("券种组合") || title.equals("行业投资")
						|| title.equals("资产配置")) {
					if (i == 2) {
						MarginLayoutParams lp = new MarginLayoutParams(
								screenWidth / n - 10, 60);
						textView.setLayoutParams(lp);
						textView.setPadding(0, 0, 15, 0);
						textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						textView.setBackgroundResource(R.drawable.b);
						textView.setTextColor(Color.WHITE);
					}
				}
				if (i == 0) {
					textView.setGravity(Gravity.LEFT);
					textView.setPadding(5, 0, 0, 0);
				}

				textView.setText(s);
				splitLayout.addView(textView);

			}

		}
		tableLayout.buildDrawingCache();

		for (int i = 0; i < json.length(); i++) {
			LinearLayout tabLayout = new LinearLayout(tableLayout.getContext());
			tabLayout.isAlwaysDrawnWithCacheEnabled();
			tabLayout.setLayoutParams(new LayoutParams(screenWidth,
					LayoutParams.WRAP_CONTENT));

			tabLayout.setClickable(true);// 表格行设置点击事件
			// The row stores itself as its tag and gets a ToggleRowBackgroundListener built with
			// this activity.
			tabLayout.setTag(tabLayout);
			tabLayout
					.setOnClickListener(new ToggleRowBackgroundListener(this));
			// Rows stripe by index: even rows use round_rect_white, odd rows use round_rect.
			if (i % 2 == 0) {
				tabLayout.setBackgroundResource(R.drawable.round_rect_white);
			} else {
				tabLayout.setBackgroundResource(R.drawable.round_rect);
			}
			tabLayout.setGravity(Gravity.CENTER);
			// temp is reset for each column, so a missing "k" key leaves this cell empty.
			for (int j = 0; j < n; j++) {
				String temp = "";

				TextView textView = new TextView(tabLayout.getContext());
				LayoutParams lp = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				lp.setMargins(0, 20, 0, 20);
				textView.setGravity(Gravity.CENTER);
				textView.setWidth(screenWidth / n);
				try {
					temp = (String) json.getJSONObject(i).get("k" + (j + 1));
				} catch (Exception e) {
				}
				if (title.equals("持股变动") || title.equals("持债明细")
						|| title.equals("财务指标") || title.equals("重仓持股")) {
					if (j == 1) {

						textView.setPadding(0, 25, 15, 25);
						textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						textView.setBackgroundResource(R.drawable.b);
						textView.setTextColor(Color.WHITE);
					}
					if (j == 2) {
						textView.setTextSize(12);
						textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						textView.setPadding(5, 0, 0, 0);
						textView.setTextColor(Color.BLACK);
					}
				} else if (title.equals("券种组合") || title.equals("行业投资")
						|| title.equals("资产配置")) {
					// Column 1 gains 20 px and column 2 loses 10 px. With screenWidth 720 and n 3,
					// that is 260 px and 230 px, and the +20 on column 1 matches addColumnTitles.
					if (j == 1) {

						textView.setWidth(screenWidth / n + 20);
						textView.setGravity(Gravity.CENTER);
						textView.setTextSize(12);
						textView.setTextColor(Color.BLACK);
					}
					if (j == 2) {
						// 设置圆角保留
						textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

						textView.setWidth(screenWidth / n - 10);
						// The shaded value cell gets a trailing space, as the shaded cells in
						// addStatementRows do, adding a gap before its right edge.
						temp = temp + " ";
						textView.setBackgroundResource(R.drawable.radio_icon_2);
						textView.setPadding(0, 20, 10, 20);
						textView.setTextColor(Color.WHITE);
					} else if( j ==0){
						textView.setWidth(screenWidth / n - 10);
					}
				}
				// Column 0 is shown through nameView, whose width of screenWidth / n - 20 matches
				// the first cell of addColumnTitles; textView is not added for this column.
				if (j == 0) {// 文本对齐、增加换行
					LinearLayout nameView = new LinearLayout(this);// 目的是文本对齐
					nameView.setOrientation(LinearLayout.VERTICAL);
					nameView.setGravity(Gravity.CENTER_VERTICAL);
					nameView.setLayoutParams(new LayoutParams(screenWidth / n
							- 20, LayoutParams.MATCH_PARENT));
					// Splitting on newlines lets a value like "Name\nCode" show "Name" in 16 sp
					// black and the rest in 12 sp gray, with every line after the first displaying
					// cell[1]. An empty value still yields one empty line.
					String[] cell = temp.split("\n");
					// 超过7个字时自动换行
					if (title.equals("财务指标")) {
						// Wraps after 7 characters: a 10-character name becomes its first 7
						// characters, a newline, then the last 3.
						if (temp.length() > 7) {
							temp = temp.substring(0, 7) + "\n"
									+ temp.substring(7, temp.length());
						}
						TextView titl = new TextView(this);
						textView.setPadding(5, 0, 0, 0);
						textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						titl.setTextSize(16);
						titl.setTextColor(Color.BLACK);
						titl.setText(temp);
						nameView.addView(titl);
						nameView.invalidate();
					} else {
						for (int k = 0; k < cell.length; k++) {
							TextView titl = new TextView(this);

							textView.setPadding(5, 0, 0, 0);
							textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
							if (k == 0) {
								titl.setTextSize(16);
								titl.setTextColor(Color.BLACK);
								titl.setText(cell[0]);

							} else {
								titl.setTextSize(12);
								titl.setTextColor(Color.GRAY);
								titl.setText(cell[1]);
							}
							nameView.addView(titl);
							nameView.invalidate();
						}
					}
					tabLayout.addView(nameView);
					tabLayout.invalidate();
				} else {
					if (j == 0) {
						textView.setText("  " + temp);
					} else {
						textView.setText(temp);
					}

					tabLayout.addView(textView, lp);
					tabLayout.invalidate();
				}

			}
			tableLayout.addView(tabLayout);
			tableLayout.invalidate();
		}

		// The footer continues the stripe at index json.length(). With 3 rows (last index 2,
		// white) it gets round_rect; with 0 rows, (-1) % 2 is -1, so it gets round_rect_white.
		if (s != null) {
			if ((json.length() - 1) % 2 == 0) {
				splitLayout.setBackgroundResource(R.drawable.round_rect);
			} else {
				splitLayout.setBackgroundResource(R.drawable.round_rect_white);
			}
			tableLayout.addView(splitLayout);
		}
	}

	/**
	 * Appends one title cell per key t1..tN, where N is the header object's key count. Widths are
	 * screenWidth / N with 20 px moved from column 0 to column 1, e.g. 720 px and 4 columns give
	 * 160, 200, 180, 180. The last column aligns right, and a two-column header centers both
	 * cells.
	 */
	private void addColumnTitles(JSONObject table, LinearLayout tabLayout) {
		tabLayout.setGravity(Gravity.CENTER);
		for (int i = 0; i < table.length(); i++) {
			TextView textView = new TextView(tabLayout.getContext());
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(12);
			if (i == 0) {
				textView.setWidth(screenWidth / table.length() - 20);
				textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			} else if (i == 1) {
				textView.setWidth(screenWidth / table.length() + 20);
				textView.setPadding(0, 0, 3, 0);
				textView.setGravity(Gravity.CENTER);
			} else {
				if (i == table.length() - 1) {
					textView.setWidth(screenWidth / table.length());
					textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				} else {
					textView.setWidth(screenWidth / table.length());
					textView.setGravity(Gravity.CENTER);
				}
			}
			String s = null;
			try {
				s = (String) table.get("t" + (i + 1));
			} catch (Exception e) {
				// A missing t key hides the whole header strip, though the remaining cells are
				// still added to it.
				tabLayout.setVisibility(View.GONE);
			}
			if (s != null) {
				s = s.trim().replace("\n", "");
			}
			// With more than two columns, the first title gets two leading spaces and the last
			// gets two trailing spaces.
			if (table.length() > 2) {
				if (i == 0) {
					s = "  " + s;
				} else {
					if (i == table.length() - 1) {
						s = s + "  ";
					}
				}
			}
			if (table.length() == 2) {
				textView.setGravity(Gravity.CENTER);
			}
			textView.setText(s);
			tabLayout.addView(textView);
			tabLayout.invalidate();
		}

	}

	/** 设置卖出导航样式 **/
	private void setSellTabSelected(boolean whether) {

		// Resource 0 clears the background. The indicator becomes INVISIBLE rather than GONE, so
		// the tab keeps its size.
		sellTab.setBackgroundResource(whether ? R.drawable.round_tab_des : 0);

		sellIndicator.setVisibility(whether ? View.VISIBLE : View.INVISIBLE);

	}

	/**
	 * Draws statement tables. Each row is a padded strip placed in a vertical container with a
	 * divider line below it. The row's "type" field styles all its cells: N, S and L pick 15, 14
	 * and 16 sp, and B makes the text bold. "-" and "--" mark sub-rows indented 30 and 50 px on
	 * column 0, with a round_rect background and b_left on column 1. Unlike addRows, rows are not
	 * clickable and the footer keeps a fixed white background.
	 */
	private void addStatementRows(JSONArray json, int n, JSONObject footer) {
		LinearLayout splitLayout = new LinearLayout(this);
		splitLayout.setLayoutParams(new LayoutParams(screenWidth, 100));
		splitLayout.setBackgroundResource(R.drawable.round_rect_white);
		splitLayout.setGravity(Gravity.CENTER);
		String s = null;
		for (int i = 0; footer != null && i < footer.length(); i++) {

			TextView textView = new TextView(this);

			if (i == 1) {
				textView.setLayoutParams(new MarginLayoutParams(screenWidth / n - 10, 60));
				textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				textView.setPadding(0, 0, 15, 0);
				textView.setTextColor(Color.WHITE);
				textView.setBackgroundResource(R.drawable.b_);
			} else {
				textView.setTextColor(Color.BLACK);
			}
			textView.setTextSize(14);
			textView.setWidth(screenWidth / footer.length());

			try {
				s = (String) footer.get("f" + (i + 1));
			} catch (JSONException e) {
				JsonUtils.logException(e);
			}

			if (i == 0) {
				textView.setGravity(Gravity.LEFT);
				textView.setPadding(5, 0, 0, 0);
			}
			textView.setText(s);
			splitLayout.addView(textView);

		}

		for (int i = 0; i < json.length(); i++) {
			LinearLayout tabLayout = new LinearLayout(tableLayout.getContext());
			LinearLayout tableTabLayout = new LinearLayout(
					tableLayout.getContext());
			tableTabLayout.setLayoutParams(new LayoutParams(screenWidth,
					LayoutParams.WRAP_CONTENT));
			tabLayout.setOrientation(LinearLayout.VERTICAL);

			// A "-" or "--" row overrides this stripe below and always ends up round_rect.
			if (i % 2 == 0) {
				tableTabLayout.setBackgroundResource(R.drawable.round_rect_white);
			} else {
				tableTabLayout.setBackgroundResource(R.drawable.round_rect);
			}
			tableTabLayout.setGravity(Gravity.CENTER);

			View v = new View(tableLayout.getContext());

			for (int j = 0; j < n; j++) {
				TextView textView = new TextView(tableTabLayout.getContext());
				textView.setWidth(screenWidth / n);

				String type = null;
				try {
					// type is read from the row object for every cell, so all cells in a row share
					// it; a missing field leaves the default styling.
					type = (String) json.getJSONObject(i).get("type");
				} catch (Exception e2) {
				}

				String temp = "";
				try {
					temp = (String) json.getJSONObject(i).get("k" + (j + 1));
				} catch (Exception e) {
				}
				if (j == 1) {
					textView.setHeight(70);
					textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					textView.setPadding(0, 20, 15, 20);
					textView.setBackgroundResource(R.drawable.radio_icon_2);
					// Column 1 is the shaded value cell. "-" and "--" rows append a second space
					// and switch its background to b_left at height 50.
					temp = temp + " ";
				}
				if (j == 0) {
					textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					textView.setPadding(5, 0, 0, 0);
				}
				if (type != null) {
					if (type.equals("N")) {
						textView.setTextSize(15);
					} else if (type.equals("S")) {
						textView.setTextSize(14);
					} else if (type.equals("L")) {
						textView.setTextSize(16);
					} else if (type.equals("B")) {
						textView.getPaint().setFakeBoldText(true);
					} else if (type.equals("-")) {
						tableTabLayout.setBackgroundResource(R.drawable.round_rect);
						if (j == 0) {
							textView.setPadding(30, 0, 0, 0);
						}
						if (j == 1) {
							textView.setHeight(50);
							textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
							textView.setBackgroundResource(R.drawable.b_left);
							temp = temp + " ";
						}
					} else if (type.equals("--")) {
						tableTabLayout.setBackgroundResource(R.drawable.round_rect);
						if (j == 0) {
							textView.setPadding(50, 0, 0, 0);
						}
						if (j == 1) {
							textView.setHeight(50);
							textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
							temp = temp + " ";
							textView.setBackgroundResource(R.drawable.b_left);
						}
					}
				}
				// The same 7-character wrap used in addRows for the financial-indicator title,
				// applied here to every statement title.
				if (j == 0 && temp.length() > 7) {
					temp = temp.substring(0, 7) + "\n"
							+ temp.substring(7, temp.length());
				}
				textView.setText(temp);
				if (j == 1) {
					textView.setTextColor(Color.WHITE);
				} else {
					textView.setTextColor(Color.BLACK);
				}
				tableTabLayout.addView(textView);
				tableTabLayout.invalidate();
			}
			v.setBackgroundResource(R.drawable.find_users_line);
			tableTabLayout.setPadding(5, 20, 5, 20);

			tableTabLayout.refreshDrawableState();
			tabLayout.addView(tableTabLayout);
			tabLayout.addView(v);
			tabLayout.invalidate();
			tableLayout.addView(tabLayout);
			tableLayout.invalidate();
		}

		// The footer is appended only when at least one f value was read.
		if (s != null) {
			tableLayout.addView(splitLayout);
		}
	}

	/** 设置买入导航样式 **/
	private void setBuyTabSelected(boolean whether) {
		// Mirror of setSellTabSelected for the buy tab. onClick calls both with opposite values,
		// so exactly one tab is marked.
		buyTab.setBackgroundResource(whether ? R.drawable.round_tab_des : 0);

		buyIndicator.setVisibility(whether ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Each tab case restyles both tabs, colours the chosen total red and the other black, then
		// rebuilds the table from resultData for that side. Every click, including these, then
		// goes on to BaseActivity.onClick.
		switch (v.getId()) {
		case R.id.LinearLayout3:
			setSellTabSelected(true);
			setBuyTabSelected(false);
			// This runs after setSellTabSelected(true), so tab_select_bj1 replaces round_tab_des as the selected
			// background.
			sellTab.setBackgroundResource(R.drawable.tab_select_bj1);
			sellIndicator.setBackgroundResource(R.drawable.radio_icon);

			sellTotalText.setTextColor(Color.RED);
			buyTotalText.setTextColor(Color.BLACK);
			showTradeTable(resultData, "sell");
			break;
		case R.id.lnr_duiyinghuigou_duiyingzengpei:
			setSellTabSelected(false);
			setBuyTabSelected(true);
			buyIndicator.setVisibility(View.VISIBLE);
			// This runs after setBuyTabSelected(true), so tab_select_bj1 replaces round_tab_des as the selected
			// background.
			buyTab.setBackgroundResource(R.drawable.tab_select_bj1);
			buyIndicator.setBackgroundResource(R.drawable.radio_icon);

			buyTotalText.setTextColor(Color.RED);
			sellTotalText.setTextColor(Color.BLACK);
			showTradeTable(resultData, "buy");

			break;

		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Built when the activity is constructed, before onCreate, and given this activity.
	 */
	private Handler messageHandler = new DividerHandler(this);

}
