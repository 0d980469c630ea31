/*
 * Fund list screen hosted in a quotes ActivityGroup. It has three tabs, each of which requests
 * funds of one numeric type and shows them as an expandable list grouped by initial, beside a
 * letter index. onCreate shrinks displayHeight and runs initViews, which binds the views, sets up
 * the type filter and simulates a tap on the all tab to start the first load. showFunds binds a
 * grouped map, expands every group, and wires the letter list, child clicks and sidebar touches to
 * listener classes that hold this activity. selectedType and selectedTab3 are static, so their
 * values outlive each instance.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.InitialGrouper;
import com.renvinix.domain.QuotesQuery;
import com.renvinix.myView.FundListHorizontalScrollView;
import com.renvinix.myView.adapter.FundListExpandableAdapter;
import com.renvinix.myView.adapter.FundNameAdapter;

import java.util.List;
import java.util.Map;

public class FundListActivity extends BaseActivity 
{
 public static int       selectedType    = 10;//10全部 8债券 7股票
 /**
  * Set to 10 only by the all tab and to 0 by the others. loadFundsByType reads it to decide
  * whether the third column header is visible.
  */
 public static int       selectedTab3    = 0;
 private LinearLayout    tabAll          = null;
 private LinearLayout    tabBond         = null;
 private LinearLayout    tabStock        = null;
 private ImageView       tabAllIndicator = null;
 private TextView        tabAllLabel     = null;
 private TextView        tabBondLabel    = null;
 private TextView        tabStockLabel   = null;
 private TextView        leftHeader      = null;
 private TextView        middleHeader      = null;
 private TextView        rightHeader     = null;
 ExpandableListView       groupList  = null;
 ListView      childList  = null;
 InitialGrouper           dataLoader      = null;
 private FrameLayout     typeGroup       = null;
 FundListHorizontalScrollView    typeScroller    = null;
 FundListExpandableAdapter   groupAdapter    = null;
 
 
 /**
  * find index of the first name with the given initial, or -1
  */
 public static int findInitialIndex(List<String> names, String initial)
 {
  for(int i = 0; i < names.size(); i++)
  {
   // Compares only the first character of each name, case-insensitively, so every name must be
   // non-empty. Example: names [Alpha, beta] with initial "B" returns 1.
   String s = "" + names.get(i).charAt(0);
   if(initial.equalsIgnoreCase(s))
   {
    return i;
   }
  }
  return -1;
 }

 private void initViews()
 {
  setRightButtonText(getString(R.string.bbcx_title));
  setLeftButtonText(getString(R.string.sharemanage_right));
  
  leftButton.setBackgroundResource(R.drawable.add_title);
  setTitleText(getString(R.string.fundlist_title));

  tabAll = (LinearLayout) findViewById(R.id.tab_all);
  tabAll.setOnClickListener(this);
  tabBond = (LinearLayout) findViewById(R.id.tab_bond);
  tabBond.setOnClickListener(this);
  tabStock = (LinearLayout) findViewById(R.id.tab_stock);
  tabStock.setOnClickListener(this);

  tabAllIndicator = (ImageView) findViewById(R.id.bk_all);
  tabAllLabel = (TextView) findViewById(R.id.fundlist_tab_all_tx);
  tabBondLabel = (TextView) findViewById(R.id.fundlist_tab_bond_tx);
  tabStockLabel = (TextView) findViewById(R.id.fundlist_tab_stock_tx);

  leftHeader = (TextView) findViewById(R.id.bb_content);
  leftHeader.setText(getString(R.string.bbcx_line1_tb1));
  middleHeader = (TextView) findViewById(R.id.fundlist_column1_tx);
  middleHeader.setText(getString(R.string.bbcx_line2_tb2));
  rightHeader = (TextView) findViewById(R.id.bbcx_line2_tb2);
  rightHeader.setText("操作");

  typeGroup = (FrameLayout) findViewById(R.id.fundlist_filter_container);

  groupList = (ExpandableListView)findViewById(R.id.fundlist_listview2);
  childList = (ListView)findViewById(R.id.fundlist_listview1);
  

  initFilter();
  
  // Runs the all-tab branch directly, so the first request starts during initViews, before
  // dataLoader is assigned below.
  onClick(tabAll);
  
  //去掉group列表的自带箭头
  groupList.setGroupIndicator(null);
  
  dataLoader = new InitialGrouper();
  
 }
 
 void expandAllGroups(List<String> groupNames)
 {
  // Counts down from size to 1 and expands index size-1 to 0, so every group ends up expanded. An
  // empty list expands nothing.
  for(int groupIndex = groupNames.size(); groupIndex > 0; groupIndex--)
  {
   groupList.expandGroup(groupIndex - 1);
  }
 }

 void showFunds(Map<String, List<QuotesQuery>> groups)
 {
  groupList.setVisibility(View.VISIBLE);
  childList.setVisibility(View.VISIBLE);
  
  groupAdapter = new FundListExpandableAdapter(FundListActivity.this, R.layout.sectionitem1col, R.layout.alphaitem1, groups);
  
  groupList.setAdapter(groupAdapter);
  // The collapse, item-click, child-click and touch listeners each receive this activity and read
  // or change its fields.
  groupList.setOnGroupCollapseListener(new GroupCollapseListener(FundListActivity.this));
  expandAllGroups(groupAdapter.groupKeys);
  // The letter index and the expandable list share groupAdapter.groupKeys, so a letter's position
  // in the index matches that group's position in the list.
  FundNameAdapter fa = new FundNameAdapter(FundListActivity.this, R.layout.letter, groupAdapter.groupKeys, true);
  childList.setAdapter(fa);
  childList.setDividerHeight(0);
  childList.setOnItemClickListener(new FundItemClickListener(this, fa));

  groupList.setOnChildClickListener(new FundChildClickListener(this, groups));
  childList.setOnTouchListener(new SidebarTouchListener(FundListActivity.this));
 }
 
 private void updateTabAll(boolean highLight)
 {
  tabAll.setBackgroundResource(highLight?R.drawable.firsttab:R.drawable.firsttab_left);
  tabAllLabel.setTextColor(highLight?Color.RED:Color.BLACK);
  tabAllIndicator.setVisibility(highLight?View.VISIBLE:View.INVISIBLE);
  // Only the all tab shows the type filter row. Any other tab removes the row from layout with
  // GONE.
  typeGroup.setVisibility(highLight?View.VISIBLE:View.GONE);
 }

 private void initFilter()
 {
  String[] titles = new String[]{"全部", "保本型", "股票型","混合型","债券型","指数型","LOF","ETF","QDII"};
  
  // This is the same view as typeGroup, so updateTabAll hiding typeGroup also hides this scroller.
  typeScroller = (FundListHorizontalScrollView) findViewById(R.id.fundlist_filter_container);
  typeScroller.setItems(titles);
  typeScroller.setListener(new FundTypeListener(this));
  
 }

 private void updateTabBond(boolean highLight)
 {
  tabBond.setBackgroundResource(highLight?R.drawable.firsttab_right:R.drawable.firsttab_mid);
  tabBondLabel.setTextColor(highLight?Color.RED:Color.BLACK);
 }
 
 private void updateTabStock(boolean highLight)
 {
  tabStock.setBackgroundResource(highLight?R.drawable.firsttab_bg_stock_selected:R.drawable.firsttab_bg_stock);
  tabStockLabel.setTextColor(highLight?Color.RED:Color.BLACK);
 }

 public void loadFundsByType(int fundType)
 {
  // The third column header shows only when selectedTab3 is 10, and onClick sets that value only
  // for the all tab.
  if(selectedTab3 == 10)
  {
      this.findViewById(R.id.fundlist_column3_tx).setVisibility(View.VISIBLE);
  }else
  {
      this.findViewById(R.id.fundlist_column3_tx).setVisibility(View.GONE);
  }
            
  // Both lists stay hidden until showFunds makes them visible again, so stale rows from the
  // previous tab are never shown.
  childList.setVisibility(View.INVISIBLE);
  groupList.setVisibility(View.INVISIBLE);
  // Example: the bond tab passes 8, giving plainApiBaseUrl followed by
  // getFundByTypeQuotation.hx?fundtype=8.
  String url = ServerUrls.plainApiBaseUrl + "getFundByTypeQuotation.hx?fundtype=" + fundType;
  new FundListQueryTask(FundListActivity.this, FundListActivity.this, "POST", url);
 }

 @Override
 public void onClick(View v)
 {
  switch (v.getId())
  {
   
   case R.id.btn_left:
    // Clears the quotes group's static state before finishing, as the group's Back does.
    StockMineListScreen.clearAllState();
    this.finish();
    break;
    
   case R.id.btn_right:
    LinearLayout evalParent = (LinearLayout) getParent().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
    evalParent.removeAllViews();
    Intent intent = new Intent();
    intent.setClass(FundListActivity.this, QuotesQueryActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Uses the id "myfund" with CLEAR_TOP, so LocalActivityManager replaces any activity already
    // started under that id before its decor view fills the container.
    Window subWindow = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("myfund", intent);
    evalParent.addView(subWindow.getDecorView());
    break;
    
   case R.id.tab_all:
    updateTabAll(true);
    updateTabBond(false);
    updateTabStock(false);
    middleHeader.setText(getString(R.string.bbcx_line2_tb2));
    // selectedType chooses the request, while selectedTab3 only controls the third column header.
    selectedType = 10;
    selectedTab3 = 10;
    
    loadFundsByType(selectedType);
    
    break;
   case R.id.tab_bond:
    updateTabAll(false);
    updateTabBond(true);
    updateTabStock(false);
    middleHeader.setText(getString(R.string.bbcx_line2_tb2));
    selectedType = 8;
    selectedTab3 = 0;

    loadFundsByType(selectedType);
    break;

   case R.id.tab_stock:
    updateTabAll(false);
    updateTabBond(false);
    updateTabStock(true);
    middleHeader.setText(getString(R.string.fundlist_far_header_title)+"（元）");
    selectedType = 7;
    selectedTab3 = 0;
    
    loadFundsByType(selectedType);
    break;
  }
 }

 @Override
 protected void onCreate(Bundle savedInstanceState)
 {
  super.onCreate(savedInstanceState);
  if(getParent() != null){getParent().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
  
  // A height below 480 loses 160 and one above 480 loses 290, while exactly 480 is left unchanged.
  // For example, 800 becomes 510 and 320 becomes 160.
  if(displayHeight<480){
 	 displayHeight -= 160;
  }else if (displayHeight>480){
 	 displayHeight -= 290;
  }
  initViews();
 }

 @Override
 protected void onResume()
 {
  super.onResume();
  // groupAdapter is null until showFunds has run at least once. After that, the rows are refreshed
  // whenever the screen returns to the front.
  if(groupAdapter != null)
  {
   groupAdapter.notifyDataSetChanged();
  }
 }
}
