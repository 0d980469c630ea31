/*
 * Turns a tapped row of the ended-appointment list into a detail page. The bean at the tapped
 * position in the activity's redemptionEnds list is converted to JSON. That JSON, with a title and
 * button label taken from string resources, goes to openWebPageWithText together with a bundled
 * HTML asset.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.view.View;
import android.widget.AdapterView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.domain.AppointmentRedemptionEnd;

import org.json.JSONObject;

class AppointmentRedemptionEndItemClickListener implements AdapterView.OnItemClickListener {
    final AppointmentRedemptionEndActivity activity;

    AppointmentRedemptionEndItemClickListener(AppointmentRedemptionEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes redemptionEnds directly, so that list has to be in the same
        // order as the rows the adapter shows.
        JSONObject json = JsonUtil.beanToJson((AppointmentRedemptionEnd) activity.redemptionEnds.get(position), AppointmentRedemptionEnd.class);
        String title = activity.getString(R.string.memo_appointment_detail);
        String buttonLabel = activity.getString(R.string.txt_plan_redemption);
        String url = "file:///android_asset/fundTransacions/html/transations/end_appointment_redemption_details.html";
        activity.openWebPageWithText(title, json.toString(), url, buttonLabel);
    }
}
