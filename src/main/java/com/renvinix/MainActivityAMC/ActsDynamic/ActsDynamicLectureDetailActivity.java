/*
 * Shows one lecture's detail page and lets the user share it or add it to favourites. onCreate
 * reads the item's URL, title, subtitle and id from the intent, extends the URL and fetches it
 * with DetailLoadTask, which renders the returned HTML in webView; DetailWebViewClient and
 * DetailWebChromeClient take over link taps and script alerts. The share button opens a managed
 * dialog built in onCreateDialog.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.db.RenviNixDao;
import com.renvinix.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActsDynamicLectureDetailActivity extends BaseActivity {

	WebView webView = null;
	String title;
	String subtitle;

	private Button shareButton = null;
	private Button collectButton = null;

	String detailUrl;
	private String titleName;

	String htmlContent = null;

	private static final int DIALOG_SHARE = 1;
	private String chairId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleName = getIntent().getStringExtra("titleName");
		getLeftButton().setBackgroundResource(2130837522);
		setLeftButtonText(titleName);
		setTitleText(titleName);
		showLoading();

		shareButton = (Button) findViewById(2131427451);
		shareButton.setOnClickListener(this);
		collectButton = (Button) findViewById(2131427452);
		collectButton.setOnClickListener(this);

		// The parameter is joined with "&", so the passed URL is expected to already carry a
		// query; favourites store this extended URL.
		detailUrl = getIntent().getStringExtra("chairdetailurl") + "&model=light";
		title = getIntent().getStringExtra("title");
		subtitle = getIntent().getStringExtra("subtitle");
		chairId = getIntent().getStringExtra("chairid");

		webView = (WebView) findViewById(2131427453);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setWebChromeClient(new DetailWebChromeClient(this));

		new DetailLoadTask(this,this, "POST", new String[] { detailUrl });

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131427497:
			finish();
			break;
		case 2131427451:
			showDialog(DIALOG_SHARE);
			break;
		case 2131427452:
			RenviNixDao dao = new RenviNixDao(this);
			// Favourites are keyed by chairId: a new id is stored with title and subtitle joined
			// by the literal "cxx" plus the detail URL, and an id already present only shows the
			// notice.
			if (!dao.listInfoIds().contains(chairId)) {
				new RenviNixDao(this).insert(title + "cxx" + subtitle, detailUrl,
						chairId);
				DialogUtil.showTitledMessage(
						this,"提示","此条信息已被放入收藏夹，以后您可以点击首页右下角的书签按钮随时查看。");
			} else {
				DialogUtil.showTitledMessage(this,"提示","该项目已在收藏夹中");
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// showDialog has this built once and reuses it on later calls; each of the four labels
		// becomes a row map under "share", bound to one text view of the row layout, and taps go
		// to ShareDialogListener.
		case DIALOG_SHARE:
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("分享");
			String[] name = new String[] { "分享到新浪微博", "分享到腾讯微博", "短信分享", "邮件分享" };
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < name.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("share", name[i]);
				data.add(map);
			}

			SimpleAdapter adapter = new SimpleAdapter(this, data,
					2130903277, new String[] { "share" },
					new int[] { 2131428742 });
			alertBuilder.setAdapter(adapter, new ShareDialogListener(this));
			dialog = alertBuilder.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
