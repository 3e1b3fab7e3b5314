/*
 * Carries one curriculum detail id plus three parallel groups, target, focus and words, each made
 * of a long id, a title string and a content string, all with plain accessors. The groups are
 * independent, so a caller may fill one and leave the others at their defaults.
 */
package com.belvitia.lelteacher.request.requestbean;

public class UploadPointsImpParms {
    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long curriculumDetailId;
    /**
     * Each group keeps its id, title and text side by side; nothing ties the title or text to the
     * id.
     */
    private long targetId;
    private String targetTitle;
    private String target;
    private long focusId;
    private String focusTitle;
    private String focus;
    /**
     * Same default rule applies here: wordsId reads 0 and both strings stay null until set.
     */
    private long wordsId;
    private String wordsTitle;
    private String words;

    public long getCurriculumDetailId() {
        return curriculumDetailId;
    }

    public void setCurriculumDetailId(long curriculumDetailId) {
        this.curriculumDetailId = curriculumDetailId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public long getFocusId() {
        return focusId;
    }

    public void setFocusId(long focusId) {
        this.focusId = focusId;
    }

    public String getFocusTitle() {
        return focusTitle;
    }

    public void setFocusTitle(String focusTitle) {
        this.focusTitle = focusTitle;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public long getWordsId() {
        return wordsId;
    }

    public void setWordsId(long wordsId) {
        this.wordsId = wordsId;
    }

    public String getWordsTitle() {
        return wordsTitle;
    }

    public void setWordsTitle(String wordsTitle) {
        this.wordsTitle = wordsTitle;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
