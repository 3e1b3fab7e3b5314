package com.belvitia.lelteacher.fragment.lessonfragment.fillblank;

import java.io.Serializable;

/**
 * Where one blank sits in a question text: start inclusive, end exclusive, as character offsets.
 */
public class AnswerRange implements Serializable {

    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
