/*
 * Shows one comic page image and steps between comics in the order of CartoonActivity.comicIds,
 * taking titles from comicTitles. Each loadDetail marks the id as visited, blanks the image and
 * POSTs to getComicDetail through CartoonDetailLoader. Tapping the image toggles the parent's menu
 * and content frame, but only on a tap that arrives while the toggle is armed. Back swaps the
 * parent's container back to the list screen. The right button saves the comic as a favourite
 * through RenviNixDao unless its id is already stored.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.db.RenviNixDao;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.listener.ImageShownListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class CartoonDetailActivity
extends BaseActivity
implements View.OnClickListener {
    private static final int delayMillis = 1000;
    String author;
    /**
     * Static and shared across instances. Every loadDetail appends its id, repeats included, and
     * nothing here removes entries.
     */
    public static final ArrayList<String> visitedIds = new ArrayList();
    private TextView titleView2;
    private SharedPreferences.Editor prefsEditor;
    private String neighborId;
    private SharedPreferences prefs;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private LinearLayout menuLayout = null;
    /**
     * Package-visible. While true, an image tap only clears it and starts the delay thread instead
     * of toggling the menu.
     */
    boolean isPanelIdle = true;
    private String fullTitle;
    private boolean isPanelVisible = true;
    private String comicId;
    /**
     * Position of comicId in comicIds, or -1 when the intent's id is not in the list.
     */
    private int currentIndex;
    LinearLayout loadingLayout;
    /**
     * These take CartoonActivity's static references when the instance is built. If the list
     * screen later recreates them, this screen keeps the old ones.
     */
    private ArrayList<String> comicIds = CartoonActivity.comicIds;
    private String shortTitle;
    private HashMap<String, String> titles = CartoonActivity.comicTitles;
    private String pageNo = "1";
    private LinearLayout tipLayout;
    private String truncatedTitle;
    ImageView pageImage;

    public CartoonDetailActivity() {
        this.currentIndex = 0;
        this.tipLayout = null;
    }

    private void setupViews() {
        this.getRightButton().setBackgroundResource(R.drawable.btn_ac_text);
        this.setRightButtonText("\u6536\u85cf");
        this.getLeftButton().setBackgroundResource(R.drawable.btn_back_selector);
        this.setLeftButtonText("\u7406\u8d22\u6f2b\u753b");
        this.titleView2 = (TextView)this.findViewById(R.id.tv_activity_title);
        // The id comes from the "id" extra. It must be a key of titles, since truncateTitle calls
        // length on the looked-up title.
        this.comicId = this.getIntent().getStringExtra("id");
        this.fullTitle = this.titles.get(this.comicId);
        this.pageImage = (ImageView)this.findViewById(R.id.pageImage);
        this.currentIndex = this.comicIds.indexOf(this.comicId);
        this.prevButton = (ImageButton)this.findViewById(R.id.kkk);
        this.prevButton.setOnClickListener(this);
        this.loadingLayout = (LinearLayout)this.findViewById(R.id.cartoonPicLoadingLayout);
        this.loadingLayout.setVisibility(View.GONE);
        this.pageImage.addOnLayoutChangeListener(new ImageShownListener(this.loadingLayout));
        this.nextButton = (ImageButton)this.findViewById(R.id.nextButton);
        this.nextButton.setOnClickListener(this);
        // Only the button at the current end gets the loading drawable. With a single comic, index
        // 0 matches the first branch only, so the next button keeps its normal look.
        if (this.currentIndex == 0) {
            this.prevButton.setBackgroundResource(R.drawable.comic_prev_loading);
        } else if (this.currentIndex == -1 + this.comicIds.size()) {
            this.nextButton.setBackgroundResource(R.drawable.comic_next_loading);
        }
        this.tipLayout = (LinearLayout)this.findViewById(R.id.cartoonTip);
        this.tipLayout.setOnClickListener(this);
        // The tip stays visible until it is tapped once, which stores flag "1" in the
        // "dialog_show" preferences.
        this.prefs = this.getSharedPreferences("dialog_show", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        String flag = this.prefs.getString("flag", null);
        if (flag != null && flag.equals("1")) {
            this.tipLayout.setVisibility(View.GONE);
        }
        this.pageImage.setOnClickListener(this);
        this.pageImage.requestFocus();
        this.pageImage.setFocusable(true);
        this.shortTitle = this.truncateTitle(this.comicId);
        this.getTitleView().setTextSize(20.0f);
        this.getTitleView().setText(this.shortTitle);
        this.loadDetail(this.comicId, this.pageNo);
    }

    /**
     * Given id "12" and page "1", the request URL ends in getComicDetail.hx?id=12&pageno=1.
     */
    private void loadDetail(String id, String page) {
        this.loadingLayout.setVisibility(View.GONE);
        String url = String.valueOf(ServerUrls.plainApiBaseUrl) + "getComicDetail.hx?id=" + id + "&pageno=" + page;
        visitedIds.add(id);
        // Remember the comic as seen so its red point is no longer shown
        SharedPreferences sharedPreferences = this.getSharedPreferences("RedPoint", MODE_PRIVATE);
        String seenIds = sharedPreferences.getString("redPointId", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Uses the same comma-terminated format as the prize list, appended with no check for
        // repeats.
        editor.putString("redPointId", seenIds + id + ",");
        editor.commit();
        System.out.println(url);
        // Clearing the bitmap keeps the previous comic's page from showing while the new one
        // loads.
        this.pageImage.setImageBitmap(null);
        // The parent activity is passed as context; the toasts and dialogs here use it too, since
        // this screen runs inside an ActivityGroup.
        new CartoonDetailLoader(this, this.getParent(), "POST", url);
    }

    /**
     * The menu is looked up in the parent on each call. When isPanelIdle is true, the tap only
     * clears it and starts CartoonDetailDelayThread. A tap while it is false sets it back to true
     * and flips the menu and content frame between shown and hidden.
     */
    private void togglePanel() {
        this.menuLayout = (LinearLayout)this.getParent().findViewById(R.id.a_menu);
        if (this.isPanelIdle) {
            this.isPanelIdle = false;
            new CartoonDetailDelayThread(this).start();
            return;
        }
        this.isPanelIdle = true;
        if (this.isPanelVisible) {
            this.isPanelVisible = false;
            this.hideContentFrame();
            this.menuLayout.setVisibility(View.GONE);
            return;
        }
        this.isPanelVisible = true;
        this.showContentFrame();
        this.menuLayout.setVisibility(View.VISIBLE);
    }

    private void showPrevComic() {
        String id;
        // currentIndex moves before the bounds check and is pulled back to 0 on failure. At index
        // 0 the target -1 marks the prev button as being at its end and shows a toast without
        // loading. An index of -1 from an unknown id becomes -2 and ends the same way.
        int index = this.currentIndex - 1;
        this.currentIndex = index;
        if (index >= 0) {
            this.currentIndex = index;
            this.neighborId = id = this.comicIds.get(this.currentIndex);
            this.comicId = id;
            this.titleView2.setText(this.truncateTitle(id));
            this.fullTitle = this.titles.get(this.comicId);
            this.loadDetail(this.neighborId, this.pageNo);
            return;
        }
        this.prevButton.setBackgroundResource(R.drawable.comic_prev_loading);
        this.currentIndex = 0;
        Toast.makeText(this.getParent(), "\u8be5\u7406\u8d22\u6f2b\u753b\u4e3a\u7b2c\u4e00\u4e2a", Toast.LENGTH_SHORT).show();
    }

    /**
     * Titles longer than 8 characters keep their first 7 plus "...", so a 10-character title stays
     * 10 characters long. A title of exactly 8 is kept whole.
     */
    private String truncateTitle(String id) {
        String title;
        this.truncatedTitle = title = this.titles.get(id);
        if (title.length() > 8) {
            this.truncatedTitle = String.valueOf(this.truncatedTitle.substring(0, 7)) + "...";
        }
        return this.truncatedTitle;
    }

    private void showNextComic() {
        String id;
        // Mirrors showPrevComic. With 5 comics at index 4, the target 5 fails, the next button is
        // marked and currentIndex is set back to 4. An index of -1 from an unknown id moves to the
        // first comic.
        int index = this.currentIndex + 1;
        this.currentIndex = index;
        if (index <= -1 + this.comicIds.size()) {
            this.currentIndex = index;
            this.neighborId = id = this.comicIds.get(this.currentIndex);
            this.titleView2.setText(this.truncateTitle(id));
            this.comicId = id;
            this.fullTitle = this.titles.get(this.comicId);
            this.loadDetail(this.neighborId, this.pageNo);
            return;
        }
        this.nextButton.setBackgroundResource(R.drawable.comic_next_loading);
        this.currentIndex = -1 + this.comicIds.size();
        Toast.makeText(this.getParent(), "\u8be5\u7406\u8d22\u6f2b\u753b\u4e3a\u6700\u540e\u4e00\u4e2a", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading panel, reads exactly the advertised content length in chunks of up to 2048
     * bytes, and decodes the bytes. For example, 5000 bytes arrive as reads of 2048, 2048 and 904.
     */
    public Bitmap downloadBitmap(String url) {
        this.loadingLayout.setVisibility(View.VISIBLE);
        try {
            URLConnection connection = new URL(url).openConnection();
            int contentLength = connection.getContentLength();
            InputStream inputStream = connection.getInputStream();
            byte[] data;
            try {
                // An unknown length (-1) returns null at once, and the finally block still closes
                // the stream.
                if (contentLength == -1) return null;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int remaining = contentLength;
                while (remaining > 0) {
                    int read;
                    // A stream that ends early stops the loop, so only the bytes read so far are
                    // decoded.
                    if ((read = inputStream.read(buffer, 0, Math.min(buffer.length, remaining))) <= 0) break;
                    output.write(buffer, 0, read);
                    remaining -= read;
                }
                data = output.toByteArray();
            }
            finally {
                try {
                    inputStream.close();
                }
                catch (Exception ignored) {
                }
            }
            try {
                // Catching Throwable also covers errors such as running out of memory while
                // decoding. These are logged and give null.
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            catch (Throwable e) {
                JsonUtils.logError(JsonUtils.getStackTraceString(e));
                return null;
            }
        }
        catch (Exception e) {
            // Failures to connect or read show a dialog with this activity as context and return
            // null.
            DialogUtil.showTitledMessage(this, "\u63d0\u793a", "\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff01");
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_back: {
                // Back replaces the parent container's contents with the list screen, started
                // under the id "mulu", and clears the selected comic.
                LinearLayout linearLayout = (LinearLayout)this.getParent().findViewById(R.id.cartoonDetailPage);
                linearLayout.removeAllViews();
                Intent intent = new Intent(this, CartoonActivity.class);
                intent.putExtra("title", "目录");
                linearLayout.addView(((ActivityGroup)this.getParent()).getLocalActivityManager().startActivity("mulu", intent).getDecorView());
                CartoonActivity.selectedComicId = null;
                return;
            }
            case R.id.kkk: {
                // Stepping back means a next comic exists again, so the next button gets its
                // normal drawable. The nextButton case does the same for prev.
                this.nextButton.setBackgroundResource(R.drawable.comic_next);
                this.showPrevComic();
                return;
            }
            case R.id.nextButton: {
                this.prevButton.setBackgroundResource(R.drawable.comic_prev);
                this.showNextComic();
                return;
            }
            case R.id.pageImage: {
                this.togglePanel();
                return;
            }
            case R.id.cartoonTip: {
                this.prefsEditor.putString("flag", "1");
                this.prefsEditor.commit();
                this.tipLayout.setVisibility(View.GONE);
                return;
            }
            // btn_right is the only case that falls through to the favourite code after the
            // switch.
            default: {
                return;
            }
            case R.id.btn_right: 
        }
        RenviNixDao favoriteDao = new RenviNixDao(this);
        // A comic already among the stored ids is not inserted again. A new row stores fullTitle,
        // author and comicId.
        if (!favoriteDao.listInfoIds().contains(this.comicId)) {
            new RenviNixDao(this.getParent()).insert(this.fullTitle, this.author, this.comicId);
            DialogUtil.showTitledMessage(this.getParent(), "提示", this.getString(R.string.fav_success_msg));
            return;
        }
        DialogUtil.showTitledMessage(this.getParent(), "提示", this.getString(R.string.fav_already_msg));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The selection is cleared on every key press, not only on back.
        CartoonActivity.clearSelection();
        // A repeat count of 0 ignores auto-repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            LinearLayout linearLayout = (LinearLayout)this.getParent().findViewById(R.id.cartoonDetailPage);
            linearLayout.removeAllViews();
            Intent intent = new Intent(this, CartoonActivity.class);
            intent.putExtra("title", "目录");
            // This is the same swap as the back button. Returning true marks the key as handled,
            // so the default back handling does not run.
            linearLayout.addView(((ActivityGroup)this.getParent()).getLocalActivityManager().startActivity("mulu", intent).getDecorView());
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
