/*
 * Describes one entry of a post being put together: a piece of text, a tip photo with local and
 * network paths plus its size and upload position, or an audio clip with local and network paths,
 * recording time and a playing flag. The adapter library asks each entry for getItemType, which
 * returns releaseTyple, to choose the layout for that entry. That makes releaseTyple the field
 * that decides how the entry is displayed.
 */
package com.belvitia.lelteacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReleaseBean implements MultiItemEntity {

    private String content;// 文字
    private String imgLocalPath;// 本地贴士照片 地址
    private String imgRealPath;// 网络贴士照片 地址
    private String localPath;// 本地音频 地址
    private String realPath;// 网络音频 地址
    /**
     * Starts false; the accessors are isPlayAudio and setPlayAudio, so any name-based mapping uses
     * playAudio rather than isPlayAudio.
     */
    private boolean isPlayAudio;// 是否正在播音频
    private int width;// 照片宽
    private int height;// 照片高
    private int positon;// 照片在上传集合中的位置
    /**
     * Carries no comment of its own, but getItemType reports its value directly, so changing it
     * changes which layout the adapter picks for this entry.
     */
    private int releaseTyple;
    private int recordTime;// 录音时间

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getImgRealPath() {
        return imgRealPath;
    }

    public void setImgRealPath(String imgRealPath) {
        this.imgRealPath = imgRealPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public boolean isPlayAudio() {
        return isPlayAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        isPlayAudio = playAudio;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public int getReleaseTyple() {
        return releaseTyple;
    }

    public void setReleaseTyple(int releaseTyple) {
        this.releaseTyple = releaseTyple;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Required by MultiItemEntity; passes releaseTyple through with no mapping, so an entry whose
     * type was never set reports 0.
     */
    @Override
    public int getItemType() {
        return releaseTyple;
    }
}
