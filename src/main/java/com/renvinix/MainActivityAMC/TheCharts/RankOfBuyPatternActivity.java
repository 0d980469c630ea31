/*
 * Shows the online direct-sale payment method ranking with two filter buttons. initView sets up
 * the title bar, finds the views, registers this activity as the click listener and then calls
 * onClick on the first button, so a saletype "0" request is built as soon as the screen is
 * created. Each button click resets both buttons, highlights the pressed one in red and constructs
 * a RankOfBuyPatternTask for its saletype, passing this activity as the owner.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网上直销支付方式排行
 */

public class RankOfBuyPatternActivity extends BaseActivity {
    List<HashMap<String, Object>> rankList; // 保存从后台获取的数据

    ListView listView = null;
    boolean firstLoad = true;

    LinearLayout hintLayout = null; // 加载提示布局
    LinearLayout filterLayout = null; // 筛选条件布局

    private Button firstButton; // 第一个筛选按钮
    private Button secondButton; // 第二个筛选按钮

    private void initView() {
        getLeftButton().setBackgroundResource(R.drawable.nav_button_back);
        showLoading();
        setLeftButtonText("排行榜");
        setTitleText("网上直销支付方式排行");
        getTitleView().setPadding(10, 0, 0, 0);
        getTitleView().setTextSize(18.0f);

        filterLayout = (LinearLayout) findViewById(R.id.function_layout);
        listView = (ListView) findViewById(R.id.buy_pattern_list);
        hintLayout = (LinearLayout) findViewById(R.id.footer_layout);
        hintLayout.setVisibility(View.GONE);
        // 保存从后台获取的数据
        rankList = new ArrayList<HashMap<String, Object>>();

        firstButton = (Button) findViewById(R.id.btn_finance_mode);
        secondButton = (Button) findViewById(R.id.btn_finance_risk);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        // resetButtons can run only after both buttons are found, because it sets their
        // backgrounds. onClick(firstButton) then calls it again before selecting.
        resetButtons();
        // Calling onClick directly selects the first button and starts its load, so the screen
        // opens with saletype "0" without a user tap.
        onClick(firstButton);
    }

    /**
     * 排行榜加载函数,目前没有传fundtype
     * 
     * @param type
     */
    private void loadRankData(String type) {
        // Only saletype is sent in the query string; e.g. type "1" gives plainApiBaseUrl followed
        // by getRankOfBuyPattern.hx?saletype=1.
        String url = ServerUrls.plainApiBaseUrl
                + "getRankOfBuyPattern.hx?saletype=" + type;
        // The activity is passed twice, as the owner and as the Context, with "POST" as the method
        // and the URL as the single param.
        new RankOfBuyPatternTask(this, this, "POST", url);

    }

    /**
     * 重新设置筛选条件布局中的按钮状态
     */
    private void resetButtons() {
        // The filter layout is hidden on each reset, which includes each button click.
        filterLayout.setVisibility(View.GONE);
        firstButton.setBackgroundResource(R.drawable.button_bg_1_normal);
        secondButton.setBackgroundResource(R.drawable.button_bg_2_normal);
        firstButton.setTextColor(Color.BLACK);
        secondButton.setTextColor(Color.BLACK);
    }

    /**
     * 按钮点击监听函数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_finance_mode:
                // 设置颜色和选中背景
                resetButtons();
                firstButton.setBackgroundResource(R.drawable.button_bg_1_selected);
                firstButton.setTextColor(Color.RED);

                loadRankData("0");
                break;
            case R.id.btn_finance_risk:
                // 设置颜色和选中背景
                resetButtons();
                secondButton
                        .setBackgroundResource(R.drawable.button_bg_2_selected);
                secondButton.setTextColor(Color.RED);

                loadRankData("1");
                break;
        }

        // super.onClick runs for each click after the local switch, including views the switch
        // does not match.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化系统
        initView();
    }

}
