// Stand-in for com.facebook.AccessToken (Facebook Login, a sign-in service that can't be had here).
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
