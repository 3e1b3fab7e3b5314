package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;
import java.util.List;

/**
 * The spoken part of a voice question (Question.voiceQuestion): a picture, the question audio, a
 * model reading, the text shown, the answer text the recording is scored against (or wordlist,
 * which then replaces it) and clearanceScore, a floor for the shown score (-1 for none).
 */
public class VoiceQuestionVo implements Serializable {

    private String imageUrl;
    private String audioUrl;
    private String voiceAnswerAudio;
    private String text;
    private String answer;
    private List<String> wordlist;
    private int clearanceScore = -1;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVoiceAnswerAudio() {
        return voiceAnswerAudio;
    }

    public void setVoiceAnswerAudio(String voiceAnswerAudio) {
        this.voiceAnswerAudio = voiceAnswerAudio;
    }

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

    public List<String> getWordlist() {
        return wordlist;
    }

    public void setWordlist(List<String> wordlist) {
        this.wordlist = wordlist;
    }

    public int getClearanceScore() {
        return clearanceScore;
    }

    public void setClearanceScore(int clearanceScore) {
        this.clearanceScore = clearanceScore;
    }
}
