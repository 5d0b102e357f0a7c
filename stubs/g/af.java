// Stands in for okhttp3.RequestBody (OkHttp 3.12, served) under the name the files use.
package g;

import okhttp3.RequestBody;

public class af {
    final RequestBody body;

    af(RequestBody body) {
        this.body = body;
    }
}
