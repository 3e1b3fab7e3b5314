// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** Connection events; what = 212010 with extra 212011 is "connection failed". */
public interface IConnectListener {
    int CONNECT_INFO_DISCONNECT = 212000;
    int CONNECT_ERROR_FAILED = 212010;
    int CONNECT_ERROR_IO = 212011;

    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
