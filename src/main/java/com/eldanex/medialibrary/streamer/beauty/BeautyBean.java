/*
 * Holds one set of beauty settings: an on/off flag, two int resource values, float strengths for
 * whitening, smoothing, rosiness, face thinning and eye enlarging, and filter and face-shape
 * indices. Each constructor sets only some of these fields, and the rest keep their default
 * values. resetDefault restores the five main strengths to the DEFAULT constants.
 */
package com.eldanex.medialibrary.streamer.beauty;

/**
 * Description:美颜选择项
 */

public class BeautyBean {

    /**
     * These constants serve both as the field defaults and as the values that resetDefault
     * restores.
     */
    public static final float DEFAULT_COLOR_P = 0.2f;//结合美颜sdk的美颜参数默认值
    public static final float DEFAULT_BLUR_P = 1.0f;
    public static final float DEFAULT_RED_P = 0.5f;
    public static final float DEFAULT_CHEECKTHIN_P = 1.0f;
    public static final float DEFAULT_LARGEEYE_P = 0.5f;

    public boolean isOpen;//true为开启美颜
    /**
     * Only the constructors with six or more arguments set nameRes and bgRes, so they are 0
     * otherwise.
     */
    public int nameRes;
    public int bgRes;
    public float beautyColorP = DEFAULT_COLOR_P;//美白参数
    public float beautyBlurP = DEFAULT_BLUR_P;//磨皮参数
    public float redP = DEFAULT_RED_P;//红润
    public float cheeckThinP = DEFAULT_CHEECKTHIN_P;//瘦脸
    public float largeeyeP= DEFAULT_LARGEEYE_P;//大眼
    /**
     * No constructor sets this value and resetDefault leaves it alone, so it stays 1.0 unless the
     * field is assigned directly.
     */
    public float chenduP = 1.0f; //唇度 修容




    /**
     * Stays 0 unless the four-argument or ten-argument constructor or setFilterIndex sets it.
     */
    public int filterIndex;

    /**
     * Starts at 3 for the first two constructors, which do not take a face index.
     */
    public int faceIndex = 3;//脸型


    /**
     * Example: new BeautyBean(true, 0.3f, 0.8f) leaves redP at 0.5, cheeckThinP at 1.0, largeeyeP
     * at 0.5, faceIndex at 3 and filterIndex at 0.
     */
    public BeautyBean(boolean isOpen, float beautyColorP, float beautyBlurP) {
        this.isOpen = isOpen;
        this.beautyColorP = beautyColorP;
        this.beautyBlurP = beautyBlurP;
    }

    public BeautyBean(boolean isOpen, float beautyColorP, float beautyBlurP,int filterIndex) {
        this.isOpen = isOpen;
        this.beautyColorP = beautyColorP;
        this.beautyBlurP = beautyBlurP;
        this.filterIndex=filterIndex;
    }
    /**
     * filterIndex is not set here, and redP, cheeckThinP and largeeyeP keep their defaults.
     */
    public BeautyBean(boolean isOpen, int nameRes, int bgRes, float beautyColorP, float beautyBlurP, int faceIndex) {
        this.isOpen = isOpen;
        this.nameRes = nameRes;
        this.beautyColorP = beautyColorP;
        this.beautyBlurP = beautyBlurP;
        this.bgRes = bgRes;
        this.faceIndex = faceIndex;
    }

    public BeautyBean(boolean isOpen, int nameRes, int bgRes, float beautyColorP, float beautyBlurP, int faceIndex, float redP, float cheeckThinP, float largeeyeP) {

        this.isOpen = isOpen;
        this.nameRes = nameRes;
        this.beautyColorP = beautyColorP;
        this.beautyBlurP = beautyBlurP;
        this.bgRes = bgRes;
        this.faceIndex = faceIndex;
        this.redP = redP;
        this.cheeckThinP = cheeckThinP;
        this.largeeyeP = largeeyeP;

    }

    public BeautyBean(boolean isOpen, int nameRes, int bgRes, float beautyColorP, float beautyBlurP, int faceIndex , float redP , float cheeckThinP ,float largeeyeP, int filterIndex) {

        this.isOpen = isOpen;
        this.nameRes = nameRes;
        this.beautyColorP = beautyColorP;
        this.beautyBlurP = beautyBlurP;
        this.bgRes = bgRes;
        this.faceIndex = faceIndex;
        this.redP = redP;
        this.cheeckThinP = cheeckThinP;
        this.largeeyeP = largeeyeP;
        this.filterIndex=filterIndex;
    }


    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    /**
     * isOpen, chenduP, filterIndex, faceIndex and the resource values are left unchanged.
     */
    public void resetDefault(){
        this.beautyColorP = DEFAULT_COLOR_P;//美白参数
        this.beautyBlurP = DEFAULT_BLUR_P;//磨皮参数
        this.redP = DEFAULT_RED_P;//红润
        this.cheeckThinP = DEFAULT_CHEECKTHIN_P;//瘦脸
        this.largeeyeP= DEFAULT_LARGEEYE_P;//大眼
    }

    /**
     * The output leaves out redP, cheeckThinP, largeeyeP, chenduP and faceIndex.
     */
    @Override
    public String toString() {
        return "BeautyBean{" +
                "isOpen=" + isOpen +
                ", nameRes=" + nameRes +
                ", bgRes=" + bgRes +
                ", beautyColorP=" + beautyColorP +
                ", beautyBlurP=" + beautyBlurP +
                ", filterIndex=" + filterIndex +
                '}';
    }
}
