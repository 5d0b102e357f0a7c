/*
 * Plain holder for one filter choice: an index, a selected flag and two int resource values, all
 * set by the constructor.
 */
package com.eldanex.medialibrary.streamer.beauty;

public class BeautyFilterBean {
    public boolean isSelected;
    public int nameRes;
    public int bgRes;
    public int index;
    public BeautyFilterBean(int index,boolean isSelected, int nameRes, int bgRes) {
        this.isSelected = isSelected;
        this.nameRes = nameRes;
        this.index=index;
        this.bgRes=bgRes;
    }
}
