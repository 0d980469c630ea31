/*
 * Handles taps in the sales organization list of SalesOrganizationsActivity. Positions 0 and 1
 * save the agent code and agency name of the matching entry in activity.organizations to
 * preferences. Positions 2 and 3 open ListActivity with salesCategory "2" or "3" and the
 * activity's isRegister flag. The activity is then finished for any position, and exceptions are
 * logged.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;

class SalesOrganizationItemClickListener implements AdapterView.OnItemClickListener {

    final SalesOrganizationsActivity activity;

    SalesOrganizationItemClickListener(SalesOrganizationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {

            SharedPreferences.Editor editor = activity.preferences.edit();

            Intent intent = new Intent();

            // Positions 0 and 1 map directly to list indices; a list shorter than the tapped index
            // throws IndexOutOfBoundsException, which skips finish() and is only logged.
            switch (position) {

                case 0:
                    editor.putString("agentcode", activity.organizations.get(0).getAgencycode());
                    editor.putString("agencyname", activity.organizations.get(0).getAgencyname());
                    editor.commit();
                    break;

                case 1:
                    editor.putString("agentcode", activity.organizations.get(1).getAgencycode());
                    editor.putString("agencyname", activity.organizations.get(1).getAgencyname());
                    editor.commit();
                    break;

                case 2:
                    // The new screen is started before finish() below, so this screen does not
                    // stay on the back stack behind it.
                    intent.setClass(activity, ListActivity.class);
                    intent.putExtra("isFundName", false);
                    intent.putExtra("isRegister", activity.isRegister);
                    intent.putExtra("salesCategory", "2");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.layout_right_in, R.anim.layout_left_out);
                    break;

                case 3:
                    intent.setClass(activity, ListActivity.class);
                    intent.putExtra("isFundName", false);//是否是基金名称界面进行的跳转
                    intent.putExtra("isRegister", activity.isRegister);
                    intent.putExtra("salesCategory", "3");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.layout_right_in, R.anim.layout_left_out);
                    break;

                default:
                    break;

            }
            // Runs after every branch, including default, so each tap that does not throw closes
            // this screen.
            activity.finish();

        } catch (Exception e) {
            JsonUtils.logException(e);
        }

    }

}
