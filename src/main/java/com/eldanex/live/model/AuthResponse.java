/*
 * Groups the fields of an authorization token in an inner class; nothing in this code fills them
 * from JSON.
 */
package com.eldanex.live.model;

public class AuthResponse extends SimpleResponse {
    /**
     * A non-static inner class, so each AuthToken has to be created through an AuthResponse
     * instance.
     */
    public class AuthToken {
        public String accessToken;
        public String openId;
        public String scope;
        public String refreshToken;
        public String unionId;
        public String expiresIn;

        @Override
        public String toString() {
            // Only the open id and access token go into the text, and the other fields are left
            // out.
            StringBuilder sb = new StringBuilder();
            sb.append("openid").append(" = ").append(openId);
            sb.append(", ");
            sb.append("access_token").append(" = ").append(accessToken);

            return sb.toString();
        }
    }
}
