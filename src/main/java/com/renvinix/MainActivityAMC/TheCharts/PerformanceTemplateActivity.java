/*
 * Hosts a five-tab fund-type screen that embeds PerformanceDetailActivity in its container, one
 * embedded instance per tab. onCreate reads the display width, then setupViews builds the title
 * bar, wires all five buttons and simulates a click on the first. A click resets all tabs in
 * refreshTabs, then gives the clicked one its alternate icon and the selected background. It
 * starts the detail activity with fundtype and money extras under an id unique to that tab, and
 * that window's decor view becomes the container's only child. The detail activity uses fundtype
 * for both its request and its tab labels.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

public class PerformanceTemplateActivity extends BaseActivity
{
    private Button stockButton;
    private Button indexButton;
    private Button mixedButton;
    private Button bondButton;
    private Button moneyButton;
    private LinearLayout contentContainer;
    /**
     * Raw pixel width set in onCreate before setupViews, so refreshTabs can compare it with 320.
     */
    private int screenWidth;
    private void setupViews()
    {
        this.getLeftButton().setBackgroundResource(R.drawable.title_btn_back);
        this.setLeftButtonText("排行榜");
        this.setTitleText("业绩排行");
        this.showLoading();
        this.stockButton = (Button)this.findViewById(R.id.btn_stock);
        this.indexButton = (Button)this.findViewById(R.id.btn_index);
        this.mixedButton = (Button)this.findViewById(R.id.btn_mixed);
        this.bondButton = (Button)this.findViewById(R.id.btn_bond);
        this.moneyButton = (Button)this.findViewById(R.id.btn_money);
        this.stockButton.setOnClickListener(this);
        this.indexButton.setOnClickListener(this);
        this.mixedButton.setOnClickListener(this);
        this.bondButton.setOnClickListener(this);
        this.moneyButton.setOnClickListener(this);
        // Looked up after the listeners are set but before refreshTabs, which needs it for
        // removeAllViews.
        this.contentContainer = (LinearLayout)this.findViewById(R.id.container);
        this.refreshTabs();
        // Opens the first tab on entry, which sends fundtype "1".
        this.onClick(this.stockButton);
    }

    private void refreshTabs()
    {
    	// Only a width of exactly 320 pixels shrinks all five labels to 12sp.
    	if(screenWidth==320)
        {
            this.stockButton.setTextSize(12);
            this.indexButton.setTextSize(12);
            this.mixedButton.setTextSize(12);
            this.bondButton.setTextSize(12);
            this.moneyButton.setTextSize(12);
        }
        // Clears the previous tab's embedded view so the next addView leaves only one.
        this.contentContainer.removeAllViews();
        // Every tab gets the plain background and its first icon; the click handler then swaps in
        // the selected pair for one tab.
        this.stockButton.setBackgroundResource(R.drawable.chart_tab_btn);
        this.indexButton.setBackgroundResource(R.drawable.chart_tab_btn);
        this.mixedButton.setBackgroundResource(R.drawable.chart_tab_btn);
        this.bondButton.setBackgroundResource(R.drawable.chart_tab_btn);
        this.moneyButton.setBackgroundResource(R.drawable.chart_tab_btn);
        this.stockButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_gupiao),null,null);
        this.indexButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_zhishu),null,null);
        this.mixedButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_hunhe),null,null);
        this.bondButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_zhaiquan),null,null);
        this.moneyButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_huobi),null,null);
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(this, PerformanceDetailActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, the local activity manager reuses a running instance
        // under the same id. Returning to a tab therefore keeps the extras it was created with,
        // and each id is always paired with the same fundtype.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The fundtype values do not follow button order: stock sends 1, index 8, mixed 2, bond 3
        // and money 4.
        switch(v.getId())
        {
            case R.id.btn_stock:
                this.refreshTabs();
                this.stockButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_gupiao2),null,null);
                this.stockButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_btn_selected));
                // The money extra is an empty string on every tab except the last.
                i.putExtra("fundtype", "1");
                i.putExtra("money", "");
                this.contentContainer.addView(this.getLocalActivityManager().startActivity("stock", i).getDecorView());
                break;
            case R.id.btn_index:
                this.refreshTabs();
                this.indexButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_zhishu2),null,null);
                this.indexButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_btn_selected));
                i.putExtra("fundtype", "8");
                i.putExtra("money", "");
                this.contentContainer.addView(this.getLocalActivityManager().startActivity("index", i).getDecorView());
                break;
            case R.id.btn_mixed:
                this.refreshTabs();
                this.mixedButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_hunhe2),null,null);
                this.mixedButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_btn_selected));
                i.putExtra("fundtype", "2");
                i.putExtra("money", "");
                this.contentContainer.addView(this.getLocalActivityManager().startActivity("mixed", i).getDecorView());
                break;
            case R.id.btn_bond:
                this.refreshTabs();
                this.bondButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_zhaiquan2),null,null);
                this.bondButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_btn_selected));
                i.putExtra("fundtype", "3");
                i.putExtra("money", "");
                this.contentContainer.addView(this.getLocalActivityManager().startActivity("bond", i).getDecorView());
                break;
            case R.id.btn_money:
                this.refreshTabs();
                this.moneyButton.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.chart_huobi2),null,null);
                this.moneyButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_btn_selected));
                // Fund type "4" is the value PerformanceDetailActivity checks to relabel its tabs,
                // and only this tab sets money to "money".
                i.putExtra("fundtype", "4");
                i.putExtra("money", "money");
                this.contentContainer.addView(this.getLocalActivityManager().startActivity("money", i).getDecorView());
                break;
        }
        // Applied on every click, including the simulated first one and clicks on views that are
        // not tabs.
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Hands the click to BaseActivity after the tab handling, whichever view it came from.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        this.setupViews();
    }
}
