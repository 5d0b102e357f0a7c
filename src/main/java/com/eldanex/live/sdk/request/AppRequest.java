/*
 * Adds no members to AuthHttpClient, so all of its behaviour is inherited.
 */
package com.eldanex.live.sdk.request;

import com.eldanex.live.lib.http.AuthHttpClient;

public class AppRequest extends AuthHttpClient {

}
