/*
 * Serializable holder of five String fields with no accessors, so only reflection or serialization
 * can fill or read them.
 */
package com.belvitia.lelteacher.bean.home;

import java.io.Serializable;

public class Practice implements Serializable{

    private String createTime;
    private String endTime;
    private String startTime;
    private String workId;
    private String workName;

}
