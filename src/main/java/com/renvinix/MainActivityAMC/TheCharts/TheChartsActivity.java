/*
 * Serves as the sales ranking menu, where each of seven buttons opens one ranking screen. onCreate
 * sets up the title bar and calls initView, which registers this activity as the click listener on
 * all seven buttons. onClick then maps each button id to its target activity class.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

/**
 * 销售排行模块主页面，各按钮跳转
 */
public class TheChartsActivity extends BaseActivity {

    private Button performanceButton = null;
    private Button rankOfScaleButton = null; // 规模排行
    private Button amcSalesButton = null;
    private Button distributionButton = null;
    private Button channelsRateButton = null;
    private Button bankRateButton = null;
    private Button buyPatternButton = null; // 网上直销支付方式排行

    private void initView() {
        performanceButton = (Button) findViewById(R.id.performance_btn);
        rankOfScaleButton = (Button) findViewById(R.id.rank_of_scale_btn);
        amcSalesButton = (Button) findViewById(R.id.amc_sales_btn);
        distributionButton = (Button) findViewById(R.id.distribution_btn);
        channelsRateButton = (Button) findViewById(R.id.channels_rate_btn);
        bankRateButton = (Button) findViewById(R.id.bank_rate_btn);
        buyPatternButton = (Button) findViewById(R.id.buy_pattern_btn);

        performanceButton.setOnClickListener(this);
        rankOfScaleButton.setOnClickListener(this);
        amcSalesButton.setOnClickListener(this);
        distributionButton.setOnClickListener(this);
        channelsRateButton.setOnClickListener(this);
        bankRateButton.setOnClickListener(this);
        buyPatternButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A click on a view not listed here starts nothing, but the transition call and
        // super.onClick below still run.
        switch (v.getId()) {
            case R.id.performance_btn:
                startActivity(new Intent(this, PerformanceTemplateActivity.class));
                break;
            case R.id.rank_of_scale_btn: // 规模排行
                startActivity(new Intent(this, RankOfScaleActivity.class));
                break;
            case R.id.amc_sales_btn:
                startActivity(new Intent(this, AmcSalesOfNetworkActivity.class));
                break;
            case R.id.distribution_btn:
                startActivity(new Intent(this, DiatributionChannelsActivity.class));
                break;
            case R.id.channels_rate_btn:
                startActivity(new Intent(this, ChannelsRateActivity.class));
                break;
            case R.id.bank_rate_btn:
                startActivity(new Intent(this, BankOfRateActivity.class));
                break;
            case R.id.buy_pattern_btn: // 网上直销支付方式排行
                startActivity(new Intent(this, RankOfBuyPatternActivity.class));
                break;
        }

        // The transition is set right after startActivity, so the new screen slides in from the
        // right and this one slides out to the left.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        // BaseActivity's onClick runs for each click after the local switch.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLeftButton().setBackgroundResource(R.drawable.title_bar_back_selector);
        setLeftButtonText("返回");
        setTitleText("销售排行");
        showLoading();

        initView();
    }

}
