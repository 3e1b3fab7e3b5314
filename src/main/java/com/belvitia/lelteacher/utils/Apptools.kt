/*
 * Opens the login screen, optionally as a new task that clears every existing activity.
 */
package com.belvitia.lelteacher.utils

import android.content.Context
import android.content.Intent

import com.belvitia.lelteacher.activity.login.LelLoginActivity

/**
 * 这里一些关于素的的工具类 方法
 */

/**
 * 跳转登录
 * @param loginOut 是否退出登录 默认不退出
 */
fun jumpLogin(context: Context, loginOut: Boolean = false) {
    val intent = Intent(context, LelLoginActivity::class.java)
    // Without loginOut the login screen is pushed onto the current back stack, and earlier screens
    // stay behind it.
    if (loginOut)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    context.startActivity(intent)
}
