/*
 * Wheel listener that mirrors a selection onto TransactionDividendActivity's monthWheel: whatever
 * index the observed wheel moves to, monthWheel is set to the same index, e.g. 3 to 3.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;

class DividendSecondWheelListener implements OnWheelChangedListener {

    final TransactionDividendActivity activity;

    DividendSecondWheelListener(TransactionDividendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.monthWheel.setCurrentItem(newValue);
    }

}
