package com.renvinix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.renvinix.MainActivityAMC.SettingsActivity;
import com.renvinix.R;
import com.renvinix.ScreenConfig;
import com.renvinix.UserSession;
import com.renvinix.net.ImageLoader;
import com.renvinix.net.ImageRequest;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 公共工具：JSON与bean的转换、像素换算、日志、配置文件(res/raw/properties)、URL拼接和弹出窗口。
 * init must run once with the application context before the config is read.
 */
public class JsonUtils {
	private static final String TAG = "renvinix";
	private static Context appContext;
	private static Properties config;
	/** Gson is thread-safe and caches its per-class binders, so one instance serves every reply. */
	private static final Gson GSON = new Gson();
	/** The binder of parse(): see ListsOnlyFromArrays. */
	private static final Gson LENIENT_GSON = new GsonBuilder().registerTypeAdapterFactory(new ListsOnlyFromArrays()).create();

	/**
	 * A reply may hold a plain value under a name that a bean keeps as a list (each film of
	 * getVideo.hx has its address under "video", which MoviesDataLoader reads from the raw reply):
	 * with parse() such a value leaves the list null instead of failing the whole bean.
	 */
	private static final class ListsOnlyFromArrays implements TypeAdapterFactory {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			if (!Collection.class.isAssignableFrom(type.getRawType())) {
				return null;
			}
			final TypeAdapter<T> lists = gson.getDelegateAdapter(this, type);
			return new TypeAdapter<T>() {
				@Override
				public void write(JsonWriter out, T value) throws IOException {
					lists.write(out, value);
				}

				@Override
				public T read(JsonReader in) throws IOException {
					if (in.peek() == JsonToken.BEGIN_ARRAY || in.peek() == JsonToken.NULL) {
						return lists.read(in);
					}
					in.skipValue();
					return null;
				}
			};
		}
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	// ---------- 配置 ----------

	private static synchronized Properties config() {
		if (config == null) {
			config = new Properties();
			if (appContext != null) {
				try (InputStream in = appContext.getResources().openRawResource(R.raw.properties)) {
					config.load(new InputStreamReader(in, "UTF-8"));
				} catch (Exception e) {
					Log.e(TAG, "properties", e);
				}
			}
		}
		return config;
	}

	public static String getConfigValue(String key) {
		return config().getProperty(key, "");
	}

	private static boolean flag(String key) {
		return "true".equalsIgnoreCase(getConfigValue(key).trim());
	}

	public static boolean isTestEnvironment() {
		return flag("test");
	}

	public static boolean isMapMode() {
		return flag("map");
	}

	public static boolean isDebugEnabled() {
		return flag("debug");
	}

	/** Map mode is on and the Google Maps classes are present. */
	public static boolean canOpenMap() {
		if (!isMapMode()) {
			return false;
		}
		try {
			Class.forName("com.google.android.maps.MapActivity");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	// ---------- JSON -> bean ----------

	/** Binds the JSON to a bean whose field names are the JSON keys; null when it does not parse. */
	public static <T> T fromJson(String json, Class<T> c) {
		return fromJson(GSON, json, c);
	}

	private static <T> T fromJson(Gson gson, String json, Class<T> c) {
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, c);
		} catch (Exception e) {
			logException(e);
			return null;
		}
	}

	/** As fromJson, but a plain value where the bean keeps a list leaves that list null. */
	public static <T> T parse(String json, Class<T> c) {
		return fromJson(LENIENT_GSON, json, c);
	}

	// ---------- bean list -> row maps ----------

	/**
	 * Each bean becomes a map keyed by its getter names with the first letter lowercased
	 * (getFundName -> fundName). Numbers and booleans become strings; a null list gives an empty one.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> convertList(List<?> beans, Class<?> beanClass) {
		List<T> rows = new ArrayList<T>();
		if (beans == null) {
			return rows;
		}
		List<Method> getters = new ArrayList<Method>();
		for (Method m : beanClass.getMethods()) {
			String name = m.getName();
			if (name.startsWith("get") && name.length() >= 4 && m.getParameterTypes().length == 0
					&& !"getClass".equals(name)) {
				getters.add(m);
			}
		}
		for (Object bean : beans) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			for (Method m : getters) {
				try {
					Object value = m.invoke(bean);
					if (value instanceof Number || value instanceof Boolean || value instanceof Character) {
						value = String.valueOf(value);
					}
					row.put(normalizeName(m.getName().substring(3)), value);
				} catch (Exception e) {
					logException(e);
				}
			}
			rows.add((T) row);
		}
		return rows;
	}

	// ---------- dp -> px ----------

	public static int dipToPx(float dip) {
		float density = ScreenConfig.density > 0 ? ScreenConfig.density
				: Resources.getSystem().getDisplayMetrics().densityDpi;
		return (int) (dip * density / 160f + 0.5f);
	}

	// ---------- 日志 ----------

	public static void logException(Throwable t) {
		Log.e(TAG, getStackTraceString(t));
	}

	public static void logError(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void logWarning(String message) {
		Log.w(TAG, String.valueOf(message));
	}

	/** Debug output only when the config's debug flag is on. */
	public static void log(String message) {
		if (isDebugEnabled()) {
			Log.d(TAG, String.valueOf(message));
		}
	}

	public static String getStackTraceString(Throwable t) {
		if (t == null) {
			return "";
		}
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	// ---------- 文本 ----------

	/** null gives "", anything else its toString(). */
	public static String asString(Object value) {
		return value == null ? "" : value.toString();
	}

	/** Lowercases the first character: "FundList" gives "fundList". */
	public static String normalizeName(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	// ---------- URL ----------

	/** The trade account goes first, after a "?" when the URL has none (the periodic balance URLs). */
	public static String buildRequestUrl(String url) {
		return url + (url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&"))
				+ "tradeAccountNo=" + UserSession.tradeAccountNo;
	}

	/** Appends k=v pairs (after a "?" when the URL has none), with the trade account first unless the parameters carry it. */
	public static String buildUrl(String url, Map<String, ?> params) {
		StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') < 0 ? "?" : "");
		if (!params.containsKey("tradeAccountNo")) {
			append(sb, "tradeAccountNo", String.valueOf(UserSession.tradeAccountNo));
		}
		for (Map.Entry<String, ?> e : params.entrySet()) {
			append(sb, e.getKey(), e.getValue());
		}
		return sb.toString();
	}

	public static String buildUrl(String url, JSONObject params) {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = params.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, params.opt(key));
		}
		return buildUrl(url, map);
	}

	private static void append(StringBuilder sb, String key, Object value) {
		char last = sb.length() == 0 ? '?' : sb.charAt(sb.length() - 1);
		if (last != '?' && last != '&') {
			sb.append('&');
		}
		sb.append(key).append('=').append(asString(value));
	}

	public static void putJsonExtras(JSONObject json, Intent intent) {
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			intent.putExtra(key, json.optString(key));
		}
	}

	// ---------- 界面 ----------

	/** Inflates the layout into a focusable popup that closes on an outside touch. */
	public static PopupWindow createPopupWindow(Activity activity, int layoutRes, int animStyle) {
		View view = LayoutInflater.from(activity).inflate(layoutRes, null);
		PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setAnimationStyle(animStyle);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		return popup;
	}

	/** Opens the help list, whose back button shows leftText. */
	public static void showHelp(Activity activity, String leftText) {
		Intent intent = new Intent(activity, SettingsActivity.class);
		intent.putExtra("leftText", leftText);
		activity.startActivity(intent);
	}

	public static void loadImage(Map cache, ImageView view, String url) {
		ImageLoader loader = new ImageLoader();
		loader.load(new ImageRequest(loader, cache, url, view));
	}

	public static boolean isNetworkAvailable() {
		if (appContext == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	/** Writes the stream to the file, creating its folder; true on success. */
	public static boolean saveStream(String path, InputStream in) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			logException(e);
			return false;
		}
	}
}
