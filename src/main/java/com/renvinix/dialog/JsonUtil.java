package com.renvinix.dialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	// 将 bean 转换为 jsonObject
	/**
	 * bean->>json
	 * 
	 * @param pojo
	 *            实例对象
	 * @param clazz
	 *            类
	 * @param <T>
	 *            实例对象的类型
	 * @return Json对象
	 */
	public static <T> JSONObject beanToJson(T pojo, Class<T> clazz) {
		// Takes every declared no-argument method whose name contains "get" anywhere and drops its
		// first three characters. Inherited methods are not included, and HashMap gives no key
		// order.
		Map<String, Method> maps = new HashMap<String, Method>();
		Method methods[] = clazz.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			String methodName = methods[i].getName();
			if(methodName.contains("get") && methods[i].getParameterTypes().length==0){
				methodName = methodName.substring(3, methodName.length());
				maps.put(JsonUtils.normalizeName(methodName), methods[i]);
			}
		}
		JSONObject jsonObject = new JSONObject();
		for (final Map.Entry<String, Method> entry : maps.entrySet()) {
			try {
				// A getter that throws is logged and skipped, so the result can lack that key.
				jsonObject.put(entry.getKey(), entry.getValue().invoke(pojo));
			} catch (Exception e) {
				JsonUtils.logError(JsonUtils.getStackTraceString(e));
			}
		}
		return jsonObject;
	}

	/**
	 * 合并(bean->>json)到传入的json,返回合并后的json
	 * 
	 * @param jsonObject
	 *            来源
	 * @param pojo
	 *            实例
	 * @param clazz
	 *            类
	 * @param <T>
	 *            实例的类型
	 * @return 合并后的json
	 */
	public static <T> JSONObject beanToJsonInto(T pojo, Class<T> clazz,
			JSONObject jsonObject) {
		// Bean values are written into jsonObject itself as strings and override existing keys.
		JSONObject jsonObject1 = beanToJson(pojo, clazz);
		return mergeJson(jsonObject, jsonObject1);
	}

	// 将 Map 对象转换为 JSON 对象
	/**
	 * map->>json
	 * 
	 * @param data
	 *            数据
	 * @return jsonobject
	 */
	public static JSONObject mapToJson(Map<String, ?> data) {
		JSONObject jsonObj = new JSONObject();
		int length = data.size();
		for (int i = 0; i < length; i++) {
			// Each value is stored as the object it is, without converting it to a String.
			String key = (String) data.keySet().toArray()[i];
			Object value = data.values().toArray()[i];
			try {
				jsonObj.put(key, value);
			} catch (JSONException e) {
				JsonUtils.logException(e);
			}
		}
		return jsonObj;
	}

	/**
	 * 填充默认值
	 * 
	 * @param json
	 *            源
	 * @return 填充好的JsonObject
	 */
	public static JSONObject fillResponseDefaults(JSONObject json) {
		// Missing parts are replaced with placeholder objects. The result is infobj itself with
		// request keys and then status keys added, so status wins on duplicates. Null input gives
		// an empty object.
		if (json != null) {
			JSONObject status = json.optJSONObject("status");
			JSONObject infobj = json.optJSONObject("infobj");
			JSONObject request = json.optJSONObject("request");
			try {
				if (status == null) {
					status = new JSONObject();
					status.put("resquest", "服务器没有返回status对象");
				}
				if (infobj == null) {
					infobj = new JSONObject();
					infobj.put("resquest", "服务器没有返回infobj对象");
				}
				if (request == null) {
					request = new JSONObject();
					request.put("resquest", "服务器没有返回request对象");
				}
			} catch (JSONException e) {
				JsonUtils.logException(e);
			}
			if (status != null && infobj != null) {
				return mergeJson(infobj, request, status);
			}
		}
		return new JSONObject();
	}

	/**
	 * 将多个json合并到一起,如果key相同将向后覆盖
	 * 
	 * @param jsonObject
	 *            起始JOSN对象 要修改的json对象
	 * 
	 * @param jsonObjects
	 *            多个json对象
	 * @return 合并后的起始json对象
	 */
	public static JSONObject mergeJson(JSONObject jsonObject,
			JSONObject... jsonObjects) {
		// The first object is modified and returned, not copied, and later objects override
		// earlier keys. Values go in through optString, so nested objects become their JSON text.
		JSONObject returnjson = jsonObject;
		if (jsonObjects != null) {
			for (int i = 0, n = jsonObjects.length; i < n; i++) {
				Iterator<String> iterator = jsonObjects[i].keys();
				while (iterator.hasNext()) {
					String key = String.valueOf(iterator.next());
					String value = jsonObjects[i].optString(key);
					try {
						returnjson.put(key, value);
					} catch (JSONException e) {
						JsonUtils.logException(e);
					}
				}

			}
		}
		return returnjson;

	}

	public static String mapToJsonString(Map<String, ?> data) {
		return mapToJson(data).toString();
	}
}
