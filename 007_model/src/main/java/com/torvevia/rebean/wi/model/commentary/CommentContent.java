package com.torvevia.rebean.wi.model.commentary;

import java.io.Serializable;

/**
 * What a comment is made of when it is added or updated: the id of the comment (-1 for a new
 * one), the uiref of the object it is about, its text and four custom data fields.
 */
public class CommentContent implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int id;
    private final String uiref;
    private final String text;
    private final String option1;
    private final String option2;
    private final String option3;
    private final String option4;

    public CommentContent(int id, String uiref, String text) {
        this(id, uiref, text, null, null, null, null);
    }

    public CommentContent(int id, String uiref, String text, String option1, String option2, String option3,
            String option4) {
        this.id = id;
        this.uiref = uiref;
        this.text = text;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
    }

    public int getID() {
        return id;
    }

    public String getUIREF() {
        return uiref;
    }

    public String getText() {
        return text;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
