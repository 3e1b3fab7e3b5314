/*
 * Describes one child item of a drag question: its text, audio, image, a correct answer string, an
 * int index and a list of AnswerImage entries. The getters and setters do no checks and hand back
 * exactly what was stored. Because the class is Serializable, the AnswerImage elements must also
 * be serializable for an instance to be written out.
 */
package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;
import java.util.List;

public class ApiDragChildQuestion implements Serializable {

    /**
     * Starts at 0 until set; nothing here checks it against the size of answer.
     */
    private int horIndex;
    /**
     * One String kept beside the answer list; no code here checks that it matches any entry in
     * that list.
     */
    private String correctAnswer;
    private String subImageUrl;
    private String subQuestionAudio;
    private String subQuestionText;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<AnswerImage> answer;

    public int getHorIndex() {
        return horIndex;
    }

    public void setHorIndex(int horIndex) {
        this.horIndex = horIndex;
    }

    public List<AnswerImage> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerImage> answer) {
        this.answer = answer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getSubImageUrl() {
        return subImageUrl;
    }

    public void setSubImageUrl(String subImageUrl) {
        this.subImageUrl = subImageUrl;
    }

    public String getSubQuestionAudio() {
        return subQuestionAudio;
    }

    public void setSubQuestionAudio(String subQuestionAudio) {
        this.subQuestionAudio = subQuestionAudio;
    }

    public String getSubQuestionText() {
        return subQuestionText;
    }

    public void setSubQuestionText(String subQuestionText) {
        this.subQuestionText = subQuestionText;
    }

}
