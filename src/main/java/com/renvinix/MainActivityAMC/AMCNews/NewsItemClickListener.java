/*
 * Handles taps on news list rows. It marks the tapped item as read, then opens the detail screen
 * with the item's URL and the list's title and channel code.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.R;

import java.util.HashMap;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final AmcNewsContentActivity contentActivity;

    NewsItemClickListener(AmcNewsContentActivity activity) {
        contentActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        ListView listView = (ListView) parent;
        // Each row item is one of the maps built in NewsListTask, holding "url", "id", "title",
        // "data" and "source".
        HashMap<String, Object> map = (HashMap<String, Object>) listView
                .getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("url", (String) map.get("url"));
        intent.putExtra("titleName", contentActivity.title);
        intent.putExtra("chanelcode", contentActivity.channelCode);
        SharedPreferences prefsRead = contentActivity.getSharedPreferences(
                "RedPoint", Context.MODE_PRIVATE);
        String readNews = prefsRead.getString("redPointId", "");
        //点击变为已阅读状态
        SharedPreferences.Editor editor = prefsRead.edit();
        // Read ids build up as one comma-terminated string in the "RedPoint" preferences. For
        // example, tapping ids 12 then 7 gives "12,7,", and tapping an item twice adds its id
        // twice.
        editor.putString("redPointId", readNews + (String) map.get("id") + ",");
        editor.commit();
        // Hides this row's unread marker at once, without waiting for the adapter to rebind the
        // row.
        view.findViewById(R.id.amc_news_item_read).setVisibility(View.INVISIBLE);

        intent.setClass(contentActivity, AmcNewsContentDetailActivity.class);
        contentActivity.startActivity(intent);

    }

}
