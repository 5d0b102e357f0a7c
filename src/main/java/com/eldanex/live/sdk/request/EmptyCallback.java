package com.eldanex.live.sdk.request;

import g.aj;
import g.f_2;
import g.g_2;

import java.io.IOException;

/**
 * Both callbacks have empty bodies, so the failure and the response of a stat request are both
 * dropped.
 */
class EmptyCallback implements g_2 {
    final StatRequest owner;

    EmptyCallback(StatRequest owner) {
        this.owner = owner;
    }

    @Override
    public void a(f_2 call, IOException e)
    {

    }

    @Override
    public void a(f_2 call, aj response) throws IOException {

    }
}
