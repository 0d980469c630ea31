/*
 * Lists the funds saved in the local watchlist and opens the detail screen for a tapped one.
 * initViews sets labels and listeners and calls loadFunds, which reads the saved funds through
 * QuotesQueryDao.queryAll into quotes and shows them. The right button toggles between browse
 * mode, labeled 编辑, and edit mode, labeled 完成. showList picks the adapter from that label, so the
 * label must be set before showList runs. In edit mode the left button, labeled 清空, asks before
 * clearing; otherwise it replaces the parent group's content with the fund list.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.db.QuotesQueryDao;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.QuotesQuery;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 投资者基金行情查询首页
 */
public class QuotesQueryActivity extends BaseActivity implements OnItemClickListener {

	private TextView leftLabel = null;

	private TextView rightLabel = null;

	ListView listView = null;

	/**
	 * Loaded once in loadFunds and redisplayed on each mode toggle without reloading.
	 */
	private List<QuotesQuery> quotes = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getParent()!=null){
			getParent().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		initViews();
	}
	
	private void initViews(){
		showLoading();
		setLeftButtonText("基金列表");
		setTitleText(getString(R.string.quotesQuery));
		leftLabel = (TextView) findViewById(R.id.leftLabel);
		leftLabel.setText(getString(R.string.fundName));
		rightLabel = (TextView) findViewById(R.id.rightLabel);
		rightLabel.setText(getString(R.string.chgDate));
		listView = (ListView) findViewById(R.id.rightList);
		listView.setOnItemClickListener(this);
		listView.setOnFocusChangeListener(new FocusChangeListener(this));
		loadFunds();
	}
	
	/**
	 * 显示自选基金列表
	 * @param item
	 */
	private void showList(List<QuotesQuery> item){
		// Browse mode flattens each QuotesQuery into a map and binds name, fcd1, date and value.
		// Any other label uses QuotesQueryAdapter over the same objects.
		if (this.rightButton.getText().equals("编辑")) {
			List<HashMap<String, Object>> listData = JsonUtils.convertList(item, QuotesQuery.class);
			String[] from = new String[] { "fnm", "fcd1", "dte", "vlu" };
			int[] to = new int[] { R.id.stripeItemText, R.id.subText, R.id.itemDate, R.id.val };
			StripedSimpleAdapter adapter = new StripedSimpleAdapter(this, listData, R.layout.stripewithsubtext2_m, from, to);
			listView.setAdapter(adapter);
		} else {
			QuotesQueryAdapter adapter = new QuotesQueryAdapter(this, this, R.layout.stripewithsubtext2_a, item);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 开放式基金净值查询首页加载本地数据库自选基金
	 */
	private void loadFunds() {
		QuotesQueryDao db = new QuotesQueryDao(this);
		quotes = db.queryAll();
		// Only a non-empty result hides the loading state and sets the 编辑 label. An empty or null
		// result shows only a hint dialog.
		if (quotes != null && quotes.size() > 0) {
			hideLoading();
			setRightButtonBackground(R.drawable.btn_add_watchlist_foucs1);
			setRightButtonText("编辑");
			showList(quotes);
		} else {
			DialogUtil.showTitledMessage(this, "提示", "暂无数据\n请添加关注的基金");
		}
	}

	/**
	 * 打开基金列表界面
	 */
	private void openFundListTab() {
		// 获取此ActivityGroup
		LinearLayout container = (LinearLayout) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
		// getParent() must be an ActivityGroup that owns R.id.LinearLayout_quotes_query_group_content.
		// The group's current content is replaced by FundListActivity, started under the id "fun".
		container.removeAllViews();
		Intent intent = new Intent();
		intent.setClass(this, FundListActivity.class);
		Window window = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("fun", intent);
		container.addView(window.getDecorView());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// The left button label tells the two modes apart. 清空 appears only after entering edit
			// mode.
			if (leftButton.getText().equals("清空")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("您确定清空自选基金?");
				builder.setTitle("提示");
				builder.setPositiveButton("确定", new ClearWatchlistListener(this));
				builder.setNegativeButton("取消", null);
				builder.create();
				builder.show();
			} else {
				openFundListTab();
			}
			break;
		case R.id.btn_right:
			// Toggles the labels and left-button background, then rebuilds the list so showList
			// picks the adapter for the new mode.
			if (rightButton.getText().equals("编辑")) {
				setRightButtonText("完成");
				setLeftButtonText("清空");
				leftButton.setBackgroundResource(R.drawable.btn_add_watchlist_foucs1);
				showList(quotes);
			} else {
				setRightButtonText("编辑");
				setLeftButtonText("基金列表");
				leftButton.setBackgroundResource(R.drawable.btn_add_watchlist_focus);
				showList(quotes);
			}
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view,
			int position, long id) {
		try {
			// The extra keys match what FundListDetailsActivity.init reads. Any failure, such as
			// an item that is not a map or a bad field, is logged and nothing opens.
			HashMap<String, Object> item = (HashMap<String, Object>) adapter.getAdapter().getItem(position);
			Intent intent = new Intent(this, FundListDetailsActivity.class);
			intent.putExtra("date", JsonUtils.asString(item.get("dte")));
			intent.putExtra("fundid", JsonUtils.asString(item.get("fid")));
			intent.putExtra("fundname", JsonUtils.asString(item.get("fnm")));
			intent.putExtra("vlu", JsonUtils.asString(item.get("vlu")));
			intent.putExtra("fundcode", JsonUtils.asString(item.get("fcd")));
			intent.putExtra("com", JsonUtils.asString(item.get("com")));
			intent.putExtra("avlu", JsonUtils.asString(item.get("avlu")));
			// isUser true makes the detail screen treat the fund as already saved, so it never
			// offers to add it again.
			intent.putExtra("isUser", true);
			intent.putExtra("fundtype", JsonUtils.asString(item.get("ftp")));
			startActivity(intent);
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
