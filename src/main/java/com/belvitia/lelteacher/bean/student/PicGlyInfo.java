package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One page of a picture book (PictureBook.json / zipConfig.json, read with Gson) plus what the reading and dubbing screens keep for it.
 */
public class PicGlyInfo implements Serializable {
    /** Page kind, e.g. PictureBookTypeVoicePlay; picks the fragment. */
    private String vcState;
    private String voiceName;
    /** Lyric file of the page. */
    private String lyr;
    private String bgImgName;
    private String templateNumber;
    /** "reviewTypeParagraph" scores the page as one paragraph. */
    private String reviewType;
    /** The page's lyric text, filled in by the dubbing screen. */
    private String contentLyr;
    /** Recording window in ms, filled in by the dubbing screen. */
    private int timeTotal;
    private String recordUrl;
    /** Folder of the unpacked book. */
    private String filePath;
    private String bookName;
    private String version;
    private int page;
    private int totalPage;
    private boolean hasPass;
    /** The option the user picked. */
    private int choice;
    private int correctIndex;

    public String getVcState() {
        return vcState;
    }

    public void setVcState(String vcState) {
        this.vcState = vcState;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getLyr() {
        return lyr;
    }

    public void setLyr(String lyr) {
        this.lyr = lyr;
    }

    public String getBgImgName() {
        return bgImgName;
    }

    public void setBgImgName(String bgImgName) {
        this.bgImgName = bgImgName;
    }

    public String getTemplateNumber() {
        return templateNumber;
    }

    public void setTemplateNumber(String templateNumber) {
        this.templateNumber = templateNumber;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getContentLyr() {
        return contentLyr;
    }

    public void setContentLyr(String contentLyr) {
        this.contentLyr = contentLyr;
    }

    public int getTimeTotal() {
        return timeTotal;
    }

    public void setTimeTotal(int timeTotal) {
        this.timeTotal = timeTotal;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isHasPass() {
        return hasPass;
    }

    public void setHasPass(boolean hasPass) {
        this.hasPass = hasPass;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public int getCorrectIndex() {
        return correctIndex;
    }

    public void setCorrectIndex(int correctIndex) {
        this.correctIndex = correctIndex;
    }
}
