package com.belvitia.lelteacher.utils.view.lesson;

import java.io.Serializable;

/**
 * A blank's range in the text as first shown, before any answer was filled in. Kept so a cleared
 * blank can go back to where it started.
 */
public class OldAnswerRange implements Serializable {

    private final int start;
    private final int end;

    public OldAnswerRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
