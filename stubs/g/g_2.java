// Stands in for okhttp3.Callback (OkHttp 3.12, served) under the name and member names the files
// implement; f_2.a(g_2) hands the real call's outcome to it.
package g;

import java.io.IOException;

public interface g_2 {
    /** onFailure */
    void a(f_2 call, IOException e);

    /** onResponse */
    void a(f_2 call, aj response) throws IOException;
}
