/*
 * Builds the movie cover-flow screen from the video-list response. It first picks thumbnail size
 * and item spacing from the screen width, then reads the status. On "0000" it fills the activity's
 * movieList and tabNames from each video, binds them to a reflected-image gallery adapter, and
 * selects the middle item to fill its title and subtitle. The click and selection listeners it
 * installs hold this loader and reach movieList through its activity field.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.content.Context;
import android.view.View;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.MoviesData;
import com.renvinix.net.BaseNetTask;
import com.renvinix.ui.MovieGalleryAdapter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MoviesDataLoader extends BaseNetTask {
    final MoviesActivity activity;

    MoviesDataLoader(MoviesActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        // Only widths 320, 480, 600 and 800 set these fields, and any other width keeps the values
        // the activity already holds. pageIndex and pageCount become half the screen size, so a
        // 480 by 800 screen gives 240 and 400.
        if(activity.screenWidth==320){
            activity.pageIndex=activity.screenWidth/2;
            activity.pageCount=activity.screenHeight/2;
            // selectedIndex is later passed to setSpacing, so a negative value draws neighbouring
            // covers overlapping.
            activity.selectedIndex=-50;
        }else if(activity.screenWidth==480){
            activity.pageIndex=activity.screenWidth/2;
            activity.pageCount=activity.screenHeight/2;
            activity.selectedIndex=-70;
        }else if(activity.screenWidth==600){
            activity.pageIndex=activity.screenWidth/2;
            activity.pageCount=activity.screenHeight/2;
            activity.selectedIndex=-50;
        }else if(activity.screenWidth==800){
            activity.pageIndex=activity.screenWidth/2;
            activity.pageCount=activity.screenHeight/2;
            activity.selectedIndex=-80;
        }
        MoviesData data= JsonUtils.parse(result[0], MoviesData.class);
        // If the status cannot be read, the dialog shows but the method carries on with empty
        // strings, and control reaches the final else branch.
        String respCode = "", respMsg = "";
        try{
            respCode = data.getStatus().getRespCode();
            respMsg = data.getStatus().getRespMsg();
        }catch (Exception e){
            DialogUtil.showTitledMessage((Context) activity,"提示", "获取数据失败！");
        }
        if (respCode.equals("0000")) {
            //取出视频数据
            activity.tabNames = new String[data.getVideo().size()];
            activity.movieList.clear(); //加载前，先清空数据
            //取出json中视频的url
            JSONObject json = null;
            try {
                // The raw response is parsed a second time because the video URLs are read
                // straight from its "video" array. Element i of that array is matched to item i of
                // the parsed list.
                json = new JSONObject(result[0]);
            } catch (JSONException e) {
                JsonUtils.logException(e);
            }
            JSONArray array = null;
            try {
                array = json.getJSONArray("video");
            } catch (JSONException e) {
                JsonUtils.logException(e);
            }
            int size = data.getVideo().size();
            String image=null;
            for (int i = 0; i < size; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                try {
                    image=((MoviesData) data.getVideo().get(i)).getImage();
                } catch (Exception e) {}
                //将图片尺寸设置为输入宽度高度的一半
                image=image.substring(0,image.length()-3)+activity.pageIndex+"&h="+activity.pageCount;
                // tabNames holds the resized image URLs in list order and is handed to the adapter
                // together with movieList.
                activity.tabNames[i] = image;
                try{
                    map.put("title", ((MoviesData) data.getVideo().get(i)).getTitle());
                } catch (Exception e){}
                map.put("image", activity.tabNames[i]);
                map.put("length",((MoviesData) data.getVideo().get(i)).getLength());
                map.put("size",((MoviesData) data.getVideo().get(i)).getSize());

                //将json中的视频url放到map中
                String video ="";
                try {
                    video = array.getJSONObject(i).getString("video");
                } catch (Exception e) {
                    JsonUtils.logException(e);
                }
                if (video != null || video != "") map.put("video", video);
                activity.movieList.add(map);
            }
            MovieGalleryAdapter adapter = new MovieGalleryAdapter(activity,
                    activity.movieList, activity.tabNames);
            adapter.buildReflectedImages();
            activity.coverFlow.setAdapter(adapter);
            activity.coverFlow.setSpacing(activity.selectedIndex);
            activity.coverFlow.setBackgroundColor(13421772);

            // Integer division picks the middle item: 5 items give position 2, 4 items give 2, and
            // an empty list gives 0.
            int position = activity.movieList.size() / 2; // 设置显示的中间图片

            activity.coverFlow.setSelection(position, true);
            // The caption is filled only when there is at least one item, so an empty response
            // leaves the title and subtitle views as they were.
            if (!activity.movieList.isEmpty()) {
                activity.titleView3.setVisibility(View.VISIBLE);
                String s = activity.getTitleAt(position);
                activity.titleView3.setText(s);
                activity.applyReflection(activity.coverImage, activity.detailLayout, activity.titleView3);
                activity.subtitleView.setVisibility(View.VISIBLE);
                activity.subtitleView.setText(activity.describeItem(position));
                activity.applyReflection(activity.reflectionImage, activity.imageLayout, activity.subtitleView);
            }

            activity.coverFlow.setAnimationDuration(1000);
            activity.coverFlow
                    .setOnItemClickListener(new MoviesItemClickListener(this));
            activity.coverFlow
                    .setOnItemSelectedListener(new MoviesItemSelectedListener(this));
            activity.coverFlow = null;
        } else {
            DialogUtil.showTitledMessage((Context) activity,"提示", respMsg);
        }
    }

}
