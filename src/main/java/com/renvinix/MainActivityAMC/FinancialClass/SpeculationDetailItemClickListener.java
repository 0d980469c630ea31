/*
 * Opens a tapped speculation article inside the parent activity group rather than as a separate
 * screen. It clears the parent's content layout, adds the article URL to the "RedPoint" read list
 * and hides the row's dot. Then, depending on the list's title, it starts one of two web
 * activities through the group's local activity manager and places that window's decor view in the
 * content layout.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.R;

import java.util.HashMap;

class SpeculationDetailItemClickListener implements AdapterView.OnItemClickListener {
    private SpeculationDetailActivity activity;

    SpeculationDetailItemClickListener(SpeculationDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The parent activity must hold id_contentLayout and must be an ActivityGroup, because the
        // launch branches below cast it.
        LinearLayout container = (LinearLayout) activity.getParent().findViewById(R.id.id_contentLayout);
        // Clearing happens before the title check, so a title matching neither branch leaves the
        // content area empty.
        container.removeAllViews();

        ListView listView = (ListView) parent;
        HashMap<String, String> map = (HashMap<String, String>) listView
                .getItemAtPosition(position);
        Intent i = new Intent();

        String url = map.get("url");
        i.putExtra("name", activity.getIntent()
                .getStringExtra("title"));
        i.putExtra("title", map.get("title"));
        i.putExtra("url", url);
        i.putExtra("tab", activity.tab);
        SharedPreferences pref = activity.getSharedPreferences("RedPoint",
                Activity.MODE_PRIVATE);
        String redPointIds = pref.getString("redPointId", "");
        SharedPreferences.Editor editor = pref.edit();
        // The URL serves as the read marker here and as the child activity id below, and repeated
        // taps append it again.
        editor.putString("redPointId", redPointIds + url + ",");
        editor.commit();
        view.findViewById(R.id.RedPoint).setVisibility(View.INVISIBLE);
        if (activity.title.equals("投基小贴士")) {
            // The URL is kept in a static field and passed as the id under which the local
            // activity manager starts the child.
            SpeculationDetailActivity.savedTitle = url;
            i.setClass(activity, SpeculationDetailWebActivity.class);
            Window subNewActivity = ((ActivityGroup) activity.getParent())
                    .getLocalActivityManager().startActivity(SpeculationDetailActivity.savedTitle, i);
            container.addView(subNewActivity.getDecorView());
        } else if (activity.title.equals("投基技巧")) {
            // The second title stores the URL in the other static field and starts the S variant
            // of the web activity.
            SpeculationDetailActivity.savedTab = url;
            i.setClass(activity, SpeculationDetailWebSActivity.class);
            Window subNewActivity = ((ActivityGroup) activity.getParent())
                    .getLocalActivityManager().startActivity(SpeculationDetailActivity.savedTab, i);
            container.addView(subNewActivity.getDecorView());
        }
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

}
