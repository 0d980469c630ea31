package com.renvinix.MainActivityAMC.FinancialClass;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    private KnowledgeQueryActivity activity;

    SearchTextWatcher(KnowledgeQueryActivity activity) {
        this.activity = activity;
    }

    /**
     * The clear button shows only while the field holds text. A keyword that is not blank searches
     * the screen's section at once; a blank one hides the last results and asks nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        activity.searchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (keyword.length() > 0) {
            activity.loadSearchResults(activity.tab, "", keyword);
        } else {
            activity.resultList.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
