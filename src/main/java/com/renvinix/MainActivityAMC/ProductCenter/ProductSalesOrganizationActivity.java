/*
 * Shows strings fetched from the archive endpoint for one fund, grouped by initial in an
 * expandable list, with a side index of the group keys. initView reads the fund and channel codes
 * from the intent. For two fixed fund codes it hides the tab bar and requests the data directly;
 * otherwise it simulates a click on the first tab. Each tab highlights itself and calls the same
 * endpoint with a different channel code. showFundGroups takes table text and showArchiveData
 * takes records; both rebuild groupedFunds, expand every group and rebuild the index list.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.InitialGrouper;
import com.renvinix.dialog.TableParser;
import com.renvinix.domain.ArchiveByFundData;
import com.renvinix.myView.adapter.ProductSalesExpandableAdapter;
import com.renvinix.myView.adapter.FundNameAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class ProductSalesOrganizationActivity extends BaseActivity {

  public List<List<ArchiveByFundData>> archiveGroups = null;
  LinearLayout tabContainer;
  ExpandableListView expandableList;
  /**
   * A TreeMap, so the group keys come out sorted; that order fixes both the group positions and
   * the index list.
   */
  public TreeMap<String, List<String>> groupedFunds = null;
  public List<List<String>> childFunds = null;
  public List<String> groupTitles = null;
  public int screenWidth;
  public int screenHeight;
  String title;
  View contentView3;
  Handler handler = new ColumnCellHandler(this);
  private LinearLayout firstTab;
  private LinearLayout secondTab;
  private LinearLayout thirdTab;
  private TextView firstTabText;
  private TextView secondTabText;
  private TextView thirdTabText;
  private ImageView firstTabIndicator;
  private ImageView secondTabIndicator;
  private ImageView thirdTabIndicator;
  private String fundCode;// 发给服务器进行查询用
  /**
   * Taken from the intent extra "chanelcode", or forced to "21" for fund 510050.
   */
  private String channelCode;
  LinearLayout headerLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    title = getIntent().getStringExtra("text");
    this.getLeftButton().setBackgroundResource(2130837522);
    setTitleText(title);
    this.setLeftButtonText("基金档案");
    // Loading is shown before any request is sent.
    showLoading();
    channelCode = getIntent().getStringExtra("chanelcode");
    groupedFunds = new TreeMap<String, List<String>>();
    fundCode = getIntent().getStringExtra("fundcode");
    headerLayout = (LinearLayout) findViewById(R.id.base_activity_title_bar_root_layout);
    firstTabIndicator = (ImageView) findViewById(R.id.sales_org_first_tab_indicator);
    secondTabIndicator = (ImageView) findViewById(R.id.sales_org_second_tab_indicator);
    thirdTabIndicator = (ImageView) findViewById(R.id.sales_org_third_tab_indicator);
    firstTab = (LinearLayout) findViewById(R.id.sales_org_tab_first_button);
    secondTab = (LinearLayout) findViewById(R.id.sales_org_tab_second_button);
    thirdTab = (LinearLayout) findViewById(R.id.sales_org_tab_third_button);
    firstTabText = (TextView) findViewById(R.id.sales_org_first_tab_text);
    secondTabText = (TextView) findViewById(R.id.sales_org_second_tab_text);
    thirdTabText = (TextView) findViewById(R.id.sales_org_third_tab_text);
    firstTab.setOnClickListener(this);
    secondTab.setOnClickListener(this);
    thirdTab.setOnClickListener(this);

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    screenWidth = dm.widthPixels; // 屏幕宽度
    screenHeight = dm.heightPixels;
    // This inflated layout holds both the expandable list and the index list used below.
    contentView3 = getLayoutInflater().inflate(2130903171, null);
    expandableList = (ExpandableListView) contentView3.findViewById(R.id.product_simple_data_query_list);
    // 这两只基金隐藏标签栏，直接请求档案数据
    if ("510050".equals(fundCode) || "159902".equals(fundCode)) {
      LinearLayout indicators = (LinearLayout) findViewById(R.id.sales_org_tabs_indicators_layout);
      indicators.setVisibility(View.GONE);
      // Only 510050 forces channel "21"; 159902 keeps the channel code from the intent.
      if ("510050".equals(fundCode)) channelCode = "21";
      String url =
          ServerUrls.plainApiBaseUrl + "getArchiveByFund.hx?fundcode=" + fundCode + "&chanelcode="
              + channelCode;
      // The no-tab path uses SalesOrgLoadTask, while the tabs go through SalesOrgTabLoadTask in
      // requestArchive.
      new SalesOrgLoadTask(this, this, "POST", new String[] { url }, url);
    } else {
      // Runs the first tab's branch, which also forwards the view to BaseActivity.onClick.
      onClick(firstTab);
    }
  }

  void showFundGroups(String responseBody) {
    groupedFunds.clear();
    // TableParser extracts the cell texts from the raw response before they are grouped by
    // initial.
    List<String> tempGroups = TableParser.parseCellValues(this, responseBody);
    expandableList.setGroupIndicator(null);
    InitialGrouper sectionGrouper = new InitialGrouper();
    // The grouper returns a new map, replacing the cleared one.
    groupedFunds = sectionGrouper.groupStringsByInitial(this, tempGroups);
    ProductSalesExpandableAdapter adapter =
        new ProductSalesExpandableAdapter(this, 2130903080, groupedFunds);
    expandableList.setAdapter(adapter);
    expandAllGroups(groupedFunds.keySet());
    setupLetterIndex(groupedFunds.keySet());
  }

  /**
   * isThree is true for the first two tabs and false for the third.
   */
  private void requestArchive(String fundCode, String code, boolean isThree) {
    String url =
        ServerUrls.plainApiBaseUrl + "getArchiveByFund.hx?fundcode=" + fundCode + "&chanelcode=" + code;
    new SalesOrgTabLoadTask(this, this, "POST", new String[] { url }, url, isThree);
  }

  void showArchiveData(List<ArchiveByFundData> responseBody) {

    groupedFunds.clear();
    expandableList.setGroupIndicator(null);
    InitialGrouper sectionGrouper = new InitialGrouper();
    List<String> todoItems = new ArrayList<String>();
    // Only each record's title is listed; the other fields are not used here.
    for (ArchiveByFundData data : responseBody) {
      todoItems.add(data.getTitle());
    }
    groupedFunds = sectionGrouper.groupStringsByInitial(this, todoItems);
    ProductSalesExpandableAdapter adapter =
        new ProductSalesExpandableAdapter(this, 2130903080, groupedFunds);
    expandableList.setAdapter(adapter);
    expandAllGroups(groupedFunds.keySet());
    setupLetterIndex(groupedFunds.keySet());
  }

  /**
   * Expands indices from count - 1 down to 0, and does nothing for an empty set. It assumes the
   * adapter has one group per key.
   */
  private void expandAllGroups(Set<String> groupedFundTypes2) {
    int count = groupedFundTypes2.size();
    while (count > 0) {
      expandableList.expandGroup(count - 1);
      count--;
    }
  }

  private void setFirstTabSelected(boolean flag) {
    firstTab.setBackgroundResource(flag ? 2130837946 : 0);
    firstTabIndicator.setVisibility(flag == true ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Returns the first index whose name starts with letter, ignoring case, or -1 if none does. An
   * empty name throws on charAt(0).
   */
  public static int indexOfLetter(List<String> fundNames, String letter) {
    for (int i = 0; i < fundNames.size(); i++) {
      String fundName = fundNames.get(i);
      if (letter.equalsIgnoreCase(fundName.charAt(0) + "")) {
        return i;
      }
    }

    return -1;
  }

  private void setupLetterIndex(Set<String> keySet) {
    ListView listView = (ListView) contentView3.findViewById(R.id.product_simple_data_query_type_list);
    List<String> groupItemsList = new ArrayList<String>();
    // Copies the keys in the map's sorted order, so index row i matches group i.
    for (String item : keySet) {
      groupItemsList.add(item);
    }
    FundNameAdapter adapter = new FundNameAdapter(this, 2130903094, groupItemsList);
    listView.setAdapter(adapter);
    listView.setDividerHeight(0);
    listView.setOnItemClickListener(new SalesOrgItemClickListener(this, adapter, groupItemsList));
  }

  private void setSecondTabSelected(boolean flag) {
    secondTab.setBackgroundResource(flag ? 2130837946 : 0);
    secondTabIndicator.setVisibility(flag == true ? View.VISIBLE : View.INVISIBLE);
  }

  private void setThirdTabSelected(boolean flag) {
    thirdTab.setBackgroundResource(flag ? 2130837946 : 0);
    thirdTabIndicator.setVisibility(flag == true ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * The first tab sends the intent's channel code, the second "20" and the third "21". Every click
   * is also passed to BaseActivity.onClick.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.sales_org_tab_first_button:
        setFirstTabSelected(true);
        setSecondTabSelected(false);
        setThirdTabSelected(false);
        requestArchive(fundCode, channelCode, true);
        firstTabText.setTextColor(Color.RED);
        secondTabText.setTextColor(Color.BLACK);
        thirdTabText.setTextColor(Color.BLACK);
        break;
      case R.id.sales_org_tab_second_button:
        setFirstTabSelected(false);
        setSecondTabSelected(true);
        setThirdTabSelected(false);
        requestArchive(fundCode, "20", true);
        firstTabText.setTextColor(Color.BLACK);
        secondTabText.setTextColor(Color.RED);
        thirdTabText.setTextColor(Color.BLACK);

        break;
      case R.id.sales_org_tab_third_button:
        setFirstTabSelected(false);
        setSecondTabSelected(false);
        setThirdTabSelected(true);
        requestArchive(fundCode, "21", false);
        firstTabText.setTextColor(Color.BLACK);
        secondTabText.setTextColor(Color.BLACK);
        thirdTabText.setTextColor(Color.RED);
        break;
    }
    super.onClick(view);
  }
}
