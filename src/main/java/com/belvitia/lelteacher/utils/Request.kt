package com.belvitia.lelteacher.utils

import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.request.lelCommonRequest
import com.belvitia.lelteacher.request.lelCommonRequestCallback

/**
 * Requests made on behalf of one screen: each is tagged with the screen's request tag, so the
 * screen's onDestroy cancels whatever is still running.
 */
class TaggedRequest(private val tag: Any) {
    fun upLoadData(requestJson: String, url: String, jsonTyple: String, callback: lelCommonRequestCallback<*>) {
        lelCommonRequest.getInstance().upLoadData(requestJson, url, jsonTyple, tag, callback)
    }
}

fun getRequest(activity: BasisActivity): TaggedRequest = TaggedRequest(activity.getRequestTag())
