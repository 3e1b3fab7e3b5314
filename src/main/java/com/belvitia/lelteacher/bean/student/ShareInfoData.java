/*
 * Stores one dubbing result as a row of a Room table. It is also Serializable, so the same object
 * can be passed around in memory. Room creates one column per field, and the fields of the
 * embedded ShareInfoBack become extra columns of the same row rather than a separate table. Rows
 * read back are built through the full constructor; code that makes a new record uses the empty
 * constructor and the setters.
 */
package com.belvitia.lelteacher.bean.student;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * A finished dubbing kept on this device (table ShareInfoData): the video, what it belongs to,
 * its scores, and once shared the share service's answer.
 */
@Entity
public class ShareInfoData implements Serializable {
    /**
     * With autoGenerate, an id of 0 on insert lets SQLite pick the next key. The empty constructor
     * leaves id at 0, so new records get a fresh key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String partName;
    private String videoPath;
    /** 1 sentence mode (scored), 2 paragraph mode */
    private int mode;
    private long createTime;
    /**
     * Column bookName. ShareInfoBack names its own book name column share_bookName, so the
     * embedded column does not clash with this one in the same table.
     */
    private String bookName;
    /** the share service's answer once shared */
    @Embedded
    private ShareInfoBack shareInfoBack;
    private String imgUrl;
    private int precise;
    private int fluent;
    private int comp;
    private String templateCode;
    private String moduleCode;
    private long bookId;

    @Ignore
    public ShareInfoData() {
    }

    /**
     * Room fills rows through this constructor by matching each parameter name to a field, so
     * every parameter name must stay equal to its field's name.
     */
    public ShareInfoData(int id, String title, String partName, String videoPath, int mode, long createTime, String bookName, ShareInfoBack shareInfoBack, String imgUrl, int precise, int fluent, int comp, String templateCode, String moduleCode, long bookId) {
        this.id = id;
        this.title = title;
        this.partName = partName;
        this.videoPath = videoPath;
        this.mode = mode;
        this.createTime = createTime;
        this.bookName = bookName;
        this.shareInfoBack = shareInfoBack;
        this.imgUrl = imgUrl;
        this.precise = precise;
        this.fluent = fluent;
        this.comp = comp;
        this.templateCode = templateCode;
        this.moduleCode = moduleCode;
        this.bookId = bookId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public ShareInfoBack getShareInfoBack() {
        return shareInfoBack;
    }

    public void setShareInfoBack(ShareInfoBack shareInfoBack) {
        this.shareInfoBack = shareInfoBack;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPrecise() {
        return precise;
    }

    public void setPrecise(int precise) {
        this.precise = precise;
    }

    public int getFluent() {
        return fluent;
    }

    public void setFluent(int fluent) {
        this.fluent = fluent;
    }

    public int getComp() {
        return comp;
    }

    public void setComp(int comp) {
        this.comp = comp;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }
}
