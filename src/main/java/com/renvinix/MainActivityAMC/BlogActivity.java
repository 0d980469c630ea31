/*
 * Hosts two share tabs, each one an embedded child activity. The launching intent's "from" extra
 * picks the tab that opens first. Each tab click empties the container, resets both tab buttons,
 * highlights the chosen one and starts the matching child through the local activity manager,
 * passing on the "title" and "subTitle" extras. The child's decor view is then shown in the
 * container.
 */
package com.renvinix.MainActivityAMC;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 微博分享主activity
 * 
 */
public class BlogActivity extends BaseActivity {
	private Button sinaButton;
	private Button tengxunButton;
	private LinearLayout container;
	private Intent intent;

	/**
	 * Makes both tabs clickable and gives them the same unselected background, so only the tab
	 * highlighted afterwards stands out.
	 */
	private void resetTabs() {
		sinaButton.setClickable(true);
		tengxunButton.setClickable(true);

		sinaButton.setBackgroundResource(2131165193);
		tengxunButton.setBackgroundResource(2131165193);
	}

	/**
	 * 切换新浪微博或腾讯微博页面
	 */
	@Override
	public void onClick(View v) {

		// Emptied on every click, including ids this switch ignores, such as the title bar
		// buttons.
		container.removeAllViews();
		switch (v.getId()) {
		case R.id.btn_sina:
			resetTabs();
			sinaButton.setBackgroundResource(R.drawable.new_select);
			intent = new Intent(BlogActivity.this, SinaActivity.class);
			// The same child id is reused on each click; with CLEAR_TOP plus SINGLE_TOP the local
			// activity manager can keep the existing child and hand it the new intent instead of
			// building a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除其上的activity
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("from", "sina");
			intent.putExtra("title", getIntent().getStringExtra("title"));
			intent.putExtra("subTitle", getIntent().getStringExtra("subTitle"));
			Window subActivity = getLocalActivityManager().startActivity(
					"sina", intent);
			container.addView(subActivity.getDecorView());
			break;

		case R.id.btn_tengxun:
			resetTabs();
			tengxunButton.setBackgroundResource(R.drawable.new_select);
			intent = new Intent(BlogActivity.this, TengxunActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除其上的activity
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("from", "tengxun");
			intent.putExtra("subTitle", getIntent().getStringExtra("subTitle"));
			intent.putExtra("title", getIntent().getStringExtra("title"));
			container.addView(getLocalActivityManager().startActivity(
					"tengxun", intent).getDecorView());
			break;
		default:
			break;
		}
		// Passed on so the base class still finishes the activity when the left button is pressed.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getLeftButton().setBackgroundResource(
				R.drawable.ic_back_screen_image_resource);
		setLeftButtonText("返回");
		setTitleText("微博分享");

		container = (LinearLayout) findViewById(R.id.container);
		sinaButton = (Button) findViewById(R.id.btn_sina);
		tengxunButton = (Button) findViewById(R.id.btn_tengxun);

		sinaButton.setOnClickListener(this);
		tengxunButton.setOnClickListener(this);

		resetTabs();

		// The "from" extra must be present, because equals is called on it. A value matching
		// either tab opens that tab by simulating its click; any other value leaves the container
		// empty.
		if (getIntent().getStringExtra("from").equals("sina")) {
			onClick(sinaButton);
		}
		if (getIntent().getStringExtra("from").equals("tengxun")) {
			onClick(tengxunButton);
		}
	}

}
