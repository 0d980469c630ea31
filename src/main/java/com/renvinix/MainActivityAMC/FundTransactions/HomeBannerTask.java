/*
 * Starts the home banner flow. The reply is parsed as TickerNew, and the detailurl of the first
 * infarr entry is taken as the image address. A BannerImageDownloadThread is then started; it
 * saves the file and signals a BannerImageHandler bound to the fundIcon image view.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.widget.ImageView;

import com.renvinix.R;
import com.renvinix.domain.TickerNew;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;
import com.renvinix.net.HttpHelper;

class HomeBannerTask extends BaseNetTask {
	final MyAccountHomeActivity activity;
	final String sourceTag;

	HomeBannerTask(MyAccountHomeActivity activity, Context context, String method, boolean isNeedRefresh, String[] params, String tag) {
		super(context, method, isNeedRefresh, params);
		this.activity = activity;
		this.sourceTag = tag;
	}

	@Override
	protected void onResult(String... results) {
		// Set before parsing, so the shared static tag is updated even when the reply cannot be
		// parsed.
		HttpHelper.currentTag = sourceTag;
		try {
			TickerNew t = JsonUtils.fromJson(results[0], TickerNew.class);
			if (t != null) {
				TickerNew infarr = (TickerNew) t.getInfarr().get(0);
				String imagePath = infarr.getDetailurl();
				ImageView imageView = (ImageView) activity.findViewById(R.id.fundIcon_imageView);
				BannerImageHandler imageHandler = new BannerImageHandler(this, imageView);
				BannerImageDownloadThread thread = new BannerImageDownloadThread(this, imagePath, imageHandler);
				thread.start();
			}
		} catch (Exception e) {
			// Any exception during parsing, lookup or thread start-up is only logged, and then no
			// banner is shown.
			JsonUtils.logException(e);
		}
	}
}
