// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
