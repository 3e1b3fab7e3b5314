/*
 * Describes one option with key and value type strings, a correct-answer string and two flags,
 * isChoice and isShow, that start false and change only through setChoice and setShow.
 */
package com.belvitia.lelteacher.bean.student;

public class ApiQuestionBankDetailOut {
    private String optionKeyType;
    private String optionValueType;
    private String correctAnswer;
    /**
     * Because the accessors are isChoice()/setChoice() and isShow()/setShow(), these fields appear
     * as the bean properties choice and show.
     */
    private boolean isChoice;
    private boolean isShow;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getOptionKeyType() {
        return optionKeyType;
    }

    public void setOptionKeyType(String optionKeyType) {
        this.optionKeyType = optionKeyType;
    }

    public String getOptionValueType() {
        return optionValueType;
    }

    public void setOptionValueType(String optionValueType) {
        this.optionValueType = optionValueType;
    }
}
