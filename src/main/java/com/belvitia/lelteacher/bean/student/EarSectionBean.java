/*
 * Adapts StoryChildList to SectionEntity: one constructor makes a header row from text, and the
 * other wraps a StoryChildList as an item.
 */
package com.belvitia.lelteacher.bean.student;

import com.chad.library.adapter.base.entity.SectionEntity;

public class EarSectionBean  extends SectionEntity<StoryChildList> {
    public EarSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public EarSectionBean(StoryChildList earBean){
        super(earBean);
    }
}
