/*
 * Builds and shows Android alert dialogs for messages, confirmations, a network-failure notice and
 * a call prompt. Every dialog is made non-cancelable, so only a button closes it. Some dialogs use
 * the stock message area. Others inflate layout 2130903118 and put the text in its customdialogtxt
 * TextView. wrapText, and the inline copy in showCustomDialog, insert line breaks relative to the
 * first digit in the message, with a line width picked from ScreenConfig.currentWidth. The
 * int-returning methods share the static builder and result fields: each resets result to -1 and
 * returns it right after show(), which does not wait for a button press.
 */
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

public class DialogUtil{
	/**
	 * Used by showDialogWithButton, showActivityDialog, showViewMessage and showWrappedMessage;
	 * each call replaces it, while the other methods build a local builder.
	 */
	static Builder builder;
	/**
	 * Each int-returning method sets this to -1 before building its dialog.
	 */
	static int result = -1;
	static DialogUtil instance = new DialogUtil();

	/**
	 * Routes through showWrappedMessage with title 提示 and button 确定, so the message is
	 * line-wrapped around its first digit.
	 */
	public static int showMessageDialog(Context context, String message){
		result = -1;
		showWrappedMessage(context, "提示", message, "确定");
		return result;
	}

    //显示信息Dialog
	public static int showTitledMessage(Context context, String title, String message){
		// Unlike showMessageDialog, the text goes into the stock message area without wrapping.
		result = -1;
		showDialogWithButton(context, title, message, "确定");
		return result;
	}

	public static int showDialogWithButton(Context context, String title, String message, String button){
		result = -1;
		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// The single button is handled by CancelDismissListener.
		builder.setPositiveButton(button, new CancelDismissListener());
		builder.setCancelable(false);
		// show() returns before any button is pressed, so the value returned is what result holds
		// at that moment.
		builder.show();
		return result;
	}

	public static int showActivityDialog(BaseActivity activity, String title, String message){
		result = -1;
		builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		// The 确认 button is handled by a FinishActivityListener built with this activity.
		builder.setPositiveButton("确认", new FinishActivityListener(activity));
		builder.setCancelable(false);
		builder.show();
		return result;
	}

	// inserts line breaks around the first digit so numbers are not split across lines
	private static String wrapText(String message){
		// Scans for the first ASCII digit 0–9. digitIndex ends as its index, or as 0 with hasDigit
		// false when there is none, which includes an empty message.
		String msg = "";
		boolean hasDigit = false;
		int digitIndex = 0;
		do{
			if(digitIndex >= message.length()){
				hasDigit = false;
				digitIndex = 0;
				break;
			}
			char c;
			if((c = message.charAt(digitIndex)) == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5'
                    || c == '6' || c == '7' || c == '8' || c == '9'){
				hasDigit = true;
				break;
			}
			digitIndex++;
		} while(true);
		int lineLength;
		// A width of exactly 320 gives 15-character lines; any other width gives 16.
		if(ScreenConfig.currentWidth == 320){
			lineLength = 15;
		} else{
			lineLength = 16;
		}
		if(hasDigit){
			// If the digit sits past the first line, lines of lineLength characters are cut until reaching
			// the line that holds it. For example, lineLength = 16, length 50, digit at 40 gives lineCount = 3. The
			// cuts are at 16 and 32, then 48 - 40 = 8 falls to the last branch, so the lines are
			// 16, 16 and 18 characters.
			if(digitIndex > lineLength){
				// Integer division counts only full lines, e.g. 50 / 16 = 3, so the cuts never go
				// past lineCount * lineLength.
				int lineCount = message.length() / lineLength;
				int lineStart = 0;
				for(int line = 1; line <= lineCount; line++)
					if(digitIndex > line * lineLength){
						msg = (new StringBuilder(String.valueOf(msg))).append(message.substring(lineStart, line * lineLength + 0))
								.append("\n").toString();
						lineStart = line * lineLength + 0;
					} else if(lineCount * lineLength - digitIndex < 8 && lineCount * lineLength - digitIndex >= 0){
						int toLineEnd = line * lineLength - digitIndex;
						if(toLineEnd * 2 + digitIndex < line * lineLength){
							if(toLineEnd == 6 || toLineEnd == 5)
								toLineEnd = 4;
							msg = (new StringBuilder(String.valueOf(msg)))
									.append(message.substring(lineStart, toLineEnd * 2 + digitIndex)).append("\n").toString();
							if(line == lineCount)
								msg = (new StringBuilder(String.valueOf(msg)))
										.append(message.substring(toLineEnd * 2 + digitIndex, message.length())).toString();
						} else{
							msg = (new StringBuilder(String.valueOf(msg))).append(
									message.substring(lineStart, message.length())).toString();
						}
					} else{
						// For any other digit position, the rest of the message from lineStart is
						// appended unbroken and the loop stops.
						msg = (new StringBuilder(String.valueOf(msg))).append(
								message.substring(lineStart, message.length())).toString();
						break;
					}
				// When the digit lies past every full line, the loop has cut them all and the tail
				// is added here. For example, lineLength 16, length 50 and the digit at 49 give
				// lines of 16, 16, 16 and 2.
				if(digitIndex > lineCount * lineLength)
					msg = (new StringBuilder(String.valueOf(msg))).append(
							message.substring(lineStart, message.length())).toString();

			} else if(digitIndex > 8){
				// Keeps the message whole when twice the gap from the digit to the line end
				// exceeds what follows the digit. With lineLength 16 and the digit at 10, length
				// 20 gives 12 > 10 and no break. Length 30 gives 12 > 20, which is false, so the
				// break goes just before the digit.
				if((lineLength - digitIndex) * 2 > message.length() - digitIndex){
					msg = (new StringBuilder(String.valueOf(msg)))
							.append(message.substring(0, message.length())).toString();
				} else{
					msg = (new StringBuilder(String.valueOf(message.substring(0, digitIndex)))).append("\n")
							.append(message.substring(digitIndex, message.length())).toString();
				}
			} else{
				// A digit at index 8 or earlier leaves the message as is. A digit exactly at
				// lineLength falls into the branch above.
				msg = message;
			}
		} else{
			msg = message;
		}
		return msg;
	}

    //网络失败
	public static void showNetworkError(Context context){
		// A local builder, so the static builder and result stay untouched.
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View linearLayout = layoutInflater.inflate(2130903118, null);
		TextView textView = (TextView) linearLayout.findViewById(R.id.customdialogtxt);
		textView.setText("联网失败，请到当日交易查询查看下单结果。");
		builder.setView(linearLayout);
		// The fixed text is shown with one 确定 button, handled by an OpenMyAccountListener built
		// with the context.
		builder.setPositiveButton("确定", new OpenMyAccountListener(context));
		builder.setCancelable(false);
		builder.show();
	}

	public static boolean showTwoButtonDialogRes(Context context, int titleId, int messageId, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2){
		// titleId and messageId are resource ids, which the builder resolves itself.
		Builder builder = (new AlertDialog.Builder(context)).setTitle(titleId).setMessage(messageId).setCancelable(false);
		builder.setPositiveButton("确认", listener1);
		// Without listener2 the dialog offers only the 确认 button.
		if(listener2 != null)
			builder.setNegativeButton("取消", listener2);
		builder.setCancelable(false);
		builder.show();
		// Returns true as soon as the dialog is shown, whatever the user later chooses.
		return true;
	}

	public static boolean showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener listener){
		Builder builder = (new AlertDialog.Builder(context)).setTitle(title).setMessage(message).setCancelable(false);
		builder.setPositiveButton("确认", listener);
		builder.setCancelable(false);
		builder.show();
		return true;
	}

	public static boolean showTwoButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2){
		Builder builder = (new AlertDialog.Builder(context)).setTitle(title).setMessage(message).setCancelable(false);
		builder.setPositiveButton("确认", listener1);
		if(listener2 != null)
			builder.setNegativeButton("取消", listener2);
		builder.setCancelable(false);
		builder.show();
		return true;
	}

	public static boolean showDialog(Context context, String title, String message, String phoneNumber, String callButton){
		// Passes finishContext false, so 取消 only closes the dialog.
		showCustomDialog(context, title, message, phoneNumber, callButton, false);
		return true;
	}

	public static boolean showCustomDialog(Context context, String title, String message, String phoneNumber,
			                               String callButton, boolean finishContext){
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		View linearlayout = layoutinflater.inflate(2130903118, null);
		TextView textview = (TextView) linearlayout.findViewById(R.id.customdialogtxt);
		String text = "";
		boolean hasDigit = false;
		int digitIndex = 0;
		// Same first-digit scan and line width as wrapText.
		do{
			if(digitIndex >= message.length()){
				hasDigit = false;
				digitIndex = 0;
				break;
			}
			char c;
			if((c = message.charAt(digitIndex)) == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5'
					|| c == '6' || c == '7' || c == '8' || c == '9'){
				hasDigit = true;
				break;
			}
			digitIndex++;
		} while(true);
		int width;
		if(ScreenConfig.currentWidth == 320){
			width = 15;
		} else{
			width = 16;
		}
		if(hasDigit){
			// Same wrapping as wrapText on message, applied inline to the custom layout's text.
			if(digitIndex > width){
				int lineCount = message.length() / width;
				int lineStart = 0;
				for(int line = 1; line <= lineCount; line++)
					if(digitIndex > line * width){
						text = (new StringBuilder(String.valueOf(text))).append(message.substring(lineStart, line * width + 0))
								.append("\n").toString();
						lineStart = line * width + 0;
					} else if(lineCount * width - digitIndex < 8 && lineCount * width - digitIndex >= 0){
						int toLineEnd = line * width - digitIndex;
						if(toLineEnd == 6 || toLineEnd == 5)
							toLineEnd = 4;
						if(toLineEnd * 2 + digitIndex <= message.length()){
							text = (new StringBuilder(String.valueOf(text)))
									.append(message.substring(lineStart, toLineEnd * 2 + digitIndex)).append("\n").toString();
							if(line == lineCount)
								text = (new StringBuilder(String.valueOf(text)))
										.append(message.substring(toLineEnd * 2 + digitIndex, message.length())).toString();
						} else{
							text = (new StringBuilder(String.valueOf(text))).append(
									message.substring(lineStart, message.length())).toString();
						}

					} else{
						text = (new StringBuilder(String.valueOf(text))).append(
								message.substring(lineStart, message.length())).toString();
						break;
					}
				if(digitIndex > lineCount * width)
					text = (new StringBuilder(String.valueOf(text))).append(
							message.substring(lineStart, message.length())).toString();

			} else if(digitIndex > 8){
				if((width - digitIndex) * 2 > message.length() - digitIndex){
					text = (new StringBuilder(String.valueOf(text))).append(message.substring(0, message.length()))
							.toString();
				} else{
					text = (new StringBuilder(String.valueOf(message.substring(0, digitIndex)))).append("\n")
							.append(message.substring(digitIndex, message.length())).toString();
				}
			} else{
				text = message;
			}
		} else{
			text = message;
		}
		textview.setText(text);
		// callButton labels the positive button, whose CallPhoneListener receives finishContext,
		// the context and phoneNumber.
		Builder builder = (new AlertDialog.Builder(context)).setTitle(title).setView(linearlayout)
				.setCancelable(false).setPositiveButton(callButton, new CallPhoneListener(finishContext, context, phoneNumber));
		// With finishContext set, cancelling goes through FinishContextListener; otherwise a null listener
		// just dismisses.
		if(finishContext)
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
		// The message is shown exactly as given, with no wrapping.
		textView.setText(message);
		builder.setView(linearLayout);
		// CloseDismissListener handles the only button.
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
		// Unlike showViewMessage, the text is passed through wrapText first, and the button goes
		// to OkDismissListener.
		textView.setText(wrapText(message));
		builder.setView(linearLayout);
		builder.setPositiveButton(btnText, new OkDismissListener());
		builder.setCancelable(false);
		builder.show();
		return result;
	}

	public static boolean showOkMessage(Context context, String title, String message, String btnText){
		// btnText fills showDialog's phoneNumber argument, and 确定 becomes the label of the call
		// button.
		showDialog(context, title, message, btnText, "确定");
		return true;
	}
}
