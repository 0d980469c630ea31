/*
 * Wheel listener that mirrors a selection onto TransactionDividendActivity's yearWheel: whatever
 * index the observed wheel moves to, yearWheel is set to the same index, e.g. 3 to 3.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;

class DividendUnitWheelListener implements OnWheelChangedListener {

    final TransactionDividendActivity activity;

    DividendUnitWheelListener(TransactionDividendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.yearWheel.setCurrentItem(newValue);
    }

}
