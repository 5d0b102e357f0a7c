/*
 * Builds a query string from name/value pairs using DefaultEncoding.charset and appends it to a
 * URL after "?".
 */
package com.eldanex.live.lib.http.util;

import java.util.List;

/** URL请求参数构造类 */
public class UrlQueryBuilder {

	/** 构造需要添加在URL后面的请求参数的字符串。 */
	public static String buildQuery(List<NameValuePair> params) {
		return QueryStrings.encode(params, DefaultEncoding.charset);
	}

	public static String appendQuery(String url, List<NameValuePair> params) {
		return url + "?" + buildQuery(params);
	}

}
