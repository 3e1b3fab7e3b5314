// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IParceResultListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The casting SDK. There is no real cast receiver on this machine: binding succeeds, a browse reports
 * {@link #devices} (empty unless a test adds some stand-in receivers), a pin / QR code resolves only
 * when a test put it in {@link #codes}. Starting a cast to one of those stand-in receivers connects
 * (the connect listener hears onConnect, the player listener onStart); any other receiver is not on
 * the network, so the connect listener hears "connection failed" (212010 / 212011). Events are
 * posted to the main thread.
 */
public final class LelinkSourceSDK {

    /** Receivers a browse finds. */
    public static final List<LelinkServiceInfo> devices = new ArrayList<>();
    /** Pin or QR codes that resolve to a receiver. */
    public static final Map<String, LelinkServiceInfo> codes = new HashMap<>();

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean bound;
    private boolean debug;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private Runnable browse;
    private final List<LelinkServiceInfo> connected = new ArrayList<>();

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, final String appId, final String appSecret, final IBindSdkListener listener) {
        bound = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBindCallback(true);
                }
            }
        });
    }

    public void unBindSdk() {
        bound = false;
        connected.clear();
        browseListener = null;
        connectListener = null;
        playListener = null;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        this.playListener = listener;
    }

    public void startBrowse() {
        final List<LelinkServiceInfo> found = new ArrayList<>(devices);
        handler.removeCallbacks(browse);
        browse = new Runnable() {
            @Override
            public void run() {
                if (browseListener != null) {
                    browseListener.onBrowse(bound ? IBrowseListener.BROWSE_SUCCESS : IBrowseListener.BROWSE_ERROR_AUTH, found);
                }
            }
        };
        handler.post(browse);
    }

    /** Ends a browse: a result not yet reported is not reported. */
    public void stopBrowse() {
        handler.removeCallbacks(browse);
    }

    /** Receivers currently connected (a stand-in receiver, from a cast until stopPlay or unBindSdk). */
    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    public void addPinCodeToLelinkServiceInfo(String pinCode, IParceResultListener listener) {
        resolve(pinCode, listener);
    }

    public void addQRCodeToLelinkServiceInfo(String qrCode, IParceResultListener listener) {
        resolve(qrCode, listener);
    }

    private void resolve(String code, final IParceResultListener listener) {
        final LelinkServiceInfo info = code == null ? null : codes.get(code);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onParceResult(info != null ? IParceResultListener.PARCE_SUCCESS : IParceResultListener.PARCE_FAILED, info);
                }
            }
        });
    }

    /** Mirroring reaches a stand-in receiver (listed in devices or codes) and connects; any other fails. */
    public void startMirror(LelinkPlayerInfo playerInfo) {
        final LelinkServiceInfo target = playerInfo == null || playerInfo.getLelinkServiceInfo() == null
                ? new LelinkServiceInfo() : playerInfo.getLelinkServiceInfo();
        final boolean reachable = bound && (devices.contains(target) || codes.containsValue(target));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (reachable) {
                    connected.clear(); // one mirror at a time: the cast moves to this receiver
                    connected.add(target);
                    if (connectListener != null) connectListener.onConnect(target, 0);
                    if (playListener != null) playListener.onStart();
                } else if (connectListener != null) {
                    connectListener.onDisconnect(target, IConnectListener.CONNECT_ERROR_FAILED, IConnectListener.CONNECT_ERROR_IO);
                }
            }
        });
    }

    public void stopPlay() {
        if (playListener != null && !connected.isEmpty()) {
            playListener.onStop();
        }
        connected.clear();
    }
}
