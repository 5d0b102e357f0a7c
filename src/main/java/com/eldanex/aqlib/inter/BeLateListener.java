/*
 * Callback contract of three no-argument actions for an implementer to handle; no data is passed.
 */
package com.eldanex.aqlib.inter;

public interface BeLateListener {
	void selfWatch();

	void invite();

	void dismiss();

}
