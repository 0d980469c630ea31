/*
 * Menu screen with five buttons, each starting a separate section activity with the same slide
 * transition. Before starting the speculation, cartoon and knowledge sections, it resets their
 * static remembered state, so those sections open at their top level rather than at a previously
 * viewed item. Each click is also forwarded to BaseActivity.onClick after the switch, including
 * clicks on views that no case matches.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

/**
 * 理财课堂
 */
public class FinancialClassActivity extends BaseActivity {
	
	private Button speculationButton;
	private Button storyButton;
	private Button moviesButton;
	private Button cartoonButton;
	private Button knowledgeButton;
	
	/**
	 * Title bar setup comes from BaseActivity; this activity is then the click listener for all
	 * five buttons.
	 */
	private void initViews() {
		showLoading();
		setLeftButtonText("返回");
		getLeftButton().setBackgroundResource(R.drawable.selector_return_back_bg);
		setTitleText("理财课堂");
		
		speculationButton = (Button) findViewById(R.id.btn_amc_speculation);
		storyButton = (Button) findViewById(R.id.btn_amc_story);
		moviesButton = (Button) findViewById(R.id.btn_amc_movies);
		cartoonButton = (Button) findViewById(R.id.btn_amc_cartoon);
		knowledgeButton = (Button) findViewById(R.id.btn_amc_knowledge);
		
		speculationButton.setOnClickListener(this);
		storyButton.setOnClickListener(this);
		moviesButton.setOnClickListener(this);
		cartoonButton.setOnClickListener(this);
		knowledgeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_amc_speculation:
			intent = new Intent(FinancialClassActivity.this, SpeculationTemplateActivity.class);
			// Clearing both saved values makes the speculation screen start fresh.
			SpeculationDetailActivity.savedTitle = null;
			SpeculationDetailActivity.savedTab = null;
			startActivity(intent);
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		case R.id.btn_amc_story:
			intent = new Intent(FinancialClassActivity.this, StoryActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		case R.id.btn_amc_movies:
			intent = new Intent(FinancialClassActivity.this, MoviesActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		case R.id.btn_amc_cartoon:
			intent = new Intent(FinancialClassActivity.this, CartoonTemplateActivity.class);
			// A null id makes the cartoon template show the list instead of a remembered comic.
			CartoonActivity.selectedComicId = null;
			startActivity(intent);
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		case R.id.btn_amc_knowledge:
			intent = new Intent(FinancialClassActivity.this, KnowledgeTemplateActivity.class);
			// Both knowledge ids are cleared because the template may open either tab.
			KnowledgeActivity.fundKnowledgeId = null;
			KnowledgeActivity.tradeGuideId = null;
			startActivity(intent);
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		}
		// Runs for every click, after any section has been started.
		super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
}
