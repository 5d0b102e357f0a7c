// Stands in for okhttp3.OkHttpClient (OkHttp 3.12, served) under the name and member names the
// files call: a thin wrapper that hands each call on to a real OkHttpClient.
package g;

import okhttp3.OkHttpClient;

public class aa {
    private final OkHttpClient client;

    public aa() {
        this(new OkHttpClient());
    }

    /** Wraps the app's configured client (HttpClientHolder's). */
    public aa(OkHttpClient client) {
        this.client = client;
    }

    /** newCall */
    public f_2 a(ae request) {
        return new f_2(client.newCall(request.request));
    }
}
