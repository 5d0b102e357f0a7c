package com.eldanex.live.sdk;

/**
 * 敏感词过滤接口
 */
public interface SensitiveWordFilter {

	/**
	 * 检查内容是否有敏感词
	 *
	 * @param content
	 *            检查内容
	 */
	boolean check(String content);

}
