/*
 * Search screen for one tab. It shows the keyboard on entry and hands text changes, the IME done
 * action and result taps to separate listener classes that receive this activity.
 * loadSearchResults builds the same getKnowledge request as the list screen, adding the keyword,
 * and passes it to KnowledgeQueryResultLoader. The clear button only empties the field, and every
 * click also reaches BaseActivity.onClick.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 理财课堂 - 基金百科 ／ 交易百科 - 查询
 */
public class KnowledgeQueryActivity extends BaseActivity {
	
	EditText searchEdit;
	Button searchButton;
	ListView resultList;
	/**
	 * Starts as an empty list in onCreate.
	 */
	List<HashMap<String,Object>> results;
	/**
	 * Taken from the "tab" extra and inserted into each search request.
	 */
	String tab;
	
	final void loadSearchResults (String tab, String typeId, String keyword) {
		// typeId and keyword are concatenated without encoding.
		String url = ServerUrls.plainApiBaseUrl + "getKnowledge.hx?tab=" + tab + "&typeid=" + typeId + "&keyword=" + keyword;
		System.out.println(url);
    	new KnowledgeQueryResultLoader (this, this, "POST", url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_button:
			// Empties the field; this also fires the text watcher.
			this.searchEdit.setText ("");
			break;			
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoading();
		getLeftButton().setBackgroundResource(R.drawable.selector_return_back_bg);
		setTitleText("查询");
		setLeftButtonText("返回");
		
		tab = getIntent().getStringExtra("tab");
		
		this.searchEdit = (EditText) findViewById(R.id.query_keyword_edit);
		// Opens the keyboard as soon as the screen appears.
		getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Despite its name, this field holds the clear button.
		this.searchButton = (Button) findViewById(R.id.clear_button);

		this.resultList = (ListView) findViewById(R.id.result_list);
		this.searchButton.setOnClickListener(this);
		results = new ArrayList<HashMap<String,Object>>();	
		
		this.searchEdit.addTextChangedListener(new SearchTextWatcher (this));		
		
		// The done action is handled by KnowledgeQueryEditorActionListener.
		this.searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);		
		this.searchEdit.setOnEditorActionListener(new KnowledgeQueryEditorActionListener (this)); 		
		this.resultList.setOnItemClickListener (new KnowledgeQueryItemClickListener(this));	
	}
	
	
}
