/*
 * Builds a signed query string that authorizes a user ID for the RTC service: getAuthString
 * appends access key, expiry, nonce, uid and uniqname, then signs a text built from the same
 * values with HMAC-SHA1 under the secret key. randomString and HmacSHA1Encrypt are its helpers.
 */
package com.eldanex.medialibrary.utils;

import com.eldanex.live.lib.util.EncodeUtils;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class KSYRtcUtils {
	private final static String ENCODING = "UTF-8";
	private final static String MAC_NAME = "HmacSHA1";

	public static final String RTC_AUTH_SERVER = "http://rtc.vcloud.ks-live.com:6002/rtcauth";
	public static final String RTC_AUTH_URI = "https://rtc.vcloud.ks-live.com:6001";

	// uniqname 随 uid 一起参与鉴权签名
	public static final String uniqname = "YOUR_UNIQNAME";
	// accesskey，secretkey是校验服务端关键标识码
	private static final String accesskey = "YOUR_ACCESS_KEY";
	private static final String secretkey = "YOUR_SECRET_KEY";
	private static AuthHttpTask mRTCAuthTask;

	/**
	 * Draws each of lens characters uniformly from the 62 letters and digits; lens 0 yields an
	 * empty string.
	 */
	private static String randomString(int lens) {
		String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		char[] text = new char[lens];
		SecureRandom rd = new SecureRandom();
		for (int i = 0; i < lens; i++) {
			text[i] = str.charAt(rd.nextInt(str.length()));
		}
		return new String(text);
	}

	/**
	 * Computes HMAC-SHA1 over the UTF-8 bytes of encryptText, keyed by the UTF-8 bytes of
	 * encryptKey; any failure propagates as an exception.
	 */
	private static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey)
			throws Exception {
		byte[] data = encryptKey.getBytes(ENCODING);
		SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
		Mac mac = Mac.getInstance(MAC_NAME);
		mac.init(secretKey);
		byte[] text = encryptText.getBytes(ENCODING);
		return mac.doFinal(text);
	}

	public static String getAuthString(long uid) {
		StringBuilder authString = new StringBuilder();
		try {
			// 直播鉴权签名过期时间：当前时间+10分钟
			long expire = (long) ((System.currentTimeMillis() + (long) 10 * 60 * 1000) / 1000);
			String nonce = randomString(18);
			// 直播鉴权
			authString.append("accesskey="
					+ URLEncoder.encode(accesskey, ENCODING));
			authString.append("&expire=" + expire);
			authString.append("&nonce=" + nonce);
			authString.append("&uid=" + uid);
			authString.append("&public=1");
			authString.append("&uniqname=" + uniqname);

			// 直播鉴权
			String sigvalue = "GET" + "\n" + expire + "\n"; 
			sigvalue = sigvalue + "nonce=" + nonce + "&uid=" + uid + "&uniqname=" + uniqname;
			String newsign = EncodeUtils.encode(HmacSHA1Encrypt(sigvalue, secretkey));

			// URL-encoded so the signature can sit in the query string like the other values.
			authString.append("&signature=" + URLEncoder.encode(newsign, ENCODING));
		} catch (Exception e) {
			return authString.toString();
		}

		return authString.toString();
	}
}
