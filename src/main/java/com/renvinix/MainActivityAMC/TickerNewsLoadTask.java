/*
 * Fetches ticker news by POST on a background thread. Back on the UI thread, it caches the parsed
 * list in MainActivity.tickers and starts showing it.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renvinix.domain.TickerNew;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.HttpHelper;

class TickerNewsLoadTask extends AsyncTask<String, Void, String>{
		final MainActivity activity;
		final Context context;
        TickerNewsLoadTask(MainActivity param,Context context) {
	            this.activity = param;
	            this.context =context;
	    }	
		protected String fetchTicker(String... args) {
			String content = "";
	        try {
	        	content = HttpHelper.requestString(context,args[0],"POST");
	        } catch (Exception e) {
	            // Failures are only logged here. The empty string that is then returned goes down
	            // the no-data path in applyTicker.
	            JsonUtils.logException(e);
	        }

	        return content;
	    }
		protected void applyTicker(String content) {
	        if ("".equals(content)) {
	             Toast.makeText(context, "没有跑马灯数据..", Toast.LENGTH_SHORT).show();
	             activity.titleView.setText("");
	        } else {
	        	TickerNew result=JsonUtils.fromJson(content,TickerNew.class);
		        // A reply that does not parse leaves the previous tickers and the title view as
		        // they were.
		        if(result!=null){
		        	// This field is static and shared with TickerAnimationListener, which cycles
		        	// through this list.
		        	MainActivity.tickers=result.getNews();//缓存tickers
		        	activity.showNews(context,activity.titleView);
		        }
	        }
		}
		@Override
		protected String doInBackground(String... params) {
			
			
			return fetchTicker(params);
		}
		@Override
		protected void onPostExecute(String result) {
			applyTicker(result);
			
		}
	}
