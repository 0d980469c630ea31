/*
 * Wheel listener for TransactionDividendActivity that runs on each change of the observed wheel.
 * It rebuilds the activity's day item list from the year wheel, the month picker and the stored
 * year and month items. It then installs a fresh WheelAdapter for that list on monthWheel and
 * moves monthPicker to the new index.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

class DividendFundWheelListener implements OnWheelChangedListener {

    final TransactionDividendActivity activity;

    DividendFundWheelListener(TransactionDividendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        activity.dayItems = activity.buildDayItems(activity.yearWheel,activity.monthPicker,activity.yearItems,activity.monthItems);
        activity.dayAdapter = new WheelAdapter<>(activity, activity.dayItems);
        activity.monthWheel.setAdapter(activity.dayAdapter);

         activity.monthPicker.setCurrentItem(newValue);

    }

}
