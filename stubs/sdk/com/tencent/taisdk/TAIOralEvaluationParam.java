// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

import android.content.Context;

/** Evaluation settings; the stand-in reads refText, evalMode, scoreCoeff and sessionId. */
public class TAIOralEvaluationParam {
    public Context context;
    public String sessionId;
    public String appId;
    public String soeAppId;
    public String secretId;
    public String secretKey;
    public String token;
    public int workMode;
    public int evalMode;
    public int storageMode;
    public int fileType;
    public int serverType;
    public int textMode;
    public double scoreCoeff = 1.0;
    public String refText;
    public int timeout;
    public int retryTimes;
}
