// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An evaluation: accuracy 0-100, fluency and completion 0-1, suggested score 0-100, and per-word detail. */
public class TAIOralEvaluationRet implements Serializable {
    public String sessionId;
    /** Where the session's audio was stored (storageMode 1), else null. */
    public String audioUrl;
    public double pronAccuracy;
    public double pronFluency;
    public double pronCompletion;
    public double suggestedScore;
    public List<TAIOralEvaluationWord> words = new ArrayList<>();
}
