/*
 * Reads sign-in progress: the days signed in, whether today is signed, the server time, and one
 * SigninDay for each entry of data.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.ui.signin.SigninDay;

public class SignInInfo extends SimpleResponse {

    /**
     * 签到天数
     */
    public int signinDays;
    /**
     * 是否已签到：true-已签到、false-未签到
     */
    public boolean isToday;
    public long serverTime;

    /**
     * Appended to on each parse without being cleared first.
     */
    public List<SigninDay> days = new ArrayList<SigninDay>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        signinDays = getInt(result, "signinDays");
        isToday = getBoolean(result, "isToday");
        serverTime = getLong(result, "serverTime");
        JSONArray array = getJSONArray(result, "data");
        if (array != null && array.length() > 0) {
            JSONObject snap;
            int n;
            String imgOne, imgTwo;
            /**
             * 礼物数量
             */
            int giftNum;
            int size = array.length();
            for (int i = 0; i < size; i++) {
                snap = array.getJSONObject(i);
                n = getInt(snap, "today");
                imgOne = getString(snap, "imgOne");
                imgTwo = getString(snap, "imgTwo");
                giftNum = getInt(snap, "giftNum");

                // A day is marked reached when its today index is at most signinDays. For example,
                // with signinDays 3, entries 1 to 3 are marked and entry 4 is not. The images are
                // passed to SigninDay in the order imgTwo, then imgOne.
                days.add(new SigninDay(n <= signinDays, imgTwo, imgOne, giftNum));
            }
        }
    }
}
