/*
 * Waits one second on its own thread, then sets the owning CartoonDetailActivity's isPanelIdle
 * flag to true; if the wait is interrupted, the flag is left unchanged and the exception is only
 * logged.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import com.renvinix.dialog.JsonUtils;

class CartoonDetailDelayThread extends Thread {
    CartoonDetailDelayThread(CartoonDetailActivity cartoonDetailActivity) {
        this.cartoonDetailActivity = cartoonDetailActivity;
    }

    @Override
    public void run() {
        try {
            sleep(1000);
            if (!this.cartoonDetailActivity.isPanelIdle) {
                this.cartoonDetailActivity.isPanelIdle = true;
            }
        } catch (InterruptedException e) {
            JsonUtils.logException(e);
        }
    }

    final CartoonDetailActivity cartoonDetailActivity;
}
