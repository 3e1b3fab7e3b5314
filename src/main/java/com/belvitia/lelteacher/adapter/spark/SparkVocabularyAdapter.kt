package com.belvitia.lelteacher.adapter.spark

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.entity.spark.SparkModuleTemplateListPojo
import com.belvitia.lelteacher.utils.cache
import com.belvitia.lelteacher.utils.view.RoundPro

/**
 * Desc:星火词汇适配器
 * One card per word: its picture, English and Chinese, and three buttons (play the word, record a
 * take, play the take back). Each button carries the row position (R.id.position) and the item
 * (R.id.pojo) as tags for the shared listener.
 */
class SparkVocabularyAdapter(val listener: View.OnClickListener, layoutResId: Int) :
        BaseQuickAdapter<SparkModuleTemplateListPojo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SparkModuleTemplateListPojo) {
        val i = helper.layoutPosition
        val tvEn = helper.getView<TextView>(R.id.tvVocabularyContentEn)
        tvEn.text = item.enName
        val tvCn = helper.getView<TextView>(R.id.tvVocabularyContentCn)
        tvCn.text = item.cnName

        val ivBgImg = helper.getView<ImageView>(R.id.ivVocabularyBgImg)
        // A word without a picture keeps its card without the image.
        if (item.bgImg.isBlank()) {
            ivBgImg.visibility = View.GONE
        } else {
            ivBgImg.visibility = View.VISIBLE
            Glide.with(mContext).load(item.bgImg).cache().into(ivBgImg)
        }

        // The rings show the playing progress of the word and of the take.
        val rpProgressPlayVoice = helper.getView<RoundPro>(R.id.rpProgressPlayVoice)
        rpProgressPlayVoice.setProgress(0)
        val rpProgressPlayRecord = helper.getView<RoundPro>(R.id.rpProgressPlayRecord)
        rpProgressPlayRecord.setProgress(0)

        //播放词汇录音
        val ivPlayContent = helper.getView<ImageView>(R.id.ivPlayContent)
        ivPlayContent.setTag(R.id.position, i)
        ivPlayContent.setTag(R.id.pojo, item)
        ivPlayContent.setOnClickListener(listener)

        //录音评测
        val ivPlayRecord = helper.getView<ImageView>(R.id.ivPlayRecord)
        ivPlayRecord.setTag(R.id.position, i)
        ivPlayRecord.setTag(R.id.pojo, item)
        ivPlayRecord.setOnClickListener(listener)

        //播放自己的录音
        val ivRecord = helper.getView<ImageView>(R.id.ivRecord)
        ivRecord.setTag(R.id.position, i)
        ivRecord.setTag(R.id.pojo, item)
        ivRecord.setOnClickListener(listener)
    }
}
