/*
 * Opens the movie detail screen for the tapped cover. It passes that entry's "video" URL and
 * "title" from the activity's movieList and plays a right-side push transition.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.MainActivityAMC.R;

import java.util.HashMap;

class MoviesItemClickListener implements AdapterView.OnItemClickListener {
    private MoviesDataLoader loader;

    MoviesItemClickListener(MoviesDataLoader loader) {
        this.loader = loader;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The gallery position is used directly as an index into movieList, the same list the
        // loader handed to the gallery adapter, so both must stay in the same order.
        HashMap<String, Object> map = (HashMap<String, Object>) loader.activity.movieList.get(position);
        String videoPath = (String) map.get("video");
        String title = (String) map.get("title");

        Intent j = new Intent(loader.activity, MovieDetailActivity.class);
        j.putExtra("video", videoPath);
        j.putExtra("title",title);
        loader.activity.startActivity(j);
        loader.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
