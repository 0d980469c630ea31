/*
 * Keeps the year, month and day wheels of the date picker consistent when one of them scrolls.
 * With level 0, the month and day lists are rebuilt from the chosen year through
 * buildDateOptionsFromYear, and a selection past the new end is clamped to the last item. With any
 * other level, the lists come from fixed arrays: rows of trustOptions for days, and either
 * defaultMonths or a one-item month list.
 */
package com.renvinix.dialog;

import com.renvinix.R;
import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

final class DatePickerWheelListener implements OnWheelChangedListener {
  final int level;
  final WheelAdapter yearWheel;
  final WheelAdapter dayWheel;
  final WheelAdapter monthWheel;
  final String[] monthOptions;
  final String[] defaultMonths;

  DatePickerWheelListener(int level, WheelAdapter yearWheel, WheelAdapter dayWheel,
      WheelAdapter monthWheel, String[] monthOptions, String[] defaultMonths) {
    this.level = level;
    this.yearWheel = yearWheel;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.monthOptions = monthOptions;
    this.defaultMonths = defaultMonths;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    String[] days = null;
    switch (wheel.getId()) {
      case R.id.single_wheel1:
        DatePickerDialogs.yearWheel.setCurrentItem(newValue);
        if (level==0) {
          // The year text has 年 stripped before parsing, so an item N年 becomes the integer N.
          String[] newOptions = DatePickerDialogs.buildDateOptionsFromYear(Integer.valueOf(((String)yearWheel.getItem(DatePickerDialogs.yearWheel.getCurrentItem())).replace("年", "")),0,"month");
          monthWheel.setItems(newOptions);
          int monthsOpt = DatePickerDialogs.monthWheel.getCurrentItem();
          // Example: if month index 11 was selected and the new list has 6 items, the selection
          // moves to index 5.
          if (newOptions.length<=monthsOpt) {
            DatePickerDialogs.monthWheel.setCurrentItem(newOptions.length-1);
          }
        }

        // Year index 1 limits the month wheel to the single item 1 and takes days from
        // trustOptions[1]. Any other year index restores defaultMonths and trustOptions[0]. Both
        // paths reset month and day to the first item.
        if (level!=0 && monthOptions.length > 1) {
          if (newValue == 1)
          {
            monthWheel.setItems(new String[]{"1"});
            DatePickerDialogs.monthWheel.setCurrentItem(0);
            dayWheel.setItems(DatePickerDialogs.trustOptions[1]);
            DatePickerDialogs.dayWheel.setCurrentItem(0);
          } else {
            monthWheel.setItems(defaultMonths);
            DatePickerDialogs.monthWheel.setCurrentItem(0);
            dayWheel.setItems(DatePickerDialogs.trustOptions[0]);
            DatePickerDialogs.dayWheel.setCurrentItem(0);
          }
        }
        break;
      case R.id.single_wheel3: {
        DatePickerDialogs.dayWheel.setCurrentItem(newValue);
        break;
      }
      case R.id.single_wheel2:
        if (level!=0) {
          if (newValue == 1) {
            days = DatePickerDialogs.trustOptions[1];
          } else if (newValue == 2) {
            days = DatePickerDialogs.trustOptions[2];
          } else if (newValue == 0) {
            days = DatePickerDialogs.trustOptions[0];
          }
        }
        if (level==0) {
          // newValue is zero-based, so adding 1 passes the month number; index 1 requests the days
          // of month 2.
          days = DatePickerDialogs.buildDateOptionsFromYear(Integer.valueOf(((String) yearWheel.getItem(DatePickerDialogs.yearWheel.getCurrentItem())).replace("年", "")), newValue + 1,"day");
        }
        DatePickerDialogs.monthWheel.setCurrentItem(newValue);
        dayWheel.setItems(days);
        // The day selection is clamped the same way, so index 30 with a 28-item list becomes 27.
        int daysOpt = DatePickerDialogs.dayWheel.getCurrentItem();
        if (days.length<=daysOpt) {
          DatePickerDialogs.dayWheel.setCurrentItem(days.length-1);
        }
        break;
    }
  }
}
