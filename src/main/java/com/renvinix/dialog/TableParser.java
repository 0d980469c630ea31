/*
 * Reads a JSON string whose "table" array holds table objects. Each has a "columns" count stored
 * as a string, an optional "title", a "header" object keyed t1..tN and a "content" array of rows
 * keyed k1..kN. One method flattens every cell into a list in row order. The other rebuilds the
 * given LinearLayout with one bordered TableLayout per table, sizing columns from the given width
 * and picking text sizes and row backgrounds by dialog type. Parse failures are logged, and some
 * also show a toast or message dialog.
 */
package com.renvinix.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.renvinix.R;

public class TableParser {
	/**
	 * 返回数据单元格的所有数据
	 * 
	 * @param ctx
	 * @param tableString
	 */
	public static List<String> parseCellValues(Context ctx, String tableString) {
		List<String> cellValues = new ArrayList<String>();
		JSONObject jsonobject = null;
		JSONArray jarra = null;
		int columns = 0;
		try {
			jsonobject = new JSONObject(tableString);
		} catch (JSONException e2) {
			Toast.makeText(ctx, "获取数据失败", Toast.LENGTH_SHORT).show();
			JsonUtils.logException(e2);
			return cellValues;
		}
		try {
			jarra = jsonobject.getJSONArray("table");
		} catch (JSONException e1) {
			JsonUtils.logException(e1);
			return cellValues;
		}
		JSONArray contenta = null;
		for (int l = 0; l < jarra.length(); l++) {
			// columns lives outside the loop, so if a table's count fails to parse, the previous
			// table's count is reused. For the first table it stays 0, which adds no cells.
			try {
				// The cast requires "columns" to be a JSON string such as "3". A numeric value
				// throws ClassCastException, which is caught below.
				columns = Integer.parseInt((String) jarra.getJSONObject(l)
						.get("columns"));
			} catch (Exception e) {
				JsonUtils.logException(e);
			}
			try {
				contenta = jarra.getJSONObject(l)
						.getJSONArray("content");
			} catch (Exception e) {
				Toast.makeText(ctx, "获取数据失败", Toast.LENGTH_SHORT).show();
				JsonUtils.logException(e);
				// An empty array lets the loop go on to the next table instead of stopping.
				contenta = new JSONArray();
			}
			for (int j = 0; j < contenta.length(); j++) {
				for (int m = 0; m < columns; m++) {
					// A missing or non-string cell adds "", so each content row always contributes
					// exactly columns entries. With 2 rows and columns 3, the list gains k1..k3 of
					// row 0 and then k1..k3 of row 1.
					String cellValue = "";
					try {
						cellValue = (String) jarra.getJSONObject(l)
								.getJSONArray("content").getJSONObject(j)
								.get("k" + (m + 1));
					} catch (Exception e) {
						JsonUtils.logException(e);
					}
					cellValues.add(cellValue);
				}
			}
		}
		return cellValues;
	}

	/**
	 * 构建表格布局
	 * 
	 * @param tabString
	 * @param ctx
	 * @param layout
	 * @param width
	 * @param tableTitle
	 * @param dialogType
	 */
	public static void fillTableLayout(String tabString, Context ctx,
			LinearLayout layout, int width, String tableTitle,
			String dialogType) {
		layout.removeAllViews();
		List<FrameLayout> split_lines = new ArrayList<FrameLayout>();
		// Callers can read this list back from the layout's tag. It is filled with each table's
		// wrapper FrameLayout as tables are added.
		layout.setTag(split_lines);
		JSONArray jarr = null;
		JSONObject jsonobject = null;
		try {
			jsonobject = new JSONObject(tabString);
		} catch (JSONException e1) {
			DialogUtil.showTitledMessage(ctx, "提示", "获取数据失败！");
			return;
		}
		try {
			jarr = jsonobject.getJSONArray("table");
		} catch (JSONException e) {
			// Without a "table" array the layout stays empty and its tag is an empty list.
			return;
		}
		String header_k = null;
		int columns = 0;
		JSONArray jka = null;
		for (int l = 0; l < jarr.length(); l++) {
			LinearLayout tableLayoutItem = new LinearLayout(ctx);
			tableLayoutItem.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams iparm = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			FrameLayout split_line = new FrameLayout(ctx);
			split_line.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			TableLayout tablel = new TableLayout(ctx);
			iparm.setMargins(0, 10, 0, 0);
			tablel.setShrinkAllColumns(true);
			tablel.setBackgroundResource(R.drawable.item_border);
			TableRow tr = new TableRow(ctx);
			TextView titleView = new TextView(ctx);
			try {
				jka = jarr.getJSONObject(l).getJSONArray("content");
			} catch (Exception e) {
				JsonUtils.logException(e);
				jka = new JSONArray();
				DialogUtil.showTitledMessage(ctx, "提示", "获取数据失败");
			}
			try {
				columns = Integer.parseInt((String) jarr.getJSONObject(l)
						.get("columns"));
			} catch (Exception e) {
				JsonUtils.logException(e);
			}
			String title = null;
			try {
				title = (String) jarr.getJSONObject(l).get("title");
				titleView.setText(title);
				titleView.setTextSize(16);
				titleView.setPadding(15, 5, 0, 5);
				titleView.setTextColor(Color.BLACK);
			} catch (Exception e) {
				JsonUtils.logException(e);
			}
			for (int k = 0; k < columns; k++) {
				// For dialog type "销售机构" the header is never read. header_k then keeps whatever an
				// earlier table left, or null for the first table, in which case no header row is
				// added.
				if (!dialogType.equals("销售机构")) {
					try {
						header_k = (String) jarr.getJSONObject(l)
								.getJSONObject("header").get("t" + (k + 1));
					} catch (JSONException e) {
						header_k = null;
						JsonUtils.logException(e);
					}
				}
				TextView values_k = new TextView(ctx);
				values_k.setGravity(Gravity.CENTER);
				values_k.setTextSize(14f);
				// The first column gets 25 pixels more and the others 25 less. Width 480 with 4
				// columns gives 145 and then 95. When columns is 0 this loop never runs, so there
				// is no division by zero.
				if (k == 0)
					values_k.setWidth(width / columns + 25);
				else // 其他列的宽度
					values_k.setWidth(width / columns - 25);

				if (columns < 3) {
					values_k.setGravity(Gravity.CENTER);
				}
				values_k.setTextColor(Color.BLACK);
				values_k.setText(header_k);
				tr.setGravity(Gravity.CENTER);
				tr.addView(values_k);
			}
			if (title != null && tableTitle == null)
				tableLayoutItem.addView(titleView);
			// Only header_k from the last column decides whether the header row is added. Its
			// background depends on whether any content rows follow.
			if (header_k != null) {
				if (jka.length() != 0)
					tr.setBackgroundResource(R.drawable.table_title_long);
				else
					tr.setBackgroundResource(R.drawable.table_title);
				tablel.addView(tr);
			}
			for (int j = 0; j < jka.length(); j++) {
				TableRow trdata = new TableRow(ctx);
				trdata.setGravity(Gravity.CENTER);
				// Backgrounds alternate by row index only in multi-column tables. The last row
				// gets an end drawable, and the first row gets an upper-end drawable when there is
				// no header row.
				if (columns > 1) {
					if (j % 2 == 0) {
						if (j == jka.length() - 1)
							trdata.setBackgroundResource(R.drawable.table_even_end);
						else {
							if (j == 0 && header_k == null)
								trdata.setBackgroundResource(R.drawable.table_even_end_up);
							else
								trdata.setBackgroundColor(Color.WHITE);
						}
					} else {
						if (j == jka.length() - 1)
							trdata.setBackgroundResource(R.drawable.table_odd_end);
						else
							trdata.setBackgroundResource(R.drawable.table_odd);
					}
				}
				for (int k = 0; k < columns; k++) {
					String values_k = null;
					String temp = null;
					try {
						temp = (String) jarr.getJSONObject(l)
								.getJSONArray("content").getJSONObject(j)
								.get("k" + (k + 1));
					} catch (Exception e) {
						JsonUtils.logException(e);
						temp = "";
					}
					if(temp!=null||temp!=""){
						temp = temp.replace("\n", "");
					}
					values_k = temp;
					TextView cellView = new TextView(ctx);
					cellView.setTextColor(Color.BLACK);
					if (columns > 1) {
						cellView.setGravity(Gravity.CENTER);
						tablel.setBackgroundColor(Color.TRANSPARENT);
						cellView.setPadding(0, 15, 0, 15);
					} else {
						cellView.setPadding(15, 1, 15, 1);
						if (width == 480)
							cellView.setTextSize(16);
						else
							cellView.setTextSize(15);
						if (dialogType.equals("费率结构"))
							cellView.setTextSize(14);
						if (dialogType.equals("持有人统计"))
							cellView.setTextSize(14);
						if (jka.length() == 1)
							cellView.setPadding(10, 10, 10, 10);
						else {
							if (j == 0)
								cellView.setPadding(10, 10, 10, 1);
							else {
								cellView.setPadding(10, 1, 10, 1);
								if (j == jka.length() - 1)
									cellView.setPadding(10, 1, 10, 10);
							}
						}
					}
					// "持有人统计" gives column 0 10 pixels less and column 1 10 more. "销售机构" moves 30
					// pixels to column 0 and uses size 13 text. Other types move 25 pixels. With
					// width 480 and 2 columns, the default gives 265 and 215.
					if (k == 0) {
						dialogType = dialogType.trim();
						if (dialogType.equals("持有人统计"))
							cellView.setWidth(width / columns - 10); // 持有人 列的宽度
						else if (dialogType.equals("销售机构")) {
							cellView.setTextSize(13f);
							cellView.setWidth(width / columns + 30);
						} else
							cellView.setWidth(width / columns + 25);
					} else if (k == 1) {
						dialogType = dialogType.trim();
						if (dialogType.equals("持有人统计"))
							cellView.setWidth(width / columns + 10);
						else if (dialogType.equals("销售机构")) {
							cellView.setTextSize(13f);
							cellView.setWidth(width / columns - 30);
						} else
							cellView.setWidth(width / columns - 25);
					} else {
						cellView.setWidth(width / columns);
					}

					cellView.setText(values_k);
					trdata.addView(cellView);
				}
				tablel.addView(trdata);
			}

			split_line.addView(tablel);
			tableLayoutItem.addView(split_line);
			layout.addView(tableLayoutItem, iparm);
			// The wrapper's tag keeps this table's column count so it can be read later alongside
			// the list in the layout's tag.
			split_line.setTag(columns);
			split_lines.add(split_line);
		}
	}

}
