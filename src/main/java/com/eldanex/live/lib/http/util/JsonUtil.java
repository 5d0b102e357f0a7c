package com.eldanex.live.lib.http.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json操作工具类
 * 
 */
public class JsonUtil {
	
	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @return json字符串key对应的value值 如果不存在则返回null
	 * */

	public static String getString(JSONObject object, String key) {
		// The default is null, so a missing key and a failed read look the same.
		return getString(object, key, null);
	}

	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @return json字符串key对应的value值 如果不存在则返回-1
	 * */

	public static int getInt(JSONObject object, String key) {
		// -1 doubles as "missing", so a stored -1 cannot be told apart from an absent key.
		return getInt(object, key, -1);
	}

	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @return json字符串key对应的value值 如果不存在则返回-1
	 * */

	public static long getLong(JSONObject object, String key) {
		return getLong(object, key, -1L);
	}

	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @return json字符串key对应的value值 如果不存在则返回false
	 * */

	public static boolean getBoolean(JSONObject object, String key) {
		// A missing or unreadable key reads as false.
		return getBoolean(object, key, false);
	}

	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @param defaultString
	 *            如果失败返回的默认值
	 * @return json字符串key对应的value值 如果不存在则返回默认值
	 * */

	public static String getString(JSONObject object, String key,
			String defaultString) {
		String result = defaultString;

		// isNull is true both for a missing key and for a JSON null, so both return the default.
		if (object == null || object.isNull(key)) {
			return result;
		}

		// Any exception here, such as a type mismatch, is swallowed and the default is kept.
		try {
			if (object.has(key)) {
				// The literal string "null" is returned as an empty string, not as the default.
				if (object.getString(key).equals("null")) {
					result = "";
				} else {
					result = object.getString(key);
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @param defalutInt
	 *            如果失败返回的默认值
	 * @return json字符串key对应的value值 如果不存在则返回默认值
	 * */

	public static int getInt(JSONObject object, String key, int defalutInt) {
		int result = defalutInt;

		if (object == null || object.isNull(key)) {
			return result;
		}

		try {
			if (object.has(key)) {
				// If conversion fails, the exception is swallowed and result keeps defalutInt.
				result = object.getInt(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @param defalutLong
	 *            如果失败返回的默认值
	 * @return json字符串key对应的value值 如果不存在则返回默认值
	 * */

	public static long getLong(JSONObject object, String key, long defalutLong) {
		long result = defalutLong;

		if (object == null || object.isNull(key)) {
			return result;
		}

		try {
			if (object.has(key)) {
				// If conversion fails, the exception is swallowed and result keeps defalutLong.
				result = object.getLong(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * json字符串转JSONObject
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @return json key值对应的JSONObject 如果不存在则返回null
	 * */

	public static JSONObject getJSONObject(JSONObject object, String key) {
		JSONObject result = null;

		if (object == null || object.isNull(key)) {
			return result;
		}

		try {
			if (object.has(key)) {
				// If the value is not an object, the exception is swallowed and null is returned.
				result = object.getJSONObject(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * json字符串转换并解析
	 * 
	 * @param object
	 *            json字符串
	 * @param key
	 *            解析的key值
	 * @param defaultBoolean
	 *            如果失败返回的默认值
	 * @return json字符串key对应的value值 如果不存在则返回默认值
	 * */
	public static boolean getBoolean(JSONObject object, String key,
			boolean defaultBoolean) {
		boolean result = defaultBoolean;

		if (object == null || object.isNull(key)) {
			return result;
		}

		try {
			if (object.has(key)) {
				// If the value is not a boolean, the exception is swallowed and the default is
				// kept.
				result = object.getBoolean(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 判断是否存在key值对应的JsonArray
	 * 
	 * @param JsonObject
	 *            原json数据
	 * @param key
	 *            json中对应的key值
	 * @return 如果存在则返回JSONArray ，如果不存在返回null */
	public static JSONArray getJSONArray(JSONObject JsonObject, String key) {
		JSONArray JsonArray = null;
		// A missing key, a JSON null or a non-array value all give null.
		if (JsonObject == null || !JsonObject.has(key) || JsonObject.isNull(key))
			return JsonArray;
		try {
			JsonArray = JsonObject.getJSONArray(key);
		} catch (Exception e) {
		}
		return JsonArray;
	}

	/**
	 * 获取指定下标的json数组对应的String
	 * 
	 * @param JsonArray
	 *            原json数组
	 * @param jsonIndex
	 *            数组下标
	 * @return 返回指定下标对应的String 如果没有获取到，返回空字符串
	 * */
	public static String getString(JSONArray JsonArray, int jsonIndex) {
		// Starts as "" so that a null array or a bad index returns an empty string, never null.
		String result = "";
		try {
			if (JsonArray == null) {
				return result;
			}
			result = JsonArray.getString(jsonIndex);
		} catch (Exception e) {
		}
		return result;
	}
}
