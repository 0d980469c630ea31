/*
 * Shows a story list one page at a time, fetched from getStory.hx. initViews builds the list, the
 * pager buttons and labels, then requests page 1. StoryListLoader fills storyList, the labels and
 * both page fields when the response arrives, and StoryItemClickListener opens a tapped story.
 * Previous, next and refresh reload by page number, bounded below by 1 and above by totalPages.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoryActivity extends BaseActivity {
    ListView storyListView;
    List<HashMap<String, Object>> storyList;
    TextView pageNoText, totalPagesText;
    /**
     * StoryItemClickListener assigns prefs and prefsEditor when a row is tapped; until then prefs
     * is null.
     */
    SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor;
    // 当前页数
    String currentPage = "1", totalPages = "0";
    private ImageButton prevButton, nextButton, refreshButton;

    // 初始化页面控件、数据和数据载入
    private void initViews() {
        showLoading();
        getLeftButton().setBackgroundResource(R.drawable.btnback_selector_green);
        setLeftButtonText("返回");
        setTitleText("基民故事");

        this.storyListView = ((ListView) findViewById(R.id.id_storyListView));

        this.storyListView.setOnItemClickListener(new StoryItemClickListener(this));

        this.storyList = new ArrayList<HashMap<String, Object>>();

        this.prevButton = ((ImageButton) findViewById(R.id.id_previousPageButton));
        this.nextButton = ((ImageButton) findViewById(R.id.id_nextPageButton));
        this.refreshButton = ((ImageButton) findViewById(R.id.id_refreshPageButton));
        this.pageNoText = ((TextView) findViewById(R.id.id_currentPageNo));
        this.totalPagesText = ((TextView) findViewById(R.id.id_totalPageNo));
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.refreshButton.setOnClickListener(this);
        // These placeholders stay until the first response replaces them with the server's
        // numbers.
        this.pageNoText.setText("第0页");
        this.totalPagesText.setText("共0页");

        //调用加载文章列表
        loadPage(this.currentPage);
    }

    // 加载基民故事的列表数据
    private void loadPage(String UrlPageNo) {
        // Example: page "3" requests plainApiBaseUrl followed by "getStory.hx?pageno=3". The
        // loader object isn't kept; its onResult updates this activity.
        String url = ServerUrls.plainApiBaseUrl + "getStory.hx?pageno=" + UrlPageNo;
        System.out.println(url);
        new StoryListLoader(this, this, "POST", url);
    }

    // 返回上一页
    private void previousPage() {
        // Example: on page 1, temp becomes 0, so a warning toast shows and no request is made.
        int temp = Integer.parseInt(this.currentPage) - 1;
        if (temp < 1)
            Toast.makeText(this, getString(R.string.home_warning_information_ten), Toast.LENGTH_SHORT).show();
        else {
            this.currentPage = String.valueOf(temp);

            loadPage(this.currentPage);
        }
    }

    // 显示下一页
    private void nextPage() {
        // Example: on page 3 of 3, temp is 4, which is greater than 3, so the toast shows. While
        // totalPages is still "0", next always warns.
        int temp = Integer.parseInt(this.currentPage) + 1;
        if (temp > Integer.parseInt(this.totalPages)) {
            Toast.makeText(this, getString(R.string.home_warning_information_eleven), Toast.LENGTH_SHORT).show();
        } else {
            this.currentPage = String.valueOf(temp);
            loadPage(this.currentPage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_previousPageButton:
                previousPage();
                break;
            case R.id.id_nextPageButton:
                nextPage();
                break;
            case R.id.id_refreshPageButton:
                loadPage(this.currentPage);
                break;
        }
        // After the paging cases, every click is also passed on to BaseActivity.onClick.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
