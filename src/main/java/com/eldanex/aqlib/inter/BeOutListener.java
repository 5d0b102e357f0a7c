/*
 * Callback contract of three no-argument actions for an implementer to handle; no data is passed.
 */
package com.eldanex.aqlib.inter;

public interface BeOutListener{
	void share();

	void continueWatch();

	void dismiss();
}
