/*
 * Hosts two child activities, lectures and prizes, as tabs inside one screen: a tab click clears
 * contentLayout, resets both tab buttons to their unselected look, highlights the clicked one and
 * embeds the matching child's window through the local activity manager. onCreate reads the screen
 * width, styles the tabs and selects the lecture tab by calling onClick directly. The clicked
 * tab's text reaches the child as its "title" extra.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActsDynamicTemplateActivity extends ActivityGroup implements View.OnClickListener {

    private LinearLayout contentLayout;
    private Button lectureTab, prizeTab;
    private int screenWidth;

    private Intent intent = null;

    /**
     * Resets both tabs to the unselected background and icons, and a 320-pixel-wide screen also
     * gets 12sp text; onClick then restyles only the selected tab.
     */
    private void updateTabStyles() {
        if (screenWidth == 320) {
            lectureTab.setTextSize(12);
            prizeTab.setTextSize(12);
        }
        lectureTab.setBackgroundResource(2131165193);
        prizeTab.setBackgroundResource(2131165193);
        lectureTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837920),
                null, null);
        prizeTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130838072), null,
                null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903052);

        contentLayout = (LinearLayout) findViewById(2131427461);
        lectureTab = (Button) findViewById(2131427459);
        prizeTab = (Button) findViewById(2131427460);

        lectureTab.setOnClickListener(this);
        prizeTab.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        updateTabStyles();
        // Calling onClick here makes the lecture tab the one shown first.
        this.onClick(lectureTab);
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps exactly one child's window in contentLayout.
        contentLayout.removeAllViews();
        switch (v.getId()) {
        case 2131427459:
            updateTabStyles();

            lectureTab.setBackgroundDrawable(getResources().getDrawable(2130838111));
            lectureTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837921),
                    null, null);
            intent = new Intent(this, ActsDynamicLectureActivity.class);
            // CLEAR_TOP plus SINGLE_TOP let the local activity manager reuse the child already
            // started under this id instead of recreating it when the intent is unchanged.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("title", lectureTab.getText());
            // Each child has its own fixed id string, so switching back finds the same record.
            contentLayout.addView(getLocalActivityManager().startActivity("licaijiangzuo", intent).getDecorView());
            break;
        case 2131427460:
            updateTabStyles();
            prizeTab.setBackgroundDrawable(getResources().getDrawable(2130838111));
            prizeTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130838073),
                    null, null);
            intent = new Intent(this, ActsDynamicPrizesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("title", prizeTab.getText());
            contentLayout.addView(getLocalActivityManager().startActivity("youjianghuodong", intent).getDecorView());
            break;
        }
    }
}
