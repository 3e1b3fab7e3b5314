// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

/** Recorder settings: fragment size / on, voice activity detection and its silence window (ms). */
public class TAIRecorderParam {
    public int fragSize = 1024;
    public boolean fragEnable = true;
    public boolean vadEnable = true;
    public int vadInterval = 5000;
}
