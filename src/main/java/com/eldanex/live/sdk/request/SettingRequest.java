/*
 * Asks the settings switch endpoint through the inherited AuthHttpClient get, with no parameters,
 * and a VideoConfigBean receives the reply.
 */
package com.eldanex.live.sdk.request;

import com.eldanex.live.lib.http.AuthHttpClient;
import com.eldanex.live.sdk.bean.VideoConfigBean;

public class SettingRequest extends AuthHttpClient {


    public void requestSetting() {
        get("https://m.liveapp.example/cgi/setting/switch", null, null, new VideoConfigBean());
    }

}
