/*
 * Base class for the app's screens. It builds a shared frame with a title bar (left button, right
 * button, title), a loading image and a body area, then inflates the subclass's own layout into
 * that body. The layout is found by turning the subclass's simple class name into a resource name
 * and reading it from the generated R classes by reflection. The same reflection fills
 * process-wide caches of id, string, color and drawable resources. Each id whose view exists is
 * then styled by naming convention: a drawable "<id>_bg<suffix>" becomes its background, a string
 * "<id>_str" its text, and a color "<id>_col<suffix>" its text color. Subclasses must call
 * super.onCreate before touching the buttons or the content, and they receive title bar clicks
 * through onClick.
 */
package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 统一的Activity基类
 * 
 */
public class BaseActivity extends ActivityGroup implements View.OnClickListener {
	/**
	 * Static and filled only while empty, so R$id is scanned once per process and reused by every
	 * later screen; the three maps below follow the same rule.
	 */
	private static ArrayList<Field> idFields = new ArrayList<Field>();
	/**
	 * Maps a drawable name to its resource id; it is protected so subclasses can look drawables up
	 * by name.
	 */
	protected static HashMap<String, Integer> drawableIds = new HashMap<String, Integer>();
	private static HashMap<String, Integer> stringIds = new HashMap<String, Integer>();
	private static HashMap<String, Integer> colorIds = new HashMap<String, Integer>();
	public Button leftButton;
	public Button rightButton;
	public TextView titleView;
	/**
	 * className is the subclass's simple name. layoutName is the name getLayoutName derives from
	 * it, kept so onCreate can look up a title string with the same name.
	 */
	private String className, packageName, layoutName;
	public FrameLayout contentFrame;
	public SharedPreferences preferences;
	/**
	 * The subclass layout inflated into the body; it is null until inflateContent runs.
	 */
	private View contentView;
	private LinearLayout bodyLayout;
	private ImageView loadingImage;
	public int displayHeight;
	public int displayWidth;

	/**
	 * 设置所有内容
	 * 
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws NoSuchFieldException
	 */

	protected void initResources() throws ClassNotFoundException,
			IllegalAccessException, NoSuchFieldException {

		// 根据XML文件设置主内容
		Class<?> layoutClasses = Class.forName(packageName + ".R$layout");
		// The layout id is the value of the R$layout field with this name. If there is no such
		// field, NoSuchFieldException goes to onCreate, which logs it, and no content or styling
		// is applied.
		layoutName = getLayoutName();
		Field currentField = layoutClasses.getField(layoutName);
		int layoutId = currentField.getInt(null);
		inflateContent(layoutId);

		if (idFields.size() == 0) {
			Class<?> id = Class.forName(packageName + ".R$id");
			Field[] fields = id.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				idFields.add(fields[i]);
			}
		}
		// 设置所有文本
		if (stringIds.size() == 0) {
			Class<?> stringClasses = Class.forName(packageName + ".R$string");
			Field[] stringFields = stringClasses.getDeclaredFields();
			for (int i = 0; i < stringFields.length; i++) {
				stringIds.put(stringFields[i].getName(),
						stringFields[i].getInt(null));
			}
		}

		// 设置所有颜色
		if (colorIds.size() == 0) {
			Class<?> stringClasses = Class.forName(packageName + ".R$color");
			Field[] colorFields = stringClasses.getDeclaredFields();
			for (int i = 0; i < colorFields.length; i++) {
				colorIds.put(colorFields[i].getName(),
						colorFields[i].getInt(null));
			}
		}

		// 设置所有图像
		if (drawableIds.size() == 0) {
			Class<?> drawableClasses = Class.forName(packageName
					+ ".R$drawable");

			Field[] drawableFields = drawableClasses.getDeclaredFields();
			drawableIds = new HashMap<String, Integer>();
			for (int i = 0; i < drawableFields.length; i++) {
				Field currentDrawableField = drawableFields[i];
				drawableIds.put(currentDrawableField.getName(),
						currentDrawableField.getInt(null));
			}
		}

		// Walks every id in the app, not only the ones in this layout; ids whose views are not on
		// this screen resolve to null and are skipped.
		for (Field field : idFields) {
			View currentView = findViewById(field.getInt(null));
			if (currentView == null) {
				currentView = contentView.findViewById(field.getInt(null));
			}
			if (currentView != null) {
				String viewName;

				viewName = field.getName();
				// The background name is the id name plus "_bg" plus UserSession.ScreenSuffix;
				// with a suffix of "_x", id "btn_left" looks up "btn_left_bg_x".
				if (drawableIds.get(viewName + "_bg"
						+ UserSession.ScreenSuffix) != null) {
					currentView.setBackgroundResource(drawableIds.get(viewName
							+ "_bg" + UserSession.ScreenSuffix));
				}
				// The text key has no screen suffix. The cast means only TextView-based views
				// (Button included) may have a "_str" string; any other view type throws, which
				// ends this pass, and onCreate logs the exception.
				if (stringIds.get(viewName + "_str") != null) {
					((TextView) currentView).setText(stringIds.get(viewName
							+ "_str"));
				}
				// Color keys carry the screen suffix, like backgrounds. The id is resolved to a
				// color value through getResources before it is applied.
				if (colorIds.get(viewName + "_col"
						+ UserSession.ScreenSuffix) != null) {
					((TextView) currentView).setTextColor(this.getResources()
							.getColor(
									colorIds.get(viewName + "_col"
											+ UserSession.ScreenSuffix)));
				}
			}
		}
	}

	protected void setLeftButtonBackground(int resourceId) {
		leftButton.setBackgroundResource(resourceId);
	}

	protected void setTitleText(String text) {
		if (text != null) {
			// A title longer than 10 characters keeps its first 10 and gains "...", so
			// "abcdefghijk" shows as "abcdefghij...". A null title leaves the current one
			// unchanged.
			if (text.length() > 10) {
				text = text.substring(0, 10) + "...";
			}
			titleView.setText(text);
		}
	}

	/**
	 * 获取布局文件名字
	 * 
	 * @return 布局文件名字
	 */
	protected String getLayoutName() {
		String className = this.className;
		// Cuts the name at the first "Activity", so "CollectionDetailActivity" becomes
		// "CollectionDetail".
		if (className.contains("Activity")) {
			className = className.substring(0, className.indexOf("Activity"));
		}

		className = JsonUtils.normalizeName(className);

		// Each uppercase letter becomes "_" plus its lowercase form. The matcher scans the string
		// as it was before the loop, and replace changes every copy of that letter at once, so
		// "collectionDetail" becomes "collection_detail", and a leading capital gives a leading
		// underscore.
		Pattern R = Pattern.compile("\\p{Upper}");
		Matcher m = R.matcher(className);
		while (m.find()) {
			String curString = m.group();
			className = className.replace(curString,
					"_" + curString.toLowerCase());
		}
		return className;
	}

	/**
	 * 导入布局文件并读入所有内容
	 */
	protected void inflateContent(int id) {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_content);
		LayoutInflater mInflater = getLayoutInflater();
		// Inflated without a parent, so the explicit MATCH_PARENT params set below decide how the
		// content is sized inside the body layout.
		contentView = mInflater.inflate(id, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lp);
		ll.addView(contentView);
		// Registering this activity as the listener sends title bar clicks to onClick, which
		// subclasses override and chain to.
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * 设置左边按钮文本
	 */
	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}

	protected void setLeftButtonTextRes(int resId) {
		leftButton.setText(resId);
	}

	public void setRightButtonText(String title) {
		showRightButton();
		rightButton.setText(title);
	}

	protected void setRightButtonBackground(int resourceId) {
		showRightButton();
		rightButton.setBackgroundResource(resourceId);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * 设置抬头文本
	 * 
	 * @param id
	 *            文本id
	 */
	protected void setTitleRes(int id) {
		setTitleText(this.getString(id).toString());
	}

	/**
	 * 隐藏左边按钮
	 */
	public void hideLeftButton() {
		leftButton.setVisibility(View.GONE);
	}

	/**
	 * 隐藏内容框架
	 */
	public void hideContentFrame() {
		contentFrame.setVisibility(View.GONE);
	}

	/**
	 * 显示内容框架
	 */
	public void showContentFrame() {
		contentFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * 单击左边按钮时关闭当前界面
	 */
	@Override
	public void onClick(View v) {
		// Only the left button has a default action, which finishes the activity; subclasses
		// handle other ids and call super so this case still runs.
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}

	}

	public String getTitleText() {
		// Returns "" instead of failing when the title view was not found.
		return titleView != null ? titleView.getText().toString() : "";
	}

	/**
	 * 返回左边按钮
	 * 
	 * @return 左边按钮
	 */
	public Button getLeftButton() {
		return leftButton;
	}

	/**
	 * 隐藏右按钮
	 */
	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * 隐藏中间显示区
	 */
	protected void hideBodyLayout() {
		bodyLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示左边按钮
	 */
	protected void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示右边按钮
	 */
	protected void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 取得右边按钮
	 * 
	 * @return 按钮
	 */
	public Button getRightButton() {
		return rightButton;
	}

	/**
	 * 获得头部
	 * 
	 * @return 主体布局中的头部
	 */
	protected TextView getTitleView() {
		return titleView;
	}

	/**
	 * 显示loading图像
	 */
	public void showLoading() {
		loadingImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏loading图像
	 */
	public void hideLoading() {
		loadingImage.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; the base layout supplies its own title bar in place of
		// the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The base frame must exist before the lookups below; the subclass layout is added to
		// ll_content later, by initResources.
		setContentView(R.layout.base);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		contentFrame = (FrameLayout) findViewById(R.id.fl_content);
		// A private preferences file shared by every screen that extends this class.
		preferences = getSharedPreferences("magusSharedPreferences",
				Activity.MODE_PRIVATE);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		titleView = (TextView) findViewById(R.id.txt_title);
		bodyLayout = (LinearLayout) findViewById(R.id.ll_content);

		try {
			// The package name selects the generated R classes that initResources reads by
			// reflection.
			packageName = getPackageManager().getPackageInfo(getPackageName(),
					0).packageName;
			// 获取组件的类名
			className = getClass().getSimpleName();
			initResources();
			// A string named after the layout plus "_str" becomes the default title, cut to 10
			// characters plus "..." in the same way setTitleText cuts it.
			if (stringIds.containsKey(layoutName + "_str")) {
				String curTitle = getString(stringIds.get(layoutName + "_str"))
						.toString();
				if (curTitle.length() > 10) {
					curTitle = curTitle.substring(0, 10) + "...";
				}
				setTitleText(curTitle);
			}
		} catch (Exception e) {
			// Any failure during lookup or styling is only logged, so the screen still opens with
			// the base frame, possibly without its layout.
			JsonUtils.logException(e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽Home键
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			// HOME key events that reach this activity are consumed; every other key goes to the
			// default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
