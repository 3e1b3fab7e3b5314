/*
 * Holds one courseware entry as a serializable record: title, status, cover, unit and module
 * codes, download and key paths, a version, a guide video URL, the owning book, and the list of
 * TemplateOutList items that carry the per-game content. Every member is a plain getter and setter
 * pair except the title setter, which turns a null or empty title into "". unitId starts at -1
 * rather than 0. No field depends on another, so callers may fill and read them in any order.
 */
package com.belvitia.lelteacher.bean.student;

import android.text.TextUtils;

import com.belvitia.lelteacher.entity.game.FlipGameBackgroundInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes an instance whole, including its item list and its MyBook, only if
 * those member types are serializable too.
 */
public class QueryTemplateOut implements Serializable {

    /**
     * 课件标题
     */
    private String queryTempTitle;

    /**
     * 课件状态
     */
    private int staus;

    /**
     * 课件封面
     */
    private String coverImg;

    /**
     * 单元标签
     */
    private String moduleCode;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * 课件code
     */
    private String templateCode;

    /**
     * 课件路径
     */
    private String keyPath;


    /**
     * 关键路径的集合
     */
    private List<TemplateOutList> list;

    /**
     * Returns -1 until setUnitId is called, because the field starts at -1, so a caller can test
     * for -1 to see that no unit was set.
     */
    public int getUnitId() {
        return unitId;
    }

    /**
     * 下载路径
     */
    private String downLoadPtah;

    public String getDownLoadPtah() {
        return downLoadPtah;
    }

    public void setDownLoadPtah(String downLoadPtah) {
        this.downLoadPtah = downLoadPtah;
    }

    /**
     * Read and written through isPhonicsM() and setPhonicsM(boolean); the field keeps the "is"
     * prefix while its accessors drop it.
     */
    private boolean isPhonicsM;

    /**
     * Stored as a long and only passed through getBoolI and setBoolI; nothing in this class reads
     * it.
     */
    private long boolI;

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    /**
     * 单元id，默认为 -1
     */
    private int unitId = -1;

    /**
     * 单元名称
     */
    private String unitName;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Background pictures for the flip game as FlipGameBackgroundInfo items; the setter stores the
     * caller's list by reference, so later changes to that list show here.
     */
    private List<FlipGameBackgroundInfo> osSeriesPictureList;

    public List<FlipGameBackgroundInfo> getOsSeriesPictureList() {
        return osSeriesPictureList;
    }

    public void setOsSeriesPictureList(List<FlipGameBackgroundInfo> osSeriesPictureList) {
        this.osSeriesPictureList = osSeriesPictureList;
    }

    //视频路径
    private String guideVideoUrl;
    public String getGuideVideoUrl() {
        return guideVideoUrl;
    }

    public void setGuideVideoUrl(String guideVideoUrl) {
        this.guideVideoUrl = guideVideoUrl;
    }

    /**
     * 课件版本
     */
    private int version;
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 模块id
     */
    private String moduleId;
    public String getModuleId() {
        return moduleId;
    }
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * 目录内容
     */
    private MyBook book;
    public MyBook getBook() {
        return book;
    }
    public void setBook(MyBook book) {
        this.book = book;
    }
    public long getBoolI() {
        return boolI;
    }

    public void setBoolI(long boolI) {
        this.boolI = boolI;
    }

    public boolean isPhonicsM() {
        return isPhonicsM;
    }

    public void setPhonicsM(boolean phonicsM) {
        isPhonicsM = phonicsM;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    /**
     * Can still return null if the setter was never called, since the field has no initial value.
     */
    public String getQueryTempTitle() {
        return queryTempTitle;
    }

    public void setQueryTempTitle(String queryTempTitle) {
        // TextUtils.isEmpty is true for both null and "", so once this setter runs the title is
        // never null; for example setQueryTempTitle(null) stores "", and getQueryTempTitle() then
        // returns "". A title of " " is kept as given, because whitespace does not count as empty.
        if (TextUtils.isEmpty(queryTempTitle)){
            this.queryTempTitle = "";
        }else {
            this.queryTempTitle = queryTempTitle;
        }
    }

    public String getKeyPath() {
        return keyPath;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    public List<TemplateOutList> getList() {
        return list;
    }

    public void setList(List<TemplateOutList> list) {
        this.list = list;
    }

}
