/*
 * Handles the response of a request made for CartoonDetailActivity. It parses the first result
 * string as ComicData and clears the page image's background. On status 0000 it stores the first
 * comic entry's image address in the activity's author field, shows the loading layout and starts
 * loading that image into pageImage. A status that can't be read shows a "获取数据失败!" dialog, and any
 * other code shows the server's own message.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;
import android.view.View;

import com.renvinix.domain.ComicData;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;

class CartoonDetailLoader extends BaseNetTask {
    CartoonDetailLoader(CartoonDetailActivity cartoonDetailActivity, Context context, String method, String... param) {
        super(context, method, param);
        this.cartoonDetailActivity = cartoonDetailActivity;
    }

    @Override
    protected void onResult(String... result) {
        // Only result[0] is read, as the JSON body of the response.
        ComicData comicData = JsonUtils.fromJson(result[0], ComicData.class);
        this.cartoonDetailActivity.pageImage.setBackgroundDrawable(null);
        String respCode = null;
        String respMsg = null;
        try {
            respCode = comicData.getStatus().getRespCode();
            respMsg = comicData.getStatus().getRespMsg();
        } catch (Exception e) {
            DialogUtil.showTitledMessage(this.cartoonDetailActivity, "提示", "获取数据失败!");
            return;
        }
        // A respCode other than 0000 falls to the else branch.
        if ("0000".equals(respCode)) {
            // An empty comic list or an unreadable first entry makes this line throw, and the
            // catch shows the failure dialog and returns before anything is loaded.
            try {
                this.cartoonDetailActivity.author = ((ComicData) comicData.getComic().get(0)).getImage();
            } catch (Exception e) {
                DialogUtil.showTitledMessage(this.cartoonDetailActivity, "提示", "获取数据失败!");
                return;
            }
            this.cartoonDetailActivity.loadingLayout.setVisibility(View.VISIBLE);

            HashMap<Object, Object> map = new HashMap<Object, Object>();
            JsonUtils.loadImage(map, this.cartoonDetailActivity.pageImage, this.cartoonDetailActivity.author);
        } else {
            DialogUtil.showTitledMessage(this.cartoonDetailActivity, "提示", respMsg);
        }
    }

    final CartoonDetailActivity cartoonDetailActivity;
}
