/*
 * Subclasses BaseResponse without adding or overriding anything, so it behaves exactly like the
 * base.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

public class PlainBean extends BaseResponse {
}
