// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

/** Browse results: eventCode 1 = devices found (the list may be empty), -1 = authorisation failed. */
public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;
    int BROWSE_ERROR_AUTH = -1;

    void onBrowse(int eventCode, List<LelinkServiceInfo> list);
}
