/*
 * Wheel-change callback that sets the shared singleWheel's current item to the newly reported
 * index on each change.
 */
package com.renvinix.dialog;

import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;

/**
 * 单击式滚轮的监听器
 */
final class SingleWheelListener implements OnWheelChangedListener {
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        DatePickerDialogs.singleWheel.setCurrentItem(newValue);
    }
}
