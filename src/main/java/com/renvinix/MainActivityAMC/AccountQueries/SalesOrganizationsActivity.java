/*
 * Lists trading outlets in a striped ListView. onCreate calls onSuccess, which sets the header and
 * picks the left button text from the isRegister extra. It then calls onFailure to build four
 * rows: the agency names of the first two entries held by QueryResultHolder, followed by two fixed
 * text labels with an arrow icon. The rows are bound to a single-title row layout, and item clicks
 * go to SalesOrganizationItemClickListener.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.os.Bundle;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.domain.AccountQueriesSalesOrganizations;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易网点
 */
public class SalesOrganizationsActivity extends BaseActivity implements ActionCallback
{
    List<HashMap<String, Object>>             adapterData   = null;
    List<AccountQueriesSalesOrganizations>    organizations = null;
    /**
     * True when this screen is reached from registration and false for password reset; it is read
     * from the extras with false as the default.
     */
    boolean                                   isRegister    = false;

    @Override
    public void onSuccess()
    {
        this.setRightButtonBackground(R.drawable.service_phone);
        this.setTitleText(this.getString(R.string.trading_network));
        isRegister = this.getIntent().getExtras().getBoolean("isRegister", false);
        if (isRegister)
        {
            this.setLeftButtonText(this.getString(R.string.register));
        }
        else
        {
            this.setLeftButtonText(this.getString(R.string.reset_password));
        }

        // Must come before the adapter is created, since adapterData stays null until onFailure
        // fills it.
        this.onFailure();
        ListView listView = (ListView) this.findViewById(R.id.sales_organizations_table_view);
        String[] from = new String[] { "agencyname", "image" };
        // The from keys match the map keys set in onFailure, so agencyname goes to the title view
        // and image goes to the image view.
        StripedSimpleAdapter adapter = new StripedSimpleAdapter(this, adapterData, R.layout.table_row_static, from,
                new int[] { R.id.table_row_static_title, R.id.table_row_static_image });
        adapter.setFirstRowBackgroundResource(R.drawable.row_no_margin);
        adapter.setLastRowBackground(R.drawable.row_separator);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SalesOrganizationItemClickListener(this));
    }

    @Override
    public void onFailure()
    {
        // At least two organizations are needed: get(0) and get(1) throw IndexOutOfBoundsException
        // on a shorter list.
        organizations = QueryResultHolder.getInstance(this).getSalesOrganizations();
        adapterData = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> firstItem = new HashMap<String, Object>();
        HashMap<String, Object> secondItem = new HashMap<String, Object>();
        HashMap<String, Object> thirdItem = new HashMap<String, Object>();
        HashMap<String, Object> fourthItem = new HashMap<String, Object>();
        firstItem.put("agencyname", organizations.get(0).getAgencyname());
        // The data rows carry image 0, where the two fixed rows carry the arrow drawable.
        firstItem.put("image", 0);
        adapterData.add(firstItem);
        secondItem.put("agencyname", organizations.get(1).getAgencyname());
        secondItem.put("image", 0);
        adapterData.add(secondItem);
        thirdItem.put("agencyname", "银行列表");
        thirdItem.put("image", R.drawable.ic_arrow);
        adapterData.add(thirdItem);
        fourthItem.put("agencyname", "证券公司");
        fourthItem.put("image", R.drawable.ic_arrow);
        adapterData.add(fourthItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.onSuccess();
    }
}
