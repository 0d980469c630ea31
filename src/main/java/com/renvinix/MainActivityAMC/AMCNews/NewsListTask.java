/*
 * Fetches one page of news items, parses the JSON into InfoContextData and turns each item into a
 * row map for the content activity's list. On status "0000" it updates the page labels and sets a
 * new adapter; any other non-null status shows the server message in a dialog. For type "01" the
 * first item is held back for the header (image, title, URL) and the rest become rows in a
 * PlainSimpleAdapter. For any other type, every item becomes a row in a RedPointAdapter.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Context;
import android.text.TextUtils;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.InfoContextData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.PlainSimpleAdapter;
import com.renvinix.ui.RedPointAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class NewsListTask extends BaseNetTask {

    /**
     * The activity whose paging fields, labels, header fields and list view onResult writes.
     */
    final AmcNewsContentActivity contentActivity;
    /**
     * List type. It must not be null, since onResult calls type.equals on it; "01" selects the
     * header layout.
     */
    final String type;

    NewsListTask(AmcNewsContentActivity activity, Context context, String method, String[] params, String type) {
        super(context, method, params);
        contentActivity = activity;
        this.type = type;
    }

    @Override
    protected void onResult(String... resultFromServer) {
        String status = null;
        String statusDescription = null;
        InfoContextData parseJson = JsonUtils
                .fromJson(resultFromServer[0],
                        InfoContextData.class);

        // If parsing yields null or no status, this dialog shows and status stays null, so neither
        // branch below shows a second dialog.
        try {// 捕捉前端异常，进行处理
            status = parseJson.getStatus().getRespCode();
            statusDescription = parseJson.getStatus().getRespMsg();
        } catch (Exception e) {
            DialogUtil.showTitledMessage(contentActivity, "提示", "获取数据失败！");
        }

        if ("0000".equals(status)) {
            ArrayList<InfoContextData> data = null;
            // Failures in paging data are swallowed. Because data is assigned first, the list is
            // still built, while the page labels keep their earlier text.
            try { // 外部捕捉后端异常，进行处理
                data = parseJson.getContext();
                contentActivity.currentPage = parseJson.getPaging().getPageno();
                contentActivity.totalPages = parseJson.getPaging().getTotalpage();
                // For example, page 2 of 5 shows "第2页" and "共5页".
                contentActivity.currentPageLabel.setText("第" + contentActivity.currentPage + "页");
                contentActivity.totalPagesLabel.setText("共" + contentActivity.totalPages + "页");

            } catch (Exception e) {
            }
            // An empty or missing item list leaves the current list untouched and shows the status
            // message instead.
            if (data != null && data.size() > 0) {
                List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
                listData.clear();

                // Item 0 feeds the header, so rows start at index 1. With a single item, the
                // adapter gets no rows.
                if (type.equals("01")) {

                    // Keeps the header's image, title and URL on the activity. lastTitle is the
                    // image value that loadImage receives below.
                    contentActivity.lastTitle = parseJson.getContext().get(0).getImage();
                    contentActivity.pendingTitle = parseJson.getContext().get(0).getTitle().trim();
                    contentActivity.url = parseJson.getContext().get(0).getUrl();

                    for (int i = 1; i < data.size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        // Each field is read in its own try, so a failing getter empties only that
                        // field instead of dropping the row.
                        String date = "";
                        try {
                            date = parseJson.getContext().get(i).getDate();
                        } catch (Exception e) {
                        }
                        String source = "";
                        try {
                            source = parseJson.getContext().get(i).getSource();

                        } catch (Exception e) {
                        }
                        String title = "";
                        try {
                            title = parseJson.getContext().get(i).getTitle();
                        } catch (Exception e) {
                        }
                        String url = "";
                        try {
                            url = parseJson.getContext().get(i).getUrl();
                        } catch (Exception e) {
                        }
                        String id = "";
                        try {
                            id = parseJson.getContext().get(i).getId();
                        } catch (Exception e) {
                        }

                        // The date always gets its label prefix, even when empty. An empty source
                        // becomes "" so that no bare label shows.
                        map.put("data",
                                "日期:" + date);
                        if (TextUtils.isEmpty(source)) {
                            map.put("source", "");
                        } else {
                            map.put(
                                    "source",
                                    "来源:" + source);
                        }
                        map.put("title", title);
                        map.put("url", url);
                        map.put("id", id);

                        listData.add(map);
                    }

                    // The header image, text and view are set only on the first successful load.
                    // Later pages keep that header and only replace the adapter.
                    if (contentActivity.firstLoad == true) {
                        JsonUtils.loadImage(new HashMap<String, String>(),
                                contentActivity.headerImage,
                                contentActivity.lastTitle);
                        contentActivity.headerText.setText(contentActivity.pendingTitle);
                        contentActivity.firstLoad = false;
                        // This runs before setAdapter below, which older Android versions require
                        // for addHeaderView.
                        contentActivity.listView.addHeaderView(contentActivity.headerView);
                    }
                    // Keys bind to views in order: id to the read marker, then title, date and
                    // source.
                    PlainSimpleAdapter listViewAdapter = new PlainSimpleAdapter(
                            contentActivity,
                            listData,
                            R.layout.amc_news_list_view_item_list,
                            new String[]{"id", "title", "data", "source"},
                            new int[]{R.id.amc_news_item_read, R.id.amcnews_title, R.id.amc_right_date, R.id.amc_right_source});
                    contentActivity.listView.setAdapter(listViewAdapter);
                } else {
                    // This type has no header, so every item, from index 0, becomes a row.
                    for (int i = 0; i < data.size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        String date = "";
                        try {
                            date = parseJson.getContext().get(i).getDate();
                        } catch (Exception e) {
                        }
                        String source = "";
                        try {
                            source = parseJson.getContext().get(i).getSource();

                        } catch (Exception e) {
                        }
                        String title = "";
                        try {
                            title = parseJson.getContext().get(i).getTitle();
                        } catch (Exception e) {
                        }
                        String url = "";
                        try {
                            url = parseJson.getContext().get(i).getUrl();
                        } catch (Exception e) {
                        }
                        String id = "";
                        try {
                            id = parseJson.getContext().get(i).getId();
                        } catch (Exception e) {
                        }

                        map.put("data",
                                "日期:" + date);
                        if (TextUtils.isEmpty(source)) {
                            map.put("source", "");
                        } else {
                            map.put(
                                    "source",
                                    "来源:" + source);
                        }
                        map.put("title", title);
                        map.put("url", url);
                        map.put("id", id);

                        listData.add(map);
                    }
                    // Same keys and views as the header case, but this type uses RedPointAdapter.
                    RedPointAdapter listViewAdapter = new RedPointAdapter(
                            contentActivity,
                            listData,
                            R.layout.amc_news_list_view_item_list,
                            new String[]{"id", "title", "data", "source"},
                            new int[]{R.id.amc_news_item_read, R.id.amcnews_title, R.id.amc_right_date, R.id.amc_right_source});
                    contentActivity.listView.setAdapter(listViewAdapter);

                }
            } else {
                DialogUtil.showTitledMessage(contentActivity, "提示", statusDescription);
            }

        } else if (status != null) {
            // Any other non-null status shows the server's message in a dialog.
            DialogUtil.showTitledMessage(contentActivity, "提示", statusDescription);
        }

    }

}
