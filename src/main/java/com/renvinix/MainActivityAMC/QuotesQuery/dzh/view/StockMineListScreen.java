/*
 * An Android screen that connects to the quote server and then shows the user's own stock list.
 * While the list is not yet loaded, each loadData call runs showTitleForPage once. That method
 * moves the progress counter through three states: setup steps, an optional login, and an init
 * request. Server replies come in through onResponse and handleInitResponse, which push the
 * counter forward or send the list request. The shared GlobalState and the static settingsDb carry
 * the server address, system id and screen metrics between steps and screens.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.core.AppManager;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Constants;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.QuoteColumns;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.database.KeyValueDatabase;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Packet;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.StockListPanel;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.QuoteTextFormatter;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.StringUtil;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;
import com.renvinix.dialog.JsonUtils;

import java.util.ArrayList;
import java.util.Random;

public class StockMineListScreen extends WindowActivity {

	public static final String SCREEN_NAME = "STOCK_MINE_LIST";
	/**
	 * A proxy host that detectProxy compares with the default proxy using ipMatches; a match sets
	 * GlobalState.fontScale to 2.
	 */
	private static final String PRIMARY_PROXY_HOST = "10.0.0.172";
	private static final String SECONDARY_PROXY_HOST = "10.0.0.200";
	/**
	 * The fontScale value set when the default proxy matches SECONDARY_PROXY_HOST.
	 */
	private static final int PROXY_TYPE_SECONDARY = 3;

	/**
	 * Shared key-value store for the saved settings; every read or write in this class is followed
	 * by close().
	 */
	public static KeyValueDatabase settingsDb;
	/**
	 * Set once the first list request has been sent; static, so it outlives this instance and
	 * changes how later screens start.
	 */
	private static boolean dataLoaded = false;

	private String lastHost;
	private String[] menuItems;
	/**
	 * 0 means a random server from Constants.INDEX_ARRAY with a separate login step first; 1 means
	 * the server saved under SERIP, with login and init sent in one packet.
	 */
	private int connectionMode = 0;
	/**
	 * Drives both the state machine in showTitleForPage and the loading dialog's bar; -1 stops it
	 * after a network error.
	 */
	private int progress = 0;
	/**
	 * Time of the last init reply, or of the first step in STATE_DONE; showTitleForPage fails the
	 * connection 35 seconds after it.
	 */
	private long lastPollTime;

	private Bitmap background;
	private RelativeLayout searchBar;
	private EditText searchInput;

	StockListPanel stockListView;

	private final int STATE_INIT = 0;
	private final int STATE_CONNECTING = 1;
	private final int STATE_DONE = 2;

	private int state = STATE_INIT;
	ProgressDialog loadingDialog;
	private int upgradeFlag = 0;

	/**
	 * Nothing in this class clears it, so onFailure schedules at most one retry per screen
	 * instance.
	 */
	private boolean errorShown = false;
	/**
	 * Makes sure sendMineListRequest runs only once from the STATE_DONE step.
	 */
	private boolean dataRequested = false;

	private final byte MSG_CONNECT_ERROR = 0;
	private final byte MSG_RETRY_PROMPT = 1;

	private boolean networkAvailable = true;
	/**
	 * Set by onFailure and turned into the retry dialog on the next showTitleForPage call, outside
	 * the callback that caught the error.
	 */
	private boolean pendingDialog = false;

	private String networkExtra = "";
	private String networkType = "";

	private int userLevel = 0;//用户级别
	private FrameLayout rootLayout;
	private FrameLayout listContainer;

	/**
	 * Reports whether the list has been loaded, which is all this method does.
	 */
	public static boolean shutdownServices() {
		return dataLoaded;
	}

	/**
	 * Builds "223", then sixteen random values each taken modulo 10, then a trailing 'R' that
	 * marks the id as new and not yet saved; handleInitResponse strips the 'R' before storing it.
	 */
	public static String generateSystemId() {
		StringBuffer buf = new StringBuffer();
		buf.append(223);

		Random rnd = new Random();
		for (int i = 0; i < 16; ++i) {
			int value = Math.abs(rnd.nextInt()) % 10;
			buf.append(value);
		}

		buf.append('R');

		return buf.toString();
	}

	/**
	 * Drops the activity group's instance and resets the shared window state; used when leaving
	 * the screen and before rebuilding it.
	 */
	public static void clearAllState() {

		QuotesQueryActivityGroup.clearInstance();
		WindowActivity.resetAppState();
	}

	@Override
	public String getScreenTitle() {
		return SCREEN_NAME;
	}

	/**
	 * While loading, each call advances the connection one step. The first time filterType is 0,
	 * it also measures the screen and the group's content height, then sizes the list. Example: a
	 * content height of 1000, a 80 px title bar and a 60 px search bar background leave 860 px for
	 * the list.
	 */
	@Override
	public void loadData() {

		if (!dataLoaded) {
			showTitleForPage();
		}

		if(GlobalState.filterType==0){
			initWatchlistMetrics();
			LinearLayout ll=(LinearLayout) QuotesQueryActivityGroup.getInstance()
					.getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
			// filterType holds the content height from here on, so later onInitViews calls can
			// size the list straight away.
			GlobalState.filterType=ll.getHeight();
			stockListView.getView().setLayoutParams(
					new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							GlobalState.filterType-getTitleBar().getBarHeight()-background.getHeight()));
			stockListView.getListView().setLayoutParams(
					new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Finishes any earlier activity group so the shared state starts fresh.
	 */
	@Override
	public void initViews() {
		if(QuotesQueryActivityGroup.getInstance()!=null){
			QuotesQueryActivityGroup.getInstance().finish();
			clearAllState();
		}
	}

	@Override
	public void releaseResources() {

		dispatchRequest(request);
	}

	/**
	 * States are checked in the order DONE, CONNECTING, INIT, and every change goes to a state
	 * checked earlier. So each call runs exactly one state's step.
	 */
	public void showTitleForPage() {
		long time2=0;
		// In STATE_DONE the counter climbs from 0 and stops at 65, since 65 to 90 is not
		// incremented, until handleInitResponse sets 66. That is mapped to 95 in the same call,
		// which sends the list request.
		if (state == STATE_DONE) {
			time2=System.currentTimeMillis();
			if (lastPollTime == 0) {
				lastPollTime = System.currentTimeMillis();
			}

			if (progress < 65 || progress > 90) {
				progress++;
			}
			if (progress >= 95)
				progress = 95;

			if (progress == 66) {
				progress = 95;
			}

			if (progress == 95 && !dataRequested) {
				Logger.log("index = " + progress + ";create bullshit");
				dataRequested = true;
				lastPollTime =time2;
				dataLoaded = true;
				loadingDialog.dismiss();
				sendMineListRequest();
			}
			Logger.log((time2 - lastPollTime)+"连接调度时间");
			// If no init reply comes within 35 seconds of lastPollTime, the connection is treated
			// as failed; shouldFinish comes from the parent class.
			if (time2 - lastPollTime >= 35 * 1000 && !shouldFinish) {
				lastPollTime =time2;
				onFailure(new Exception("time2 - time>=35*1000 socketException!"));
				return;
			}
		}

		// Starting from 10, the counter climbs one per call; at 65 it jumps to 95, and the next
		// call caps it at 95 and moves to STATE_DONE. A reply that sets 62 therefore ends this
		// phase three calls later.
		if (state == STATE_CONNECTING) {

			if (progress < 85 || progress > 90) {
				progress++;
			}
			if (progress >= 95)
				progress = 95;

			if (progress == 65) {
				progress = 95;
			} else if (progress == 95) {
				state = STATE_DONE;
				progress = 0;
				sendInitRequest();
			}
		}

		// Each call adds 10, so the setup steps run at 0, 10, 20, 30 and 50. At 90 the state
		// changes, and the same block's +10 leaves the next state starting at 10.
		if (state == STATE_INIT) {
			if (progress == 90) {
				if (state == STATE_INIT) {
					if (connectionMode == 0) {
						state = STATE_CONNECTING;
						progress = 0;
						sendLoginRequest();
					} else {
						state = STATE_DONE;
						progress = 0;
						sendInitRequest();
					}
				}
			} else if (progress == 10) {
				loadSettings();
			} else if (progress == 20) {
				detectProxy();
			} else if (progress == 30) {
				QuoteTextFormatter.initTextSizes();
			} else if (progress == 50) {
				setUpScreen();
			} else if (progress == 70) {
			} else if (progress == 0) {
				if (!isNetworkAvailable()) {

					showErrorDialog(MSG_CONNECT_ERROR);
					// -1 skips the +10 and the dialog updates below, so the setup stops here.
					progress = -1;
				}
			}
			if (progress >= 0) {
				progress += 10;
			}
		}

		if (progress >= 0) {
			loadingDialog.setProgress(progress);
			// The secondary bar is drawn 3 units ahead of the main progress.
			loadingDialog.setSecondaryProgress(progress + 3);

		}

		if (pendingDialog) {
			pendingDialog = false;
			showErrorDialog(MSG_RETRY_PROMPT);
		}

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable()) {
			networkAvailable = true;
		} else {
			networkAvailable = false;
		}

		return networkAvailable;
	}

	/**
	 * Reads the saved connection choice and system id, then loads the free stock list. With no
	 * saved blob, it seeds the list from Constants.INDEX_CODES and saves it.
	 */
	private void loadSettings() {

		GlobalState.fontScale = settingsDb.getInt("GPRS_CHOICE");
		settingsDb.close();
		GlobalState.requestKey = settingsDb.getString("SYSTEM_ID");
		settingsDb.close();
		byte[] ab = settingsDb.getBlob("STOCK_FREE");
		settingsDb.close();
		if (ab == null) {
			for (int i = 0; i < Constants.INDEX_CODES.length; i++) {
				GlobalState.addFreeStock(Constants.INDEX_CODES[i]);
			}
			GlobalState.saveFreeStocks();
		} else {

			GlobalState.freeStocks = new DataReader(ab)
					.readStringVector();
		}

	}// loadsettings

	/**
	 * Builds field 2955 from a market code, userLevel and the free stock codes, then sends it to
	 * ask for their quotes. No code in this class changes userLevel from 0, and onResponse parses
	 * the reply.
	 */
	private void sendMineListRequest() {
		Field2 field = new Field2(2955);
		field.writeShortLE(QuoteColumns.marketCodes[33]);
		field.writeShortLE(userLevel);
		field.writeShortPrefixedStringVector(GlobalState.freeStocks);
		Packet packet;
		packet = new Packet(field, pageId);

		sendRequestWithProgress(packet, true);
		sendRequest(packet);

		field.close();
	}

	public static void setDataLoaded(boolean dataLoaded) {
		StockMineListScreen.dataLoaded = dataLoaded;
	}

	private boolean ipMatches(String ip1, String ip2) {
		boolean retval = false;
		if (ip1 == null || ip2 == null)
			return retval;

		ArrayList<String> apIp = UiUtils.splitString(ip1, ".");
		ArrayList<String> wlsIp = UiUtils.splitString(ip2, ".");

		if (apIp.size() == wlsIp.size()) {
			for (int i = 0; i < apIp.size(); i++) {
				if (apIp.get(i).length() > 3 || wlsIp.get(i).length() > 3)
					return retval;

				try {
					if (Integer.parseInt(apIp.get(i)) != Integer
							.parseInt(wlsIp.get(i))) {
						return retval;
					}
				} catch (Exception e) {
					JsonUtils.logException(e);
					return retval;
				}
			}
			retval = true;
		}
		return retval;
	}

	/**
	 * Sends field 1000: version "1.00", the system id, "gpad" and a flag byte, in packet type 100.
	 * Its reply is handled by handleInitResponse.
	 */
	public void sendLoginRequest() {

		if (GlobalState.fontScale == 0) {
			GlobalState.fontScale = 1;
		}

		Field2 field = new Field2(1000);
		field.writeShortPrefixedString("1.00");

		if (GlobalState.requestKey == null
				|| GlobalState.requestKey.length() == 0) {
			GlobalState.requestKey = generateSystemId();
		}

		// lastDate is the id with its random part removed. With "223" + 16 digits + "R" (20
		// characters), cutting 17 leaves "223"; a saved 19-character id loses 16 and also gives
		// "223".
		if (GlobalState.requestKey.endsWith("R"))
			GlobalState.lastDate = GlobalState.requestKey.substring(0,
					GlobalState.requestKey.length() - 17);
		else
			GlobalState.lastDate = GlobalState.requestKey.substring(0,
					GlobalState.requestKey.length() - 16);
		Logger.log("Globe.qdh",  GlobalState.lastDate);

		field.writeShortPrefixedString(GlobalState.requestKey);
		field.writeShortPrefixedString("gpad");
		field.writeByte((GlobalState.tabIndex == 1) ? 1 : 0);

		Packet packet = new Packet(field, 100);
		sendRequestWithProgress(packet, false);
	}//sendLoginRequest;

	public String pickRandomIp() {
		Logger.log("search new ip");

		int i = Math.abs(new Random().nextInt()) % Constants.INDEX_ARRAY.length;
		return Constants.INDEX_ARRAY[i];
	}

	/**
	 * In mode 0 the login was already sent, so the packet holds only field 2963. In mode 1 it
	 * carries a login field first and 2963 second, which is why the 2963 field goes at offset.
	 */
	public void sendInitRequest() {

		Field2 field;
		Field2[] fields;

		int offset = 0;
		if (connectionMode == 0) {
			fields = new Field2[1];
			offset = 0;
		} else {
			fields = new Field2[2];

			field = new Field2(1000);
			field.writeShortPrefixedString("1.00");

			if (GlobalState.requestKey == null
					|| GlobalState.requestKey.length() == 0) {
				GlobalState.requestKey = generateSystemId();
			}
			GlobalState.lastDate = GlobalState.requestKey.substring(0,
					GlobalState.requestKey.length() - 16);

			field.writeShortPrefixedString(GlobalState.requestKey);
			field.writeShortPrefixedString("gpad");
			int bt = (GlobalState.tabIndex == 1) ? 1 : 0;
			field.writeByte(bt);

			fields[0] = field;
			offset = 1;
		}

		field = new Field2(2963);
		fields[offset] = field;
		Packet packet = new Packet(fields, 100);
		sendRequestWithProgress(packet, false);

		// Fields are closed only after the packet has been handed to sendRequestWithProgress.
		for (Field2 f : fields) {
			f.close();
		}
	}

	/**
	 * Returns "wifi" on Wi-Fi, the network's extra info otherwise, and "" when there is no active
	 * network or an error occurs.
	 */
	public String detectNetworkType() {

		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = cm.getActiveNetworkInfo();

			if (netInfo != null) {
				networkType = netInfo.getTypeName().toLowerCase();

				if (networkType.equals("wifi")) {
					networkExtra = "wifi";
				} else {
					networkExtra = netInfo.getExtraInfo();
					if (networkExtra == null) {
						networkExtra = "";
					}
				}
			} else {
				networkExtra = "";
			}
		} catch (Exception exc) {
			networkExtra = "";
		}

		return networkExtra;
	}

	/**
	 * Sets GlobalState.fontScale from the network: 4 on Wi-Fi with no proxy. If the default proxy
	 * host matches one of the two known hosts, it is 2 or 3 and the host and port are kept. Any
	 * other case gives 1 with no proxy.
	 */
	public void detectProxy() {
		detectNetworkType();

		Logger.log("GprsGhoice" + GlobalState.fontScale);
		Logger.log("NetworkInfo APN", networkExtra);

		if (networkExtra.equals("wifi")) {
			GlobalState.fontScale = 4;
			GlobalState.lastError = null;
			GlobalState.refreshInterval = 0;
		}
		Logger.log("GprsGhoice+WIFI:" + GlobalState.fontScale);
		if (GlobalState.fontScale != 4) {
			GlobalState.lastError = Proxy.getDefaultHost();
			GlobalState.refreshInterval = Proxy.getDefaultPort();

			if (GlobalState.lastError == null) {
				GlobalState.fontScale = 1;
				GlobalState.refreshInterval = 0;
			} else {
				if (ipMatches(GlobalState.lastError, PRIMARY_PROXY_HOST)) {
					GlobalState.fontScale = 2;
				} else if (ipMatches(GlobalState.lastError, SECONDARY_PROXY_HOST)) {
					GlobalState.fontScale = PROXY_TYPE_SECONDARY;
				} else {
					GlobalState.fontScale = 1;
					GlobalState.lastError = null;
					GlobalState.refreshInterval = 0;
				}
			}
		}
		Logger.log("GprsGhoice_DONE:" + GlobalState.fontScale);
		if (GlobalState.lastError != null)
			System.out.println(GlobalState.lastError);
		Logger.log("Globe.port:" + GlobalState.refreshInterval);
	}

	/**
	 * Saves the screen size and scale factors in GlobalState, using a reference layout of 320x455
	 * for orientation 1 and 480x295 otherwise. Example with orientation 1: width 720, height 1280,
	 * top 50 and density 2 give screenWidth 720*100/320 = 225, columnWidth 1230, screenHeight
	 * 123000/455 = 270, and touchScaleY 720/320/2 = 1.125.
	 */
	public void initWatchlistMetrics() {

		setOrientation((UiUtils.getScreenOrientation(this)));

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		Rect rect = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame, such as a status bar height, is subtracted from the usable
		// height below.
		int beginY = rect.top;

		GlobalState.touchDistance = dm.density;

		GlobalState.touchX = beginY;
		GlobalState.touchY = beginY;

		if (getOrientation() == 0) {
			GlobalState.maxItems = dm.heightPixels;
			GlobalState.minItems = dm.widthPixels;
		} else {
			GlobalState.maxItems = dm.widthPixels;
			GlobalState.minItems = dm.heightPixels;
		}

		GlobalState.touchAction=0;

		GlobalState.filterValue = dm.widthPixels;
		GlobalState.columnWidth = dm.heightPixels - GlobalState.touchY
				- GlobalState.touchAction;

		GlobalState.touchScaleY = 1;
		GlobalState.touchScaleX = 1;

		if (getOrientation() == 1) {
			GlobalState.screenWidth = ((GlobalState.filterValue * 100) / 320);
			GlobalState.screenHeight = ((GlobalState.columnWidth * 100) / 455);
			GlobalState.screenDensity = GlobalState.screenHeight;

			GlobalState.touchScaleY = (float) GlobalState.filterValue / 320
					/ GlobalState.touchDistance;
			GlobalState.touchScaleX = (float) GlobalState.columnWidth / 455
					/ GlobalState.touchDistance;

			GlobalState.touchScaleFactor = GlobalState.touchScaleX;

		} else {
			GlobalState.screenWidth = ((GlobalState.filterValue * 100) / 480);
			GlobalState.screenHeight = ((GlobalState.columnWidth * 100) / 295);
			GlobalState.screenDensity = ((GlobalState.columnWidth * 100) / 480);

			GlobalState.touchScaleY = (float) GlobalState.filterValue / 480
					/ GlobalState.touchDistance;
			GlobalState.touchScaleX = (float) GlobalState.columnWidth / 295
					/ GlobalState.touchDistance;

			GlobalState.touchScaleFactor = (float) GlobalState.columnWidth / 480;

		}

		GlobalState.thumbSize = UiUtils.getDimensionPixels(this,
				R.dimen.LeftOffset);

		GlobalState.hitX = UiUtils.getDimensionPixels(this, R.dimen.QueryX);
		GlobalState.hitY = UiUtils.getDimensionPixels(this, R.dimen.QueryY);

		GlobalState.hitWidth = UiUtils.getDimensionPixels(this,
				R.dimen.RightOffset);
		GlobalState.hitHeight = UiUtils.getDimensionPixels(this,
				R.dimen.BottomOffset);

		GlobalState.dragStartY = UiUtils.getDimensionPixels(this, R.dimen.RightOffset);
		GlobalState.dragStartX = UiUtils.getDimensionPixels(this, R.dimen.QueryY);
		GlobalState.dragEndX = UiUtils.getDimensionPixels(this, R.dimen.QuerydX);
		GlobalState.dragEndY = UiUtils.getDimensionPixels(this, R.dimen.dLeftOffset);
		GlobalState.dragDelta = UiUtils.getDimensionPixels(this, R.dimen.dRightOffset);

		// Dimensions under 16 px use a smaller text baseline offset.
		if (GlobalState.thumbSize < 16) {
			DrawUtils.baselineOffset = 2;
		} else {
			DrawUtils.baselineOffset = 4;
		}

		Logger.log("Globe.fullScreenWidth" + GlobalState.filterValue
				+ "Globe.fullScreenHeight" + GlobalState.columnWidth
				+ "Globe.density" + GlobalState.touchDistance);
		Logger.log("Globe.fullScreenWidthDeviceNoRotate"
				+ GlobalState.maxItems + "Globe.fullScreenHeightDeviceNoRotate"
				+ GlobalState.minItems);
		Logger.log("dm.fullScreenWidth" + dm.widthPixels
				+ "dm.fullScreenHeight" + dm.heightPixels + "DensityDip:"
				+ dm.densityDpi + "dm.xdpi" + dm.xdpi + "dm.ydpi" + dm.ydpi);
		Logger.log("Globe.beginY" + GlobalState.touchX + "Globe.windows_top"
				+ GlobalState.touchY + "Globe.windows_bottom"
				+ GlobalState.touchAction);

	}

	/**
	 * Runs at setup step 50. It decodes the title background, which the list size in loadData
	 * depends on.
	 */
	public void setUpScreen() {
		onSetupViews();
		onInitialize();
	}

	public void prepareLayout() {
	}

	/**
	 * Opens the settings store and picks the server. If a saved SERIP exists and CONNCET_SUCCESS
	 * is not 1, the saved server is used in mode 1. Otherwise a random entry is used in mode 0.
	 * Either way the entry is split into a host and a number that must parse as an int.
	 */
	public void initConnection() {

		setOrientation((UiUtils.getScreenOrientation(this)));
		AppManager util = AppManager.getInstance();
		util.prepare();

		settingsDb = new KeyValueDatabase(getApplication());

		state = STATE_INIT;

		if (lastHost == null) {
			lastHost = "";
		}

		GlobalState.userCode = settingsDb.getString("SERIP");
		settingsDb.close();
		int connectSuccess = settingsDb.getInt("CONNCET_SUCCESS");
		settingsDb.close();

		Logger.log(GlobalState.userCode+ "Globe.serHangIP");
		Logger.log(connectSuccess+ "connectSuccess");

		if (connectSuccess != 1
				&& GlobalState.userCode != null) {
			connectionMode = 1;
			String[] tmpIps = StringUtil.splitKeyValue(GlobalState.userCode);

			GlobalState.userName = tmpIps[0];
			GlobalState.frameCount = Integer.parseInt(tmpIps[1]);
		} else {
			connectionMode = 0;

			GlobalState.userCode = pickRandomIp();

			String[] tmpIps = StringUtil.splitKeyValue(GlobalState.userCode);

			GlobalState.userName = tmpIps[0];
			GlobalState.frameCount = Integer.parseInt(tmpIps[1]);
		}
		GlobalState.lastTime = settingsDb.getLong("LIMITS");
		settingsDb.close();
	}//initConnection

	/**
	 * Opens the minute chart for the selected row. It does nothing when the selection is outside
	 * the list or no row is selected.
	 */
	public void openMinuteScreen() {
		if (stockListView != null) {
			if(stockListView.getRowCount() > stockListView.getSelectedPosition()
					&& stockListView.getSelectedRow() != null){
				ActivityGroup activityGroup = QuotesQueryActivityGroup.getInstance();

				// Rows are built as {name, code} in their first cell, so the title gets the code
				// and the subtitle gets the name.
				GlobalState.titleText = stockListView.getSelectedRow()[0][1];
				GlobalState.subtitleText = stockListView.getSelectedRow()[0][0];

				LinearLayout container = (LinearLayout) activityGroup
						.getWindow()
						.findViewById(R.id.LinearLayout_quotes_query_group_content);

				// The group content holds one screen at a time, so the list is removed before
				// MinuteScreen's window is added.
				container.removeAllViews();
				Intent intent = new Intent();

				intent.setClass(activityGroup, MinuteScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window window = activityGroup.getLocalActivityManager()
						.startActivity("MINUTE_SCREEN", intent);
				container.addView(window.getDecorView());
			}
		}
	}//openMinuteScreen

	/**
	 * Shows the dialog only when the group's current activity is a WindowActivity.
	 * MSG_CONNECT_ERROR shows the connection message and MSG_RETRY_PROMPT shows the data message.
	 */
	public void showErrorDialog(byte errorType) {
		if (QuotesQueryActivityGroup.getInstance() != null) {
			if (QuotesQueryActivityGroup.getInstance().getCurrentActivity() != null) {
				if (QuotesQueryActivityGroup.getInstance().getCurrentActivity() instanceof WindowActivity) {
					String errorMessage = "";

					if (errorType == MSG_RETRY_PROMPT) {
						errorMessage = getString(R.string.error_data);
					} else if (errorType == MSG_CONNECT_ERROR) {
						errorMessage = getString(R.string.error_connect);
					}

					Dialog dialog = UiUtils.createConfirmDialog(this,
							getString(R.string.hint_dialog_title),
							errorMessage, getString(R.string.ok),
							null, new DismissDialogListener(this),
							null);

					dialog.show();
				}
			}
		}
	}

	/**
	 * Failures after loading are ignored. Before loading, the dialog is closed and the first
	 * failure asks AppManager to reconnect and queues the retry prompt.
	 */
	@Override
	public void onFailure(Exception e) {
		if (!dataLoaded) {
			loadingDialog.dismiss();
			if (e != null){
				Logger.log(e.toString()
						+"InitScreen httpException(Exception e)");
			}

			if (!errorShown) {
				errorShown = true;
				AppManager.getInstance().reconnect();

				pendingDialog = true;
			}
		}
	}//onFailure

	/**
	 * Lets callers set the progress counter directly, which also moves the state machine in
	 * showTitleForPage.
	 */
	@Override
	public void setDisplayMode(int progress) {
		this.progress = progress;
	}

	/**
	 * The init reply is handled only before loading; field 2955 is read every time and rebuilds
	 * the list.
	 */
	@Override
	public void onResponse(Response response) {
		if (!dataLoaded) {
			handleInitResponse(response);
		}

		try {
			byte[] bb = response.getField(2955);
			if (bb != null) {
				int stockCount = 0;
				int stockNo = 0;
				int stockPrice = 0;

				// The reader must consume the fields in exactly this order: three skipped shorts,
				// the row count, then per row two strings, two bytes and six ints.
				DataReader reader = new DataReader(bb);

				reader.readUnsignedShort();
				reader.readUnsignedShort();
				reader.readUnsignedShort();

				// Number of lines
				stockCount = reader.readUnsignedShort();
				String[][] data = new String[stockCount][5];
				int[][] itemColor = new int[stockCount][5];

				ArrayList<String[][]> itemList = new ArrayList<String[][]>();
				ArrayList<int[][]> itemColorList = new ArrayList<int[][]>();

				int typeIconArray[] = new int[stockCount];

				for (int i = 0; i < stockCount; i++) {

					data[i][0] = reader.readString();

					// Name
					itemColor[i][0] = 0xFFFF9C00;
					data[i][1] = reader.readString();
					itemColor[i][1] = getResources().getColor(
							R.color.market_stock_name);

					// Precision
					int checkPrice = reader.readByte(); //小数位数

					reader.readByte();
					// Yesterday close
					stockNo = reader.readInt();

					reader.readInt();

					stockPrice = reader.readInt();

					reader.readInt();
					reader.readInt();

					reader.readInt();


					data[i][2] = QuoteTextFormatter.formatFixedOrDash(stockPrice,
									checkPrice);

					itemColor[i][2] = QuoteTextFormatter
							.diffColor(stockPrice, stockNo);


					// Percentage
					data[i][3] = QuoteTextFormatter
							.formatPercentNoSign(stockPrice, stockNo) + "%";

					itemColor[i][3] = itemColor[i][2];

					// Rise or fall
					data[i][4] = QuoteTextFormatter
							.formatDiffOrDash(stockPrice, stockNo,
									checkPrice);

					itemColor[i][4] = itemColor[i][2];

					// Display row: {name, code}, {price}, {change, percent}.
					String[][] item = new String[][] { { data[i][1], data[i][0] },
							{ data[i][2] }, { data[i][4], data[i][3] } };
					itemList.add(item);

					int[][] itemcolor = new int[][] {
							{Color.BLACK, getResources().getColor(R.color.market_gray_dark)},
							{Color.BLACK},
							{Color.WHITE, Color.WHITE}};
					itemColorList.add(itemcolor);


					// A price at or above yesterday's close, including an unchanged one, gets the
					// positive icon.
					if(stockPrice - stockNo >= 0)
						typeIconArray[i] = R.drawable.icon_stock_positive;
					else
						typeIconArray[i] = R.drawable.icon_stock_negative;

				}

				stockListView.setData(itemList, itemColorList);
				stockListView.setColumnTypes(typeIconArray);

				stockListView.bindAdapter();
			}// if bb != null

		}// try
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field 1000 is the login reply. It holds a server list, a skipped array, the notice, version,
	 * update address, an upgrade byte, a skipped byte and an optional review byte. Field 2963 is
	 * the init reply with the table size. Either one can arrive alone or both together.
	 */
	public void handleInitResponse(Response response) {
		byte[] bb = response.getField(1000);
		if (bb != null) {
			DataReader reader = new DataReader(bb);
			String[] result = reader.readStringArray();
			reader.readStringArray();

			// read announcement
			String announcement = reader.readString();
			GlobalState.lastStockName	= StringUtil.stripCarriageReturns(announcement);
			Logger.log("公告信息 = " + announcement);

			// read new version
			String version = reader.readString();
			GlobalState.currentStock = version.trim();
			Logger.log("新版本号 = " + version);

			String updateUrl = reader.readString();
			GlobalState.lastStock = updateUrl.trim();
			Logger.log("下载地址 = " + updateUrl);

			upgradeFlag = reader.readByte();
			Logger.log("是否需要升级",
					(upgradeFlag == 1) ? "需要提醒升级" : "不需要提醒升级");
			// The upgrade flag is only logged; it is reset to 0 right after.
			upgradeFlag = 0;


			reader.readByte();

			try {
				int mineUserReview = reader.readByte();
				if (mineUserReview == 0) {
					GlobalState.isPending = true;
				} else {
					GlobalState.isPending = false;
				}
			} catch (Exception e) {
				// A reply that ends before the review byte counts as pending.
				GlobalState.isPending = true;
			}//try


			String ips = result[0];
			String[] tmpIps = StringUtil.splitKeyValue(ips);
			String ip = tmpIps[0];
			int frameCount = Integer.parseInt(tmpIps[1]);

			// Only mode 0 switches to the server the reply names; in mode 1 the saved server
			// stays, and it is saved again just below.
			if (connectionMode == 0) {
				GlobalState.userCode = ips;
				GlobalState.userName = ip;
				GlobalState.frameCount = frameCount;
			}

			settingsDb.putString("SERIP", GlobalState.userCode);
			settingsDb.close();

			// Removing the 'R' marks the id as saved, and the 19-character id is stored under
			// SYSTEM_ID.
			if (GlobalState.requestKey.endsWith("R"))
				GlobalState.requestKey = GlobalState.requestKey.substring(0,
						GlobalState.requestKey.length() - 1);

			// System_Id
			settingsDb.putString("SYSTEM_ID", GlobalState.requestKey);
			settingsDb.close();
			GlobalState.startTime = 0;

			if (connectionMode == 0) {
				AppManager.getInstance().reconnect();
				// 62 makes the CONNECTING step reach 65 after three calls and then move on.
				progress = 62;
			}
		}// if bb != null

		bb = response.getField(2963);
		if (bb != null) {
			DataReader reader = new DataReader(bb);
			GlobalState.lineCount = reader.readUnsignedShort();

            // 列数目
			GlobalState.colCount = reader.readByte();
            //行高
			GlobalState.rowHeight = reader.readByte();

			if (state == STATE_DONE) {
				// In STATE_DONE, 66 releases the counter held at 65 and triggers the list request;
				// otherwise 92 climbs to 95 and ends CONNECTING.
				progress = 66;
			} else {
				progress = 92;
			}

			// Writing 0 means that, with SERIP also saved, the next initConnection reuses this
			// server in mode 1.
			settingsDb.putInt("CONNCET_SUCCESS", 0);
			settingsDb.close();
		}

		// Every reply restarts the 35-second timeout checked in showTitleForPage.
		lastPollTime = System.currentTimeMillis();
	}//handleInitResponse

	@Override
	public void onInitialize() {
		if (!dataLoaded)
		    prepareLayout();
		background = UiUtils.decodeBitmap(getResources(), R.drawable.bg_market_title);
	}


	@Override
	public void onSetupViews() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			clearAllState();
			finish();
			break;
		default:
			break;
		}
		// Returns false even after handling Back, so the key is not reported as consumed.
		return false;
	}//onKeyDown

	@Override
	public void onPause() {
		super.onPause();
		dispatchRequest(request);
	}

	@Override
	public void onReturnToScreen() {
		if (dataLoaded) {
            if(stockListView != null)
                sendMineListRequest();
		}
	}

	/**
	 * Builds the title bar, the search bar and the list. Before loading, it picks the server and
	 * shows the loading dialog; once loaded, it asks for the list at once.
	 */
	@Override
	public void onInitViews() {
		// Initialize connection
		if (!dataLoaded) {
			initConnection();
		}

		// This page id also goes into each list request packet.
		pageId = 1100;
		titleBar = new ActivityLayout(this,pageId);

		titleBar.setLeftClickListener(0,new MineExitClickListener(this));

		titleBar.setRightClickListener(0,
				new MineEditClickListener(this));

		rootLayout = titleBar.getFirstTab();

		searchBar = (RelativeLayout) inflateLayout(R.layout.title_stock_filter);
		searchBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				background.getHeight()));
		searchBar.setBackgroundDrawable(new BitmapDrawable(background));
		searchInput = (EditText) searchBar.findViewById(R.id.stock_input);

		searchInput.setHint(R.string.hint_input_stocks);

		searchInput.setOnTouchListener(new MineSearchTouchListener(this));

		rootLayout.addView(searchBar);

		listContainer=titleBar.getSecondTab();
		stockListView = new StockListPanel(this,new Rect2(0, 0,
				GlobalState.filterValue, GlobalState.filterType-getTitleBar().getBarHeight()-background.getHeight()));

		menuItems = getApplication().getResources().getStringArray(R.array.mine_stocks);
		stockListView.setDefaultLabels(menuItems);

		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// below the search bar's tab, a sibling of the list's
		ll.addRule(RelativeLayout.BELOW, rootLayout.getId());

		listContainer.setLayoutParams(ll);

		listContainer.addView(stockListView.getView());

		// A non-zero filterType is the content height measured by an earlier loadData, so the
		// final height can be set now; otherwise the list fills its parent until loadData measures
		// it.
		if(GlobalState.filterType!=0){
			stockListView.getView().setLayoutParams(
					new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							GlobalState.filterType-getTitleBar().getBarHeight()-background.getHeight()));
		}else{
			stockListView.getView().setLayoutParams(
					new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT));
		}

	    stockListView.getListView().setLayoutParams(
					new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT));


		if (!dataLoaded) {
			// Display loading dialog
			if (loadingDialog == null) {
				loadingDialog = ProgressDialog.show(this, getResources()
						.getString(R.string.connecting_to_server_title),

				getResources().getString(R.string.connecting_to_server_message));

				// The dialog can be cancelled; loading goes on in the background through loadData.
				loadingDialog.setCancelable(true);

				loadingDialog.setContentView(R.layout.progress_dialog_layout);
				loadingDialog.setIndeterminateDrawable(getResources()
						.getDrawable(R.drawable.progress_loading));
			}
			loadingDialog.show();
		} else {
			sendMineListRequest();
		}
	}
}
