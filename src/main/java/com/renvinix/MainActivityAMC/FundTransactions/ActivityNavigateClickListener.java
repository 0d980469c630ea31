/*
 * Dialog button listener that dismisses its dialog and then shows the stored message through
 * JsonUtils.showHelp on the context it was built with.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.renvinix.dialog.JsonUtils;

final class ActivityNavigateClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String message;

    ActivityNavigateClickListener(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        try {
            // The context must be an Activity; any other context fails this cast, and the catch
            // logs the exception instead of letting it escape the click.
            JsonUtils.showHelp((Activity) context, message);
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }
}
