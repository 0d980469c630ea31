/*
 * Shows a paged list of comics. loadPage builds a getComic URL for a page number and hands it to
 * CartoonListLoader with this activity. The previous and next buttons keep currentPage between 1
 * and totalPages, and refresh reloads the current page. The static comicIds and comicTitles are
 * created anew in initViews, and CartoonDetailActivity takes these same references when it is
 * built. The back button and the back key both clear selectedComicId, and onResume rebinds the
 * adapter over comics.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.ui.RedPointAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartoonActivity
extends ActivityGroup
implements View.OnClickListener {
    private Button backButton = null;
    /**
     * Static so the detail screen can step through the same ids in list order.
     */
    public static ArrayList<String> comicIds;
    List<HashMap<String, Object>> comics;
    ListView comicList = null;
    /**
     * Maps a comic id to its full title; the detail screen reads it for headers and favourites.
     */
    public static HashMap<String, String> comicTitles;
    /**
     * Kept as a string. It starts at "1" and is parsed for every page step.
     */
    String currentPage = "1";
    /**
     * Only ever set to null in this class, by clearSelection, the back button and the back key.
     */
    public static String selectedComicId;
    TextView pageLabel;
    private ImageButton prevPageButton = null;
    private TextView titleView = null;
    TextView totalLabel;
    /**
     * Starts at "0", so showNextPage refuses every step until a larger count is set.
     */
    String totalPages = "0";
    private ImageButton nextPageButton = null;
    private ImageButton refreshButton = null;

    static {
        selectedComicId = null;
    }

    public static void clearSelection() {
        selectedComicId = null;
    }

    private void loadPage(String pageNo) {
        // Page numbers travel as strings: "2" gives a URL ending in getComic.hx?pageno=2.
        String url = String.valueOf(ServerUrls.plainApiBaseUrl) + "getComic.hx?pageno=" + pageNo;
        new CartoonListLoader(this, this, "POST", url);
    }

    private void initViews() {
        this.comicList = (ListView)this.findViewById(R.id.cartoonListView);
        this.backButton = (Button)this.findViewById(R.id.btn_activity_back);
        this.titleView = (TextView)this.findViewById(R.id.tv_activity_title);
        this.backButton.setText("\u8fd4\u56de");
        this.titleView.setText("\u7406\u8d22\u6f2b\u753b");
        this.backButton.setOnClickListener(this);
        this.comics = new ArrayList();
        this.prevPageButton = (ImageButton)this.findViewById(R.id.prevPageButton);
        this.nextPageButton = (ImageButton)this.findViewById(R.id.nextPageButton);
        this.refreshButton = (ImageButton)this.findViewById(R.id.refreshButton);
        this.pageLabel = (TextView)this.findViewById(R.id.pageLabel);
        this.totalLabel = (TextView)this.findViewById(R.id.totalLabel);
        this.prevPageButton.setOnClickListener(this);
        this.nextPageButton.setOnClickListener(this);
        this.refreshButton.setOnClickListener(this);
        this.pageLabel.setText("\u7b2c0\u9875");
        this.totalLabel.setText("\u51710\u9875");
        // The shared collections are recreated before the first request, so a detail screen
        // created after this point reads these new instances.
        comicIds = new ArrayList();
        comicTitles = new HashMap();
        this.loadPage(this.currentPage);
        this.comicList.setOnItemClickListener(new CartoonItemClickListener(this));
    }

    private void showPrevPage() {
        // parseInt would throw on a non-numeric string, but currentPage only receives numbers
        // formatted here or its "1" default. From page 1 the target is 0, so a toast is shown and
        // nothing loads.
        int pageNumber = Integer.parseInt(this.currentPage) - 1;
        if (pageNumber < 1) {
            Toast.makeText(this, this.getString(R.string.no_cartoon_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        this.currentPage = String.valueOf(pageNumber);
        this.loadPage(this.currentPage);
    }

    private void showNextPage() {
        int pageNumber = Integer.parseInt(this.currentPage) + 1;
        // For example, on page 3 of 3 the target 4 exceeds totalPages, so a toast is shown and
        // currentPage stays "3".
        if (pageNumber <= Integer.parseInt(this.totalPages)) {
            this.currentPage = String.valueOf(pageNumber);
            this.loadPage(this.currentPage);
            return;
        }
        Toast.makeText(this, this.getString(R.string.more_cartoon_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_back: {
                this.finish();
                // finish only schedules closing, so the static selection is still cleared after
                // it.
                selectedComicId = null;
                return;
            }
            case R.id.prevPageButton: {
                this.showPrevPage();
                return;
            }
            case R.id.nextPageButton: {
                this.showNextPage();
                return;
            }
            case R.id.refreshButton: {
                this.loadPage(this.currentPage);
                return;
            }
            default: 
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.amc_cartoon_activity);
        this.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A repeat count of 0 ignores auto-repeat while the key is held.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            CartoonActivity.clearSelection();
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        // A fresh adapter over comics is set on every resume. The "id" key feeds the point image,
        // and the other keys fill the picture, title and intro views.
        RedPointAdapter redPointAdapter = new RedPointAdapter(this, this.comics, R.layout.amc_cartoon_view_list_item, new String[]{"id", "image", "title", "intro"}, new int[]{R.id.cartoonResultPointImg, R.id.comic_index_iv, R.id.comic_iv_title, R.id.comic_iv_intro});
        this.comicList.setAdapter(redPointAdapter);
        super.onResume();
    }
}
