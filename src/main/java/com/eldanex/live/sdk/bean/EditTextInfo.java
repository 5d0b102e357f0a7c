/*
 * Holds three text strings and an integer switch value read from a JSON reply under the keys
 * anchorNo, anchorYes, userYes and switch.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

public class EditTextInfo extends BaseResponse {

    public String anchorNoText;

    public String anchorYesText;

    public String userYesText;

    public int switchValue;

    @Override
    public void parse(JSONObject jsonObj) throws Exception {
        // Logs the whole reply object as text before any field is read.
        Logger2.debug("EditTextInfo", jsonObj.toString());
        if (jsonObj != null) {
            anchorNoText = getString(jsonObj, "anchorNo");
            anchorYesText = getString(jsonObj, "anchorYes");
            userYesText = getString(jsonObj, "userYes");
            switchValue = getInt(jsonObj, "switch");
        }
    }
}
