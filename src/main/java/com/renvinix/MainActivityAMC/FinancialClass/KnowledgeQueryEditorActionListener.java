/*
 * Runs a knowledge search when the keyboard's done or enter action fires, using the trimmed text
 * of the activity's search field as the keyword.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvinix.dialog.DialogUtil;

class KnowledgeQueryEditorActionListener implements
        TextView.OnEditorActionListener {
    private KnowledgeQueryActivity activity;

    KnowledgeQueryEditorActionListener(KnowledgeQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is what an enter key reports, so both the soft keyboard's done button and a
        // hardware enter key start the search.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {

            String keyword = activity.searchEdit.getText().toString().trim();
            System.out.println(keyword.length() + "--------------");
            // A blank or whitespace-only entry shows a prompt instead of querying. Returning false
            // lets the default editor handling still run.
            if (keyword.length() > 0) {
                activity.loadSearchResults(activity.tab, "", keyword);
            } else {
                DialogUtil.showTitledMessage((Context) activity,"提示", "搜索关键字不能为空，请重新输入");
            }
        }
        return false;
    }

}
