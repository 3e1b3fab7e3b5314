/*
 * Serializable wrapper that pairs a list of ApiQuestionBankDetailOut options with an int score;
 * score defaults to 0 and is not computed from the list.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

public class ApiQuestionBankDetail implements Serializable {
    private List<ApiQuestionBankDetailOut> apiQuestionBankDetailOuts;
    private int score;

    public List<ApiQuestionBankDetailOut> getApiQuestionBankDetailOuts() {
        return apiQuestionBankDetailOuts;
    }

    public void setApiQuestionBankDetailOuts(List<ApiQuestionBankDetailOut> apiQuestionBankDetailOuts) {
        this.apiQuestionBankDetailOuts = apiQuestionBankDetailOuts;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
