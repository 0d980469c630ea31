/*
 * Runs a stock search page inside the shared activity-group container. onInitViews assembles a
 * search box with its own listeners, a keypad panel in the title bar's footer and a result list in
 * the second tab; openStockByCode either jumps to a fixed index on MinuteScreen or sends a quote
 * request whose reply onResponse parses into the list. A single hit ends the search: with the
 * matching leftTitle it is appended to codes and handed to StockEditMineListScreen, otherwise it
 * becomes the current stock and MinuteScreen opens. Back first hides the keypad, then closes the
 * page.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Packet;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;

import java.util.ArrayList;
import java.util.Vector;

// 股票搜索
public class StockSearchListScreen extends WindowActivity {
	private FrameLayout tabContainer;
	private RelativeLayout searchBox;
	private FrameLayout bottomContainer;
	
	/**
	 * searchPanel holds the keypad and its ViewFlipper; its visibility decides the resultPanel
	 * height and the right button label.
	 */
	View searchPanel, resultPanel;
	ViewFlipper flipper;
	SearchResultAdapter resultAdapter;
	private final byte maxResults = 6;
	int searchMode = 0;
	/**
	 * Read from the lefttitle extra; it relabels the left button and, in onResponse, chooses
	 * between the add-to-list path and the open-stock path.
	 */
	String leftTitle = null;
	/**
	 * Start as the caller's saved list and gain the single search hit before being passed on to
	 * StockEditMineListScreen.
	 */
	Vector<String> codes = new Vector<String>();
	Vector<String> names = new Vector<String>();
	
	private ListView resultList;
	ImageView clearButton;
	EditText searchInput;
	
	/**
	 * Decoded in onInitialize; its height sets the search box height and is subtracted in each
	 * result-panel height calculation.
	 */
	Bitmap background;
	@Override
	public void setDisplayMode(int mode) {
		this.displayMode = mode;
	}
	
	@Override
	public void onInitialize() {
		background = UiUtils.decodeBitmap(this.getResources(), 2130837964);
	}
	
	@Override
	public void onInitViews() {
		System.out.println(GlobalState.columnWidth + "WHYYYY");
		
		Bundle extras = getIntent().getExtras(); 
		// Codes and names are replaced only when both arrays are present; leftTitle is read
		// whenever extras exist and may come back null.
		if (extras != null) {  			  
			leftTitle= extras.getString("lefttitle"); 
			String[] codes1 = extras.getStringArray("codes");
			String[] names1 = extras.getStringArray("names");
			if(codes1!=null&&names1!=null) {
				codes.clear();
				names.clear();
				for(int i=0;i<codes1.length;i++){
					codes.add(codes1[i]);
				}
				for(int i=0;i<names1.length;i++){
					names.add(names1[i]);
				}
			}
		}	
		
		// This id tags the search packets built in requestStockQuote.
		pageId = Integer.parseInt(1102+"");
		titleBar= new ActivityLayout(this, pageId);
		titleBar.setLeftClickListener(0, new StockSearchCloseListener(this));

		tabContainer = titleBar.getFirstTab();
		
		
		
		searchBox = (RelativeLayout) inflateLayout(2130903180);
		
		// The search box is exactly as tall as the background bitmap, so background must already
		// be decoded when this runs.
		searchBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, background
				.getHeight()));
		searchBox.setBackgroundDrawable(new BitmapDrawable(background));
		searchInput = (EditText) searchBox.findViewById(2131428232);
		searchInput.setHint(2131231330);
		tabContainer.addView(searchBox);
		clearButton = (ImageView) searchBox.findViewById(2131428233);
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		searchInput.setOnTouchListener(new SearchTouchListener(this));
		searchInput.addTextChangedListener(new StockSearchTextWatcher(this));
		
		searchPanel = inflateLayout(2130903162);
		
		flipper = (ViewFlipper) searchPanel.findViewById(2131428043);
		
		bindKeyButtons();
		titleBar.getFooterContainer().addView(searchPanel);
		
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The first list height leaves out the keypad: columnWidth 800, bar 80 and background 60
		// give 660; loadData later subtracts the keypad once it has a measured height.
		layoutParams.height = GlobalState.columnWidth - getTitleBar().getBarHeight() - background.getHeight();
		
		resultPanel = inflateLayout(2130903281);

		resultPanel.setLayoutParams(layoutParams);

		resultPanel.setBackgroundResource(2130837527);
		resultList = (ListView) resultPanel.findViewById(2131428753);
		resultAdapter = new SearchResultAdapter(this, this, null);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
		
		bottomContainer = titleBar.getSecondTab();
		bottomContainer.addView(resultPanel);
		
		((Button) titleBar.getLeftView(0)).setText(getString(2131231053));
		
		// Labels the right button from searchPanel's visibility, so it must follow the inflation
		// of searchPanel and the creation of titleBar.
		shutdownServices();
		
		
				
		
		titleBar.setRightClickListener(0, new StockSearchToggleListener(this));
		
		// An explicit leftTitle overrides the default left label set above.
		if (leftTitle != null) {
			((Button) titleBar.getLeftView(0)).setText(leftTitle);
		}
	}
	
	@Override
	public void onSetupViews() {
	}
	
	/**
	 * Makes loadData resize resultPanel only once, on the first call after searchPanel has a
	 * nonzero height.
	 */
	private boolean heightApplied = false;
	
	@Override
	public void loadData() {
		// Until layout has measured searchPanel its height is 0 and nothing happens, so a later
		// call can still apply the size.
		if (searchPanel != null && searchPanel.getHeight() != 0) {
			if (heightApplied)
				return;
			else
				heightApplied = true;
			
			if (searchPanel.getVisibility() == View.GONE) {
				FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layout.height = GlobalState.columnWidth - getTitleBar().getBarHeight() - background.getHeight();
				resultPanel.setLayoutParams(layout);
			}
			else {
				FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				// With the keypad showing, its height is subtracted too: 800 − 80 − 60 − 300
				// leaves 360 for the results.
				layout.height = GlobalState.columnWidth - getTitleBar().getBarHeight() - background.getHeight() - searchPanel.getHeight();
				resultPanel.setLayoutParams(layout);
			}
		}
	}
	
	/**
	 * Looks up the keypad's image buttons in searchPanel and registers one shared
	 * SearchKeypadClickListener instance on them.
	 */
	private void bindKeyButtons() {
		ImageButton btn_0 = (ImageButton) searchPanel.findViewById(2131428068);
		ImageButton btn_1 = (ImageButton) searchPanel.findViewById(2131428104);
		ImageButton btn_2 = (ImageButton) searchPanel.findViewById(2131428064);
		ImageButton btn_3 = (ImageButton) searchPanel.findViewById(2131428099);
		ImageButton btn_4 = (ImageButton) searchPanel.findViewById(2131428046);
		ImageButton btn_5 = (ImageButton) searchPanel.findViewById(2131428047);
		ImageButton btn_6 = (ImageButton) searchPanel.findViewById(2131428048);
		ImageButton btn_7 = (ImageButton) searchPanel.findViewById(2131428049);
		ImageButton btn_8 = (ImageButton) searchPanel.findViewById(2131428051);
		ImageButton btn_9 = (ImageButton) searchPanel.findViewById(2131428052);
		ImageButton btn_10 = (ImageButton) searchPanel.findViewById(2131428053);
		ImageButton btn_11 = (ImageButton) searchPanel.findViewById(2131428054);
		ImageButton btn_12 = (ImageButton) searchPanel.findViewById(2131428056);
		ImageButton btn_13 = (ImageButton) searchPanel.findViewById(2131428057);
		ImageButton btn_14 = (ImageButton) searchPanel.findViewById(2131428058);
		ImageButton btn_15 = (ImageButton) searchPanel.findViewById(2131428059);
		ImageButton btn_16 = (ImageButton) searchPanel.findViewById(2131428061);
		ImageButton btn_17 = (ImageButton) searchPanel.findViewById(2131428062);
		ImageButton btn_18 = (ImageButton) searchPanel.findViewById(2131428063);
		ImageButton btn_19 = (ImageButton) searchPanel.findViewById(2131428066);
		ImageButton btn_20 = (ImageButton) searchPanel.findViewById(2131428067);
		ImageButton btn_21 = (ImageButton) searchPanel.findViewById(2131428069);
		ImageButton btn_22 = (ImageButton) searchPanel.findViewById(2131428072);
		ImageButton btn_23 = (ImageButton) searchPanel.findViewById(2131428073);
		ImageButton btn_24 = (ImageButton) searchPanel.findViewById(2131428074);
		ImageButton btn_25 = (ImageButton) searchPanel.findViewById(2131428075);
		ImageButton btn_26 = (ImageButton) searchPanel.findViewById(2131428076);
		ImageButton btn_27 = (ImageButton) searchPanel.findViewById(2131428078);
		ImageButton btn_28 = (ImageButton) searchPanel.findViewById(2131428079);
		ImageButton btn_29 = (ImageButton) searchPanel.findViewById(2131428080);
		ImageButton btn_30 = (ImageButton) searchPanel.findViewById(2131428081);
		ImageButton btn_31 = (ImageButton) searchPanel.findViewById(2131428082);
		ImageButton btn_32 = (ImageButton) searchPanel.findViewById(2131428084);
		ImageButton btn_33 = (ImageButton) searchPanel.findViewById(2131428085);
		ImageButton btn_34 = (ImageButton) searchPanel.findViewById(2131428086);
		ImageButton btn_35 = (ImageButton) searchPanel.findViewById(2131428087);
		ImageButton btn_36 = (ImageButton) searchPanel.findViewById(2131428088);
		ImageButton btn_37 = (ImageButton) searchPanel.findViewById(2131428090);
		ImageButton btn_38 = (ImageButton) searchPanel.findViewById(2131428091);
		ImageButton btn_39 = (ImageButton) searchPanel.findViewById(2131428092);
		ImageButton btn_40 = (ImageButton) searchPanel.findViewById(2131428093);
		ImageButton btn_41 = (ImageButton) searchPanel.findViewById(2131428094);
		ImageButton btn_42 = (ImageButton) searchPanel.findViewById(2131428096);
		ImageButton btn_43 = (ImageButton) searchPanel.findViewById(2131428097);
		ImageButton btn_44 = (ImageButton) searchPanel.findViewById(2131428098);
		ImageButton btn_45 = (ImageButton) searchPanel.findViewById(2131428100);
		ImageButton btn_46 = (ImageButton) searchPanel.findViewById(2131428102);
		ImageButton btn_47 = (ImageButton) searchPanel.findViewById(2131428103);
		ImageButton btn_48 = (ImageButton) searchPanel.findViewById(2131428105);
		ImageButton btn_49 = (ImageButton) searchPanel.findViewById(2131428106);
		SearchKeypadClickListener listener = new SearchKeypadClickListener(this);
		btn_4.setOnClickListener(listener);
		btn_5.setOnClickListener(listener);
		btn_6.setOnClickListener(listener);
		btn_7.setOnClickListener(listener);
		btn_8.setOnClickListener(listener);
		btn_9.setOnClickListener(listener);
		btn_10.setOnClickListener(listener);
		btn_11.setOnClickListener(listener);
		btn_12.setOnClickListener(listener);
		btn_13.setOnClickListener(listener);
		btn_14.setOnClickListener(listener);
		btn_15.setOnClickListener(listener);
		btn_16.setOnClickListener(listener);
		btn_17.setOnClickListener(listener);
		btn_2.setOnClickListener(listener);
		btn_19.setOnClickListener(listener);
		btn_20.setOnClickListener(listener);
		btn_0.setOnClickListener(listener);
		btn_21.setOnClickListener(listener);
		btn_22.setOnClickListener(listener);
		btn_23.setOnClickListener(listener);
		btn_24.setOnClickListener(listener);
		btn_25.setOnClickListener(listener);
		btn_26.setOnClickListener(listener);
		btn_27.setOnClickListener(listener);
		btn_28.setOnClickListener(listener);
		btn_29.setOnClickListener(listener);
		btn_30.setOnClickListener(listener);
		btn_31.setOnClickListener(listener);
		btn_32.setOnClickListener(listener);
		btn_33.setOnClickListener(listener);
		btn_34.setOnClickListener(listener);
		btn_35.setOnClickListener(listener);
		btn_36.setOnClickListener(listener);
		btn_37.setOnClickListener(listener);
		btn_38.setOnClickListener(listener);
		btn_39.setOnClickListener(listener);
		btn_40.setOnClickListener(listener);
		btn_41.setOnClickListener(listener);
		btn_42.setOnClickListener(listener);
		btn_43.setOnClickListener(listener);
		btn_44.setOnClickListener(listener);
		btn_45.setOnClickListener(listener);
		btn_46.setOnClickListener(listener);
		btn_47.setOnClickListener(listener);
		btn_1.setOnClickListener(listener);
		btn_48.setOnClickListener(listener);
		btn_49.setOnClickListener(listener);
		
	}

	// Gives the listener classes of this screen access to updateSelectedStocks
	static void callUpdateSelectedStocks(StockSearchListScreen screen, Vector<String> selStocks) {
		screen.updateSelectedStocks(selStocks);
	}

	/**
	 * Same rule as in StockEditMineListScreen: freeStocks is replaced and saved only when the
	 * counts differ, so appending a new hit (3 to 4) saves, while an already saved one (3 stays 3)
	 * does not.
	 */
	void updateSelectedStocks(Vector<String> selStocks) {
		boolean stockRefresh = false;
		if (GlobalState.freeStocks.size() != selStocks.size()) {
			stockRefresh = true;
		}
		if (stockRefresh) {
			GlobalState.freeStocks = new Vector<String>();
			for (int i=0; i<selStocks.size(); i++) {
				GlobalState.freeStocks.add(selStocks.get(i));
			}
			GlobalState.saveFreeStocks();
		}
	}

	/**
	 * Calls finish and nothing else.
	 */
	public void showTitleForPage()
	{
		finish();
	}
	
	/**
	 * Picks one of two right-button labels by whether searchPanel is visible; onKeyDown calls it
	 * right after hiding the panel so the label matches.
	 */
	public void shutdownServices() {
		if (searchPanel.getVisibility() == View.VISIBLE) {
			((Button) titleBar.getRightView(0)).setText(getString(2131231333));
		}
		else {
			((Button) titleBar.getRightView(0)).setText(getString(2131231334));
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.log("release=" + keyCode);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onReturnToScreen() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back hides the keypad first and gives resultPanel the full height without it;
				// only a back press with the keypad already gone finishes the page.
				if (searchPanel.getVisibility() == View.VISIBLE) {
					searchPanel.setVisibility(View.GONE);
					FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					layout.height = GlobalState.columnWidth - getTitleBar().getBarHeight() - background.getHeight();
					resultPanel.setLayoutParams(layout);
					shutdownServices();
				}
				else {
					finish();
				}
				break;
		}
		// false is returned for every key, including the handled back key.
		return false;
	}
	
	/**
	 * Writes the code with writeShortPrefixedString into field 2943 and sends it under this page's
	 * id; onResponse reads the reply from the same field number.
	 */
	private void requestStockQuote(String stock) {
		Field2 stockField = new Field2(2943);
		stockField.writeShortPrefixedString(stock);
		
		Packet request = new Packet(stockField, pageId);
		sendRequestWithProgress(request, false);
		stockField.close();
	}
	
	@Override
	public String getScreenTitle() {
		return null;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void releaseResources() {
		
	}
	
	@Override
	public void onResponse(Response response) {
		
		// A response without field 2943 leaves the list and the screen untouched.
		byte[] data = response.getField(2943);
		
		if (data != null) {
			DataReader reader = new DataReader(data);
			// Each record is two strings and one ignored byte; every record is read, but only the
			// first 10 are kept, so 25 hits show 10.
			int size = reader.readUnsignedShort();
			ArrayList<String[]> strings = new ArrayList<String[]>();
			for (int i=0; i<size; ++i) {
				String stock = reader.readString();
				String name = reader.readString();
				reader.readByte();
				if (strings.size() < 10) {
					strings.add(new String[] { stock, name });
				}
			}
			resultAdapter.setItems(strings);
			// Only an exact single hit acts automatically; zero or several hits just show the list
			// for the user to pick from.
			if (strings.size() == 1) {
				// When leftTitle equals that string resource, the hit goes into the saved list
				// instead of opening a quote.
				if (getString(2131231329).equals(leftTitle)){
				String stock = ((String[]) resultAdapter.getItem(0))[0];
				String name = ((String[]) resultAdapter.getItem(0))[1];
				
				// add becomes 1 if the code is already saved and 2 if it was appended;
				// StockEditMineListScreen shows its notice only for 1.
				int add=1;
				if (!GlobalState.containsFreeStock(stock)) {
					codes.add(stock);
					names.add(name);
					add=2;
				}
				
				// Persists the enlarged list before the edit screen takes over the container.
				updateSelectedStocks(codes);
				LinearLayout screen_mode_group = (LinearLayout) QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
				screen_mode_group.removeAllViews();
				Intent intent = new Intent();
				Bundle bundle=new Bundle();
				// The vectors are copied into arrays because the bundle carries String arrays
				// under codes and names.
				String[] rets = new String[codes.size()];
				String[] rets1 = new String[names.size()];
				for(int i=0;i<codes.size();i++){
					rets[i]=codes.get(i);
				}
				for(int i=0;i<names.size();i++){
					rets1[i]=names.get(i);
				}
				bundle.putStringArray("names", rets1);
				bundle.putStringArray("codes", rets);
				bundle.putInt("isadd", add);
				intent.putExtras(bundle); 
				// StockEditMineListScreen replaces this page's view in the cleared shared
				// container, and then this activity finishes.
				intent.setClass(QuotesQueryActivityGroup.getInstance(),StockEditMineListScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				screen_mode_group.addView(QuotesQueryActivityGroup.getInstance().getLocalActivityManager()
						.startActivity(StockEditMineListScreen.PAGE_ID, intent).getDecorView());
				finish();
				}
				else {
					// Otherwise the single hit becomes the current stock in GlobalState before
					// MinuteScreen starts in the cleared container.
					GlobalState.titleText = ((String[]) resultAdapter.getItem(0))[0];
					GlobalState.subtitleText= ((String[]) resultAdapter.getItem(0))[1];
					
					LinearLayout screen_mode_group = (LinearLayout) QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
					screen_mode_group.removeAllViews();
					Intent intent = new Intent();
					intent.setClass(QuotesQueryActivityGroup.getInstance(),MinuteScreen.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					screen_mode_group.addView(QuotesQueryActivityGroup.getInstance().getLocalActivityManager()
							.startActivity("MINUTE_SCREEN", intent).getDecorView());
					
					finish();
				}
				return;
			}
			
		}
		
	}
	
	public void openStockByCode(String code) {
		
		// Codes 03 and 04 open the Shanghai and Shenzhen index directly on MinuteScreen with check
		// set; 05, 06, 08 and 60 through 70 do nothing; any other code, such as 600000, is sent as
		// a quote request.
		if (code.equals("05")) {
		} else if (code.equals("03")) {// 沪股指数
			GlobalState.titleText = "SH000001";
			GlobalState.subtitleText= "上证指数";
			Bundle bundle = new Bundle();
			bundle.putBoolean("check", true);
			openScreenWithExtrasAndFinish(MinuteScreen.class, bundle, true);
		} else if (code.equals("04")) {// 深股指数
			GlobalState.titleText = "SZ399001";
			GlobalState.subtitleText= "深证成指";
			Bundle bundle = new Bundle();
			bundle.putBoolean("check", true);
			openScreenWithExtrasAndFinish(MinuteScreen.class, bundle, true);
		} else if (code.equals("06")||code.equals("08")) {
		} else if (code.equals("60")||code.equals("61")
				||code.equals("62")||code.equals("63")
				||code.equals("64")||code.equals("65")
				||code.equals("66")||code.equals("67")
				||code.equals("68")||code.equals("69")
				||code.equals("70")) {
		} else {
			requestStockQuote(code);
		}
		
	}

	@Override
	public void onFailure(Exception e) {
		
		
	}
}
