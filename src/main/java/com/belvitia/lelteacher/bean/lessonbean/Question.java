/*
 * Models one question of any of several kinds. It has common fields (id, number, tag, template,
 * text, type, title, image and audio) plus fields for specific kinds: choice sub-questions, drag
 * child questions, a voice question, a fill-blank part, left and right connection details, a
 * MatchAnswer and alternatives. Nothing here decides which kind-specific fields get filled. Every
 * object field starts null and isFirstAudio starts false until a setter runs. The question number
 * is read and written through QuestionInterface, and two accessor pairs share the voiceQuestion
 * field.
 */
package com.belvitia.lelteacher.bean.lessonbean;

import com.belvitia.lelteacher.entity.FillBlankQ;
import com.belvitia.lelteacher.entity.spark.QuestionInterface;

import java.io.Serializable;
import java.util.List;

/**
 * When an instance is serialized, every non-null referenced object must also be serializable,
 * including FillBlankQ, MatchAnswer, ConnectionDetail and all list elements.
 */
public class Question implements Serializable, QuestionInterface {


    //问题列表里的id
    private String id;
    //问题的题号
    private String questionNum;
    //问题的图片
    private String imageUrl;
    private String questionTag;
    private String questionTemplate;
    private String questionText;
    private String questionType;
    private String audioUrl;

    private List<apiQuestion> apiChoiceQuestions;

    private String questionTitle;

    /**
     * The accessors come before the field they use, which Java allows. The setter drops the "is"
     * prefix, so the bean property name is firstAudio.
     */
    public boolean isFirstAudio() {
        return isFirstAudio;
    }

    public void setFirstAudio(boolean firstAudio) {
        isFirstAudio = firstAudio;
    }

    private boolean isFirstAudio;

    /**
     * Null until set; the getter returns the stored list, so a caller who changes it changes this
     * question's list.
     */
    private List<String> answerAudioList;

    public List<String> getAnswerAudioList() {
        return answerAudioList;
    }

    public void setAnswerAudioList(List<String> answerAudioList) {
        this.answerAudioList = answerAudioList;
    }

    /**
     * Holds a single MatchAnswer for the whole question; choice and drag sub-questions keep their
     * own correct answers inside their items.
     */
    private MatchAnswer  answer;

    /**
     * Null until set; no code here ties its entries to answer or to the sub-question lists.
     */
    private List<Alternamte> alternamte;

    //    拖拽子问题
    private List<ApiDragChildQuestion> apiDragChildQuestionList;

    //    语音问答
    private VoiceQuestionVo voiceQuestion;

    /**
     * A single String; no code here compares it with answer or with the sub-questions' correct
     * answers.
     */
    private String wrongAnswer;

    //    填空题
    private FillBlankQ completionVo;

    public List<Alternamte> getAlternamte() {
        return alternamte;
    }

    public void setAlternamte(List<Alternamte> alternamte) {
        this.alternamte = alternamte;
    }

    public List<ApiDragChildQuestion> getApiDragChildQuestionList() {
        return apiDragChildQuestionList;
    }

    public void setApiDragChildQuestionList(List<ApiDragChildQuestion> apiDragChildQuestionList) {
        this.apiDragChildQuestionList = apiDragChildQuestionList;
    }

    /**
     * Reads the same voiceQuestion field as getVoiceQuestionVo, so a value set through either
     * setter is seen through both getters.
     */
    public VoiceQuestionVo getVoiceQuestion() {
        return voiceQuestion;
    }

    public void setVoiceQuestion(VoiceQuestionVo voiceQuestion) {
        this.voiceQuestion = voiceQuestion;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public FillBlankQ getCompletionVo() {
        return completionVo;
    }

    public void setCompletionVo(FillBlankQ completionVo) {
        this.completionVo = completionVo;
    }


    //    连线题
    private ConnectionDetail connectionDetailLeft, connectionDetailRight;

    /**
     * This is a second accessor pair over voiceQuestion. If that field is renamed or split, both
     * pairs must be changed together.
     */
    public VoiceQuestionVo getVoiceQuestionVo() {
        return voiceQuestion;
    }

    public void setVoiceQuestionVo(VoiceQuestionVo voiceQuestion) {
        this.voiceQuestion = voiceQuestion;
    }

    /**
     * The left and right details are set separately; nothing here requires both to be present.
     */
    public ConnectionDetail getConnectionDetailLeft() {
        return connectionDetailLeft;
    }

    public void setConnectionDetailLeft(ConnectionDetail connectionDetailLeft) {
        this.connectionDetailLeft = connectionDetailLeft;
    }

    public ConnectionDetail getConnectionDetailRight() {
        return connectionDetailRight;
    }

    public void setConnectionDetailRight(ConnectionDetail connectionDetailRight) {
        this.connectionDetailRight = connectionDetailRight;
    }

    public MatchAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(MatchAnswer answer) {
        this.answer = answer;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Each apiQuestion entry carries its own answers and click list; the getter returns the stored
     * list, not a copy.
     */
    public List<apiQuestion> getApiChoiceQuestions() {
        return apiChoiceQuestions;
    }

    public void setApiChoiceQuestions(List<apiQuestion> apiChoiceQuestions) {
        this.apiChoiceQuestions = apiChoiceQuestions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Required by QuestionInterface. The number is kept as a String, so any numeric use needs
     * parsing by the caller.
     */
    @Override
    public String getQuestionNum() {
        return questionNum;
    }

    @Override
    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionTag() {
        return questionTag;
    }

    public void setQuestionTag(String questionTag) {
        this.questionTag = questionTag;
    }

    public String getQuestionTemplate() {
        return questionTemplate;
    }

    public void setQuestionTemplate(String questionTemplate) {
        this.questionTemplate = questionTemplate;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }


}
