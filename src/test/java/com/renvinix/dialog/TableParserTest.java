package com.renvinix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvinix.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableParserTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static int backgroundRes(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static TextView cell(TableLayout table, int row, int col) {
		return (TextView) ((TableRow) table.getChildAt(row)).getChildAt(col);
	}

	private static TableLayout table(LinearLayout layout, int index) {
		LinearLayout item = (LinearLayout) layout.getChildAt(index);
		FrameLayout frame = (FrameLayout) item.getChildAt(item.getChildCount() - 1);
		return (TableLayout) frame.getChildAt(0);
	}

	private float sp(float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				context.getResources().getDisplayMetrics());
	}

	@Test
	public void cellValuesComeRowByRowWithMissingAndNonStringCellsEmpty() {
		String json = "{\"table\":["
				+ "{\"columns\":\"2\",\"content\":[{\"k1\":\"a\",\"k2\":\"b\"},{\"k1\":\"c\"}]},"
				+ "{\"columns\":\"3\",\"content\":[{\"k1\":\"d\",\"k2\":5,\"k3\":\"f\"}]}]}";
		assertEquals(Arrays.asList("a", "b", "c", "", "d", "", "f"),
				TableParser.parseCellValues(context, json));
	}

	@Test
	public void headedTableGetsHeaderRowWidthsAndAlternatingRowBackgrounds() {
		String json = "{\"table\":[{\"columns\":\"3\",\"title\":\"费率\","
				+ "\"header\":{\"t1\":\"档位\",\"t2\":\"申购\",\"t3\":\"赎回\"},\"content\":["
				+ "{\"k1\":\"100万\\n以下\",\"k2\":\"1.5%\",\"k3\":\"0.5%\"},"
				+ "{\"k1\":\"100万以上\",\"k2\":\"1.0%\",\"k3\":\"0.5%\"},"
				+ "{\"k1\":\"500万以上\",\"k2\":\"1000元\",\"k3\":\"0\"}]}]}";
		LinearLayout layout = new LinearLayout(context);
		layout.addView(new TextView(context));
		TableParser.fillTableLayout(json, context, layout, 480, null, "费率结构");

		assertEquals(1, layout.getChildCount());
		LinearLayout item = (LinearLayout) layout.getChildAt(0);
		assertEquals("费率", ((TextView) item.getChildAt(0)).getText().toString());
		FrameLayout frame = (FrameLayout) item.getChildAt(1);
		assertEquals(Arrays.asList(frame), layout.getTag());
		assertEquals(3, frame.getTag());

		TableLayout table = table(layout, 0);
		assertEquals(4, table.getChildCount());
		TableRow header = (TableRow) table.getChildAt(0);
		assertEquals(R.drawable.table_title_long, backgroundRes(header));
		assertEquals("档位", cell(table, 0, 0).getText().toString());
		assertEquals("赎回", cell(table, 0, 2).getText().toString());
		assertEquals(185, cell(table, 0, 0).getMinWidth());
		assertEquals(135, cell(table, 0, 1).getMinWidth());
		assertEquals(135, cell(table, 0, 2).getMinWidth());

		assertEquals(Color.WHITE, ((ColorDrawable) table.getChildAt(1).getBackground()).getColor());
		assertEquals(R.drawable.table_odd, backgroundRes(table.getChildAt(2)));
		assertEquals(R.drawable.table_even_end, backgroundRes(table.getChildAt(3)));

		assertEquals("100万以下", cell(table, 1, 0).getText().toString());
		assertEquals("1000元", cell(table, 3, 1).getText().toString());
		assertEquals(185, cell(table, 1, 0).getMinWidth());
		assertEquals(135, cell(table, 1, 1).getMinWidth());
		assertEquals(160, cell(table, 1, 2).getMinWidth());
	}

	@Test
	public void aTableWithoutContentShowsItsHeaderRowAlone() {
		String json = "{\"table\":[{\"columns\":\"2\",\"header\":{\"t1\":\"档位\",\"t2\":\"费率\"}}]}";
		LinearLayout layout = new LinearLayout(context);
		TableParser.fillTableLayout(json, context, layout, 480, null, "费率结构");

		TableLayout table = table(layout, 0);
		assertEquals(1, table.getChildCount());
		assertEquals(R.drawable.table_title, backgroundRes(table.getChildAt(0)));
		assertEquals("费率", cell(table, 0, 1).getText().toString());
	}

	@Test
	public void salesOrgTablesHaveNoHeaderAndEachTableIsTaggedWithItsColumns() {
		String json = "{\"table\":["
				+ "{\"columns\":\"2\",\"title\":\"银行\",\"header\":{\"t1\":\"机构\",\"t2\":\"网址\"},"
				+ "\"content\":[{\"k1\":\"工商银行\",\"k2\":\"icbc\"},{\"k1\":\"招商银行\",\"k2\":\"cmb\"}]},"
				+ "{\"columns\":\"1\",\"content\":[{\"k1\":\"a\"},{\"k1\":\"b\"},{\"k1\":\"c\"}]}]}";
		LinearLayout layout = new LinearLayout(context);
		TableParser.fillTableLayout(json, context, layout, 480, "标题", "销售机构");

		assertEquals(2, layout.getChildCount());
		List<?> frames = (List<?>) layout.getTag();
		assertEquals(2, frames.size());
		assertEquals(2, ((View) frames.get(0)).getTag());
		assertEquals(1, ((View) frames.get(1)).getTag());
		// a table title given by the caller replaces the per-table title
		assertSame(frames.get(0), ((LinearLayout) layout.getChildAt(0)).getChildAt(0));

		TableLayout orgs = table(layout, 0);
		assertEquals(2, orgs.getChildCount());
		assertEquals(R.drawable.table_even_end_up, backgroundRes(orgs.getChildAt(0)));
		assertEquals(R.drawable.table_odd_end, backgroundRes(orgs.getChildAt(1)));
		assertEquals("工商银行", cell(orgs, 0, 0).getText().toString());
		assertEquals(270, cell(orgs, 0, 0).getMinWidth());
		assertEquals(210, cell(orgs, 0, 1).getMinWidth());
		assertEquals(sp(13), cell(orgs, 0, 0).getTextSize(), 0.01f);

		TableLayout single = table(layout, 1);
		assertEquals(3, single.getChildCount());
		assertNull(single.getChildAt(0).getBackground());
		assertEquals(10, cell(single, 0, 0).getPaddingTop());
		assertEquals(1, cell(single, 0, 0).getPaddingBottom());
		assertEquals(1, cell(single, 1, 0).getPaddingTop());
		assertEquals(1, cell(single, 1, 0).getPaddingBottom());
		assertEquals(10, cell(single, 2, 0).getPaddingBottom());
	}
}
