/*
 * Handles taps on the archive list that ArchiveLoadTask builds. It reads the tapped row's map,
 * appends that row's infoid to the task's query, and starts either a full detail request or a
 * light one, depending on the activity title.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class ArchiveItemClickListener implements AdapterView.OnItemClickListener {
	ArchiveItemClickListener(ArchiveLoadTask loadTask) {
		this.loadTask=loadTask;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int clickPosition,
			long arg3) {
		ListView l = (ListView) arg0;

		// Each row is a HashMap that ArchiveLoadTask fills with the keys infoid, title and issue.
		// Only infoid goes into the request URL; the whole map is handed on so the detail task can
		// read issue.
		HashMap<String, Object> map = (HashMap<String, Object>) l
				.getItemAtPosition(clickPosition);
		
		if ((!loadTask.activity.title.equals("基金公告"))
				&& (!loadTask.activity.title.equals("季报回顾"))
				&& (!loadTask.activity.title.equals("季报展望"))) {
			new FundDetailTask(this,
					loadTask.activity, "POST", new String[] { loadTask.query + "&infoid="
							+ map.get("infoid") }, map);

		}
		
		//说明是基金公告、季报回顾、季报展望三种之一
		else {

			//基金公告、季报回顾、季报展望三种情况使用简洁化详情界面
			new LightDetailTask(this,
					loadTask.activity, "POST", new String[] { loadTask.query + "&infoid="
							+ map.get("infoid") + "&model=light" }, map);

		}

	}

	final ArchiveLoadTask loadTask;

}
