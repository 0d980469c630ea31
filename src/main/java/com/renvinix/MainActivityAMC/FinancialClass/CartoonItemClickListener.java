/*
 * When a row of CartoonActivity's list is tapped, opens that comic's detail page inside the
 * hosting ActivityGroup. The row's map supplies the title and id for the intent. The id is
 * appended to the comma-separated "redPointId" string in the "RedPoint" preferences, and the row's
 * red dot is hidden. The detail activity is started by the parent's local activity manager under
 * the comic id, and its decor view replaces whatever the content layout held.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvinix.R;

import java.util.HashMap;

class CartoonItemClickListener implements AdapterView.OnItemClickListener {
    CartoonItemClickListener(CartoonActivity cartoonActivity) {
        this.cartoonActivity = cartoonActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent must own a layout with lc_content_layout, and it is later cast to ActivityGroup.
        LinearLayout mainLayout = (LinearLayout) this.cartoonActivity.getParent().findViewById(R.id.lc_content_layout);
        mainLayout.removeAllViews();
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) ((ListView) parent).getItemAtPosition(position);
        Intent intent = new Intent(this.cartoonActivity, CartoonDetailActivity.class);
        intent.putExtra("title", map.get("title"));
        intent.putExtra("id", map.get("id"));
        SharedPreferences prefs = this.cartoonActivity.getSharedPreferences("RedPoint", Context.MODE_PRIVATE);
        String pointIds = prefs.getString("redPointId", "");
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Example: a stored "3,7," and id 9 give "3,7,9,". An id that is already present is
        // appended again rather than skipped.
        String idTemp = pointIds + map.get("id") + ",";
        prefsEditor.putString("redPointId", idTemp).commit();
        view.findViewById(R.id.id_redpointIcon).setVisibility(View.INVISIBLE);
        CartoonActivity.selectedComicId = map.get("id");
        mainLayout.addView(((ActivityGroup) cartoonActivity.getParent()).getLocalActivityManager().startActivity(CartoonActivity.selectedComicId, intent).getDecorView());
    }

    final CartoonActivity cartoonActivity;
}
