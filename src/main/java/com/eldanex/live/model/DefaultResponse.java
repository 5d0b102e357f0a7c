package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

/**
 * 默认的空回复类。
 */
public class DefaultResponse extends BaseResponse {
}
