// Stands in for okhttp3.Response (OkHttp 3.12, served) under the name and member names the files
// call.
package g;

import okhttp3.Response;

public final class aj {
    private final Response response;

    aj(Response response) {
        this.response = response;
    }

    /** isSuccessful */
    public boolean c() {
        return response.isSuccessful();
    }

    /** body */
    public ak g() {
        return response.body() == null ? null : new ak(response.body());
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
