/*
 * Serializable holder that links a module id and a module type id to a MyBook and a PageOut; the
 * ints start at 0 and the objects at null, and the setters store the passed references without
 * copying them.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class ModuleInfo implements Serializable{
    private int moduleId;
    private int moduleTypeId;
    private MyBook book;
    private PageOut pageOut;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public MyBook getBook() {
        return book;
    }

    public void setBook(MyBook book) {
        this.book = book;
    }

    public int getModuleTypeId() {
        return moduleTypeId;
    }

    public void setModuleTypeId(int moduleTypeId) {
        this.moduleTypeId = moduleTypeId;
    }

    public PageOut getPageOut() {
        return pageOut;
    }

    public void setPageOut(PageOut pageOut) {
        this.pageOut = pageOut;
    }
}
