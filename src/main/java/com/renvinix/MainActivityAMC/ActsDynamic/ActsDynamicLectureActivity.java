/*
 * Shows lectures for a chosen city one server page at a time, with previous, next and reload
 * buttons and a wheel popup for choosing the city. onCreate calls loadCities; CitiesLoadTask fills
 * cityNames and cityCodes and requests page 1 for code "0", and each ChairsLoadTask result writes
 * chairs, chairList, currentPage and totalPages back into the package-private fields. Paging and
 * city clicks all end in loadChairs, with the city code looked up from the right button's label.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ChairsData;
import com.renvinix.domain.CitiesForActData;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActsDynamicLectureActivity extends BaseActivity {

    /**
     * Page numbers are kept as decimal strings starting at "1" of "0"; views stay null until
     * onCreate, and the popup and wheel stay null until the first right-button click after cities
     * arrive.
     */
    public ActsDynamicLectureActivity() {
        cities = null;
        cityCodes = new HashMap();
        listView = null;
        currentPage = "1";
        totalPages = "0";
        prevButton = null;
        nextButton = null;
        reloadButton = null;
        pageLabel = null;
        totalPageLabel = null;
        cityWheel = null;
        cityPopup = null;
        selectedCity = 0;
        pagerLayout = null;
        title = null;
    }

    private void loadCities() {
        String url = (new StringBuilder(String.valueOf(ServerUrls.plainApiBaseUrl))).append("getCitiesForAct.hx").toString();
        new CitiesLoadTask(this, this, "POST", new String[] {
            url
        });
    }

    /**
     * Package-private so CitiesLoadTask can call it. Both values go in the query string although
     * the method is POST, e.g. cityno "0" and pageno "1" append ?cityno=0&pageno=1 to the
     * getChairs.hx URL.
     */
    final void loadChairs(String cityno, String pageno) {
        String url = (new StringBuilder(String.valueOf(ServerUrls.plainApiBaseUrl))).append("getChairs.hx").toString();
        String params = (new StringBuilder("?cityno=")).append(cityno).append("&pageno=").append(pageno).toString();
        url = (new StringBuilder(String.valueOf(url))).append(params).toString();
        new ChairsLoadTask(this, this, "POST", new String[] {
            url
        });
    }

    /**
     * From "1" the candidate 0 is below 1, so only a toast appears and currentPage stays "1"; from
     * "3" it becomes "2" before the request is sent.
     */
    private void previousPage() {
        String tmpPageNo = String.valueOf(Integer.parseInt(currentPage) - 1);
        if (Integer.parseInt(tmpPageNo) < 1)
        {
            Toast.makeText(this, getString(2131231355), Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            currentPage = tmpPageNo;
            loadChairs(cityCodes.get(getRightButton().getText()), currentPage);
            return;
        }
    }

    /**
     * Next is allowed up to totalPages inclusive: with totalPages still at its initial "0" a click
     * only toasts, while from page "2" of "5" it moves to "3" and reloads.
     */
    private void nextPage()
    {
        String tmpPageNo = String.valueOf(Integer.parseInt(currentPage) + 1);
        if (Integer.parseInt(tmpPageNo) <= Integer.parseInt(totalPages))
        {
            currentPage = tmpPageNo;
            loadChairs(cityCodes.get(getRightButton().getText()), currentPage);
            return;
        } else
        {
            Toast.makeText(this, getString(2131231356), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case 2131428393: 
            previousPage();
            break;

        case 2131428397: 
            nextPage();
            break;

        case 2131428396: 
            String cityno = cityCodes.get(getRightButton().getText());
            loadChairs(cityno, currentPage);
            break;

        case 2131428450: 
            cityPopup.dismiss();
            break;

        // Confirm relabels the right button with the chosen wheel name so later paging resolves
        // the same code, and starts that city at page 1; currentPage itself changes only when
        // ChairsLoadTask reads the paging block.
        case 2131428452: 
            cityPopup.dismiss();
            selectedCity = cityWheel.getCurrentItem();
            getRightButton().setClickable(true);
            setRightButtonText(cityNames[selectedCity]);
            loadChairs(cityCodes.get(cityNames[selectedCity]), "1");
            break;

        case R.id.btn_right:
            // cityNames stays null until CitiesLoadTask succeeds with at least one city; until
            // then the click hides the button, shows loading and resets the page labels.
            if (cityNames == null)
            {
                hideRightButton();
                showLoading();
                pageLabel.setText("\u7B2C0\u9875");
                totalPageLabel.setText("\u51710\u9875");
            } else
            if (cityPopup == null)
            {
                // Built once on the first click after cities arrive and reused afterwards; the
                // wheel adapter is bound to the cityNames array present at that moment.
                cityPopup = JsonUtils.createPopupWindow(this, 2130903224, 2131361874);
                Button cancel = (Button)cityPopup.getContentView().findViewById(2131428450);
                cancel.setOnClickListener(this);
                cancel.setText("\u53D6\u6D88");
                Button confirm = (Button)cityPopup.getContentView().findViewById(2131428452);
                confirm.setOnClickListener(this);
                confirm.setText("\u786E\u5B9A");
                TextView titleTv = (TextView)cityPopup.getContentView().findViewById(2131428451);
                titleTv.setText("\u9009\u62E9\u57CE\u5E02");
                cityPopup.getContentView().findViewById(2131428453).setOnClickListener(new PopupDismissListener(this));
                // 17 is Gravity.CENTER, centring the popup over the content view.
                cityPopup.showAtLocation(getContentView(), 17, 0, 0);
                cityWheel = (WheelView)cityPopup.getContentView().findViewById(2131428454);
                WheelAdapter cityAdapter = new WheelAdapter(this, cityNames);
                cityWheel.setAdapter(cityAdapter);
            } else
            {
                cityPopup.showAtLocation(getContentView(), 17, 0, 0);
            }
            break;
        }
        // Every click is also passed on to BaseActivity.onClick.
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        getLeftButton().setBackgroundResource(2130838062);
        setLeftButtonText("\u8FD4\u56DE");
        setTitleText(title);
        showLoading();
        chairList = new ArrayList();
        listView = (ListView)findViewById(2131427449);
        prevButton = (ImageButton)findViewById(2131428393);
        nextButton = (ImageButton)findViewById(2131428397);
        reloadButton = (ImageButton)findViewById(2131428396);
        pageLabel = (TextView)findViewById(2131428394);
        totalPageLabel = (TextView)findViewById(2131428395);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        pageLabel.setText("\u7B2C0\u9875");
        totalPageLabel.setText("\u51710\u9875");
        pagerLayout = (LinearLayout)findViewById(2131427448);
        // Hidden until a chairs response with at least one row makes it visible.
        pagerLayout.setVisibility(View.GONE);
        loadCities();
        listView.setOnItemClickListener(new LectureItemClickListener(this));
    }

    ArrayList<CitiesForActData> cities;
    /**
     * Wheel display name to city code; the first entry maps to "0", and a repeated name keeps the
     * code put last.
     */
    HashMap<String, String> cityCodes;
    ListView listView;
    String currentPage;
    String totalPages;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private ImageButton reloadButton;
    TextView pageLabel;
    TextView totalPageLabel;
    ArrayList<ChairsData> chairs;
    List<HashMap<String, Object>> chairList;
    /**
     * Index 0 is a fixed entry mapped to code "0"; indices 1..n follow cities in order.
     */
    String cityNames[];
    private WheelView cityWheel;
    PopupWindow cityPopup;
    private int selectedCity;
    LinearLayout pagerLayout;
    String title;
}
