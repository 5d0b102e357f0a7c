/*
 * Adds nothing to BaseResponse; several response types here extend it instead of BaseResponse
 * directly.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

public class SimpleResponse extends BaseResponse {
}
