/*
 * Rebuilds CartoonActivity's comic list from one page of a ComicData response. On status 0000 it
 * copies the page number and page count into the activity and its two labels. It then empties the
 * activity's comics list and the static comicTitles and comicIds collections, refills all three
 * from every comic entry, and attaches a new RedPointAdapter to comicList. Any other status code
 * leaves the screen unchanged.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.domain.ComicData;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.RedPointAdapter;

import java.util.HashMap;

class CartoonListLoader extends BaseNetTask {
    CartoonListLoader(CartoonActivity cartoonActivity, Context context, String method, String... param) {
        super(context, method, param);
        this.cartoonActivity = cartoonActivity;
    }

    @Override
    protected void onResult(String... result) {
        ComicData comicData = JsonUtils.fromJson(result[0], ComicData.class);
        String respCode = comicData.getStatus().getRespCode();
        if (respCode.equals("0000")) {
            // If the paging block can't be read, each value falls back to "0", so the labels read
            // "第0页" and "共0页".
            try {
                this.cartoonActivity.currentPage = comicData.getPaging().getPageno();
            } catch (Exception e2) {
                this.cartoonActivity.currentPage = "0";
            }
            try {
                this.cartoonActivity.totalPages = comicData.getPaging().getTotalpages();
            } catch (Exception e2) {
                this.cartoonActivity.totalPages = "0";
            }
            this.cartoonActivity.pageLabel.setText("第" + this.cartoonActivity.currentPage + "页");
            this.cartoonActivity.totalLabel.setText("共" + this.cartoonActivity.totalPages + "页");
            this.cartoonActivity.comics.clear();
            CartoonActivity.comicTitles.clear();
            CartoonActivity.comicIds.clear();
            // Each field is read in its own try block. A field that fails stays "" while the rest
            // of that row is still filled.
            for (int i = 0; i < comicData.getComic().size(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                String id = "";
                try {
                    id = ((ComicData) comicData.getComic().get(i)).getId();
                } catch (Exception e) {
                }
                String title = "";
                try {
                    title = ((ComicData) comicData.getComic().get(i)).getTitle();
                } catch (Exception e) {
                }
                String image = "";
                try {
                    image = ((ComicData) comicData.getComic().get(i)).getImage();
                } catch (Exception e) {
                }
                String intro = "";
                try {
                    intro = ((ComicData) comicData.getComic().get(i)).getIntro();
                } catch (Exception e) {
                }
                map.put("id", id);
                // comicIds is filled at index i right after being cleared, so its positions line
                // up with the rows of comics. comicTitles maps each id to its title, and a
                // repeated id keeps the later title.
                CartoonActivity.comicIds.add(i, id);
                map.put("image", image);
                map.put("title", title);
                CartoonActivity.comicTitles.put(id, title);
                map.put("intro", intro);
                this.cartoonActivity.comics.add(map);
            }
            // The key and view-id arrays pair by position: id goes to id_redpointIcon, image to
            // id_comicImage, title to id_comicTitle and intro to id_comicIntro.
            RedPointAdapter adapter = new RedPointAdapter(this.cartoonActivity, this.cartoonActivity.comics, R.layout.comic_listitem,
                    new String[]{"id", "image", "title", "intro"},
                    new int[]{R.id.id_redpointIcon, R.id.id_comicImage, R.id.id_comicTitle, R.id.id_comicIntro});
            this.cartoonActivity.comicList.setAdapter(adapter);
        }
    }

    final CartoonActivity cartoonActivity;
}
