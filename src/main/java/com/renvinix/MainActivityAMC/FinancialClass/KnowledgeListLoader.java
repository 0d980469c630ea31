/*
 * Shows the knowledge entries of a KnowledgeData response in KnowledgeActivity's list. On status
 * 0000 with at least one entry, it converts the entries to row maps, makes containerLayout visible
 * and sets a new RedPointAdapter on listView. An empty list or any other status code changes
 * nothing, and any exception during parsing or binding is only logged.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;
import android.view.View;

import com.renvinix.R;
import com.renvinix.domain.KnowledgeData;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

import java.util.HashMap;
import java.util.List;

class KnowledgeListLoader extends BaseNetTask {
    KnowledgeListLoader(KnowledgeActivity knowledgeActivity, Context context, String method, String... param) {
        super(context, method, param);
        this.knowledgeActivity = knowledgeActivity;
    }

    @Override
    protected void onResult(String... result) {
        try {
            KnowledgeData knowledgeData = JsonUtils.fromJson(result[0], KnowledgeData.class);
            if (knowledgeData.getStatus().getRespCode().equals("0000")) {
                if (knowledgeData.getKnowledge().size() > 0) {
                    List<HashMap<String, Object>> list = JsonUtils.convertList(knowledgeData.getKnowledge(), KnowledgeData.class);

                    this.knowledgeActivity.containerLayout.setVisibility(View.VISIBLE);

                    // Rows bind id to the red-dot icon, title to id_technic_title and subtitle to
                    // id_technic_subject.
                    RedPointAdapter adapter = new RedPointAdapter(this.knowledgeActivity, list, R.layout.manual_listitem_new, new String[]{"id", "title", "subtitle"}, new int[]{R.id.id_redpointIcon, R.id.id_technic_title, R.id.id_technic_subject});

                    this.knowledgeActivity.listView.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

    final KnowledgeActivity knowledgeActivity;
}
