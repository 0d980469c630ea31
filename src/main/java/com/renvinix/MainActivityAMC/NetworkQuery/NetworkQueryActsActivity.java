/*
 * Lists a city's financial activities one page at a time. onCreate reads the city saved under
 * "currentCity" by NetworkQueryActivity. When the shared city array is present it loads page
 * currentPage for that city; otherwise it hides the header, disables the city button and requests
 * the city list. Prev, next, refresh and the city wheel all rebuild the request from the city name
 * on the button, looked up in cityCodes, plus currentPage. Page state lives in the string fields
 * currentPage and totalPages and is parsed with Integer.parseInt at each use.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

import java.util.Map;

/**理财活动
 * 
 */
public class NetworkQueryActsActivity  extends BaseActivity implements View.OnClickListener {
	/**
	 * Starts at "0" and nothing in this class changes it, so gotoNextPage refuses every step until
	 * it is set elsewhere.
	 */
	String totalPages = "0";
	String currentPage = "1";
	LinearLayout listLayout = null;
	LinearLayout headerLayout = null;
	LinearLayout itemLayout = null;
	Button cityButton = null;
	private ImageButton prevPageButton = null;
	private ImageButton nextPageButton = null;
	private ImageButton refreshButton = null;
	TextView pageLabel = null;
	TextView totalPagesLabel = null;
	private SharedPreferences prefs = null;

	// 滚轮
	private WheelView cityWheel = null; // 城市
	PopupWindow cityPopup = null; // 弹出框

	/**
	 * Both references are taken when the activity object is built: a later reassignment of
	 * NetworkQueryActivity.cities is not seen here, while entries added to the shared map are.
	 */
	String[] cities = NetworkQueryActivity.cities;
	Map<String, String> cityCodes = NetworkQueryActivity.cityNumbers;

	private String currentCityNo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLeftButton().setBackgroundResource(R.drawable.bt_back);
		setTitleText("理财活动");
		setLeftButtonText("返回");
		
		showLoading();
		
		listLayout = (LinearLayout) findViewById(R.id.fragement_info_fundnews_list_id);
		
		headerLayout = (LinearLayout) findViewById(R.id.networkquery_header_id);

		// 获取XML配置文件
		prefs = this.getSharedPreferences("magusAMC", MODE_PRIVATE);
		// Null when no city has been confirmed in NetworkQueryActivity; the lookup below then
		// yields null and the request carries "cityno=null".
		String cityName = prefs.getString("currentCity", null); // 获取当前城市

		pageLabel = (TextView) findViewById(R.id.fragement_info_fundnews_page_id);
		totalPagesLabel = (TextView) findViewById(R.id.fragement_info_fundnews_totalpage_id);
		pageLabel.setText("第" + 0 + "页");
		totalPagesLabel.setText("共" + 0 + "页");

		cityButton = (Button) findViewById(R.id.social_insurance_selectcity_btn_id);
		// Without a city list the wheel has nothing to show, so the screen stays empty with page
		// labels at 0 and only the city request goes out.
		if (cities != null && cities.length > 0) {
			cityButton.setText(cityName);
			currentCityNo = cityCodes.get(cityName);
			loadActivities(currentCityNo, currentPage);
		} else {
			headerLayout.setVisibility(View.GONE);
			cityButton.setClickable(false);

			pageLabel.setText("第" + 0 + "页");
			totalPagesLabel.setText("共" + 0 + "页");

			queryCities();
		}

		prevPageButton = (ImageButton) findViewById(R.id.fragement_info_fundnews_prevpage_id);
		nextPageButton = (ImageButton) findViewById(R.id.fragement_info_fundnews_nextpage_id);
		refreshButton = (ImageButton) findViewById(R.id.fragement_info_fundnews_refresh_id);
		
		refreshButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
	}

	/**  
	 * 功能描述：获取城市
	 */
	private void queryCities() {
		String cityUrl = ServerUrls.plainApiBaseUrl + "getCities.hx";
		new CityLoadTask(this, this, "POST", cityUrl);
	}

	@Override
	public void onClick(View view) {
		// Here BaseActivity sees the click before the switch, the reverse of the order in
		// NetworkQueryActivity.
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.fragement_info_fundnews_prevpage_id:
			gotoPrevPage(); // 前一页
			break;
		case R.id.fragement_info_fundnews_nextpage_id:
			gotoNextPage(); // 后一页
			break;
		case R.id.fragement_info_fundnews_refresh_id:
			// Reloads the current page for the city shown on the button; nothing happens while the
			// city list is missing.
			if (cities != null) {
				String cityNo;
				CharSequence cityName = cityButton.getText();
				cityNo = cityCodes.get(cityName);
				if (listLayout != null) {
					listLayout.removeAllViews();
					loadActivities(cityNo, currentPage);
				}
			}
			break;
		case R.id.social_insurance_selectcity_btn_id:
			// Guards the popup because the wheel adapter is built from cities and the ok case
			// indexes into it.
			if (cities != null) { // 城市不为空时
				if (cityPopup == null) {
					cityPopup = JsonUtils.createPopupWindow(this,
							R.layout.wheel_view, R.style.Animations_PopUpMenu_Top);
					Button cancelButton = (Button) cityPopup.getContentView()
							.findViewById(R.id.cancel);
					cancelButton.setOnClickListener(this);
					cancelButton.setText("取消");

					Button okButton = (Button) cityPopup.getContentView()
							.findViewById(R.id.ok);
					okButton.setOnClickListener(this);
					okButton.setText("确定");

					TextView titleView = (TextView) cityPopup.getContentView()
							.findViewById(R.id.data);
					titleView.setText("选择城市");

					cityPopup.getContentView().findViewById(R.id.wheel)
							.setOnClickListener(new DismissClickListener(this));
					cityPopup.showAtLocation(getContentView(), Gravity.CENTER, 0, 0);

					cityWheel = (WheelView) cityPopup.getContentView()
							.findViewById(R.id.wheel_month);
					WheelAdapter monthAdapter = new WheelAdapter<String>(this,
							cities);
					cityWheel.setAdapter(monthAdapter);
				} else {
					cityPopup.showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
				}
			}
			break;
		case R.id.cancel:
			cityPopup.dismiss();
			break;
		case R.id.ok:
			cityPopup.dismiss();
			int city = cityWheel.getCurrentItem();
			cityButton.setClickable(true);
			cityButton.setText(cities[city]);
			String cityNo;
			String cityName = cities[city];
			cityNo = cityCodes.get(cityName);
			// Old rows are removed before the new request so results do not land under the
			// previous city's list.
			if (listLayout != null) {
				listLayout.removeAllViews();
			}
			// Choosing a city requests page 1. The currentPage field is reset to match.
			currentPage = "1";
			loadActivities(cityNo, currentPage);
			break;
		default:
			break;
		}
	}

	/**  
	 * 功能描述：获取城市理财活动
	 */
	final void loadActivities(String cityNo, String currentPage) {
		// The parameter shadows the field of the same name; callers pass the field after updating
		// it.
		String dataUrl = ServerUrls.plainApiBaseUrl + "getActByCity.hx?cityno="
				+ cityNo + "&pageno=" + currentPage;
		new ActsLoadTask(this, this, "POST", dataUrl);
	}

	/**  
	 * 功能描述：跳转到上一页
	 */
	private void gotoPrevPage() {
		// At page "1", 1 - 1 = 0 is below 1, so only the first-page toast appears and no request
		// is made; at "3" the field becomes "2" and page 2 is loaded.
		int _currentPage = Integer.parseInt(currentPage);
		if (_currentPage - 1 < 1) {
			Toast.makeText(this, getString(R.string.warn_page_first),
					Toast.LENGTH_SHORT).show();
		} else {
			String cityNo;
			CharSequence cityName;
			if (listLayout != null)
				listLayout.removeAllViews();
			_currentPage--;
			currentPage = String.valueOf(_currentPage);
			cityName = cityButton.getText();
			cityNo = cityCodes.get(cityName);
			loadActivities(cityNo, currentPage);
		}
	}

	/**  
	 * 功能描述：跳转到下一页
	 */
	private void gotoNextPage() {
		// With currentPage "2" and totalPages "3", 3 <= 3 loads page 3; a further press gives 4 >
		// 3 and only shows the last-page toast.
		int _currentPage = Integer.parseInt(currentPage);
		if (_currentPage + 1 <= Integer.parseInt(totalPages)) {
			String cityNo;
			CharSequence cityName;
			if (listLayout != null) {
				listLayout.removeAllViews();
			}
			_currentPage++;
			currentPage = String.valueOf(_currentPage);
			cityName = cityButton.getText();
			cityNo = cityCodes.get(cityName); // 获取城市编号
			loadActivities(cityNo, currentPage);
		} else {
			Toast.makeText(this, getString(R.string.warn_page_last),
					Toast.LENGTH_SHORT).show();
		}
	}
}
