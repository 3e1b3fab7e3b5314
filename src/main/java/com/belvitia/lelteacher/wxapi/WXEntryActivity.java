/*
 * Handles WeChat's callbacks. onCreate reuses the application's WeChat API object, or creates one
 * with the app id when that is null, and passes the starting intent to handleIntent, which calls
 * back onReq or onResp. If handleIntent does not accept the intent, the screen closes at once
 * rather than staying up empty. onNewIntent does the same for an intent delivered to a running
 * instance, calling setIntent first so that getIntent returns the newest one.
 */
package com.belvitia.lelteacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvitia.lelteacher.bean.eventbus.EventLogin;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.utils.lelConsts;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this screen back after a login or share request. A granted login hands its code
 * to the login screen as EventLogin(0) with the code as message; the screen then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = MyApplication.mWXapi != null ? MyApplication.mWXapi
                : WXAPIFactory.createWXAPI(this, lelConsts.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth answer posts an event. A refused or cancelled login, any
        // other error code, and any non-login answer just close the screen, so the login screen
        // hears nothing from them.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventLogin event = new EventLogin(0);
            event.setLoginMsg(((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
