package com.belvitia.lelteacher.utils

import android.app.Activity
import com.belvitia.lelteacher.R
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat helpers.
 */

/** The WeChat Work customer-service account the support chats belong to (placeholder). */
const val WX_CUSTOMER_CORP_ID = "YOUR_WECHAT_CORP_ID"

/** Base address of the customer-service chats; the type picks the queue. */
const val WX_CUSTOMER_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"

/**
 * Opens a WeChat customer-service chat of the given type ("2" cooperation, "5" service). Without
 * WeChat installed a message says so. With [finish] set the calling screen closes afterwards.
 */
fun requestCustomer(activity: Activity, type: String, finish: Boolean) {
    val api = WXAPIFactory.createWXAPI(activity, lelConsts.APP_ID, false)
    if (!api.isWXAppInstalled) {
        ToastUtils.showShort(activity, activity.getString(R.string.wechat_not_installed))
        return
    }
    val req = WXOpenCustomerServiceChat.Req()
    req.corpId = WX_CUSTOMER_CORP_ID
    req.url = "$WX_CUSTOMER_URL?type=$type"
    api.sendReq(req)
    if (finish) activity.finish()
}
