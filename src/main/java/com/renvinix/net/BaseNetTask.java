/*
 * Base for screens that fetch one response per parameter string. A constructor stores the context,
 * request method and display options, then execute checks connectivity and either shows a dialog
 * or starts a FetchTask, which calls onResult on the UI thread. FetchTask reads the public flags
 * again when results arrive, so setting them after construction changes result handling but not
 * the offline check in execute.
 */
package com.renvinix.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvinix.R;

public abstract class BaseNetTask
{
	/**
	 * When true, FetchTask shows a progress dialog, and it drops the results if the user closed
	 * that dialog before they arrived.
	 */
	boolean cancelable = true;
	public boolean alertOnFailure = true;
	public boolean showEmptyDialog = false;
	public boolean showNetworkDialog = false;
	boolean highlightTitle = false;

	Context context;
	String method;
	String title;
	ProgressDialog progressDialog;

	/**
	 * Every constructor ends in execute. Subclass field initializers have not run yet at that
	 * point, so execute reads this class's flag defaults.
	 */
	public BaseNetTask(Context context, String method, String title, boolean highlightTitle, String... params)
	{
		this.context = context;
		this.method = method;
		this.title = title;
		this.highlightTitle = highlightTitle;
		execute(params);
	}

	public BaseNetTask(Context context, String method, boolean cancelable, String... params)
	{
		this.context = context;
		this.method = method;
		this.cancelable = cancelable;
		execute(params);
	}

	public BaseNetTask(Context context, String method, String... params)
	{
		this.context = context;
		this.method = method;
		execute(params);
	}

	static void showHelpDialog(Context ctx)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		View view = LayoutInflater.from(ctx).inflate(R.layout.help, null);
		((TextView) view.findViewById(R.id.helpmsg)).setText(R.string.help);
		builder.setView(view);
		builder.setTitle("提示");
		builder.setPositiveButton("帮助", new HelpClickListener(ctx));
		builder.setNegativeButton("取消", new DismissClickListener());
		builder.show();
	}

	/**
	 * FetchTask calls this only when the first result is non-null; later entries may still be null
	 * if their requests threw.
	 */
	protected abstract void onResult(String... results);
	
	
	protected void execute(String... params)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		if ((info == null || !info.isAvailable()))
		{
			if (showNetworkDialog)
			{
				showHelpDialog(context);
				return;
			}
			else if (alertOnFailure)
			{
				com.renvinix.dialog.DialogUtil.showWrappedMessage(context, "提示", "联网失败", "确定");
				return;
			}
			else if (((Activity) this.context).isFinishing())
				return;
		}

		// Also reached when offline with both dialog flags false and an Activity that is not
		// finishing, so the fetch is still attempted.
		new FetchTask(this).execute(params);

	}
}
