/*
 * Shows the fund scale ranking with two fund-type filter buttons mapped to TYPE_ONE and TYPE_TWO.
 * initView builds the title bar and views, inflates a banner view kept in footerView, and calls
 * onClick(firstButton), so the fundtype "1" ranking is requested as soon as the activity is
 * created. Each click resets both buttons, marks the pressed one red and constructs a
 * RankOfScaleTask with this activity and the request URL. rankList, endTime, listView and
 * footerView are package-visible, so the task can reach them.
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
 * 规模排行
 */

public class RankOfScaleActivity extends BaseActivity {
    /**
     * Query values for the fundtype parameter. TYPE_ONE goes with btn_fund_type_1 and TYPE_TWO
     * with btn_fund_type_2.
     */
    private static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";
    List<HashMap<String, Object>> rankList; // 保存从后台获取的数据

    String endTime;

    ListView listView = null;
    View footerView = null;
    boolean firstLoad = true;

    LinearLayout footerLayout = null; // 加载提示布局
    LinearLayout filterLayout = null; // 筛选条件布局

    private Button firstButton; // 第一个筛选按钮
    private Button secondButton; // 第二个筛选按钮

    private void initView() {
        getLeftButton().setBackgroundResource(R.drawable.nav_button_back);
        setLeftButtonText("排行榜");
        setTitleText("规模排行");
        showLoading();

        // 保存从后台获取的数据
        rankList = new ArrayList<HashMap<String, Object>>();

        // 设置布局
        filterLayout = (LinearLayout) findViewById(R.id.function_layout);
        filterLayout.setVisibility(View.GONE);
        footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
        footerLayout.setVisibility(View.GONE);
        // The banner is inflated once with no parent and kept in footerView, so there is one
        // reusable view rather than a new one per load.
        footerView = this.getLayoutInflater().inflate(R.layout.banner, null);
        listView = (ListView) findViewById(R.id.rank_list);

        firstButton = (Button) findViewById(R.id.btn_fund_type_1);
        secondButton = (Button) findViewById(R.id.btn_fund_type_2);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        resetButtons();
        // Running onClick after resetButtons selects the first button and loads type "1" on
        // creation.
        onClick(firstButton);
    }

    /**
     * 排行榜加载函数
     * 
     * @param type
     */
    private void loadRankData(String type) {
        // The button's type becomes the fundtype value; e.g. TYPE_TWO yields plainApiBaseUrl
        // followed by getRankOfScale.hx?fundtype=2.
        String url = ServerUrls.plainApiBaseUrl
                + "getRankOfScale.hx?fundtype=" + type;
        new RankOfScaleTask(this, this, "POST", url);
    }

    /**
     * 重新设置筛选条件布局中的按钮状态
     */
    private void resetButtons() {
        // Hides the filter layout and returns both buttons to their normal backgrounds and black
        // text before one is highlighted.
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

            case R.id.btn_fund_type_1:
                // 设置颜色和选中背景
                resetButtons();
                firstButton.setBackgroundResource(R.drawable.button_bg_1_selected);
                firstButton.setTextColor(Color.RED);

                loadRankData(TYPE_ONE);
                break;
            case R.id.btn_fund_type_2:
                // 设置颜色和选中背景
                resetButtons();
                secondButton
                        .setBackgroundResource(R.drawable.button_bg_2_selected);
                secondButton.setTextColor(Color.RED);

                loadRankData(TYPE_TWO);
                break;
        }

        // Delegated after the switch, so BaseActivity's onClick runs for each click, including
        // views not handled here.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化系统
        initView();
    }

}
