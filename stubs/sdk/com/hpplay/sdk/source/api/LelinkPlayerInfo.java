// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.HashMap;
import java.util.Map;

/** What to cast and to whom: target device, quality levels, mirror audio, and numbered options. */
public class LelinkPlayerInfo {
    private LelinkServiceInfo lelinkServiceInfo;
    private int bitRateLevel;
    private int resolutionLevel;
    private boolean mirrorAudioEnable;
    private final Map<Integer, Object[]> options = new HashMap<>();

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        this.lelinkServiceInfo = info;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setBitRateLevel(int level) {
        this.bitRateLevel = level;
    }

    public int getBitRateLevel() {
        return bitRateLevel;
    }

    public void setResolutionLevel(int level) {
        this.resolutionLevel = level;
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public void setMirrorAudioEnable(boolean enable) {
        this.mirrorAudioEnable = enable;
    }

    public boolean isMirrorAudioEnable() {
        return mirrorAudioEnable;
    }

    public void setOption(int option, Object... values) {
        options.put(option, values);
    }

    public Object[] getOption(int option) {
        return options.get(option);
    }
}
