package com.belvitia.lelteacher.utils.view.lesson;

import java.io.Serializable;
import java.util.List;

/**
 * The blanks of one child question of a drag fill question, and that child's index (topicInt).
 */
public class DragViewInfo implements Serializable {

    private List<TopicInfo> topicInfos;
    private int topicInt;

    public List<TopicInfo> getTopicInfos() {
        return topicInfos;
    }

    public void setTopicInfos(List<TopicInfo> topicInfos) {
        this.topicInfos = topicInfos;
    }

    public int getTopicInt() {
        return topicInt;
    }

    public void setTopicInt(int topicInt) {
        this.topicInt = topicInt;
    }
}
