/*
 * Serializable bundle of the values a lesson is launched with: type, content and unit ids, mode
 * and template codes, book details, an index, a MyLesson, a Question and question numbers. It only
 * stores what callers set, and no method links fields together, so for example questionNum and
 * questionNums are kept separately and nothing checks that one is in the other.
 */
package com.belvitia.lelteacher.bean.student;

import com.belvitia.lelteacher.bean.MyLesson;
import com.belvitia.lelteacher.bean.lessonbean.Question;

import java.io.Serializable;
import java.util.List;

/**
 * 课程启动数据
 */
public class LessonIntoData implements Serializable{
    private int intoTyple;
    private int contentId;
    private  String modeCode;
    private int stuas;
    /**
     * bookId starts at -1 instead of 0, so an instance whose setBookId was never called reads -1;
     * it is a long, while contentId and unitId are ints.
     */
    private long bookId = -1;
    private String bookLogo;
    private String bookName;
    private String guideVideoUrl;
    private int index;
    private int unitId;
    /**
     * workS and question are held by reference, since the setters store the passed object itself;
     * later changes to that object show through here.
     */
    private MyLesson workS;
    private Question question;

    private String questionNum;
    private String templateCode;

    /**
     * isError starts false and is exposed as the bean property error through isError() and
     * setError().
     */
    private boolean isError;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    private List<String> questionNums;

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getBookLogo() {
        return bookLogo;
    }

    public void setBookLogo(String bookLogo) {
        this.bookLogo = bookLogo;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getGuideVideoUrl() {
        return guideVideoUrl;
    }

    public void setGuideVideoUrl(String guideVideoUrl) {
        this.guideVideoUrl = guideVideoUrl;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getModeCode() {
        return modeCode;
    }

    public void setModeCode(String modeCode) {
        this.modeCode = modeCode;
    }

    public int getStuas() {
        return stuas;
    }

    public void setStuas(int stuas) {
        this.stuas = stuas;
    }

    public int getIntoTyple() {
        return intoTyple;
    }

    public void setIntoTyple(int intoTyple) {
        this.intoTyple = intoTyple;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public List<String> getQuestionNums() {
        return questionNums;
    }

    public void setQuestionNums(List<String> questionNums) {
        this.questionNums = questionNums;
    }

    public MyLesson getWorkS() {
        return workS;
    }

    public void setWorkS(MyLesson workS) {
        this.workS = workS;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The parameter is named position, but its value is stored in index, which getIndex returns.
     */
    public void setIndex(int position) {
        this.index = position;
    }
}
