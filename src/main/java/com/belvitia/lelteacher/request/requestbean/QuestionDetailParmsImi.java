/*
 * Wraps a list of question numbers kept as strings; the setter stores the caller's list reference
 * itself, not a copy.
 */
package com.belvitia.lelteacher.request.requestbean;

import java.util.List;

public class QuestionDetailParmsImi {
    private List<String> questionNumbers;

    public List<String> getQuestionNumbers() {
        return questionNumbers;
    }

    public void setQuestionNumbers(List<String> questionNumbers) {
        this.questionNumbers = questionNumbers;
    }
}
