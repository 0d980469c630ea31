/*
 * Profit-and-loss screen for one account with three tabs: holdings, redemptions and all records.
 * onCreate calls onSuccess, which binds the views and reads "accountid" from the intent; it then
 * calls onFailure, which POSTs the holdings request. Tab clicks move the highlight and send the
 * matching request. The static forwarding methods hand a parsed result to one of the three show
 * methods. Each show method refills the shared summary views and replaces the list adapter and
 * item-click listener. Views must be bound by onSuccess before any show method runs.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.domain.LossQueries;
import com.renvinix.domain.RedeemLoss;
import com.renvinix.domain.TotalLossQueries;
import com.renvinix.myView.adapter.LossQueriesAdapter;

public class LossQueriesActivity extends BaseCurrentBalanceExitActivity implements ActionCallback {

    TextView costView = null;
    TextView costLabelView = null;
    TextView amountView = null;
    TextView amountLabelView = null;
    TextView thirdLabelView = null;
    TextView incomeView = null;
    TextView volumeView = null;
    TextView summaryLabelView = null;
    TextView totalIncomeView = null;
    TextView totalVolumeView = null;
    LinearLayout detailRowOne = null;
    LinearLayout detailRowTwo = null;
    ListView listView = null;
    LossQueriesAdapter adapter;
    LinearLayout holdsButton = null;
    LinearLayout redeemsButton = null;
    LinearLayout allsButton = null;
    /**
     * Set once in onSuccess from the "accountid" extra and appended unencoded to every request
     * URL.
     */
    String accountId;

    /**
     * Static forwarders that pass a result object to the matching show method on the given
     * activity.
     */
    static void access$3200(LossQueriesActivity activity, LossQueries lossQueries) {
        activity.showLossQueries(lossQueries);
    }

    static void access$3300(LossQueriesActivity activity, RedeemLoss redeemLoss) {
        activity.showRedeemLoss(redeemLoss);
    }

    static void access$3400(LossQueriesActivity activity, TotalLossQueries totalLossQueries) {
        activity.showTotalLoss(totalLossQueries);
    }

    /**
     * Holdings view. It hides both detail rows, fills the cost, amount, income and volume
     * summaries from the statistics, and lists getHolds().
     */
    void showLossQueries(LossQueries lossQueries) {

        detailRowOne.setVisibility(View.GONE);
        detailRowTwo.setVisibility(View.GONE);

        costView.setText(lossQueries.getStatistics().getAll_cost());
        costLabelView.setText(getString(R.string.loss_queries_all_cost));
        amountLabelView.setText(getString(R.string.loss_queries_all_amount) + ":");
        amountView.setText(lossQueries.getStatistics().getAll_amount());
        thirdLabelView.setText(getString(R.string.loss_queries_all_income));
        String income = lossQueries.getStatistics().getAll_income();
        // The sign decides the color: a leading "-" gives the 0xFF358F1B color and anything else
        // gives red. The value must be non-empty, because substring(0, 1) throws on an empty
        // string. For example, "-12.50" takes the first branch.
        if (income.substring(0, 1).equals("-")) {
            incomeView.setTextColor(0xFF358F1B);
        } else {
            incomeView.setTextColor(Color.RED);
        }
        incomeView.setText(income);
        String volume = lossQueries.getStatistics().getAll_volume();
        if (volume.substring(0, 1).equals("-")) {
            volumeView.setTextColor(0xFF358F1B);
        } else {
            volumeView.setTextColor(Color.RED);
        }
        volumeView.setText(volume);
        summaryLabelView.setText(getString(R.string.loss_queries_all_report));
        adapter = new LossQueriesAdapter(this, R.layout.loss_queries_list_item, lossQueries.getHolds());
        listView.setAdapter(adapter);
        // Each tab installs its own click listener, so tapping a row is handled according to which
        // list is showing.
        listView.setOnItemClickListener(new LossQueriesButton0ClickListener(this));
    }

    /**
     * Redemption view. It uses the same summary views as holdings with redemption labels, but the
     * amount label gets no trailing colon, and the list comes from getRedeems().
     */
    void showRedeemLoss(RedeemLoss redeemLoss) {

        detailRowOne.setVisibility(View.GONE);
        detailRowTwo.setVisibility(View.GONE);

        costView.setText(redeemLoss.getStatistics().getAll_cost());
        costLabelView.setText(getString(R.string.loss_queries_all_cost_redeem));
        amountLabelView.setText(getString(R.string.loss_queries_all_amount_redeem));
        amountView.setText(redeemLoss.getStatistics().getAll_amount());
        thirdLabelView.setText(getString(R.string.loss_queries_all_re_amount));
        String ramount = redeemLoss.getStatistics().getAll_income();
        if (ramount.substring(0, 1).equals("-")) {
            incomeView.setTextColor(0xFF358F1B);
        } else {
            incomeView.setTextColor(Color.RED);
        }
        incomeView.setText(ramount);
        summaryLabelView.setText(getString(R.string.loss_queries_all_redeem_report));
        String volume = redeemLoss.getStatistics().getAll_volume();
        if (volume.substring(0, 1).equals("-")) {
            volumeView.setTextColor(0xFF358F1B);
        } else {
            volumeView.setTextColor(Color.RED);
        }
        volumeView.setText(volume);

        adapter = new LossQueriesAdapter(this, R.layout.loss_queries_list_item, redeemLoss.getRedeems());
        listView.setAdapter(adapter);
        // Requests a redraw from any thread after the adapter swap.
        listView.postInvalidate();
        listView.setOnItemClickListener(new LossQueriesButton1ClickListener(this));
    }

    /**
     * All-records view. It shows both detail rows and repurposes incomeView and volumeView for the
     * re-amount and fee. The signed income and volume move into the total views.
     */
    void showTotalLoss(TotalLossQueries totalLossQueries) {

        detailRowOne.setVisibility(View.VISIBLE);
        detailRowTwo.setVisibility(View.VISIBLE);

        costView.setText(totalLossQueries.getStatistics().getAll_cost());
        costLabelView.setText(getString(R.string.loss_queries_all_cost));
        amountLabelView.setText(getString(R.string.loss_queries_all_amount) + ":");
        amountView.setText(totalLossQueries.getStatistics().getAll_amount());
        thirdLabelView.setText(getString(R.string.loss_queries_all_re_amount_all));
        
        // The re-amount and fee are not sign-colored. They are reset to opaque black so a color
        // left over from another tab does not remain.
        incomeView.setTextColor(0xFF000000);
        incomeView.setText(totalLossQueries.getStatistics().getAll_reamount());
        volumeView.setText(totalLossQueries.getStatistics().getAll_fee());
        volumeView.setTextColor(0xFF000000);
        summaryLabelView.setText(getString(R.string.loss_queries_all_all_report));
        
        String income = totalLossQueries.getStatistics().getAll_income();
        String volume = totalLossQueries.getStatistics().getAll_volume();
        // Same sign rule as the other tabs, applied to the total views. Both strings must be
        // non-empty.
        if (income.substring(0, 1).equals("-")) {
            totalIncomeView.setTextColor(0xFF358F1B);
        } else {
            totalIncomeView.setTextColor(Color.RED);
        }
        
        if (volume.substring(0, 1).equals("-")) {
            totalVolumeView.setTextColor(0xFF358F1B);
        } else {
            totalVolumeView.setTextColor(Color.RED);
        }
        
        totalIncomeView.setText(income);
        totalVolumeView.setText(volume);

        adapter = new LossQueriesAdapter(this, R.layout.loss_queries_list_item, totalLossQueries.getAlls());
        listView.setAdapter(adapter);
        listView.postInvalidate();
        listView.setOnItemClickListener(new LossQueriesButton2ClickListener(this));
    }

    /**
     * Each tab helper looks up its label and arrow by id on every call. Selected means red text,
     * the rounded background and a visible arrow.
     */
    private void setAllsTabSelected(boolean isSelected) {

        ImageView arrow = (ImageView) findViewById(R.id.triango2);
        TextView text = (TextView) findViewById(R.id.current_balance_button2_label);

        text.setTextColor(isSelected ? Color.RED : Color.BLACK);
        // Resource 0 removes the background. The arrow becomes INVISIBLE rather than GONE, so the
        // tab keeps its layout width.
        allsButton.setBackgroundResource(isSelected ? R.drawable.rounded_rect_blue : 0);
        arrow.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void setRedeemsTabSelected(boolean isSelected) {

        ImageView arrow = (ImageView) findViewById(R.id.triango1);
        TextView text = (TextView) findViewById(R.id.current_balance_button1_label);

        text.setTextColor(isSelected ? Color.RED : Color.BLACK);
        redeemsButton.setBackgroundResource(isSelected ? R.drawable.rounded_rect_blue : 0);
        arrow.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void setHoldsTabSelected(boolean isSelected) {

        ImageView arrow = (ImageView) findViewById(R.id.triango0);
        TextView text = (TextView) findViewById(R.id.current_balance_button0_label);

        text.setTextColor(isSelected ? Color.RED : Color.BLACK);
        holdsButton.setBackgroundResource(isSelected ? R.drawable.rounded_rect_blue : 0);
        arrow.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void requestAlls() {

        // Same URL shape as the holdings and redemption requests; only the endpoint name differs.
        String url = ServerUrls.mainApiBaseUrl + "getAlls.hx?" +
             "accountid=" + accountId;

        new TotalLossQueriesTask(this, this, "POST", url);
    }

    private void requestRedeems() {

        String url = ServerUrls.mainApiBaseUrl + "getRedeems.hx?" +
             "accountid=" + accountId;

        new RedeemLossTask(this, this, "POST", url);
    }

    /**
     * Runs once from onCreate. It sets up the header, binds every view used by the show methods,
     * registers this activity as click listener for the three tabs, and then starts the first
     * load.
     */
    @Override
    public void onSuccess() {

        setRightButtonBackground(R.drawable.main_button);
        setTitleText(getString(R.string.loss_queries_all));
        setLeftButtonBackground(R.drawable.back_btn);
        setLeftButtonText(getString(R.string.back));

        leftButton.setTextSize(13);

        detailRowOne = (LinearLayout) findViewById(R.id.loss_queries_detail_row_one);
        detailRowTwo = (LinearLayout) findViewById(R.id.loss_queries_detail_row_two);
        costView = (TextView) findViewById(R.id.loss_queries_all_cost);
        costLabelView = (TextView) findViewById(R.id.loss_queries_all_cost_label);
        thirdLabelView = (TextView) findViewById(R.id.loss_queries_third_label);
        incomeView = (TextView) findViewById(R.id.loss_queries_all_income);
        totalIncomeView = (TextView) findViewById(R.id.loss_queries_all_income_total);
        amountLabelView = (TextView) findViewById(R.id.loss_queries_all_amount_label);
        amountView = (TextView) findViewById(R.id.loss_queries_all_amount);
        volumeView = (TextView) findViewById(R.id.loss_queries_all_volume);
        summaryLabelView = (TextView) findViewById(R.id.loss_queries_summary_label);
        totalVolumeView = (TextView) findViewById(R.id.loss_queries_all_volume_total);

        listView = (ListView) findViewById(R.id.currentBalanceExitListView);

        holdsButton = (LinearLayout) findViewById(R.id.currentBalanceExitButton0);
        holdsButton.setOnClickListener(this);
        redeemsButton = (LinearLayout) findViewById(R.id.currentBalanceExitButton1);
        redeemsButton.setOnClickListener(this);
        allsButton = (LinearLayout) findViewById(R.id.currentBalanceExitButton2);
        allsButton.setOnClickListener(this);

        // Must run before the first request, because the request URL reads accountId.
        Bundle extras = getIntent().getExtras();
        accountId = extras.getString("accountid");

        // The initial load goes through onFailure, which sends the holdings request. The holdings
        // tab highlight is not set here.
        onFailure();
    }

    /**
     * Sends the holdings request. It is also used by the holdings tab click.
     */
    @Override
    public void onFailure() {

        String url = ServerUrls.mainApiBaseUrl + "getHolds.hx?" +
                    "accountid=" + accountId;

        new LossQueriesTask(this, this, "POST", url);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, so header buttons keep working. Only the three tab ids are
        // handled below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.currentBalanceExitButton0 :
                // Each tab click sets all three highlights explicitly, so exactly one tab is shown
                // as selected before its request is sent.
                setHoldsTabSelected(true);
                setRedeemsTabSelected(false);
                setAllsTabSelected(false);
                onFailure();
                break;
            case R.id.currentBalanceExitButton1 :
                setHoldsTabSelected(false);
                setRedeemsTabSelected(true);
                setAllsTabSelected(false);
                requestRedeems();
                break;
            case R.id.currentBalanceExitButton2 :
                setHoldsTabSelected(false);
                setRedeemsTabSelected(false);
                setAllsTabSelected(true);
                requestAlls();
                break;
            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onSuccess needs the content view that the base onCreate is expected to install, so it
        // must run after super.onCreate.
        super.onCreate(savedInstanceState);
        onSuccess();
    }
}
