// Stands in for okhttp3.ResponseBody (OkHttp 3.12, served) under the member names the files call.
package g;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class ak {
    private final ResponseBody body;

    ak(ResponseBody body) {
        this.body = body;
    }

    /** byteStream */
    public InputStream c() {
        return body.byteStream();
    }

    /** string */
    public String f() throws IOException {
        return body.string();
    }

    /** close */
    public void close() {
        body.close();
    }
}
