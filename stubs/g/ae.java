// Stands in for okhttp3.Request and its Builder (OkHttp 3.12, served) under the names and member
// names the files call: thin wrappers that hand on to the real ones.
package g;

import okhttp3.Request;

public final class ae {
    final Request request;

    ae(Request request) {
        this.request = request;
    }

    /** Request.Builder */
    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** url */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** method */
        public a_2 a(String method, af body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        /** header */
        public a_2 a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** addHeader */
        public a_2 b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** build */
        public ae d() {
            return new ae(builder.build());
        }
    }
}
