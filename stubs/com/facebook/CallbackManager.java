// Stand-in for com.facebook.CallbackManager (Facebook Login, a sign-in service that can't be had
// here): no Facebook screen is ever started, so no result comes back for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
