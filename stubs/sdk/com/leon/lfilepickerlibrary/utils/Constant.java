// Stand-in for the LFilePicker library (com.leon.lfilepickerlibrary, not served by any registry): only the members this app calls.
package com.leon.lfilepickerlibrary.utils;

/** Result extra names. */
public final class Constant {
    /** ArrayList<String> of picked file paths in the result Intent. */
    public static final String RESULT_INFO = "paths";

    private Constant() {
    }
}
