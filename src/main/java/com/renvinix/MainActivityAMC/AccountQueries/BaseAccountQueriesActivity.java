/*
 * Runs the funds/agents query screen. bindViews looks up the tab layouts, check-code views and
 * input fields, and registers this activity as their click listener. It then requests a check code
 * and starts one task that loads both funds and agents. onClick switches the visible tab and
 * records it in checkType, and a tap on the check-code image reloads the code. decodeBitmap turns
 * a base64 check code into a Bitmap. groupSalesOrganizations splits a sales-org list into three
 * lists and stores them in QueryResultHolder. It needs bindViews to have run first, because
 * bindViews is the only place salesOrgGrouper is created.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.util.Base64Util;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.InitialGrouper;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AccountQueriesSalesOrganizations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseAccountQueriesActivity extends  BaseActivity{

	/**
	 * This is the logic behind query funds/agents.
	 */
	//tabhost
    LinearLayout fundLayout = null;
    LinearLayout agentLayout = null;
    LinearLayout fundTab = null;
    LinearLayout agentTab = null;
    ImageView agentTabIcon = null;
    ImageView fundTabIcon = null;
    //checkCode
    ProgressBar checkCodeProgress = null;
    ImageView checkCodeImage = null;
    //query button
    LinearLayout queryLayout = null;
    //the two buttons
    Button agentsButton = null;
    Button fundsButton = null;
    //the following is input editor
    EditText accountEdit = null;
    EditText checkCodeEdit = null;
    EditText inputEdit = null;
    
    public final static int TAB_FUNDS = 1;
    public final static int TAB_AGENTS = 2;
    
    public final static int MODE_DEFAULT = 1;
    
    /**
     * 0 while the funds tab is selected and 1 while the agents tab is selected; onClick sets it
     * when a tab is tapped.
     */
    int checkType = 0; // default to funds tab

    boolean fundsLoaded = false;
    boolean agentsLoaded = false;
    
    /**
     * Stays null until bindViews creates it, so groupSalesOrganizations throws a
     * NullPointerException if it is called before bindViews.
     */
    InitialGrouper salesOrgGrouper = null;
    /**
     * Obtained in bindViews from the preferences field inherited from BaseActivity.
     */
    public SharedPreferences.Editor prefsEditor = null;
    boolean checkCodeShown = false;
	
    
	/**
	 * Customized result handler for this activity.
	 */
	public ActivityResultHandler resultHandler = new ActivityResultHandler(this);

	/**
	 * Shows the search style on the right button and makes the query container clickable, with
	 * this activity handling its clicks.
	 */
	public void onSuccess() {
    	// Enable search button
    	setRightButtonBackground(R.drawable.img_btn_search_style);
        queryLayout = (LinearLayout) this.findViewById(R.id.query_button_container);
		queryLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, so any shared handling in BaseActivity runs
		// before the tab logic below.
		super.onClick(v);
		
		switch(v.getId()) {
		// Funds tab: the funds icon gets the selected left background and the agents icon the
		// plain one. GONE removes the agents content from layout, so only the funds form takes
		// space.
		case R.id.tab_fund:
	        checkType = 0;
	        fundTabIcon.setBackgroundResource(R.drawable.tab_left_permission);
	        agentTabIcon.setBackgroundResource(R.drawable.tab_right);
	        fundLayout.setVisibility(View.VISIBLE);
	        agentLayout.setVisibility(View.GONE);
			break;
		case R.id.tab_agent:
	        checkType = 1;
	        agentTabIcon.setBackgroundResource(R.drawable.tab_left_permission);
	        fundTabIcon.setBackgroundResource(R.drawable.tab_right);
	        agentLayout.setVisibility(View.VISIBLE);
	        fundLayout.setVisibility(View.GONE);
			break;
		// refresh_checkcode is the id of checkCodeImage itself, so tapping the image reloads the
		// check code.
		case R.id.refresh_checkcode:
			refreshCheckCode(checkCodeImage, checkCodeProgress);
			break;
		}
	}
	
	/**
	 * Loads funds and agents from the server.
	 * @param fundsBtn funds tab button.
	 * @param agentsBtn agents tab button.
	 */
	public void loadFundsAndAgents(Button fundsBtn, Button agentsBtn) {
		boolean showPd = true;
		// Funds come first and agents second in one task, which is also handed both buttons.
		String[] urls = new String[] {
			ServerUrls.plainApiBaseUrl + "getFunds.hx",
			ServerUrls.plainApiBaseUrl + "getAgents.hx"
		};
		new AccountQueriesInitTask(this, this, "POST", showPd, urls, fundsBtn, agentsBtn);
	}
	
	/**
	 * Reloads check code from the server.
	 * @param checkCodeImg check code image view.
	 * @param checkCodePb progress bar shown while loading the check code.
	 */
	public void refreshCheckCode(ImageView checkCodeImg, ProgressBar checkCodePb) {
		// The image is hidden and the spinner shown before the request starts; the task receives
		// both views.
		checkCodeImg.setVisibility(View.INVISIBLE);
		checkCodePb.setVisibility(View.VISIBLE);
		String url = ServerUrls.plainApiBaseUrl + "getCheckCode_base64.hx";
		new AccountQueriesCodeTask(this, this, "POST", false, new String[] {url}, checkCodeImg, checkCodePb);
	}
	
	/**
	 * Decodes the check code image.
	 * @param imageDataBase64 base64 string representing the check code.
	 * @return decoded Bitmap object.
	 */
	Bitmap decodeBitmap(String imageDataBase64) {
		Bitmap imageData = null;
		try {
			// A failure in either the base64 decode or the bitmap decode is logged and yields
			// null. BitmapFactory also returns null for undecodable bytes, so callers must handle
			// a null result.
			byte[] inputBytes = Base64Util.decode(imageDataBase64);
			imageData = BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.length);
		}
		catch(Exception ex) {
			JsonUtils.logException(ex);
		}
		return imageData;
	}
	
	/**
	 * Splits the sales organizations into three lists and stores them; the last two are
	 * first grouped into maps whose keys are initials.
	 * @param salesOrganizations the complete list of sales orgs.
	 */
	void groupSalesOrganizations(List<AccountQueriesSalesOrganizations> salesOrganizations) {
		// Agency code "203" or "X03" goes to the primary list, type id "0" or "1" to the secondary
		// list, and type id "6" to the agent list. The checks are independent, so one org with
		// code "203" and type "1" lands in two lists. Putting the literal first keeps null fields
		// from throwing.
		List<AccountQueriesSalesOrganizations> organizationsPrimary = new ArrayList<AccountQueriesSalesOrganizations>();
				
		List<AccountQueriesSalesOrganizations> organizationsSecondary = new ArrayList<AccountQueriesSalesOrganizations>();
		List<AccountQueriesSalesOrganizations> agentOrganizations = new ArrayList<AccountQueriesSalesOrganizations>();
		for(int i = 0; i < salesOrganizations.size(); i++) {
			if("203".equals(salesOrganizations.get(i).getAgencycode())) {
				organizationsPrimary.add(salesOrganizations.get(i));
			}
			
			if ("X03".equals(salesOrganizations.get(i).getAgencycode())) {
				organizationsPrimary.add(salesOrganizations.get(i));
			}
			
			if("0".equals(salesOrganizations.get(i).getAgencytypeid()) || "1".equals(salesOrganizations.get(i).getAgencytypeid())) {
				organizationsSecondary.add(salesOrganizations.get(i));
			}
			if("6".equals(salesOrganizations.get(i).getAgencytypeid())) {
				agentOrganizations.add(salesOrganizations.get(i));
			}
		}
		// The primary list is stored as is; the other two are first grouped by initial into maps.
		QueryResultHolder.getInstance(this).setSalesOrganizations(organizationsPrimary);
		
		Map<String, List<AccountQueriesSalesOrganizations>> orgs = salesOrgGrouper.groupSalesOrgsByInitial(this, organizationsSecondary);
		QueryResultHolder.getInstance(this).setSalesOrganizationsMap(orgs);
		Map<String, List<AccountQueriesSalesOrganizations>> agentOrgs = salesOrgGrouper.groupSalesOrgsByInitial(this, agentOrganizations);
		QueryResultHolder.getInstance(this).setSalesOrganizationsSecondaryMap(agentOrgs);
		
	}
	
	/**
	 * Returns true if the source string contains alphabet or number.
	 * @param source source string.
	 * @return true if the source string contains alphabet or number.
	 */
	public boolean containsAlphanumeric(String source) {
		boolean matches = false;
		// find() looks for one ASCII letter or digit anywhere in the string: "ab-" gives true,
		// while "--" and "" give false. A null source throws from matcher(). The pattern is
		// compiled again on every call.
		Pattern p = Pattern.compile("[a-z0-9A-Z]");
		Matcher m = p.matcher(source);
		matches = m.find();
		return matches;
	}
	
	public void bindViews() {
		//将布局转为View对象
        fundLayout = (LinearLayout) this.findViewById(R.id.fundquery_content);
        agentLayout = (LinearLayout) this.findViewById(R.id.agentquery_content);
        //给上角选择框card上添加监听
        fundTab = (LinearLayout) this.findViewById(R.id.tab_fund);
        fundTab.setOnClickListener(this);
        agentTab = (LinearLayout) this.findViewById(R.id.tab_agent);
        agentTab.setOnClickListener(this);
        fundTabIcon = (ImageView) this.findViewById(R.id.fund_icon);
        agentTabIcon = (ImageView) this.findViewById(R.id.agent_icon);
        //验证码的
        checkCodeImage = (ImageView) this.findViewById(R.id.refresh_checkcode);
        checkCodeImage.setOnClickListener(this);
        checkCodeProgress = (ProgressBar) this.findViewById(R.id.refresh_checkcode_process);
        //显示判断圈圈
        refreshCheckCode(checkCodeImage, checkCodeProgress);//刷新验证码
        Button searchButton = (Button) this.findViewById(R.id.query_button);
        searchButton.setOnClickListener(this);
        
        fundsButton = (Button) this.findViewById(R.id.funds_button);
        fundsButton.setOnClickListener(this);
        
        agentsButton = (Button) this.findViewById(R.id.agents_button);
        agentsButton.setOnClickListener(this);
        
        accountEdit = (EditText) this.findViewById(R.id.account_input);
        inputEdit = (EditText) this.findViewById(R.id.fund_input);
        checkCodeEdit = (EditText) this.findViewById(R.id.check_code_edit);

        //点击线性布局scrollview
        ScrollView contentLayout = (ScrollView)this.findViewById(R.id.funds_scrollView);
        contentLayout.setOnTouchListener(new BaseAccountQueriesTouchListener(this));
        
        //分组
        this.salesOrgGrouper = new InitialGrouper();
        
        //preferences 储存
        this.prefsEditor = preferences.edit();
        
        //将数据load
        this.loadFundsAndAgents(fundsButton, agentsButton);
	}
}
