/*
 * Callback handed to OkHttp for statistics requests; both methods do nothing, so a failure or a
 * reply is dropped without notice.
 */
package com.eldanex.live.sdk.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class EmptyCallback implements Callback {
    final StatRequest owner;

    EmptyCallback(StatRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }
}
