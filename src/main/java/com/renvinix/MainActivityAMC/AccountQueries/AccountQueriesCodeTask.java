/*
 * Handles the reply to an image request. The first result string is parsed as an
 * AccountQueriesCode. When its status code is "0000", the image string is decoded by the activity
 * and shown in the given ImageView, and the progress bar is swapped for the image. Any other code
 * shows the server's response message in a titled dialog. A null bean, status or code does
 * nothing, and any throwable is only logged.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AccountQueriesCode;
import com.renvinix.net.BaseNetTask;

class AccountQueriesCodeTask extends BaseNetTask {

    final BaseAccountQueriesActivity activity;
    final ImageView imageView;
    final ProgressBar progressBar;

    AccountQueriesCodeTask(BaseAccountQueriesActivity activity, Context context, String method, boolean showProgress,
                           String[] urls, ImageView imageView, ProgressBar progressBar) {
        super(context, method, showProgress, urls);
        this.activity = activity;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    protected void onResult(String... results) {

        try {

            // Only results[0] is read; an empty results array throws and is caught below.
            AccountQueriesCode queryBean = JsonUtils.fromJson(results[0], AccountQueriesCode.class);
            if (queryBean!=null) {

                BaseBean status = queryBean.getStatus();
                if (status!=null) {

                    String testState = status.getRespCode();

                    if (testState != null) {

                        if ("0000".equals(testState)) {

                            String byteCode = queryBean.getImage();
                            if (byteCode!=null) {

                                imageView.setImageBitmap(activity.decodeBitmap(byteCode));

                            }
                            // The progress bar is hidden and the image shown even when the image
                            // string is null, so the ImageView then keeps whatever bitmap it
                            // already held.
                            progressBar.setVisibility(View.INVISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                        } else {

                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), status.getRespMsg());

                        }
                    }
                }
            }

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }
}
