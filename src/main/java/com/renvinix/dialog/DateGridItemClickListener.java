/*
 * Toggles a day in a grid of date buttons and mirrors the choice in
 * DatePickerDialogs.selectedDates, the shared list shown through gridAdapter. Clicking a button
 * whose resource is 2130837758 sets it to 2130837757 and removes the entry with the same value.
 * Clicking any other button sets it to 2130837758 and appends a copy with resource 2130837556,
 * then keeps the list sorted by value. With isLimited set, no new date is added once four are
 * held. The first selection creates gridAdapter and attaches it to gridView, so later clicks only
 * invalidate it.
 */
package com.renvinix.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.bean.FixedLimitDateButton;
import com.renvinix.myView.adapter.DateButtonAdapter;

import java.util.List;

final class DateGridItemClickListener implements AdapterView.OnItemClickListener {
  final DateButtonAdapter adapter;
  final List items;
  final boolean isLimited;
  final BaseActivity activity;
  final GridView gridView;

  DateGridItemClickListener(DateButtonAdapter adapter, List items,
      boolean isLimited, BaseActivity activity, GridView gridView) {

    this.adapter = adapter;
    this.items = items;
    this.isLimited = isLimited;
    this.activity = activity;
    this.gridView = gridView;
  }

  @Override
  public void onItemClick(AdapterView<?> view, View view1, int index, long values) {
    // Grid items must be FixedLimitDateButton instances, or this cast fails.
    FixedLimitDateButton button = (FixedLimitDateButton) adapter.getItem(index);

    if (DatePickerDialogs.selectedDates.size() > 0) {
      if (button.getResource() == 2130837758) {
        button.setTextColor(Color.BLACK);
        button.setResource(2130837757);
        items.set(index, button);

        adapter.notifyDataSetInvalidated();
        int position;
        // The list holds copies, so the entry is found by value rather than by identity; only the
        // first match is removed.
        for (position = 0; position < DatePickerDialogs.selectedDates.size(); position++) {
          int theValue = ((FixedLimitDateButton) (DatePickerDialogs.selectedDates.get(position))).getValue();
          if (button.getValue() == theValue) {
            DatePickerDialogs.selectedDates.remove(DatePickerDialogs.selectedDates.get(position));
            DatePickerDialogs.gridAdapter.notifyDataSetInvalidated();
            break;
          }
        }

      } else {
        // With the limit on and four dates already held, the click changes nothing.
        if (isLimited && DatePickerDialogs.selectedDates.size() >= 4) {

        } else {
          button.setTextColor(Color.WHITE);
          button.setResource(2130837758);
          items.set(index, button);

          adapter.notifyDataSetInvalidated();

          FixedLimitDateButton fb = new FixedLimitDateButton();
          fb.setTextColor(Color.WHITE);
          fb.setResource(2130837556);
          if (!isLimited) {
            // Unlimited grids label the copy with 日 appended, so a button showing 15 gives an
            // entry showing 15日.
            fb.setButtonText(button.getButtonText().toString() + "日");
          } else {
            fb.setButtonText(button.getButtonText().toString());
          }

          fb.setValue(button.getValue());
          DatePickerDialogs.selectedDates.add(DatePickerDialogs.selectedDates.size(), fb);
          int position, position2;

          // The list was sorted before the new entry was appended, and this pass moves that entry
          // into place by swapping it with each larger earlier value. For example, 5, 20, 10
          // becomes 5, 10, 20.
          for (position = 1; position < DatePickerDialogs.selectedDates.size(); position++) {

            int dateNumber = ((FixedLimitDateButton) DatePickerDialogs.selectedDates.get(position)).getValue();
            for (position2 = 0; position2 < position; position2++) {
              FixedLimitDateButton b = (FixedLimitDateButton) DatePickerDialogs.selectedDates.get(position2);
              int dateNumberT = b.getValue();
              if (dateNumber < dateNumberT) {
                FixedLimitDateButton temp = (FixedLimitDateButton) DatePickerDialogs.selectedDates.get(position2);

                DatePickerDialogs.selectedDates.set(position2, DatePickerDialogs.selectedDates.get(position));
                DatePickerDialogs.selectedDates.set(position, temp);
              }

            }
          }
          DatePickerDialogs.gridAdapter.notifyDataSetInvalidated();
        }
      }
    } else {// null选择
      button.setTextColor(Color.WHITE);
      button.setResource(2130837758);
      items.set(index, button);

      adapter.notifyDataSetInvalidated();

      FixedLimitDateButton fb = new FixedLimitDateButton();
      fb.setTextColor(Color.WHITE);
      fb.setResource(2130837556);
      if (!isLimited) {
        fb.setButtonText(button.getButtonText().toString() + "日");
      } else {
        fb.setButtonText(button.getButtonText().toString());
      }

      fb.setValue(button.getValue());

      DatePickerDialogs.selectedDates.add(fb);

      // The adapter is created only on this first selection, and the other branches rely on
      // gridAdapter being non-null afterwards.
      DatePickerDialogs.gridAdapter = new DateButtonAdapter(activity,
          2130903130, DatePickerDialogs.selectedDates);
      gridView.setAdapter(DatePickerDialogs.gridAdapter);
    }
  }

}
