/*
 * Receives speech-evaluation callbacks for one story line and passes the outcome to
 * FunDubbingActivity. Every audio chunk is written to the recording file before the UI-thread
 * handling runs. Only the chunk flagged bEnd is judged. An error code, a zero score or a missing
 * result clears isRecord; the last two also show a toast. Otherwise setStarShow shows the score.
 * When end of speech is detected, the recording is stopped if it is still running.
 */
package com.belvitia.lelteacher.activity.onlinelesson

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.bean.student.StoryChildList
import com.belvitia.lelteacher.utils.LogUtil
import com.belvitia.lelteacher.utils.toast
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluationCallback
import com.tencent.taisdk.TAIOralEvaluationData
import com.tencent.taisdk.TAIOralEvaluationListener
import com.tencent.taisdk.TAIOralEvaluationRet
import java.io.File
import java.util.Arrays

/*
 * 智聆评测回调
 */
class PlayRecordEvaluationListener(private val activity: FunDubbingActivity, private val storyChild: StoryChildList) : TAIOralEvaluationListener {

    override fun onEvaluationData(data: TAIOralEvaluationData, result: TAIOralEvaluationRet?, error: TAIError) {
        // Runs for every chunk on the calling thread, writing data.audio under recordAudioPath
        // with the file name taken from voiceFilePath.
        activity.mediaUtils.writeRecordToSD(data.audio, activity.recordAudioPath, File(activity.voiceFilePath).name, true, false)
        activity.runOnUiThread {
            LogUtil.e("智聆评测", "语音评测结果${Arrays.toString(data.audio)}--${data.bEnd}--${error.code}--requestId:${error.requestId}")
            // Chunks before the last one are only logged.
            if (data.bEnd) {
                // A non-zero error code ends the attempt without a toast.
                if (error.code != 0) {
                    activity.isRecord = false
                    return@runOnUiThread
                }
                result?.let {
                    // The score is truncated, so for example 0.7 becomes 0 and counts as a
                    // failure.
                    if (it.suggestedScore.toInt() == 0) {
                        LogUtil.e("语音评测", "失败了")
                        activity.isRecord = false
                        activity.toast(activity.getString(R.string.msg_error_testing_low_score))
                        return@runOnUiThread
                    }
                    activity.setStarShow(it, storyChild)
                    LogUtil.e("StoryDubbingActivity", "语音评测分数${it.suggestedScore}")
                } ?: run {
                    activity.isRecord = false
                    activity.toast(activity.getString(R.string.msg_error_testing_result_empty))

                }
            }

        }
    }


    /**
     * Ignored; results are taken from onEvaluationData when bEnd is set.
     */
    override fun onFinalEvaluationData(data: TAIOralEvaluationData?, result: TAIOralEvaluationRet?, error: TAIError?) {
    }

    override fun onEndOfSpeech(isSpeak: Boolean) {
        LogUtil.e("智聆评测", "结束评测")
        // The guard avoids stopping a recorder that has already stopped; the stop callback is
        // empty, so results still arrive through onEvaluationData.
        if (activity.oral.isRecording)
            activity.oral.stopRecordAndEvaluation(TAIOralEvaluationCallback {
            })
    }

    override fun onVolumeChanged(volume: Int) {

    }
}
