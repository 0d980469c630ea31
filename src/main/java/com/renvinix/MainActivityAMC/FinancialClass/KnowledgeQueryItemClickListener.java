/*
 * Opens the detail page for a tapped search result and marks it as read. It appends the result's
 * id to a comma-separated list kept in the "RedPoint" shared preferences and hides the row's red
 * dot.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.R;

import java.util.HashMap;

class KnowledgeQueryItemClickListener implements AdapterView.OnItemClickListener {
    private KnowledgeQueryActivity activity;

    KnowledgeQueryItemClickListener(KnowledgeQueryActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ListView listView = (ListView) parent;
        // Each row is a string map built for the list adapter, and its "url" and "title" entries
        // are passed to the detail activity.
        HashMap<String, String> map = (HashMap<String, String>) listView
                .getItemAtPosition(position);
        Intent intent = new Intent(activity, KnowledgeQueryDetailActivity.class);
        intent.putExtra("url", map.get("url"));
        intent.putExtra("titleName", "查询");
        intent.putExtra("title", map.get("title"));
        // 标记已点
        SharedPreferences pref = activity.getSharedPreferences("RedPoint",
                Activity.MODE_PRIVATE);
        String redPointIds = pref.getString("redPointId", "");
        SharedPreferences.Editor editor = pref.edit();
        // Ids are only ever appended, so tapping the same row twice stores its id twice. For
        // example, an empty list and id 7 give "7,", and a second tap gives "7,7,".
        editor.putString("redPointId", redPointIds + map.get("id") + ",");
        editor.commit();
        // The dot is hidden on the tapped row view directly, so the list does not need to be
        // rebuilt to reflect the read mark.
        view.findViewById(R.id.RedPoint).setVisibility(View.INVISIBLE);
        activity.startActivity(intent);
    }

}
