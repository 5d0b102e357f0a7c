package com.eldanex.live.lib.http.util;

import java.nio.charset.Charset;

/**
 * The charset request parameters are encoded in.
 */
public final class DefaultEncoding {
	public static final Charset charset = Charset.forName("UTF-8");
}
