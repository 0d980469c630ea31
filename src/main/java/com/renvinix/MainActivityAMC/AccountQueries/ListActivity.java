/*
 * Shows an expandable, grouped list of either fund names or sales organizations, chosen by the
 * "isFundName" intent extra, next to a narrow list of the group keys used to jump between groups.
 * The data maps are read from the QueryResultHolder singleton: the fund-name map, or one of two
 * sales-organization maps picked by the "salesCategory" extra. "isRegister" only changes the
 * left-button caption for funds and is passed on when returning to SalesOrganizationsActivity. The
 * left button and the back key share the same exit path.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.domain.AccountQueriesSalesOrganizations;
import com.renvinix.domain.FundName;
import com.renvinix.myView.adapter.AccountExpandableAdapter;
import com.renvinix.myView.adapter.FundNameAdapter;

import java.util.List;
import java.util.Map;

public class ListActivity extends BaseActivity {

    ExpandableListView groupList = null;
    AccountExpandableAdapter salesAdapter = null;
    /**
     * Stays null when the list shows fund names, or when "salesCategory" is neither "2" nor "3".
     */
    public Map<String, List<AccountQueriesSalesOrganizations>>  salesOrganizations = null;
    public Map<String, List<FundName>>  fundNames = null;
    FundNameAdapter fundAdapter = null;
    /**
     * Read from the intent extras in setupViews and forwarded to SalesOrganizationsActivity when
     * leaving the sales-organization list.
     */
    boolean isRegister = false;
    boolean isFundName;
    SharedPreferences.Editor prefsEditor = null;

    /**
     * Returns the index of the first key whose first character equals c, ignoring case, or -1 when
     * none match. Example: keys ["a","B","c"] with c "b" compares "a", then "B", and returns 1.
     * Each key must be non-empty because charAt(0) is read. A c longer than one character can
     * never match.
     */
    public static int findGroupIndex(List<String> groupKeysArg, String c) {

        for (int i = 0; i < groupKeysArg.size(); i++) {
            if (c.equalsIgnoreCase("" + groupKeysArg.get(i).charAt(0))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts down from size to 1 and expands group i - 1, so every index from size - 1 down to 0
     * is expanded. For three keys that is 2, 1, 0. An empty list expands nothing.
     */
    final void expandAllGroups(List<String> groupKeysArg) {

        for (int i = groupKeysArg.size(); i > 0; i--) {
            groupList.expandGroup(i - 1);
        }
    }

    public void setupViews() {

        leftButton.setTextSize(13);

        // Assumes the starting intent carries extras; getExtras() is dereferenced without a check.
        Bundle extras = getIntent().getExtras();
        isFundName = extras.getBoolean("isFundName", false);
        groupList = (ExpandableListView) findViewById(R.id.ExpandableListView01);
        groupList.setGroupIndicator(null);
        prefsEditor = preferences.edit();

        extras = getIntent().getExtras();
        isRegister = extras.getBoolean("isRegister", false);

        if (isFundName) { // 基金名称

            setTitleText(getString(R.string.fund_name));
            if (isRegister) {
                setLeftButtonText(getString(R.string.register));
            } else {
                setLeftButtonText(getString(R.string.fund_password_reset));
            }

            fundNames = QueryResultHolder.getInstance(this).getFundNameMap();

        } else { // 销售商名称

            setTitleText(getString(R.string.account_sales_organizations));
            setLeftButtonText(getString(R.string.account_sales_organizations));

            // Required for the sales-organization list; a missing value makes equals throw.
            String salesCategory = getIntent().getExtras().getString("salesCategory");

            if (salesCategory.equals("2")) {
                salesOrganizations = QueryResultHolder.getInstance(this).getSalesOrganizationsMap();
            } else if (salesCategory.equals("3")) {
                salesOrganizations = QueryResultHolder.getInstance(this).getSalesOrganizationsSecondaryMap();
            }
        }

        salesAdapter = new AccountExpandableAdapter(this, R.layout.account_expandable_list_item, isFundName);
        groupList.setAdapter(salesAdapter);
        // Runs after setAdapter because expanding a group index needs the adapter to be attached
        // to groupList.
        expandAllGroups(salesAdapter.groupKeys);

        groupList.setOnGroupCollapseListener(new GroupCollapseListener(this));
        groupList.setOnChildClickListener(new ChildClickListener(this));

        // Listview to select a char to browse

        ListView myList = (ListView) findViewById(R.id.myList);

        // The jump list is built from the same groupKeys as the expandable list, so a position in
        // one lines up with a group in the other.
        fundAdapter = new FundNameAdapter(this, R.layout.account_fund_name_list_item, salesAdapter.groupKeys, false);
        myList.setAdapter(fundAdapter);
        myList.setDividerHeight(0);

        myList.setOnItemClickListener(new GroupSelectListener(this));
        myList.setOnTouchListener(new ListTouchListener(this, myList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button0 :
                // On the sales-organization list the left button reopens
                // SalesOrganizationsActivity before closing this screen. On the fund-name list it
                // only closes this screen.
                if (!isFundName) {
                    Intent intent = new Intent(this, SalesOrganizationsActivity.class);
                    intent.putExtra("isRegister", isRegister);
                    startActivity(intent);
                }
                finish();
                break;
            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event is handled, so holding the key does not start the activity
        // again. Returning true consumes the event, so the default back handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!isFundName) {
                Intent intent = new Intent(this, SalesOrganizationsActivity.class);
                intent.putExtra("isRegister", isRegister);
                startActivity(intent);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
