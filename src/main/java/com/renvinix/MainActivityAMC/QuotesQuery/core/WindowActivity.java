/*
 * Base activity for the quote screens, binding each screen to the shared connection, the activity
 * stack and the global screen metrics in GlobalState. onCreate registers with the connection,
 * computes the scale factors, then runs the hooks onInitialize, onSetupViews and onInitViews in
 * that order. A subclass can set shouldFinish during those hooks so the activity finishes instead
 * of joining the stack. Requests are passed to AppManager's connection, often tagged with pageId.
 * Fling gestures become swipe hooks, and the navigation helpers start other screens with a fade
 * transition and update ActivityStack.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Packet;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.StringUtil;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.KlineScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.MinuteScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;

public abstract class WindowActivity extends Activity implements
		GestureDetector.OnGestureListener {
	public WindowActivity() {
	}

	/**
	 * A fling counts only if it moves more than 80 px along an axis and its velocity on that axis
	 * is above 100 px/s.
	 */
	private static final int FLING_DISTANCE_THRESHOLD = 80;
	private static final int FLING_VELOCITY_THRESHOLD = 100;

	/**
	 * Starts at 15. updateRefreshInterval replaces it with a GlobalState value chosen by pageId.
	 */
	public int pageSize = 15;
	protected int menuResourceId;
	protected Packet request;
	protected int pageId;
	public Dialog infoDialog;
	/**
	 * Reset to false at the start of onCreate. If an init hook sets it, onCreate calls finish and
	 * the screen never joins ActivityStack.
	 */
	protected boolean shouldFinish;
	protected boolean loaded;
	protected FrameLayout contentLayout;
	public FrameLayout popupLayout;
	protected TextView headerText;
	protected TextView footerText;
	public ProgressDialog progressDialog;
	protected Bundle savedState;
	protected int menuMode;
	private int orientation;
	protected GestureDetector gestureDetector;
	protected Dialog activeDialog;
	private ImageView indicatorView;
	protected int pageOffset;
	public TextView statusText;
	protected ActivityLayout titleBar;
	protected int displayMode;
	public LayoutInflater inflater;
	protected Menu optionsMenu;
	/**
	 * Set at the end of onCreate so that the onResume which follows skips re-registering and
	 * onReturnToScreen. Every onResume then clears it.
	 */
	private boolean skipResume;
	/**
	 * Set to 1 for up, 2 for down, 3 for left or 4 for right. It keeps its value from the last
	 * fling that was recognized.
	 */
	int flingDirection; // 用户手指滑动的方向
	/**
	 * Title from setBarTitle. It is kept even when no bar exists yet, so that onCreate can apply
	 * it after onInitViews.
	 */
	private String pendingTitle;

	/**
	 * Clears every tracked activity, closes and resets the connection, and marks the watchlist
	 * data as not loaded.
	 */
	public static void resetAppState() {
		ActivityStack.clearActivities();
		shutdownServices();
		StringUtil.noOp();
		StockMineListScreen.setDataLoaded(false);
	}

	private static void shutdownServices() {
		if (AppManager.getConnection() != null) {
			AppManager.getConnection().close();
			AppManager.getConnection().reset();
		}
	}

	private void showTitleForPage() {
		String title = null;
		// Only the ids listed here give a title. Any other pageId leaves title null, so the bar
		// keeps its current text.
		switch (pageId) {
		case 1100:// 股票行情
			title = "股票行情";
			break;
		case 1101: // 编辑自选
			title = "编辑自选";
			break;
		case 1110: // 最新浏览
			title = "最新浏览";
			break;
		case 1200: // 国内指数
			title = "国内指数";
			break;
		case 2030: // 盘口信息
			title = "盘口信息";
			break;
		case 2040: // 大盘报价
			title = "大盘报价";
			break;
		case 2200: // 实时解盘
			title = "实时解盘";
			break;
		case 2300: // 信息地雷
			title = "信息地雷";
			break;
		case 2400: // 基本面
			title = "基本面";
			break;
		case 2500: // 大事提醒
			title = "大事提醒";
			break;
		case 2600: // 开放基金
			title = "开放基金";
			break;
		case 2601: // 开放基金
			title = "开放基金";
			break;
		case 2602: // 货币基金
			title = "货币基金";
			break;
		case 4000: // 涨跌排行
			title = "涨跌排行";
			break;
		case 4002: // 沪深A股
			title = "沪深Ａ股";
			break;
		case 4003: // 上证A股
			title = "上证Ａ股";
			break;
		case 4004: // 上证B股
			title = "上证Ｂ股";
			break;
		case 4005: // 深证A股
			title = "深证Ａ股";
			break;
		case 4006: // 深证B股
			title = "深证Ｂ股";
			break;
		case 4007: // 上证国债
			title = "上证国债";
			break;
		case 4008: // 深证国债
			title = "深证国债";
			break;
		case 4009: // 上证基金
			title = "上证基金";
			break;
		case 4010: // 深证基金
			title = "深证基金";
			break;
		case 4011: // 中小企业
			title = "中小企业";
			break;
		case 4500: // 板块监测
			title = "板块监测";
			break;
		case 5004: // 港股市场
			title = "港股市场";
			break;
		}
		if (title != null && titleBar != null && titleBar.hasBar()) {
			titleBar.setTitle(title);
		}
	}

	public ActivityLayout getTitleBar() {
		return titleBar;
	}

	public void onSwipeLeft(float x, float y) {
	}

	public abstract void onInitViews();

	public void refreshViews() {
	}

	public abstract void releaseResources();

	public void onSwipeUp() {
	}

	public void onSwipeDown() {
	}

	public void onSwipeRight(float x, float y) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.log(toString(), "create windowsmannager");
		// 注册Connection消息的监听器
		AppManager.getConnection().register(this);

		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		shouldFinish = false;

		// 初始化屏幕尺寸
		if (this instanceof StockMineListScreen
				&& GlobalState.filterType == 0) {
			((StockMineListScreen) this).initWatchlistMetrics();
		} else {
			initScreenMetrics();
		}
		// The three hooks run in this fixed order, and any of them may set shouldFinish or call
		// setBarTitle before the checks below.
		onInitialize();

		onSetupViews();
		onInitViews();
		// 判断当前Activity是否需要关闭
		if (!shouldFinish) {
			gestureDetector = new GestureDetector(this);
			
			// A title given through setBarTitle takes precedence over the page-id title.
			if (pendingTitle == null) {
				showTitleForPage();
			} else {
				setBarTitle(pendingTitle);
			}
			// onCreate后一定会回调onResume,所以设置此标志
			skipResume = true;
			// 加入组中
			ActivityStack.addActivity(this);
		} else {
			// A screen that asked to close is finished here without a gesture detector, a title or
			// a stack entry.
			finish();
		}
	}

	/**
	 * Every dialog id yields the same confirm dialog, with WindowCloseClickListener on the confirm
	 * button and WindowCancelClickListener on the cancel button.
	 */
	protected Dialog onCreateDialog(int id) {
		return UiUtils.createConfirmDialog(this, getString(R.string.confirm),
				getString(R.string.leavequotesquery),
				getString(R.string.quotesquery_leavequotesquery),
				getString(R.string.quotesquery_cancel),
				new WindowCloseClickListener(this),
				new WindowCancelClickListener(this));
	}

	/**
	 * releaseResources runs first, while the layouts and dialogs are still in place. Teardown then
	 * dismisses the progress dialog, empties and drops both layouts, dismisses activeDialog and
	 * removes the screen from ActivityStack.
	 */
	public void onDestroy() {
		Logger.log(toString(), "destroy windowsmannager");
		releaseResources();
		dismissProgress();
		Logger.log(toString(), "onDestroy dissmiss dialog");
		if (contentLayout != null) {
			contentLayout.removeAllViews();
			contentLayout = null;
		}
		if (popupLayout != null) {
			popupLayout.removeAllViews();
			popupLayout = null;
		}
		if (activeDialog != null) {
			// The fullscreen flag is cleared only when an active dialog was still open.
			GlobalState.isFullscreen = false;
			activeDialog.dismiss();
			activeDialog = null;
		}
		optionsMenu = null;
		inflater = null;
		ActivityStack.removeActivity(this);

		super.onDestroy();
	}

	/*
	 * 部分功能加锁，弹提示框
	 */
	public void showFeeNotice(int entlFuncId) {
		// Ids at or past the end of menuNames show nothing. A negative id, or a null or empty
		// entry, shows the fixed default message; for example, -1 gives the default text.
		if (entlFuncId < GlobalState.menuNames.length) {

			String titleString = getString(R.string.quotesquery_showinfomsg);
			String showInfoString = entlFuncId < 0 ? "未获取到收费功能权限，请尝试重新注册并登录，或进行购买充值。购买热线：021-00000000"
					: GlobalState.menuNames[entlFuncId];
			if (showInfoString == null || showInfoString.length() == 0)
				showInfoString = "未获取到收费功能权限，请尝试重新注册并登录，或进行购买充值。购买热线：021-00000000";
			String cancelString = getString(R.string.quotesquery_leavequotesquery);
			new AlertDialog.Builder(this).setTitle(titleString)
					.setMessage(showInfoString)
					.setPositiveButton(cancelString, new WindowCancelClickListener(this))
					.show();
		}
	}

	// 网络请求监听
	public void onPacketReceived(Response response) {
	}

	// 301/302 时重新发送请求
	protected void resendIfRedirected(Response response) {
		try {
			// For packet types 301 and 302, the payload and sequence are resent in a new packet
			// tagged with pageId, with the progress dialog shown. The sequence is then set to 2207
			// for every type, and any exception is ignored.
			if (response.packetType == 302 || response.packetType == 301) {
				sendRequestWithProgress(new Packet(response.getPayload(),
						response.getSequence(), pageId), true);
			}
			response.setSequence(2207);
		} catch (Exception e) {
		}
	}

	public abstract void onFailure(Exception e);

	/** Back key hook of the screens, called by QuotesQueryActivityGroup. */
	public void initViews() {
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityy) {
		try {
			if (e1.getY() - e2.getY() > FLING_DISTANCE_THRESHOLD
					&& Math.abs(velocityy) > FLING_VELOCITY_THRESHOLD) { // 向上滑动
				flingDirection = 1;
				onSwipeUp();
			} else if (e2.getY() - e1.getY() > FLING_DISTANCE_THRESHOLD
					&& Math.abs(velocityy) > FLING_VELOCITY_THRESHOLD) { // 向下滑动
				flingDirection = 2;
				onSwipeDown();
			} else if (e1.getX() - e2.getX() > FLING_DISTANCE_THRESHOLD
					&& Math.abs(velocityX) > FLING_VELOCITY_THRESHOLD) { // 向左滑动
				flingDirection = 3;
				// Horizontal hooks get the starting point of the fling, not its end point.
				onSwipeLeft(e1.getX(), e1.getY());
			} else if (e2.getX() - e1.getX() > FLING_DISTANCE_THRESHOLD
					&& Math.abs(velocityX) > FLING_VELOCITY_THRESHOLD) { // 向右滑动
				flingDirection = 4;
				onSwipeRight(e1.getX(), e1.getY());
			}
		} catch (Exception e) {
			Logger.log(toString(), "fling dir=" + flingDirection
					+ ";fling exception=" + e.toString());
			return false;
		}

		Logger.log(toString(), "fling dir=" + flingDirection);
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// A long press is passed to the same hook as a single tap.
		onTapEvent(e);
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissProgress();
		Logger.log(toString(), "onPause dissmiss dialog");
		// Unlike onDestroy, pause only empties the layouts and keeps the references, so they can
		// be refilled on resume.
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
		if (popupLayout != null) {
			popupLayout.removeAllViews();
		}
		Logger.log(toString(), "pause windowsmannager");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Minute and K-line screens let the group activity rotate, and all others force portrait.
		// This happens only when the group instance exists.
		if (QuotesQueryActivityGroup.getInstance() != null) {
			if (this instanceof MinuteScreen || this instanceof KlineScreen) {
				QuotesQueryActivityGroup.getInstance().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				QuotesQueryActivityGroup.getInstance().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		Logger.log(toString(), "resume windowsmannager");

		// 非首次进入时，重新注册监听并执行页面回显操作
		if (!skipResume) { 
			AppManager.getConnection().register(this);
			onReturnToScreen();
		}
		
		skipResume = false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Logger.log(toString(), "onSingleTapUp");
		onTapEvent(e);
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.log(toString(), "start windowsmannager");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public abstract void loadData();

	public abstract String getScreenTitle();

	public void initScreenMetrics() {
		// The orientation is stored before anything else because the portrait/landscape branch
		// below reads it through getOrientation.
		orientation = UiUtils
				.getScreenOrientation((Activity) WindowActivity.this);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);// 获取尺寸
		// 单位是像素
		final int screenWidth = displayMetrics.widthPixels;
		final int screenHeight = displayMetrics.heightPixels;
		GlobalState.touchScaleY = 1f;
		GlobalState.touchScaleX = 1f;

		GlobalState.filterValue = screenWidth;
		// Minute and K-line screens in the normal state use the full height. Other screens
		// subtract touchY and touchAction from it.
		if (UiUtils.isNormalState(this)
				&& (this instanceof MinuteScreen || this instanceof KlineScreen)) {
			GlobalState.columnWidth = screenHeight;
		} else {
			GlobalState.columnWidth = screenHeight - GlobalState.touchY
					- GlobalState.touchAction;
		}

		// 竖屏
		if (getOrientation() == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
			// 按基准分辨率计算缩放比例
			GlobalState.screenWidth = GlobalState.filterValue * 100 / 320;
			// Portrait scales against a 320×455 base, in percent. Example: width 480 and column
			// height 910 give screenWidth 150 and screenHeight 200. touchScaleY is 480/320 = 1.5
			// divided by touchDistance.
			GlobalState.screenHeight = GlobalState.columnWidth * 100 / 455;

			GlobalState.screenDensity = GlobalState.screenHeight;
			GlobalState.touchScaleY = GlobalState.filterValue
					/ 320.0F / GlobalState.touchDistance;
			GlobalState.touchScaleX = GlobalState.columnWidth
					/ 455.0F / GlobalState.touchDistance;

			// In portrait the shared factor equals touchScaleX. In landscape it is the column
			// height over 480, divided by touchDistance.
			GlobalState.touchScaleFactor = GlobalState.touchScaleX;
		} else // 横屏
		{
			// Landscape scales against a 480×295 base. Example: width 960 and column height 590
			// give 200 and 200, and screenDensity 590*100/480.
			GlobalState.screenWidth = GlobalState.filterValue * 100 / 480;
			GlobalState.screenHeight = GlobalState.columnWidth * 100 / 295;
			GlobalState.screenDensity = GlobalState.columnWidth * 100 / 480;
			GlobalState.touchScaleY = GlobalState.filterValue
					/ 480.0F / GlobalState.touchDistance;
			GlobalState.touchScaleX = GlobalState.columnWidth
					/ 295.0F / GlobalState.touchDistance;
			GlobalState.touchScaleFactor = GlobalState.columnWidth
					/ 480.0F / GlobalState.touchDistance;
		}
	}

	public void onSetupViews() {
	}

	public void onInitialize() {
	}

	public void onReturnToScreen() {
	}

	public void onRefresh() {
	}

	public void showIndicator() {
		if (GlobalState.isFullscreen) {
			if (indicatorView != null && GlobalState.isFullscreen) {
				if (indicatorView.getVisibility() == View.INVISIBLE) {
					indicatorView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	// 按页面编号选择分页数量
	public void updateRefreshInterval() {

		// The branches run in order and the first match wins. Example: 1100 takes itemWidth, 2050
		// takes vSpacing, and 4500 takes topMargin. 6500 matches the 6000–6999 branch before the
		// >= 5200 branch, so it takes listBottomMargin, and 5100–5199 falls to the final else. The
		// offset is reset only when the size actually changes.
		if (pageId == 1000) {
			if (pageSize != GlobalState.listBottomMargin) {
				pageSize = GlobalState.listBottomMargin; // 分页请求数量
				resetPageIndex();
			}
		} else if (pageId >= 6000 && pageId <= 6999) {
			if (pageSize != GlobalState.listBottomMargin) {
				pageSize = GlobalState.listBottomMargin;
				resetPageIndex();
			}
		} else if (pageId == 1100) { // 股票行情
			if (pageSize != GlobalState.itemWidth) {
				pageSize = GlobalState.itemWidth;
				resetPageIndex();
			}
		} else if (pageId >= 2000 && pageId <= 2099) {
			if (pageSize != GlobalState.vSpacing) {
				pageSize = GlobalState.vSpacing;
				resetPageIndex();
			}
		} else if (pageId >= 2100 && pageId <= 2199) {
			if (pageSize != GlobalState.sideMargin) {
				pageSize = GlobalState.sideMargin;
				resetPageIndex();
			}
		} else if (pageId == 1110 || pageId == 1200) { // 最新浏览1110,国内指数1200
			if (pageSize != GlobalState.topMargin) {
				pageSize = GlobalState.topMargin;
				resetPageIndex();
			}
		} else if (pageId >= 4000 && pageId <= 5099) {
			if (pageSize != GlobalState.topMargin) {
				pageSize = GlobalState.topMargin;
				resetPageIndex();
			}

		} else if (pageId >= 5200) {
			if (pageSize != GlobalState.topMargin) {
				pageSize = GlobalState.topMargin;
				resetPageIndex();
			}
		} else {
			if (pageSize != GlobalState.listBottomMargin) {
				pageSize = GlobalState.listBottomMargin;
				resetPageIndex();
			}
		}

	}

	public void resetPageIndex() {
		pageOffset = 0;
	}

	public void setPageOffset() {
		// The offset is listTopMargin pages of pageSize items, minus one. Example: 2 and 15 give
		// 29.
		pageOffset = GlobalState.listTopMargin * pageSize - 1;
	}

	public void reloadData() {
		loadData();
	}

	public boolean canRefresh() {
		return false;
	}

	public void setBarTitle(String title) {
		// Stored even when no bar exists yet, so a title set during the init hooks overrides the
		// page-id title in onCreate.
		pendingTitle = title;
		if (title != null && titleBar != null && titleBar.hasBar()) {
			titleBar.setTitle(title);
		}
	}

	public void onError(Exception e) {

	}

	public void onMessage(String message, int param) {

	}

	public void sendRequest(Packet request) {
		// Only this path records the request for getRequest. The progress variant and
		// dispatchRequest leave the field unchanged.
		this.request = request;
		AppManager.getConnection().queue(request);
	}

	public void sendRequestWithProgress(Packet request, boolean flag) {
		if (flag) {
			// The dialog is built once, then reused on later calls. It is cancelable and uses a
			// custom layout. When flag is false no dialog appears at all.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this,
						getResources().getString(R.string.networkconnect),
						getResources().getString(R.string.networkconnecting));
				progressDialog.setCancelable(true);
				progressDialog.setContentView(R.layout.quotesquery_progressbar);

				progressDialog.setIndeterminateDrawable(getResources()
						.getDrawable(R.drawable.quotesquery_loading1));
			}
			if (this instanceof MinuteScreen || this instanceof KlineScreen) {// 如果是分时图及K线
				// This lookup relies on quotesquery_progressbar containing countdown_text. Minute
				// and K-line screens recolor that text white.
				TextView tempTextView = (TextView) progressDialog
						.findViewById(R.id.countdown_text);
				tempTextView.setTextColor(Color.WHITE);
			}
			progressDialog.show();

		}
		// Runs whether or not a dialog was shown.
		AppManager.getConnection().enqueue(request);

	}

	public void dispatchRequest(Packet request) {
		AppManager.getConnection().send(request);
	}

	public void openScreen(Class<?> intent) {
		startActivityInternal(intent, null);
	}

	public void dismissProgress() {
		// The dialog is only dismissed, not cleared, so the next progress call shows the same
		// instance again.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Logger.log("dismissDialog", "dismissDialog");
	}

	public void openScreenWithExtras(Class<?> intent, Bundle bundle) {
		startActivityInternal(intent, bundle);
	}

	public void setDisplayMode(int mode) {
		displayMode = mode;
	}

	public void triggerOptionsMenu(int param) {
		menuMode = param;
		openOptionsMenu();
	}

	public abstract void onResponse(Response response);

	public View inflateLayout(int screenNo) {
		return getLayoutInflater().inflate(screenNo, null);
	}

	public Packet getRequest() {
		return request;
	}

	public void showToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, -60);
		toast.show();
	}

	public void onTapEvent(MotionEvent e) {

	}

	public void onScreenClosed() {

	}

	public void onSelectionChanged(int paramInt) {
	}

	public void onPageResume() {
	}

	public void onPageStop() {
	}

	public void sendHeartbeat() {
		Logger.log("send Heart");
		Field2 requestParam = new Field2(2207);
		// The packet is built from a Field2 with 2207 and tagged with pageId, and no progress
		// dialog is shown.
		sendRequestWithProgress(new Packet(requestParam, pageId), false);
	}

	public void requestQuote() {
		// Writes a fixed code string, a little-endian short 0 and four bytes from pendingRequest.
		// param is closed only after the packet has been built and queued.
		Field2 param = new Field2(2600);
		param.writeShortPrefixedString("SH600389");
		param.writeShortLE(0);
		param.writeFourBytes(GlobalState.pendingRequest);
		sendRequestWithProgress(new Packet(param, pageId), false);
		param.close();
	}

	private void startActivityInternal(Class<?> intent, Bundle b) {
		Intent oIntent = new Intent();
		// Extras are attached only when a bundle is given. This screen is always marked current in
		// ActivityStack after starting the target.
		if (b == null) {
			oIntent.setClass(this, intent);
			startActivity(oIntent);
		} else {
			oIntent.putExtras(b);
			oIntent.setClass(this, intent);
			startActivity(oIntent);
		}

		ActivityStack.setCurrent(this);
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	public void openScreenWithExtrasAndFinish(Class<?> intent, Bundle bundle,
			boolean toClose) {
		startActivityAndMaybeFinish(intent, bundle, toClose);
	}

	public void openScreenAndFinish(Class<?> intent, boolean toClose) {
		startActivityAndMaybeFinish(intent, null, toClose);
	}

	private void startActivityAndMaybeFinish(Class<?> intent, Bundle b,
			boolean toClose) {
		Logger.log("Changeto", intent.toString());
		Intent oIntent = new Intent();
		if (b == null) {
			oIntent.setClass(this, intent);
			startActivity(oIntent);
		} else {
			oIntent.putExtras(b);
			oIntent.setClass(this, intent);
			startActivity(oIntent);
		}
		overridePendingTransition(R.anim.fade, R.anim.hold);
		// A finishing screen is not marked current. Only a screen that stays open becomes the
		// stack's current activity.
		if (toClose) {
			finish();
		} else {
			ActivityStack.setCurrent(this);
		}
	}

	public int getPageId() {
		return pageId;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void inflateMenu(int menuResourceId, Menu menu) {
		// The menu is kept so that later code can reach it through optionsMenu, and onDestroy
		// drops it.
		this.optionsMenu = menu;
		getMenuInflater().inflate(menuResourceId, menu);
	}

	public boolean needsLogin() {
		return false;
	}
}
