/*
 * Turns a KnowledgeData response into KnowledgeActivity's category tabs. On status 0000 it maps
 * each category title to its type id and hands the map to tabScrollView. While reading the first
 * category, it asks the activity to load that category's knowledge, passing the typeId given to
 * the constructor as the first argument and the category's own id as the second.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.domain.KnowledgeData;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;

class KnowledgeCategoryLoader extends BaseNetTask {
    KnowledgeCategoryLoader(KnowledgeActivity knowledgeActivity, Context context, String method, String[] param, String typeId) {
        super(context, method, param);
        this.knowledgeActivity = knowledgeActivity;
        this.typeId = typeId;
    }

    @Override
    protected void onResult(String... result) {
        KnowledgeData knowledgeData = JsonUtils.fromJson(result[0], KnowledgeData.class);
        String respCode = knowledgeData.getStatus().getRespCode();
        if (respCode.equals("0000")) {
            int size = knowledgeData.getKnowledgetype().size();
            // This local shadows the typeId field. The field is what goes first to loadKnowledge,
            // while the local holds each category's own id.
            String typeId = null;
            HashMap<String,String> tabTitles = new HashMap<String,String>();
            for (int i = 0; i < size; i++) {
                String title = "";
                try {
                    title = ((KnowledgeData) knowledgeData.getKnowledgetype().get(i)).getTitle();
                } catch (Exception e) {
                }
                typeId = "";
                try {
                    typeId = ((KnowledgeData) knowledgeData.getKnowledgetype().get(i)).getTypeid();
                } catch (Exception e) {
                }
                // Titles are the keys, so two categories with the same title keep only the later
                // type id.
                tabTitles.put(title,typeId);
                if (i == 0) {
                    this.knowledgeActivity.loadKnowledge(this.typeId, typeId, "");
                }
            }

            this.knowledgeActivity.tabScrollView.setItems(tabTitles);
        }
    }

    final KnowledgeActivity knowledgeActivity;
    final String typeId;
}
