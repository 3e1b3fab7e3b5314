package com.belvitia.lelteacher.bean.game;

/**
 * One balloon round: the word shown (text), the letters to pop (answer), its audio, and whether it
 * was answered right. Filled from GET_PLAYGAMEINFO ("gameOnCategory") or from the template's rows.
 */
public class GameBallInfo {

    /**
     * 题目文字
     */
    private String text;

    /**
     * 答案
     */
    private String answer;

    /**
     * 音频
     */
    private String audio;

    /**
     * 是否答对
     */
    private boolean isTrue;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
