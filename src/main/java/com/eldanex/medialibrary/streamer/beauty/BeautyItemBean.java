/*
 * Plain holder for one beauty item: a selected flag, two int resource values and an int percent,
 * all set by the constructor.
 */
package com.eldanex.medialibrary.streamer.beauty;

public class BeautyItemBean {
    public boolean isSelected;
    public int nameRes;
    public int imgRes;
    public int percent;

    public BeautyItemBean(boolean isSelected, int nameRes, int imgRes, int percent) {
        this.isSelected = isSelected;
        this.nameRes = nameRes;
        this.imgRes = imgRes;
        this.percent = percent;
    }
}
