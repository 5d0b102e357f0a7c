/*
 * Percent-encodes name/value lists into an application/x-www-form-urlencoded query and parses such
 * a query back into NameValuePair entries. Encoding turns each component into charset bytes and
 * keeps only letters, digits, '-', '_' and '.' literal. Decoding splits on '&' and then '=' and
 * uses URLDecoder on each part.
 */
package com.eldanex.live.lib.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class QueryStrings {

	/**
	 * Indexed by byte value 0–255. Only the bits set below are output unescaped.
	 */
	private static final BitSet safeChars = new BitSet(256);

	static {
		for (int i = 'a'; i <= 'z'; i++) {
			safeChars.set(i);
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			safeChars.set(i);
		}
		for (int i = '0'; i <= '9'; i++) {
			safeChars.set(i);
		}
		safeChars.set('-');
		safeChars.set('_');
		safeChars.set('.');
	}

	public static String encode(final Iterable<? extends NameValue> list,
			final Charset charset) {
		final StringBuilder result = new StringBuilder();
		// Pairs are joined by '&' in iteration order. A null value writes the name with no '=',
		// e.g. [("a b","x/y"),("f",null)] gives "a+b=x%2Fy&f".
		for (final NameValue values : list) {
			String name = encodeComponent(values.getName(), charset);
			String value = encodeComponent(values.getValue(), charset);
			if (result.length() > 0) {
				result.append("&");
			}
			result.append(name);
			if (value != null) {
				result.append("=");
				result.append(value);
			}
		}

		return result.toString();
	}

	private static String encodeComponent(final String content,
			final Charset charset, final BitSet safechars,
			final boolean blankAsPlus) {

		String result = null;

		if (content != null) {
			final StringBuilder buf = new StringBuilder();
			final ByteBuffer bb = charset.encode(content);
			while (bb.hasRemaining()) {
				// Works on encoded bytes, not chars, so a multi-byte character is escaped byte by
				// byte, e.g. "é" in UTF-8 gives "%C3%A9".
				final int b = bb.get() & 0xff;
				if (safechars.get(b)) {
					buf.append((char) b);
				} else if (blankAsPlus && b == ' ') {
					buf.append('+');
				} else {
					buf.append("%");
					// The high and low nibbles become uppercase hex digits, e.g. '/' (0x2F) gives
					// "%2F".
					char hex1 = Character.toUpperCase(Character.forDigit(
							(b >> 4) & 0xf, 16));
					char hex2 = Character.toUpperCase(Character.forDigit(b & 0xf, 16));
					buf.append(hex1);
					buf.append(hex2);
				}
			}
			result = buf.toString();
		}

		return result;
	}

	private static String encodeComponent(final String input, Charset charset) {
		if (input == null) {
			return null;
		} else {
			// A null charset falls back to DefaultEncoding.charset. Spaces become '+' rather than
			// "%20".
			if (charset == null) charset = DefaultEncoding.charset;
			return encodeComponent(input, charset, safeChars, true);
		}
	}

	public static List<NameValue> parseQuery(final URI uri, final String encoding)  {
		List<NameValue> result = Collections.emptyList();
		
		// Uses the raw query so that percent escapes are decoded only once, in parseParams. A
		// missing or empty query returns an immutable empty list.
		final String query = uri.getRawQuery();
		if (query != null && query.length()>0) {
			result = new ArrayList<NameValue>();
			parseParams(result, new Scanner(query), encoding);
		}

		return result;
	}

	public static void parseParams(List<NameValue> params, Scanner scanner, String charset)  {
		String name = null;
		String value = null;
		
		scanner.useDelimiter("&");
		while (scanner.hasNext()) {
			// "a=b=c" splits into three parts and is rejected. "a=" splits into one part because
			// String.split drops the trailing empty string, so it gives value null, just as "a"
			// does.
			String[] nameValue = scanner.next().split("=");

			if (nameValue.length == 0 || nameValue.length > 2)
				throw new IllegalArgumentException("bad parameter");

			name = decode(nameValue[0], charset);

			if (nameValue.length == 2) {
				value = decode(nameValue[1], charset);
			} else {
				value = null;
			}
			params.add(new NameValuePair(name, value));
		}
	}

	private static String decode(final String s, final String  charset) {
		try {
			// URLDecoder also turns '+' into a space. Without a charset it decodes with
			// ISO-8859-1. An unknown charset name becomes an IllegalArgumentException.
			return URLDecoder.decode(s, charset == null ? "ISO-8859-1" : charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

}
