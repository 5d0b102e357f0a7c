/*
 * Collects the common fields sent with requests into a string map. The fields are user id, device
 * ids, phone model, version, network, screen size, language, channel and user level, read from
 * login state, the SDK manager, Build and static app fields. The constructor keeps one snapshot in
 * the inherited defaultParams, while getParams rebuilds the map on every call.
 */
package com.eldanex.live.utils;

import android.os.Build;

import com.eldanex.live.lib.net.RequestParamsManager;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseApplication;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.request.StatRequest;
import com.eldanex.live.testint.LiveApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CommonParamsProvider extends StatRequest implements RequestParamsManager.ParamsProvider {


    public CommonParamsProvider() {
         // Built once at construction, so defaultParams keeps the uid and level of that moment;
         // later changes appear only in maps built afterwards.
         defaultParams = buildCommonParams();
    }

    /**
     * The common params as they stand now, for RequestParamsManager: built afresh on each call,
     * so a login or logout shows in the next request.
     */
    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<String, String>(buildCommonParams());
    }

    @Override
    public Map<String, String> buildCommonParams() {

        Map<String, String> map = new HashMap<>();

        //设置userId
        long userId=LoginManager.getUid()==-1?0:LoginManager.getUid();
        // A uid of -1 is sent as "0"; any other uid passes through unchanged.
        map.put("userid", String.valueOf(userId));

        //设置openid
        map.put("openid", ""+LiveSdkManager.getInstance().getDeviceId());

        //设置电话型号
        String phoneModel = "";
        if(Build.MODEL != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            // Removes every whitespace character, so a model of "Pixel 7 Pro" is sent as
            // "Pixel7Pro"; a null MODEL leaves the field empty.
            phoneModel = p.matcher(Build.MODEL).replaceAll("");
        }
        map.put("mobile", phoneModel);

        //设置第三方账号ID
        map.put("oemid",String.valueOf(SdkConfig.sharePageLimit));

        //获取用户的版本号
        map.put("version", BaseApplication.appVersion);

        //设置手机联网状态
        map.put("network", BaseApplication.networkType);

        //设置did
        String sid = NetworkUtils.getDeviceId();
        // Concatenating with "" turns a null id into the text "null" instead of a null map value.
        map.put("did", "" + sid);

        //设置resolution
        String resolution = UIUtils.getScreenWidth() + "*" + UIUtils.getScreenHeight();
        map.put("resolution", "" + resolution);

        //设置language
        String mLanguage = LiveApplication.language;
        map.put("language",mLanguage);

        //设置channel
        map.put("channel", BaseApplication.channel);

        //设置level
        int level=LiveSdkManager.getInstance().getUserLevel()==-1?0:LiveSdkManager.getInstance().getUserLevel();
        // Same rule as userid: a level of -1 is sent as "0".
        map.put("level", String.valueOf(level));

        return map;

    }

}
