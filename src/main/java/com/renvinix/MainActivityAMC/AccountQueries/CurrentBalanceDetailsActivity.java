/*
 * Shows the fund chosen on the balance screen, read from QueryResultHolder: header texts with its
 * name, totals and NAV, then a striped list of its per-organization amounts. When no fund is held,
 * only the title bar is set up.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TextFormatter;
import com.renvinix.domain.CurrentBalance;
import com.renvinix.domain.CurrentBalanceFunds;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.List;

public class CurrentBalanceDetailsActivity extends BaseActivity {

	
public void showBalanceDetails() {
	//右侧可见
	setRightButtonBackground(R.drawable.img_btn_search_style);
    
    setTitleText(getString(R.string.details_lbl));
    //左边字
    setLeftButtonText(getString(R.string.current_balance_menu_lbl));
	leftButton.setTextSize(13.0f);
	
	//上面的文字
	TextView nameText = (TextView)findViewById(R.id.tab_fund_name);
	TextView totalText = (TextView)findViewById(R.id.fund_acc_bal);
	TextView fundTotalText = (TextView)findViewById(R.id.detail_fund_fundtotal);
	TextView fundNavText = (TextView)findViewById(R.id.fund_nav_bal);
	CurrentBalance selectedFund = QueryResultHolder.getInstance(this).getCurrentBalance();
	if (selectedFund != null) {
		String fundName = selectedFund.get_fundname();
		// Names up to 6 characters are shown as they are. Longer names are wrapped at 6. If the
		// original name is longer than 12, the first 12 characters of the wrapped text are shown
		// followed by "...".
		if (fundName.length() > 6) {
			fundName = TextFormatter.wrapAt(fundName, 6);
			if (selectedFund.get_fundname().length() > 12) {//names longer than 12 characters are cut and end with ...
				nameText.setText(fundName.substring(0, 12) + "...");
			} else {
				nameText.setText(fundName);
			}
		} else {
			nameText.setText(fundName);
		}
		totalText.setText(selectedFund.getAll_totalmoney());
		fundTotalText.setText(selectedFund.getAll_fundtotal());
		fundNavText.setText(selectedFund.getFundnav());		
	}
	// Leaves the list empty when no fund is held, because the adapter needs the fund's
	// organizations.
	if (selectedFund == null) {
		return;
	}
	//下面的列表项
	ListView list = (ListView)findViewById(R.id.current_balance_details_list);
	// Keys match the four view ids by position: organization name, money total, share total and
	// distribution type.
	String[] fieldsMapping = new String[] { "orgname", "totalmoney", "fundtotal", "disttype" };
	List fundsList = JsonUtils.convertList(selectedFund.getFunds(), CurrentBalanceFunds.class);
	StripedSimpleAdapter adapter = new StripedSimpleAdapter(this, fundsList, R.layout.balance_details_item, fieldsMapping, 
			new int[] { R.id.org_name, R.id.org_total, R.id.org_fund_totla, R.id.org_profit});
	// Rows alternate white and light grey, and two money icons are passed for amounts.
	adapter.setRowBackgroundColors(Color.WHITE, Color.rgb(229, 229, 229));
	adapter.setAmountIcons(R.drawable.money_red, R.drawable.details_money_green);
	
	list.setAdapter(adapter);
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBalanceDetails();
	}
}
