/*
 * Opens the lecture detail screen for a tapped row, passing the row's detail URL, title, id and
 * subtitle plus the list screen's title, and records the row as read in shared preferences before
 * starting it.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class LectureItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
    {
        // Rows are the maps ChairsLoadTask built with JsonUtils.convertList, read by key.
        HashMap map = (HashMap)((ListView)parent).getItemAtPosition(position);
        Intent detailIntent = new Intent(activity, ActsDynamicLectureDetailActivity.class);
        detailIntent.putExtra("chairdetailurl", (String)map.get("detailurl"));
        detailIntent.putExtra("title", (String)map.get("title"));
        detailIntent.putExtra("chairid", (String)map.get("chairid"));
        detailIntent.putExtra("subtitle", (String)map.get("subtitle"));
        detailIntent.putExtra("titleName", activity.title);
        // Remember the opened item so its unread marker stays hidden
        SharedPreferences preferences = activity.getSharedPreferences("RedPoint",Context.MODE_PRIVATE);
        String redPointId = preferences.getString("redPointId", "");
        SharedPreferences.Editor editor = preferences.edit();
        // Ids are appended with a trailing comma, e.g. "12," then "12,7,"; opening the same row
        // again appends its id again.
        editor.putString("redPointId", redPointId + (String)map.get("chairid") + ",");
        editor.commit();
        // Hides the view the adapter bound to chairid, so the marker disappears at once.
        itemView.findViewById(2131427454).setVisibility(View.INVISIBLE);
        activity.startActivity(detailIntent);
        activity.overridePendingTransition(2130968578, 2130968584);
    }

    final ActsDynamicLectureActivity activity;

    LectureItemClickListener(ActsDynamicLectureActivity activity)
    {
        super();
        this.activity = activity;
    }
}
