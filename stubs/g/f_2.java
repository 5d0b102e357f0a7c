// Stands in for okhttp3.Call (OkHttp 3.12, served) under the name and member names the files call.
package g;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class f_2 {
    private final Call call;

    f_2(Call call) {
        this.call = call;
    }

    /** execute */
    public aj a() throws IOException {
        return new aj(call.execute());
    }

    /** enqueue */
    public void a(final g_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.a(f_2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.a(f_2.this, new aj(response));
            }
        });
    }
}
