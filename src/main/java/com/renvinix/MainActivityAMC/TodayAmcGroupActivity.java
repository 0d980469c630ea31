/*
 * Main-screen tab host that embeds one child activity at a time inside mContainer. Clicks on the
 * three footer buttons and on the channel, lecture and class entries all go to onClick. onClick
 * clears the container, starts the chosen activity through the local activity manager and adds its
 * window. changeFooterCls then marks which footer button is current, and onCreate opens the news
 * tab by calling onClick directly.
 */
package com.renvinix.MainActivityAMC;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.AMCNews.AmcNewsContentActivity;
import com.renvinix.MainActivityAMC.AMCNews.AmcNewsTemplateActivity;
import com.renvinix.MainActivityAMC.ActsDynamic.ActsDynamicTemplateActivity;
import com.renvinix.MainActivityAMC.FinancialClass.FinancialClassActivity;
import com.renvinix.MainActivityAMC.NetworkQuery.NetworkQueryTemplateActivity;
import com.renvinix.MainActivityAMC.TheCharts.TheChartsActivity;

/**
 * Hosts three footer tabs and, above them, the news channels, the lectures and activities and the
 * financial class. Each click swaps the child activity's window shown inside mContainer.
 */
public class TodayAmcGroupActivity extends ActivityGroup implements View.OnClickListener {
    private LinearLayout mContainer = null;

    /**
     * 切换标签显示
     *
     */
    private void changeFooterCls(View v) {
    	// Both arrays are indexed by footer child position, so the footer's button order must
    	// match the icon order here: hyt, fxy, ljf.
    	int[] d_ids={R.drawable.footer_hyt_focus,R.drawable.footer_fxy_focus,R.drawable.footer_ljf_focus};
    	int[] ids={R.drawable.footer_hyt,R.drawable.footer_fxy,R.drawable.footer_ljf} ;
    	final LinearLayout footer = (LinearLayout) this.findViewById(R.id.footer);
        final int count = footer.getChildCount();
        Button button = null;
        for (int i = 0; i < count; i++) {
            button = (Button) footer.getChildAt(i);
            // A click from outside the footer matches no child, so every footer button goes back
            // to its plain icon.
            if (v == footer.getChildAt(i)) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, d_ids[i], 0, 0);            	
            	button.setBackgroundResource(R.drawable.menu_list_item_focused_bg);
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(0, ids[i], 0, 0);
                button.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onClick(View src) {
        // The container is cleared first so that only the newly chosen child window stays on
        // screen.
        mContainer.removeAllViews();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch(src.getId()) {
        case R.id.mainfooter_amc_news:
            intent.setClass(this, AmcNewsContentActivity.class);
            intent.putExtra("chanelcode", "01");
            intent.putExtra("titleName", getString(R.string.amc_today_amcnews));
            break;
        case R.id.mainfooter_amc_Chart:
            intent.setClass(this, TheChartsActivity.class);
            break;
        case R.id.mainfooter_amc_ist:
            // This case builds a fresh intent, so it carries no CLEAR_TOP flag.
            intent = new Intent(this, NetworkQueryTemplateActivity.class);
            break;
        case R.id.todayamc_news_channels:
            intent.setClass(this, AmcNewsTemplateActivity.class);
            break;
        case R.id.todayamc_acts:
            intent.setClass(this, ActsDynamicTemplateActivity.class);
            break;
        case R.id.todayamc_class:
            intent.setClass(this, FinancialClassActivity.class);
            break;
        // Unknown ids leave the component null, so the container stays empty after the clear
        // above.
        default:
            break;
        }

        changeFooterCls(src);

        if (null != intent.getComponent()) {
            // The class name serves as the embedded activity's id in the local activity manager.
            final Window w = getLocalActivityManager().startActivity(intent.getComponent().getClassName(), intent);
            mContainer.addView(w.getDecorView());
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.act_group_main_amc);

        // This must be set before the first onClick call below, which removes and adds views on
        // it.
        mContainer = (LinearLayout) this.findViewById(R.id.ll_container);

        final View v = this.findViewById(R.id.mainfooter_amc_news);
        onClick(v);
    }
}
