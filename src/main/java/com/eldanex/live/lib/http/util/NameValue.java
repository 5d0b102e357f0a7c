/*
 * Gives read access to a parameter's name and value for query encoding.
 */
package com.eldanex.live.lib.http.util;

public interface NameValue {
	public String getName();

	public String getValue();
}
