package com.belvitia.lelteacher.utils

import androidx.fragment.app.FragmentActivity
import com.belvitia.lelteacher.utils.activityresult.GetCheckPermission
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks for [permissions] and resumes with the outcome once the user has answered (at once when
 * all are already granted).
 */
suspend fun getPermission(activity: FragmentActivity, permissions: Array<String>, showTips: Boolean = true): PermissionInfo =
    suspendCancellableCoroutine { continuation ->
        val check = GetCheckPermission()
        check.setListener { info -> if (continuation.isActive) continuation.resume(info) }
        check.checkPermission(activity, showTips, *permissions)
    }
