/*
 * Holds one advertisement read from a JSON object. parse lets the base class read the object
 * first, then copies each ad field. The three query methods turn the integer codes into booleans,
 * so call parse before relying on them.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class AdInfo extends BaseResponse {

    public int adType;
    public String adResource;
    public long waitTime;
    public int isSkip;
    public int adEffect;
    public String adUrl;
    public String title;
    public int adCount;
    public long createTime;

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        // Base parsing runs before this check, so a null object still reaches super.parse, and all
        // fields keep their defaults.
        if (result == null)
            return;
        adType = getInt(result, "adType");
        adResource = getString(result, "adResource");
        waitTime = getLong(result, "waitTime");
        isSkip = getInt(result, "isSkip");
        adEffect = getInt(result, "adEffect");
        adUrl = getString(result, "adUrl");
        title = getString(result, "title");
        adCount = getInt(result, "adCount");
        createTime = getLong(result, "createTime");
    }

    public boolean isImageAd() {
        // Only type code 1 is an image. Any other value, including an unset 0, counts as video.
        return adType == 1;
    }

    /**
     * Every ad that is not an image ad is a video ad, played from the downloaded file.
     */
    public boolean isVideoAd() {
        return !isImageAd();
    }

    public boolean canSkip() {
        // The flag is inverted: 0 allows skipping and any non-zero value forbids it.
        return isSkip == 0;
    }
}
