// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One word of the reference text with how well it was said. matchTag: 0 matched, 1 added, 2 missing, 3 misread. */
public class TAIOralEvaluationWord implements Serializable {
    public String word;
    public double pronAccuracy;
    public double pronFluency;
    public int matchTag;
    public List<TAIOralEvaluationPhoneInfo> phoneInfos = new ArrayList<>();
}
