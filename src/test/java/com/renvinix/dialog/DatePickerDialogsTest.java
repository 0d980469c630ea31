package com.renvinix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.R;
import com.renvinix.myView.WheelView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogsTest {
	private Map<String, Object> result;

	/** Opens the date picker from a date button, turns the wheels and confirms. */
	private static void pickDate(View panel, int buttonId, int year, int monthIndex, int dayIndex) {
		panel.findViewById(buttonId).performClick();
		View picker = DatePickerDialogs.mainPopup.getContentView();
		WheelView years = (WheelView) picker.findViewById(R.id.single_wheel1);
		years.setCurrentItem(year - 1970);
		((WheelView) picker.findViewById(R.id.single_wheel2)).setCurrentItem(monthIndex);
		((WheelView) picker.findViewById(R.id.single_wheel3)).setCurrentItem(dayIndex);
		picker.findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
	}

	@Test
	public void theChosenRangeAndOptionsComeBackAndAReversedRangeIsRefused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DatePickerDialogs.setSearchOptions(new String[][] { { "", "000001" }, { "全部基金", "远航成长" } },
				new String[][] { { "", "022" }, { "全部", "申购" } }, new String[][] { { "", "7" }, { "全部渠道", "工商银行" } });
		View panel = DatePickerDialogs.showButtonPanel(activity,
				new String[] { "2026-01-01", "2026-06-30", "全部基金", "全部", "全部渠道" }, new ResultCallback() {
					@Override
					public void onResponse(Map<String, Object> map, int i) {
						result = map;
					}
				});

		// start date: March 1st; February has 28 days in 2026, the day wheel follows the month
		pickDate(panel, R.id.serch_1_text, 2026, 2, 0);
		assertEquals("2026-03-01", ((Button) panel.findViewById(R.id.serch_1_text)).getText().toString());
		pickDate(panel, R.id.serch_1_text_1, 2026, 1, 30);
		assertEquals("2026-02-28", ((Button) panel.findViewById(R.id.serch_1_text_1)).getText().toString());

		// fund: second item of the single-wheel picker
		panel.findViewById(R.id.serch_1_value).performClick();
		((WheelView) DatePickerDialogs.mainPopup.getContentView().findViewById(R.id.fund_name)).setCurrentItem(1);
		DatePickerDialogs.mainPopup.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		assertEquals("远航成长", ((Button) panel.findViewById(R.id.serch_1_value)).getText().toString());

		// March 1st after February 28th: refused with a message, no result
		panel.findViewById(R.id.tv_onconfirmededit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(result);
		TextView message = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.customdialogtxt);
		assertTrue(message.getText().toString().contains("起始日期不能晚于终止日期"));

		pickDate(panel, R.id.serch_1_text_1, 2026, 5, 29);
		panel.findViewById(R.id.tv_onconfirmededit).performClick();
		assertEquals("2026-03-01", result.get("startDate"));
		assertEquals("2026-06-30", result.get("endDate"));
		assertEquals("000001", result.get("serch1_value"));
		assertEquals("", result.get("serch2_value"));
		assertEquals("全部渠道", result.get("trustName"));
	}
}
