/*
 * Holds the data for one day of consecutive sign-in: whether it is already signed, an image URL
 * for each state, and the prize count.
 */
package com.eldanex.live.ui.signin;

/**
 * 连续签到奖励
 */

public class SigninDay {
    /**
     * This flag picks which image URL, backgrounds and text colour SigninDayView shows.
     */
    public boolean signed = false;
    public String enabledImageUrl;
    public String signedImageUrl;
    public int prizeCount;

    public SigninDay(boolean signed, String enabledImageUrl, String signedImageUrl, int prizeCount) {
        this.signed = signed;
        this.enabledImageUrl = enabledImageUrl;
        this.signedImageUrl = signedImageUrl;
        this.prizeCount = prizeCount;
    }

}
