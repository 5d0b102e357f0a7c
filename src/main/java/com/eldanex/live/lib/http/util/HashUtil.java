/*
 * Combines hash codes by multiplying the running hash by 37 and adding the next one, with null
 * counting as 0, and compares objects that may be null.
 */
package com.eldanex.live.lib.http.util;

/**
 * Hash值相关工具类。
 */
public final class HashUtil {

	public static int hashCombine(int hash, int otherHash) {
		return hash * 37 + otherHash;
	}

	public static int hashCombine(int hash, Object obj) {
		return hashCombine(hash, obj != null ? obj.hashCode() : 0);
	}

	public static boolean safeEquals(Object obj, Object another) {
		if (obj == null)
			return (another == null);
		else
			return obj.equals(another);
	}

}
