/*
 * Opens the lecture detail screen for a tapped prize row. The row's detail URL, title and activity
 * id go in as extras, along with the list screen's title. Before the screen starts, the row's id
 * is appended to the "redPointId" string in the "RedPoint" preferences, and the row's point image
 * is hidden.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.R;

import java.util.HashMap;

class PrizeItemClickListener
implements AdapterView.OnItemClickListener {
    final ActsDynamicPrizesActivity activity;

    PrizeItemClickListener(ActsDynamicPrizesActivity actsDynamicPrizesActivity) {
        this.activity = actsDynamicPrizesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows are the maps that PrizesLoadTask hands to the adapter. A missing key gives null for
        // that extra.
        HashMap hashMap = (HashMap)((ListView)adapterView).getItemAtPosition(position);
        Intent intent = new Intent(this.activity, ActsDynamicLectureDetailActivity.class);
        intent.putExtra("chairdetailurl", (String)hashMap.get("detailurl"));
        intent.putExtra("title", (String)hashMap.get("title"));
        intent.putExtra("titleName", this.activity.title);
        intent.putExtra("subtitle", "");
        intent.putExtra("chairid", (String)hashMap.get("activityid"));
        // Remember the activity as seen so its red point is no longer shown
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("RedPoint", Context.MODE_PRIVATE);
        String seenIds = sharedPreferences.getString("redPointId", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Ids build up as a comma-terminated list with no check for repeats. For example, ""
        // becomes "7,", and a second tap on the same row gives "7,7,".
        editor.putString("redPointId", seenIds + (String)hashMap.get("activityid") + ",");
        // commit writes synchronously, so the id is stored before the next screen starts.
        editor.commit();
        // The red point disappears at once, and its space in the row is kept.
        view.findViewById(R.id.cartoonResultPointImg).setVisibility(View.INVISIBLE);
        this.activity.startActivity(intent);
        // This call must follow startActivity so the two animations apply to this transition.
        this.activity.overridePendingTransition(R.anim.one, R.anim.four);
    }
}
