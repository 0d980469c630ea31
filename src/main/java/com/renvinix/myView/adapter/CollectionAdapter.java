package com.renvinix.myView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.CollectionActivity;
import com.renvinix.R;
import com.renvinix.db.RenviNixDao;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏夹列表的适配器。行数据来自 RenviNixDao.queryAll()（title, url, infoId）。
 * 编辑状态（favoriteItemStatus 为 CollectionActivity.STATUS_EDIT）下每行显示删除按钮。
 */
public class CollectionAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	int layoutId = 0;
	List<HashMap<String, Object>> items;

	public CollectionAdapter(Context context, int layoutId, List<HashMap<String, Object>> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) v = inflater.inflate(layoutId, parent, false);
		final HashMap<String, Object> row = items.get(position);

		// 标题和副标题以"cxx"连接存储，如 "AcxxB" 为标题A、副标题B
		String stored = row.get("title") == null ? "" : row.get("title").toString();
		String title = stored;
		String subTitle = "";
		int split = stored.indexOf("cxx");
		if (split >= 0) {
			title = stored.substring(0, split);
			subTitle = stored.substring(split + 3);
		}
		((TextView) v.findViewById(R.id.title)).setText(title);
		TextView subTitleText = (TextView) v.findViewById(R.id.subtitle);
		subTitleText.setText(subTitle);
		subTitleText.setVisibility(subTitle.length() > 0 ? View.VISIBLE : View.GONE);

		// The "empty" placeholder row has no infoId and never gets a delete button.
		boolean editing = context.getSharedPreferences("magusAMCSharedPreferences", Context.MODE_PRIVATE)
				.getInt("favoriteItemStatus", CollectionActivity.STATUS_VIEW) == CollectionActivity.STATUS_EDIT;
		View deleteButton = v.findViewById(R.id.delete);
		if (editing && row.get("infoId") != null) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 删除数据库中该收藏，再从列表中移除。The store deletes every row with this
					// infoId, so the list drops all of them too.
					String infoId = row.get("infoId").toString();
					new RenviNixDao(context).deleteByInfoId(infoId);
					for (int i = items.size() - 1; i >= 0; i--) {
						if (infoId.equals(String.valueOf(items.get(i).get("infoId")))) {
							items.remove(i);
						}
					}
					notifyDataSetChanged();
				}
			});
		} else {
			deleteButton.setVisibility(View.GONE);
			deleteButton.setOnClickListener(null);
		}
		return v;
	}
}
