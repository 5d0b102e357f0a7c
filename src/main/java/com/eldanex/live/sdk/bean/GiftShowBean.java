/*
 * Holds one on-screen gift display entry: who sent which gift, the start, end and send counts, and
 * images and names for display. equals and hashCode use only userId and giftId, so repeated sends
 * of one gift by one user match as a single entry. isSameGift also requires the same index.
 */
package com.eldanex.live.sdk.bean;

import android.text.TextUtils;

public class GiftShowBean {
    public int giftSendNumber;//送好份礼物
    public int giftStartNumber;//起始礼物数量
    public int giftEndNumber;//连续送礼后当前许多个礼物
    public String userHead;
    public String giftImage;
    public String userId;
    public String nickname;
    public String userName;
    public String senderName;
    public String giftId;
    public String giftName;
    public int showType = 101;
    public long giftTime;

    public String anchorId;
    public int index;
    public int sendCount;

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof GiftShowBean) {
            GiftShowBean bean = (GiftShowBean) obj;
            // TextUtils.equals treats two null ids as equal.
            return TextUtils.equals(this.userId, bean.userId) && TextUtils.equals(this.giftId, bean.giftId);
        } else {
            // Reached only for arguments that are not GiftShowBean, where Object identity always
            // gives false.
            return super.equals(obj);
        }

    }

    @Override
    public int hashCode() {
        // Combines the same two ids as equals, using 0 for a null id, so equal beans hash alike.
        return 31 * (userId == null ? 0 : userId.hashCode()) + (giftId == null ? 0 : giftId.hashCode());
    }


    @Override
    public String toString() {
        return "GiftShowBean{" +
                "userId='" + userId + '\'' +
                ", giftId='" + giftId + '\'' +
                ", index='" + index + '\'' +
                ", userHead='" + userHead + '\'' +
                ", giftImage='" + giftImage + '\'' +
                ", giftSendNumber=" + giftSendNumber +
                ", giftStartNumber=" + giftStartNumber +
                ", giftEndNumber=" + giftEndNumber +
                ", giftTime=" + giftTime +
                '}';
    }

    public boolean isSameGift(GiftShowBean infoBean) {
        return (infoBean != null && TextUtils.equals(giftId, infoBean.giftId) && TextUtils.equals(userId, infoBean.userId)
                && index == infoBean.index);
    }

}
