/*
 * Wraps a single effect id. The constants give 0 for no effect, and the other ids fall in two
 * groups, 1001 to 1004 and 2001 to 2004.
 */
package com.eldanex.medialibrary.streamer.beauty;

public class BeautyEffectBean {
    public static final int EFFECT_NONE = 0;
    public static final int EFFECT_CAITUZI_ZH_FU = 1001;
    public static final int EFFECT_FENGYA_ZTT_FU = 1002;
    public static final int EFFECT_FU_ZH_HEZXIONG = 1003;
    public static final int EFFECT_QINGQING_ZTT_FU = 1004;

    public static final int EFFECT_BUCKET_HAT = 2001;
    public static final int EFFECT_HEZ_ZTT_FU = 2002;
    public static final int EFFECT_XIAOBIANZI_ZH_FU = 2003;
    public static final int EFFECT_XIAOXUESEHN_ZTT_FU = 2004;


    public int effectId;

    /**
     * The id is not checked, so any int value is accepted.
     */
    public BeautyEffectBean(int effectId) {
        this.effectId = effectId;
    }

    @Override
    public String toString() {
        return "BeautyEffectBean{" +
                "effectId=" + effectId +
                '}';
    }
}
