/*
 * Groups a count, a submit rate kept as text and a list of HomeworkInfo entries, with plain
 * getters and setters. When it is serialized, every element of that list must itself be
 * serializable.
 */
package com.belvitia.lelteacher.bean.home;

import com.belvitia.lelteacher.bean.HomeworkInfo;

import java.io.Serializable;
import java.util.List;

public class PracticeInfo implements Serializable {

    /**
     * Set on its own; nothing here keeps it equal to homeworkList's size.
     */
    private int count;
    /**
     * Kept as a String, so any rate formatting comes from whoever sets it.
     */
    private String submitTheRate;
    private List<HomeworkInfo> homeworkList;


    public List<HomeworkInfo> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<HomeworkInfo> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getSubmitTheRate() {
        return submitTheRate;
    }

    public void setSubmitTheRate(String submitTheRate) {
        this.submitTheRate = submitTheRate;
    }
}
