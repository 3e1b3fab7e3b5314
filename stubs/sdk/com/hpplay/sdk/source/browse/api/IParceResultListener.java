// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.sdk.source.browse.api;

/** Result of resolving a pin / QR code: resultCode 1 with the device, 0 with null when unknown. */
public interface IParceResultListener {
    int PARCE_SUCCESS = 1;
    int PARCE_FAILED = 0;

    void onParceResult(int resultCode, LelinkServiceInfo info);
}
