/*
 * Runs the background half of BaseNetTask. doInBackground requests each parameter in order through
 * HttpHelper.request, using the owner's context and method, and onPostExecute hands the array to
 * deliverResult on the UI thread. The owner's progressDialog is shared state: onPreExecute creates
 * it when the owner is cancelable, and deliverResult uses it both to detect a user cancel and to
 * dismiss it at the end.
 */
package com.renvinix.net;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

class FetchTask extends AsyncTask<String, Integer, String[]>
{
	final BaseNetTask owner;

	FetchTask(BaseNetTask parent)
	{
		owner = parent;
	}

	protected String[] fetchAll(String... params)
	{
		// Having no params gives null, which deliverResult treats as a failure.
		if (params == null || params.length == 0)
			return null;
			
		String[] results = new String[params.length];
		int i = 0;
		try
		{
			while (i < params.length)
			{
				results[i] = HttpHelper.request(owner.context, params[i], owner.method);
				if(JsonUtils.isDebugEnabled())
				{
					JsonUtils.log(results[i]);
				}
				i++;
			}
			return results;
		}
		catch (Exception e)
		{
			JsonUtils.logException(e);
			String str = JsonUtils.getStackTraceString(e);
			JsonUtils.log(str);
			
		}
		// Results fetched before the failure are still delivered
		return results;
	}

	protected void deliverResult(String[] r)
	{
		// The dialog is cancelable, so if the user closed it before the fetch ended, both the
		// results and any error dialog are dropped.
		if(owner.cancelable && (owner.progressDialog == null || !owner.progressDialog.isShowing()))
			return;
		
		// Only the first entry decides failure; the checks run in order, so showEmptyDialog wins
		// over showNetworkDialog, and alertOnFailure applies only when both are false.
		if ((r == null) || (r[0] == null))
		{
			if (owner.showEmptyDialog)
				DialogUtil.showNetworkError(owner.context);
			else if (owner.showNetworkDialog)
			{
				BaseNetTask.showHelpDialog(owner.context);
			}
			else
			{
				if (!owner.alertOnFailure)
				{
				}
				else {
					DialogUtil.showWrappedMessage(owner.context, "提示",
							"获取数据失败!", "确定");
				}
			}
			
		}
		else
		{
			// Exceptions from onResult are logged, so the progress dialog below is still
			// dismissed.
			try
			{
				owner.onResult(r);
			}catch(Throwable e)
			{
				JsonUtils.logException(e);
			}
			
		}
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
	}

	@Override
	protected String[] doInBackground(String... params)
	{
		return fetchAll(params);
	}

	@Override
	protected void onPostExecute(String[] result)
	{
		deliverResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		if (owner.cancelable)
		{
			owner.progressDialog = ProgressDialog.show(owner.context, owner.context.getResources().getString(R.string.progress_default_title), owner.context.getResources().getString(R.string.progress_default_message));
			owner.progressDialog.setCancelable(true);
			owner.progressDialog.setCanceledOnTouchOutside(false);
			owner.progressDialog.setContentView(R.layout.progress);
			// Only the first BaseNetTask constructor sets highlightTitle and title, and it leaves
			// cancelable true, so this branch is where they take effect.
			if(owner.highlightTitle)
			{
				TextView title = (TextView)owner.progressDialog.findViewById(R.id.title_view);
				title.setText(owner.title);
				title.setTextColor(Color.RED);
			}
			owner.progressDialog.setIndeterminateDrawable(owner.context.getResources().getDrawable(R.drawable.progress_cs));
			
		}
		super.onPreExecute();
	}

}
