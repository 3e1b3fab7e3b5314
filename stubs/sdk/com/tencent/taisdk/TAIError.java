// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

/** Outcome of an SDK call: code 0 is success. */
public class TAIError {
    public int code;
    public String desc;
    public String requestId;

    public TAIError() {
    }

    TAIError(int code, String desc, String requestId) {
        this.code = code;
        this.desc = desc;
        this.requestId = requestId;
    }
}
