/*
 * Wraps a single long curriculum detail id behind a getter and setter; it reads 0 until set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class TeachPointRequest {
    private long curriculumDetailId;

    public long getCurriculumDetailId() {
        return curriculumDetailId;
    }

    public void setCurriculumDetailId(long curriculumDetailId) {
        this.curriculumDetailId = curriculumDetailId;
    }
}
