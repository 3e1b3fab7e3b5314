// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

/** One recorded audio fragment; bEnd marks the last one. */
public class TAIOralEvaluationData {
    public int seqId;
    public boolean bEnd;
    public byte[] audio;
}
