/*
 * Binds each dubbing sentence: a progress bar and length label for its time span, English and
 * Chinese text, a position counter, an optional score, and record and playback buttons whose icons
 * depend on selection and playback state. The record button, the playback button and the row share
 * one click listener and carry the row position and item as tags, so the listener works out the
 * action from the tapped view.
 */
package com.belvitia.lelteacher.adapter.online

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.adapter.spark.SelectAdapter
import com.belvitia.lelteacher.bean.student.StoryChildList
import com.belvitia.lelteacher.utils.view.RoundPro

/**
 * Desc:趣配音适配器
 */
class FunDubbingAdapter(val listener: View.OnClickListener, layoutResId: Int) :
        SelectAdapter<StoryChildList, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: StoryChildList, isSelect: Boolean) {
        val i: Int = helper.layoutPosition
        // Span length in seconds; the bar's maximum is that value in tenths, so a span from 2000
        // to 5500 gives 3.5 and a maximum of 35, against which indexSecond is drawn.
        val c = ((item.endSecond - item.startSecond).toFloat() / 1000)
        // The length label divides the span by 10 before converting to float, truncating to
        // hundredths: a span of 3456 becomes 345, then 3.45s.
        helper.setProgress(R.id.pbStoryDubbBar, item.indexSecond, (c * 10).toInt())
                .setText(R.id.tvStoryDubbTime, "${((item.endSecond - item.startSecond) / 10).toFloat() / 100}s")
        // A prepared spannable, when present, replaces the plain English text.
        if (item.spannableString != null) {
            helper.setText(R.id.tvStoryDubbContentEN, item.spannableString)
        } else {
            helper.setText(R.id.tvStoryDubbContentEN, item.enName)
        }
        // The counter is one-based, so the third of ten rows reads 3/10; the score view is hidden
        // when score is -1.
        helper.setText(R.id.tvStoryDubbNumb,"${i + 1}/${data.size}")
                .setText(R.id.tvStoryDubbContentCN, item.cnName)
                .setVisible(R.id.tvStoryDubbScore, item.score != -1)
                .setText(R.id.tvStoryDubbScore, "${item.score}")
                .setImageResource(R.id.ivStoryDubbRecordBtn, if (isSelect) R.mipmap.sdluying else R.mipmap.sdluying_huise)


        // The playback area appears only once the item has a recorded voice path.
        if (TextUtils.isEmpty(item.voicePath)) {
            helper.setVisible(R.id.rlStoryDubbPlayRecord, false)

        } else {
            //显示播放录音的布局
            helper.setVisible(R.id.rlStoryDubbPlayRecord, true)
            val roundPro: RoundPro = helper.getView(R.id.rpProgress)
            // While playing, the ring shows playVoiceProgress and the pause icon is used;
            // otherwise the ring is hidden and the play icon shown.
            if (item.isPlayVoice) {
                roundPro.visibility = View.VISIBLE
                helper.setImageResource(R.id.ivStoryDubbPlayRecordBtn, R.mipmap.sdluyingzanting)
                roundPro.setProgress(item.playVoiceProgress)
            } else {
                roundPro.visibility = View.GONE

                helper.setImageResource(R.id.ivStoryDubbPlayRecordBtn, R.mipmap.sdboifang)
            }
            // Applied last so an unselected row shows the grey playback icon whatever the playing
            // state.
            if (!isSelect) {
                helper.setImageResource(R.id.ivStoryDubbPlayRecordBtn, R.mipmap.sd_bofanghuise)
            }
        }

        //录音按钮
        val ivStoryDubbRecordBtn = helper.getView<View>(R.id.ivStoryDubbRecordBtn)
        ivStoryDubbRecordBtn.setTag(R.id.position, i)
        ivStoryDubbRecordBtn.setTag(R.id.pojo, item)
        ivStoryDubbRecordBtn.setOnClickListener(listener)

        //播放录音按钮
        val ivStoryDubbPlayRecordBtn = helper.getView<View>(R.id.ivStoryDubbPlayRecordBtn)
        ivStoryDubbPlayRecordBtn.setTag(R.id.position, i)
        ivStoryDubbPlayRecordBtn.setTag(R.id.pojo, item)
        ivStoryDubbPlayRecordBtn.setOnClickListener(listener)


        val vParent = helper.getView<View>(R.id.v_parent)
        vParent.setTag(R.id.position, i)
        vParent.setTag(R.id.pojo, item)
        vParent.setOnClickListener(listener)


    }

}
