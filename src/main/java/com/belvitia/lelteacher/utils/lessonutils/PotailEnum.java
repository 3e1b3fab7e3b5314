/*
 * Pairs a placeholder marker with its replacement text; five constants share the "&%" marker, each
 * with a different run of underscores.
 */
package com.belvitia.lelteacher.utils.lessonutils;

public enum  PotailEnum {
    /**
     * LINEFEED maps "&$" to a CRLF line break.
     */
    SPACE("&%","_"),SPACES("&%","__________"), SPACEES("&%","_____"),SPACEESS("&%","_____  "),SPACESPARK("&%","__________"),LINEFEED("&$","\r\n");

    PotailEnum(String oldPatail, String newPatail) {
        this.oldPatail = oldPatail;
        this.newPatail = newPatail;
    }

    private String oldPatail;

    public String getOldPatail() {
        return oldPatail;
    }

    /**
     * Each enum constant is a single shared instance, so these setters change the pair for every
     * caller.
     */
    public void setOldPatail(String oldPatail) {
        this.oldPatail = oldPatail;
    }

    public String getNewPatail() {
        return newPatail;
    }

    public void setNewPatail(String newPatail) {
        this.newPatail = newPatail;
    }

    private String newPatail;

}
