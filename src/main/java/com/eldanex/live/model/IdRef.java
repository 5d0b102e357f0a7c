/*
 * Pairs an id with an optional referenced id; hasRef is 1 when the two-argument constructor
 * supplied a refId and 0 otherwise.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

public class IdRef extends BaseResponse {
    public long id;
    public long hasRef;
    public long refId;

    public IdRef(long id, long refId) {
        this.id = id;
        this.refId = refId;
        this.hasRef = 1;
    }

    public IdRef(long id) {
        this.id = id;
        // refId stays at its default 0 here, so hasRef 0 is the only marker that no reference was
        // given.
        this.hasRef = 0;
    }
}
