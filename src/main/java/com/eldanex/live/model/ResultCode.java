/*
 * Wraps one integer result code given at construction; no JSON is parsed.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

public class ResultCode extends BaseResponse {
    public int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
