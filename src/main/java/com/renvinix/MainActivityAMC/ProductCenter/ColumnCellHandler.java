/*
 * Draws vertical column dividers over table rows. For message 0 it reads the row list stored as
 * the tag of activity.tabContainer. For each row, the row's Integer tag gives its column count n,
 * and the row gets n wrappers, each holding a 2-pixel light-gray strip as tall as the row.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class ColumnCellHandler extends Handler{

	final ProductSalesOrganizationActivity activity;
	ColumnCellHandler(ProductSalesOrganizationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	     case 0:
		    ArrayList<ViewGroup> cellVGEven = (ArrayList<ViewGroup>)(activity.tabContainer.getTag());
		    if(cellVGEven == null){
		     break;
		    }
		      for(ViewGroup v : cellVGEven){
		      for(int i=0; i<(Integer)(v.getTag());i++){
		     TextView t = new TextView(activity);
		     System.out.println(v.getHeight()+"------------");
		     t.setLayoutParams(new ViewGroup.LayoutParams(2, v.getHeight()));
		     t.setBackgroundColor(Color.LTGRAY);
		     LinearLayout l = new LinearLayout(activity);
		     // Example: a screenWidth of 720 with n = 3 gives padding 240, so the wrappers start
		     // at 265, 480 and 720, because only the first gets 25 extra. When n is 0 the loop
		     // never runs, so there is no division by zero.
		     int padding = activity.screenWidth/(Integer)(v.getTag());
		     // With one column the strip is hidden and never added to its wrapper, but the empty
		     // wrapper is still appended to the row.
		     if(((Integer)v.getTag())>1){
		    	 if (i==0) {
		    		 
		    		 l.setPadding((i+1)*(padding)+25, 0, 0, 0);
		    	}else{
		    		 l.setPadding((i+1)*(padding), 0, 0, 0);
		    	}
		    	l.addView(t);
		    	
		     }else{
		    	 t.setVisibility(View.GONE);
		     }
		     
		     v.addView(l);
		    }
		   }
		   break;
		   default:
	    }

	    super.handleMessage(msg);
	}	
}
