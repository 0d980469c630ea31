/*
 * Shows one record of a transaction or dividend list in a detail layout: a header and five
 * title-and-value panels. The intent's "category" extra picks the record type, and "position"
 * gives the record's index in the list held by QueryResultHolder. That list must therefore already
 * contain the index when the screen opens. The title, the left button text and every panel label
 * depend on the category.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.os.Bundle;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.dialog.TextFormatter;
import com.renvinix.domain.DividendHistory;
import com.renvinix.domain.TransactionDetails;

import java.util.List;

public class TransactionDividendDetailsActivity extends BaseActivity {

	/**
	 * Finds all header and panel views, then fills them from the TransactionDetails list when the
	 * category is "0" and from the DividendHistory list for any other value. A null category or an
	 * out-of-range position throws. A missing position reads as 0.
	 */
	private void bindDetails(){
		setRightButtonBackground(R.drawable.title_home);
		leftButton.setTextSize(13);
		TextView businesstypeTitle=(TextView)this.findViewById(R.id.business_type_title);
		TextView fundnameTitle=(TextView)this.findViewById(R.id.fundname_title);
		TextView trustDateTitle=(TextView)this.findViewById(R.id.trust_date);
		TextView trustorgTitle=(TextView)this.findViewById(R.id.trust_org_title);
		TextView trustorgContent=(TextView)this.findViewById(R.id.trust_org_content);
		
		TextView panelTitle1=(TextView)this.findViewById(R.id.panel_title_1);

		TextView panelValue1=(TextView)this.findViewById(R.id.panel_value_1);

		TextView panelTitle2=(TextView)this.findViewById(R.id.panel_title_2);

		TextView panelValue2=(TextView)this.findViewById(R.id.panel_value_2);

		TextView panelTitle3=(TextView)this.findViewById(R.id.panel_title_3);

		TextView panelValue3=(TextView)this.findViewById(R.id.panel_value_3);

		TextView panelTitle4=(TextView)this.findViewById(R.id.panel_title_4);

		TextView panelValue4=(TextView)this.findViewById(R.id.panel_value_4);
		TextView panelTitle5=(TextView)this.findViewById(R.id.panel_title_5);

		TextView panelValue5=(TextView)this.findViewById(R.id.panel_value_5);
		String viewFlag=getIntent().getExtras().getString("category");
		int keyIndex=getIntent().getExtras().getInt("position");
		if (viewFlag.equals("0")){
			setLeftButtonText(getString(R.string.active));
			setTitleText(getString(R.string.detailsDescription));
			List<TransactionDetails> list=QueryResultHolder.getInstance(this).getTransactionDetailsList();
			businesstypeTitle.setText(list.get(keyIndex).getBusinessname());
			trustDateTitle.setText(list.get(keyIndex).getTrustdate());
			String fullFundname=list.get(keyIndex).getFundname();
			// Names over 6 characters go through TextFormatter.wrapAt with width 6. Names over 12
			// characters then keep only the first 12 characters of the wrapped text, followed by
			// "...". So a 5-character name is shown as is, a 9-character name is wrapped only, and
			// a 15-character name is wrapped and cut.
			if (fullFundname.length()>6){
				String wrapped=TextFormatter.wrapAt(fullFundname, 6);
				if (fullFundname.length()>12)
					wrapped=wrapped.substring(0, 12)+"...";
				fullFundname=wrapped;
			}
			fundnameTitle.setText(fullFundname);
			trustorgTitle.setText(getString(R.string.businessorg));
			trustorgContent.setText(list.get(keyIndex).getOrgname());
			panelTitle1.setText(getString(R.string.trustAmount));
			panelValue1.setText(list.get(keyIndex).getTrustamount());
			panelTitle2.setText(getString(R.string.tradeAmount));
			panelValue2.setText(list.get(keyIndex).getTradeamount());
			panelTitle3.setText(getString(R.string.fundnav));
			panelValue3.setText(list.get(keyIndex).getFundnav());
			
			panelTitle4.setText(getString(R.string.tradeFee));
			panelValue4.setText(list.get(keyIndex).getTradefee());
			panelTitle5.setText(getString(R.string.paybackdate));
			// The transaction branch shows affirmdate in the fifth panel, under the payback date
			// label.
			panelValue5.setText(list.get(keyIndex).getAffirmdate());
			
		}else{
			setLeftButtonText(getString(R.string.merchant));
			setTitleText(getString(R.string.bonusDetailsDescription));
			List<DividendHistory> list=QueryResultHolder.getInstance(this).getDividendHistoryList();
			// Dividend records use disttype as the business type, and affirmdate fills both the
			// header date and the fifth panel.
			businesstypeTitle.setText(list.get(keyIndex).getDisttype());
			trustDateTitle.setText(list.get(keyIndex).getAffirmdate());
			String fullFundname=list.get(keyIndex).getFundname();
			if (fullFundname.length()>6){
				String wrapped=TextFormatter.wrapAt(fullFundname, 6);
				if (fullFundname.length()>12)
					wrapped=wrapped.substring(0, 12)+"...";
				fullFundname=wrapped;
			}
			
			fundnameTitle.setText(fullFundname);

			trustorgTitle.setText(getString(R.string.businessorg));
			trustorgContent.setText(list.get(keyIndex).getOrgname());
			
			panelTitle1.setText(getString(R.string.distribution_amount));
			panelValue1.setText(list.get(keyIndex).getDisttotal());

			panelTitle2.setText(getString(R.string.treated_units));
			panelValue2.setText(list.get(keyIndex).getBonusshares());
			
			panelTitle3.setText(getString(R.string.bonus));
			panelValue3.setText(list.get(keyIndex).getDistamount());
			
			panelTitle4.setText(getString(R.string.processed_units_netvalue));
			panelValue4.setText(list.get(keyIndex).getDistnav());
			
			panelTitle5.setText(getString(R.string.distribution_date));
			panelValue5.setText(list.get(keyIndex).getAffirmdate());
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindDetails is called once super.onCreate has returned. It uses leftButton and the title
		// setters inherited from BaseActivity.
		super.onCreate(savedInstanceState);
		bindDetails();

		
	}

}
