package com.renvinix.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ScreenConfig;

/**
 * builder and result are static and shared by every helper; each call replaces them.
 */
public class DialogUtil{
	static Builder builder;
	static int result = -1;
	static DialogUtil instance = new DialogUtil();

	public static int showMessageDialog(Context context, String message){
		result = -1;
		// This path passes the message through wrapText; showSimpleMessage shows it unwrapped.
		showWrappedMessage(context, "提示", message, "确定");
		// AlertDialog.show() returns at once, so the value is read before any button is tapped.
		return result;
	}

    //显示信息Dialog
	public static int showTitledMessage(Context context, String title, String message){
		result = -1;
		showDialogWithButton(context, title, message, "确定");
		return result;
	}

	public static int showDialogWithButton(Context context, String title, String message, String button){
		result = -1;
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(button, new CancelDismissListener());
		// Not cancelable, so the back key does not close it; only the button does.
		builder.setCancelable(false);
		builder.show();
		return result;
	}

	public static int showActivityDialog(BaseActivity activity, String title, String message){
		result = -1;
		builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		// The only button goes through FinishActivityListener for the passed activity.
		builder.setPositiveButton("确认", new FinishActivityListener(activity));
		builder.setCancelable(false);
		builder.show();
		return result;
	}

	// inserts line breaks around the first digit so numbers are not split across lines
	private static String wrapText(String message){
		String msg = "";
		boolean flag = false;
		int i = 0;
		do{
			if(i >= message.length()){
				flag = false;
				i = 0;
				break;
			}
			char s;
			if((s = message.charAt(i)) == '0' || s == '1' || s == '2' || s == '3' || s == '4' || s == '5'
                    || s == '6' || s == '7' || s == '8' || s == '9'){
				flag = true;
				break;
			}
			i++;
		} while(true);
		int k;
		// A 320-wide screen gets 15 characters per line, any other width 16.
		if(ScreenConfig.currentWidth == 320){
			k = 15;
		} else{
			k = 16;
		}
		if(flag){
			// If the digit sits past the first line, lines of k characters are cut until reaching
			// the line that holds it. For example, k = 16, length 50, digit at 40 gives j = 3. The
			// cuts are at 16 and 32, then 48 - 40 = 8 falls to the last branch, so the lines are
			// 16, 16 and 18 characters.
			if(i > k){
				int j = message.length() / k;
				int l = 0;
				for(int i1 = 1; i1 <= j; i1++)
					if(i > i1 * k){
						msg = (new StringBuilder(String.valueOf(msg))).append(message.substring(l, i1 * k + 0))
								.append("\n").toString();
						l = i1 * k + 0;
					} else if(j * k - i < 8 && j * k - i >= 0){
						int j1 = i1 * k - i;
						if(j1 * 2 + i < i1 * k){
							if(j1 == 6 || j1 == 5)
								j1 = 4;
							msg = (new StringBuilder(String.valueOf(msg)))
									.append(message.substring(l, j1 * 2 + i)).append("\n").toString();
							if(i1 == j)
								msg = (new StringBuilder(String.valueOf(msg)))
										.append(message.substring(j1 * 2 + i, message.length())).toString();
						} else{
							msg = (new StringBuilder(String.valueOf(msg))).append(
									message.substring(l, message.length())).toString();
						}
					} else{
						msg = (new StringBuilder(String.valueOf(msg))).append(
								message.substring(l, message.length())).toString();
						break;
					}
				if(i > j * k)
					msg = (new StringBuilder(String.valueOf(msg))).append(
							message.substring(l, message.length())).toString();

			} else if(i > 8){
				if((k - i) * 2 > message.length() - i){
					msg = (new StringBuilder(String.valueOf(msg)))
							.append(message.substring(0, message.length())).toString();
				} else{
					msg = (new StringBuilder(String.valueOf(message.substring(0, i)))).append("\n")
							.append(message.substring(i, message.length())).toString();
				}
			} else{
				// A digit within the first 8 characters, or no digit at all, leaves the message
				// unchanged.
				msg = message;
			}
		} else{
			msg = message;
		}
		return msg;
	}

    //网络失败
	public static void showNetworkError(Context context){
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View linearLayout = layoutInflater.inflate(2130903118, null);
		TextView textView = (TextView) linearLayout.findViewById(R.id.customdialogtxt);
		textView.setText("联网失败，请到当日交易查询查看下单结果。");
		builder.setView(linearLayout);
		// The only button goes through OpenMyAccountListener with the same context.
		builder.setPositiveButton("确定", new OpenMyAccountListener(context));
		builder.setCancelable(false);
		builder.show();
	}

	public static boolean showTwoButtonDialogRes(Context context, int i, int j, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2){
		// Title and message here are string resource ids.
		Builder builder = (new AlertDialog.Builder(context)).setTitle(i).setMessage(j).setCancelable(false);
		builder.setPositiveButton("确认", listener1);
		// With a null listener2 the dialog has only the confirm button.
		if(listener2 != null)
			builder.setNegativeButton("取消", listener2);
		builder.setCancelable(false);
		builder.show();
		return true;
	}

	public static boolean showOkDialog(Context context, String s, String s1, DialogInterface.OnClickListener listener){
		Builder builder = (new AlertDialog.Builder(context)).setTitle(s).setMessage(s1).setCancelable(false);
		builder.setPositiveButton("确认", listener);
		builder.setCancelable(false);
		builder.show();
		return true;
	}

	public static boolean showTwoButtonDialog(Context context, String s, String s1, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2){
		Builder builder = (new AlertDialog.Builder(context)).setTitle(s).setMessage(s1).setCancelable(false);
		builder.setPositiveButton("确认", listener1);
		if(listener2 != null)
			builder.setNegativeButton("取消", listener2);
		builder.setCancelable(false);
		builder.show();
		return true;
	}

	public static boolean showDialog(Context context, String s, String s1, String s2, String s3){
		showCustomDialog(context, s, s1, s2, s3, false);
		return true;
	}

	public static boolean showCustomDialog(Context context, String s, String s1, String s2,
			                               String s3, boolean flag){
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		View linearlayout = layoutinflater.inflate(2130903118, null);
		TextView textview = (TextView) linearlayout.findViewById(R.id.customdialogtxt);
		String string = "";
		boolean flag1 = false;
		int i = 0;
		do{
			if(i >= s1.length()){
				flag1 = false;
				i = 0;
				break;
			}
			char c;
			if((c = s1.charAt(i)) == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5'
					|| c == '6' || c == '7' || c == '8' || c == '9'){
				flag1 = true;
				break;
			}
			i++;
		} while(true);
		int width;
		if(ScreenConfig.currentWidth == 320){
			width = 15;
		} else{
			width = 16;
		}
		if(flag1){
			// Same wrapping as wrapText on s1, applied inline to the custom layout's text.
			if(i > width){
				int k = s1.length() / width;
				int i1 = 0;
				for(int j1 = 1; j1 <= k; j1++)
					if(i > j1 * width){
						string = (new StringBuilder(String.valueOf(string))).append(s1.substring(i1, j1 * width + 0))
								.append("\n").toString();
						i1 = j1 * width + 0;
					} else if(k * width - i < 8 && k * width - i >= 0){
						int i2 = j1 * width - i;
						if(i2 == 6 || i2 == 5)
							i2 = 4;
						if(i2 * 2 + i <= s1.length()){
							string = (new StringBuilder(String.valueOf(string)))
									.append(s1.substring(i1, i2 * 2 + i)).append("\n").toString();
							if(j1 == k)
								string = (new StringBuilder(String.valueOf(string)))
										.append(s1.substring(i2 * 2 + i, s1.length())).toString();
						} else{
							string = (new StringBuilder(String.valueOf(string))).append(
									s1.substring(i1, s1.length())).toString();
						}

					} else{
						string = (new StringBuilder(String.valueOf(string))).append(
								s1.substring(i1, s1.length())).toString();
						break;
					}
				if(i > k * width)
					string = (new StringBuilder(String.valueOf(string))).append(
							s1.substring(i1, s1.length())).toString();

			} else if(i > 8){
				if((width - i) * 2 > s1.length() - i){
					string = (new StringBuilder(String.valueOf(string))).append(s1.substring(0, s1.length()))
							.toString();
				} else{
					string = (new StringBuilder(String.valueOf(s1.substring(0, i)))).append("\n")
							.append(s1.substring(i, s1.length())).toString();
				}
			} else{
				string = s1;
			}
		} else{
			string = s1;
		}
		textview.setText(string);
		Builder builder = (new AlertDialog.Builder(context)).setTitle(s).setView(linearlayout)
				.setCancelable(false).setPositiveButton(s3, new CallPhoneListener(flag, context, s2));
		// With flag set, cancelling goes through FinishContextListener; otherwise a null listener
		// just dismisses.
		if(flag)
			builder.setNegativeButton("取消", new FinishContextListener(context));
		else
			builder.setNegativeButton("取消", null);
		builder.setCancelable(false);
		builder.show();
		return true;
	}

	public static int showSimpleMessage(Context context, String message){
		result = -1;
		showViewMessage(context, "提示", message, "确定");
		return result;
	}

	public static int showViewMessage(Context context, String title, String message, String btnText){
		result = -1;
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
        //根布局
		View linearLayout = layoutInflater.inflate(2130903118, null);
		TextView textView = (TextView) linearLayout.findViewById(R.id.customdialogtxt);
		textView.setText(message);
		builder.setView(linearLayout);
		builder.setPositiveButton(btnText, new CloseDismissListener());
		builder.setCancelable(false);
		builder.show();
		return result;
	}

	public static int showWrappedMessage(Context context, String title, String message, String btnText){
		result = -1;
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View linearLayout = layoutInflater.inflate(2130903118, null);
		TextView textView = (TextView) linearLayout.findViewById(R.id.customdialogtxt);
		textView.setText(wrapText(message));
		builder.setView(linearLayout);
		builder.setPositiveButton(btnText, new OkDismissListener());
		builder.setCancelable(false);
		builder.show();
		return result;
	}

	public static boolean showOkMessage(Context context, String title, String message, String btnText){
		// btnText lands in the s2 slot passed to CallPhoneListener, and the button label is always
		// "确定".
		showDialog(context, title, message, btnText, "确定");
		return true;
	}
}
