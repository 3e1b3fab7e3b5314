package com.belvitia.lelteacher.utils.view.lesson;

import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange;

import java.io.Serializable;

/**
 * One blank of a drag fill question: where it is now (answerRange, moved as answers of other
 * blanks change the text) and first was (oldRange), its index, the text dropped into it (queStr,
 * "" while empty), whether it is filled (hasDoo) and tag, the position of the option that filled
 * it, -1 when none.
 */
public class TopicInfo implements Serializable {

    private AnswerRange answerRange;
    private OldAnswerRange oldRange;
    private int queIndex;
    private String queStr = "";
    private boolean hasDoo;
    private int tag = -1;

    public AnswerRange getAnswerRange() {
        return answerRange;
    }

    public void setAnswerRange(AnswerRange answerRange) {
        this.answerRange = answerRange;
    }

    public OldAnswerRange getOldRange() {
        return oldRange;
    }

    public void setOldRange(OldAnswerRange oldRange) {
        this.oldRange = oldRange;
    }

    public int getQueIndex() {
        return queIndex;
    }

    public void setQueIndex(int queIndex) {
        this.queIndex = queIndex;
    }

    public String getQueStr() {
        return queStr;
    }

    public void setQueStr(String queStr) {
        this.queStr = queStr;
    }

    public boolean isHasDoo() {
        return hasDoo;
    }

    public void setHasDoo(boolean hasDoo) {
        this.hasDoo = hasDoo;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
