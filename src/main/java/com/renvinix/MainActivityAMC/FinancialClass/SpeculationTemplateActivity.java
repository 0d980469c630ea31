/*
 * Hosts two tabs, tips and skills, as child activities whose decor views are shown inside
 * contentLayout. initViews wires both buttons, reads the screen width, and opens the tab named by
 * the "title" extra, or the tips tab when that extra is absent. onClick resets both tabs' look and
 * highlights the pressed one. It then either starts the list activity under id "0" or "1", or
 * restarts the child whose id SpeculationDetailActivity keeps in its static savedTitle or
 * savedTab. Back clears both saved ids and closes the group.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;

@SuppressWarnings("deprecation")
public class SpeculationTemplateActivity extends ActivityGroup implements View.OnClickListener {
    /**
     * Holds only the current child's decor view, because every click empties it before adding a
     * new one.
     */
    private LinearLayout contentLayout;
    private Intent detailIntent;
    private int screenWidth;
    private Button tipsButton;
    private Button skillButton;
    private String title;


    private void initViews() {
        this.contentLayout = ((LinearLayout) findViewById(R.id.id_contentLayout));

        this.tipsButton = ((Button) findViewById(R.id.id_investTips));
        this.skillButton = ((Button) findViewById(R.id.id_investSkills));

        this.tipsButton.setOnClickListener(this);
        this.skillButton.setOnClickListener(this);

        // Only the width is kept; updateTabStyle uses it to shrink the button text on screens
        // exactly 320 pixels wide.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        // updateTabStyle reads screenWidth, so the width must be stored before this call.
        updateTabStyle();

        this.title = getIntent().getStringExtra("title");
        // A title matching neither tab name opens no tab, and the content layout stays empty.
        if (this.title != null) {
            if (this.title.equals("投基小贴士")) {
                onClick(this.tipsButton);
            } else if (this.title.equals("投基技巧")) {
                onClick(this.skillButton);
            }
        } else {
            onClick(this.tipsButton);
        }


    }

    /**
     * Puts both buttons in the unselected state: no background, top padding 3, the default icons,
     * and text size 12 only when the screen is 320 pixels wide. onClick calls it first and then
     * restyles just the pressed button.
     */
    private void updateTabStyle() {
        if (this.screenWidth == 320) {
            this.tipsButton.setTextSize(12.0F);
            this.skillButton.setTextSize(12.0F);
        }
        this.tipsButton.setPadding(0, 3, 0, 0);
        this.skillButton.setPadding(0, 3, 0, 0);

        this.tipsButton.setBackgroundResource(0);
        this.skillButton.setBackgroundResource(0);

        this.tipsButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_icon_defaulttips), null, null);
        this.skillButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_icon_defaulttips2), null, null);
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps a single child view on screen when switching tabs.
        contentLayout.removeAllViews();
        this.detailIntent = new Intent();
        switch (v.getId()) {
            case R.id.id_investTips:
                updateTabStyle();
                this.tipsButton.setBackgroundResource(R.drawable.btngrey_s1);
                this.tipsButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_icon_select_tips), null, null);
                this.tipsButton.setPadding(0, 3, 0, 0);
                // The child receives the button's own text as its title, along with a "tab" extra
                // that matches the local activity id: "0" for tips and "1" for skills.
                this.detailIntent.putExtra("title", this.tipsButton.getText());
                this.detailIntent.putExtra("tab", "0");
                this.detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.detailIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A null savedTitle means no page was recorded for this tab, so the list activity
                // starts under id "0".
                if (SpeculationDetailActivity.savedTitle == null) {
                    this.detailIntent.setClass(this, SpeculationDetailActivity.class);
                    contentLayout.addView(getLocalActivityManager().startActivity("0", detailIntent).getDecorView());
                } else {
                    String activityName = null;
                    try {
                        // getCurrentActivity can return null before any child exists. The catch
                        // turns that into a null name, which leads to a fresh start of the list
                        // below.
                        activityName = getCurrentActivity().getClass().getSimpleName();
                    } catch (Exception e) {
                        activityName = null;
                    }

                    if (activityName != null) {
                        // Returning from the web page, or a recorded page this group no longer
                        // holds, resets the tab to its list and clears savedTitle. Otherwise the
                        // activity recorded under savedTitle is started again with its own class.
                        if (activityName.equals("SpeculationDetailWebActivity") || getLocalActivityManager().getActivity(SpeculationDetailActivity.savedTitle) == null) {
                            this.detailIntent.setClass(this, SpeculationDetailActivity.class);
                            contentLayout.addView(getLocalActivityManager().startActivity("0", detailIntent).getDecorView());
                            SpeculationDetailActivity.savedTitle = null;
                        } else {
                            // The restarted child uses the class of the activity registered under
                            // savedTitle, so the tab shows the same kind of page that was left.
                            this.detailIntent.setClass(this, getLocalActivityManager().getActivity(SpeculationDetailActivity.savedTitle).getClass());
                            contentLayout.addView(getLocalActivityManager().startActivity(SpeculationDetailActivity.savedTitle, detailIntent).getDecorView());
                        }
                    } else {
                        // With no current child to inspect, the tab falls back to its list under
                        // "0" and forgets savedTitle.
                        this.detailIntent.setClass(this, SpeculationDetailActivity.class);
                        contentLayout.addView(getLocalActivityManager().startActivity("0", detailIntent).getDecorView());
                        SpeculationDetailActivity.savedTitle = null;
                    }
                }
                overridePendingTransition(R.anim.roll_up_in, R.anim.roll_up_out);
                break;
            case R.id.id_investSkills:
                updateTabStyle();
                this.skillButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btngrey_s1));
                this.skillButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_icon_select_tips2), null, null);
                this.skillButton.setPadding(0, 3, 0, 0);
                this.detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.detailIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.detailIntent.putExtra("title", this.skillButton.getText());
                this.detailIntent.putExtra("tab", "1");
                // Mirrors the tips branch, but uses savedTab, the local id "1", and a check
                // against SpeculationDetailWebSActivity.
                if (SpeculationDetailActivity.savedTab == null) {
                    this.detailIntent.setClass(this, SpeculationDetailActivity.class);
                    contentLayout.addView(getLocalActivityManager().startActivity("1", detailIntent).getDecorView());
                } else {
                    String activityName = null;
                    try {
                        activityName = getCurrentActivity().getClass().getSimpleName();
                    } catch (Exception e) {
                        activityName = null;
                    }

                    if (activityName != null) {
                        // Coming back from SpeculationDetailWebSActivity, or finding no activity
                        // under savedTab, resets this tab to its list and clears savedTab.
                        // Otherwise the saved child is started again with its own class.
                        if (activityName.equals("SpeculationDetailWebSActivity") || getLocalActivityManager().getActivity(SpeculationDetailActivity.savedTab) == null) {
                            this.detailIntent.setClass(this, SpeculationDetailActivity.class);
                            contentLayout.addView(getLocalActivityManager().startActivity("1", detailIntent).getDecorView());
                            SpeculationDetailActivity.savedTab = null;
                        } else {
                            this.detailIntent.setClass(this, getLocalActivityManager().getActivity(SpeculationDetailActivity.savedTab).getClass());
                            contentLayout.addView(getLocalActivityManager().startActivity(SpeculationDetailActivity.savedTab, detailIntent).getDecorView());
                        }
                    } else {
                        this.detailIntent.setClass(this, SpeculationDetailActivity.class);
                        contentLayout.addView(getLocalActivityManager().startActivity("1", detailIntent).getDecorView());
                        SpeculationDetailActivity.savedTab = null;
                    }
                }
                overridePendingTransition(R.anim.roll_up_in, R.anim.roll_up_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls depend on it.
        setContentView(R.layout.speculation_template_layout);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat. Both saved ids are
        // cleared before finish, so the next visit opens each tab on its list.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            SpeculationDetailActivity.savedTitle = null;
            SpeculationDetailActivity.savedTab = null;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
