/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex text, or an empty string when
 * no MD5 digest can be obtained.
 */
package com.eldanex.live.lib.http.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {
	public static String md5(String paramString) {
		MessageDigest localMessageDigest;
		try {
			localMessageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// The string is encoded as UTF-8 before hashing.
		byte[] arrayOfByte = paramString.getBytes(StandardCharsets.UTF_8);
		byte[] arrayOfByte1 = localMessageDigest.digest(arrayOfByte);
		StringBuffer localStringBuffer = new StringBuffer();
		for (int j = 0; j < arrayOfByte1.length; j++) {
			int k = arrayOfByte1[j] & 0xFF;
			// Bytes below 16 get a leading zero so that each byte gives two digits, e.g. 0x0A
			// becomes "0a", and the 16-byte digest becomes 32 characters.
			if (k < 16)
				localStringBuffer.append("0");
			localStringBuffer.append(Integer.toHexString(k));
		}
		return localStringBuffer.toString();
	}
}
