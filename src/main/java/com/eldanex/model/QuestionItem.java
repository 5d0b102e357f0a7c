/*
 * Plain holder for one answer option: its index, display text, a value and a score.
 */
package com.eldanex.model;

public class QuestionItem {

    public int index;
    public String text;
    public String value;
    public long score;

    /**
     * The desc argument is stored in the text field.
     */
    public QuestionItem(int index, String desc, String value, long score) {
        this.index = index;
        this.text = desc;
        this.value = value;
        this.score = score;
    }
}
