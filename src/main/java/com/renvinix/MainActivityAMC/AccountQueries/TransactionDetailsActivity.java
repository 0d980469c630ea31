/*
 * Shows one page of transaction details for an account, on top of the date, tab, filter and paging
 * logic of TransactionDividendActivity. onCreate records the display height, sets an initial date
 * range in initViews, requests the current page from getAffirms.hx and queries the fund list
 * through queryDividends. checkDateRange renders the details field into the list together with the
 * page labels. onPageChanged sends a new request for any page.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.TransactionDetails;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.List;

public class TransactionDetailsActivity extends TransactionDividendActivity {
    /**
     * Read by checkDateRange, so it must hold the current page's records before that method runs.
     */
    List<TransactionDetails> details;

    final void checkDateRange() {
        pageNumberView.setText("\u7b2c" + pageIndex + "\u9875");
        totalPageView.setText("\u5171" + maxPage + "\u9875");

        // The converted list goes to the adapter, which reads each row through the three keys
        // below.
        List transactions = JsonUtils.convertList(details,
                TransactionDetails.class);
        String[] from = new String[] { "businessname", "trustdate",
                "fundname1" };
        StripedSimpleAdapter adapter = new StripedSimpleAdapter(this,
                transactions, R.layout.table_row_transaction_dirty, from,
                new int[] { R.id.table_row_business_name, R.id.trustdate,
                        R.id.table_row_fund_name });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TransactionDetailsItemClickListener(
                this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(getString(R.string.transaction_details));
        setAllTabSelected(true);
        setSixMonthTabSelected(false);
        setSinceBirthTabSelected(false);
        // dateType is set before dateMonthsAgo uses it, so startDateText is derived from the value
        // 1.
        dateType = 1;
        startDateText = dateUtils.dateMonthsAgo(dateType);
        dateRangeView.setText(startDateText + "\u81f3" + endDateText);
    }

    @Override
    protected void onPageChanged(int currentPage) {
        // For page 2 the query ends with &pageno=2&fundcode= followed by fundCode; begin and end
        // come from the current range fields.
        String url = ServerUrls.mainApiBaseUrl + "getAffirms.hx?accountid="
                + this.accountId + "&begin=" + this.startDateText + "&end="
                + this.endDateText + "&pageno=" + currentPage + "&fundcode="
                + this.fundCode;
        new TransactionDetailsTask(this, this, "POST", url);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.filter:
            filterType = "0";
            showFilterWindow();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageSize holds the display height in pixels.
        pageSize = this.getWindow().getWindowManager().getDefaultDisplay()
                .getHeight();
        // initViews must run before onPageChanged, which reads the startDateText that initViews
        // sets.
        initViews();
        onPageChanged(pageIndex);
        queryDividends("getFundsByAcctForAffirm.hx");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a press, each popup that exists is dismissed and both picked flags are reset.
        // Returning false leaves the event unconsumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startFilterPicked = false;
            if (!startFilterPicked && mainPopup != null) {
                mainPopup.dismiss();
            }
            endFilterPicked = false;
            if (!endFilterPicked && pickerPopup != null) {
                pickerPopup.dismiss();
            }
        }
        return false;
    }
}
