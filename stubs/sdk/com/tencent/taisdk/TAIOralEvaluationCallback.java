// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

/** Result of start / stop. */
public interface TAIOralEvaluationCallback {
    void onResult(TAIError error);
}
