/*
 * Plain data holder for one quiz question: id, duration, description, title, answer items, the
 * answer string, a picture reference and two flags. Every field is public and mutable. toString
 * lists all of these except duration and title.
 */
package com.eldanex.model;

import java.util.List;

public class Question {

    public int id;
    public int duration;
    public String desc;
    public String title;
    public List<QuestionItem> items;
    public String answer;
    public String pic;
    public boolean isSpectator;
    public boolean isLastQuestion;

    /**
     * This constructor assigns every field except title, which stays null. The no-argument
     * constructor leaves every field at its Java default.
     */
    public Question(int id, int duration, String desc, List<QuestionItem> items, String answer,
                    String pic, boolean spectator, boolean lastQuestion) {
        this.id = id;
        this.duration = duration;
        this.desc = desc;
        this.items = items;
        this.answer = answer;
        this.pic = pic;
        this.isSpectator = spectator;
        this.isLastQuestion = lastQuestion;
    }

    public Question() {
    }

    @Override
    public String toString() {
        return "AQQuestion{" +
                "id=" + id +
                ", desc='" + desc + '\'' +
                ", items=" + items +
                ", answer='" + answer + '\'' +
                ", isSpectator=" + isSpectator +
                ", isLastQuestion=" + isLastQuestion +
                ", pic='" + pic + '\'' +
                '}';
    }
}
