// Stands in for okhttp3.FormBody and its Builder (OkHttp 3.12, served) under the names and member
// names the files call.
package g;

import okhttp3.FormBody;

public final class t extends af {
    t(FormBody body) {
        super(body);
    }

    /** FormBody.Builder */
    public static final class a_2 {
        private final FormBody.Builder builder = new FormBody.Builder();

        /** add */
        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build */
        public t a() {
            return new t(builder.build());
        }
    }
}
