package com.eldanex.live.lib.http.util;

/**
 * Argument checks.
 */
public final class Args {

	/**
	 * Returns the argument; a null one is refused with its name in the message.
	 */
	public static <T> T checkNotNull(final T argument, final String name) {
		if (argument == null) {
			throw new IllegalArgumentException(name + " may not be null");
		}
		return argument;
	}
}
