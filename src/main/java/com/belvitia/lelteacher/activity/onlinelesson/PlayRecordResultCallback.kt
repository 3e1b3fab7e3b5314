/*
 * Handles the outcome of starting a recording evaluation for FunDubbingActivity.
 */
package com.belvitia.lelteacher.activity.onlinelesson

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.utils.LogUtil
import com.belvitia.lelteacher.utils.Utils
import com.belvitia.lelteacher.utils.toast
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluationCallback
import java.io.File

/*
 * 启动录音评测的结果回调：成功时清理旧录音并开始计时
 */
internal class PlayRecordResultCallback(private val activity: FunDubbingActivity) : TAIOralEvaluationCallback {
    /**
     * On failure, the toast and the isRecord reset run on the calling thread. On success, the
     * UI-thread block deletes the previous recording at voiceFilePath, resets recordIndex to 0 and
     * sends START_RECORD_TIME to start the timer.
     */
    override fun onResult(error: TAIError) {
        if (error.code != 0) {
            activity.toast(activity.getString(R.string.read_deil_vertical_test_renew))
            activity.isRecord = false
        }
        activity.runOnUiThread {
            if (error.code == 0) {
                LogUtil.e("智聆评测", "开始评测中")
                Utils.deleteDir(File(activity.voiceFilePath))
                activity.recordIndex = 0
                activity.mHandler.sendEmptyMessage(activity.START_RECORD_TIME)
            }
        }
    }
}
