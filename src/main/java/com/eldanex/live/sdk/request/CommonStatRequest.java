/*
 * Supplies the common statistics fields: user and device ids, the cleaned device model, app
 * version, network, screen size, channel and user level.
 */
package com.eldanex.live.sdk.request;

import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseApplication;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonStatRequest extends StatRequest {
    public CommonStatRequest() {
        // Stores one snapshot at construction; report calls buildCommonParams again, so each event
        // carries current values.
        defaultParams = buildCommonParams();
    }

    @Override
    public Map<String, String> buildCommonParams() {
        Map<String, String> commonParams = new HashMap<String, String>();
        commonParams.put("userid", LiveSdkManager.getInstance().getUid() + "");
        commonParams.put("openid", LiveSdkManager.getInstance().getDeviceId());
        String model = android.os.Build.MODEL;
        if (model != null) {
            // Removes every whitespace character, so a model of "AB 12" becomes "AB12"; a null
            // model is sent as an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(model);
            model = m.replaceAll("");
        } else {
            model = "";
        }

        commonParams.put("mobile", model);
        commonParams.put("oemid", String.valueOf(SdkConfig.sharePageLimit));
        commonParams.put("version", BaseApplication.appVersion);
        commonParams.put("network", BaseApplication.networkType);
        // Concatenation turns a null device id into the text "null".
        commonParams.put("did", NetworkUtils.getDeviceId() + "");
        // Width and height are joined with an asterisk, so 1080 and 1920 give "1080*1920".
        commonParams.put("resolution", NetworkUtils.getScreenWidth() + "*" + NetworkUtils.getScreenHeight());

        commonParams.put("channel", BaseApplication.channel);
        commonParams.put("level", "" + LiveSdkManager.getInstance().getUserLevel());


        return commonParams;
    }
}
