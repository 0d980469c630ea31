/*
 * Shows one story in a web view and lets it be saved as a favourite. initViews builds the page url
 * from the "url" extra plus "&model=light" and enables JavaScript. It installs
 * StoryDetailWebViewClient to handle links and starts a StoryDetailLoader that puts the returned
 * HTML into webView. The right button stores the title and url through RenviNixDao unless that url
 * is already listed.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.db.RenviNixDao;
import com.renvinix.dialog.DialogUtil;

public class StoryDetailActivity extends BaseActivity {

    WebView webView;
    private String url, title;


    private void initViews() {
        getLeftButton().setBackgroundResource(R.drawable.bt_share);
        getRightButton().setBackgroundResource(R.drawable.btnback_selector_green);
        setRightButtonText("收藏");
        setTitleText("基民故事");
        setLeftButtonText("基民故事");

        // A missing extra yields "null&model=light", since string concatenation turns null into
        // "null".
        this.url = (getIntent().getStringExtra("url") + "&model=light");

        this.title = getIntent().getStringExtra("title");

        this.webView = ((WebView) findViewById(R.id.id_story_content));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new StoryDetailWebViewClient(this));
        new StoryDetailLoader(this, this, "POST", this.url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right://点击收藏
                // Duplicates are found by checking this url, suffix included, against listInfoIds.
                // The same url is passed as both the second and third insert arguments.
                if (!new RenviNixDao(this).listInfoIds().contains(this.url)) {
                    new RenviNixDao(this).insert(this.title, this.url, this.url);
                    DialogUtil.showTitledMessage(this, "提示", getString(R.string.collect_success));
                } else {
                    DialogUtil.showTitledMessage(this, "提示", getString(R.string.collect_exist));
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
