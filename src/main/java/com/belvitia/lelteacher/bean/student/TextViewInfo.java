package com.belvitia.lelteacher.bean.student;

/**
 * A word bubble of the frog game. GameFroggerActivity keeps a list of these (endTv) but never
 * reads or writes a member, so it has none.
 */
public class TextViewInfo {
}
