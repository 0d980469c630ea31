/*
 * When a story row in StoryActivity is tapped, passes its title and url to StoryDetailActivity,
 * marks the story read, and opens it with the roll-up animation.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.R;

import java.util.HashMap;

class StoryItemClickListener implements AdapterView.OnItemClickListener {
    StoryItemClickListener(StoryActivity storyActivity) {
        this.storyActivity = storyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) ((ListView) parent).getItemAtPosition(position);
        Intent intent = new Intent(this.storyActivity, StoryDetailActivity.class);

        intent.putExtra("title", map.get("title"));
        intent.putExtra("url", map.get("url"));

        //将该条信息的url存入并显示为已阅读
        this.storyActivity.prefs = this.storyActivity.getSharedPreferences("RedPoint", Context.MODE_PRIVATE);
        String IDS = this.storyActivity.prefs.getString("redPointId", "");
        this.storyActivity.prefsEditor = this.storyActivity.prefs.edit();
        String IDS_TEP = IDS + map.get("url") + ",";
        this.storyActivity.prefsEditor.putString("redPointId", IDS_TEP).commit();
        view.findViewById(R.id.id_redpointIcon).setVisibility(View.INVISIBLE);

        this.storyActivity.startActivity(intent);
        this.storyActivity.overridePendingTransition(R.anim.roll_up_in, R.anim.roll_up_out);
    }

    final StoryActivity storyActivity;
}
