/*
 * Shows vocabulary cards, choosing one of four layouts by whether the item has a background image
 * and example text. convert fills only the views that layout holds, loads the image after layout,
 * and wires the play-content, play-tip and record buttons to one listener through position and
 * item tags. Margins set per position make the first and last cards stand off the edges.
 */
package com.belvitia.lelteacher.adapter.online

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.entity.spark.SparkModuleTemplateListPojo
import com.belvitia.lelteacher.utils.cache
import com.belvitia.lelteacher.utils.loadFit
import com.belvitia.lelteacher.utils.px

class VocabularyAdapter(val listener:View.OnClickListener,layoutResId:Int): BaseQuickAdapter<SparkModuleTemplateListPojo, BaseViewHolder>(layoutResId) {

    /**
     * View-type keys for the four layouts; convert compares helper.itemViewType against them to
     * skip views a layout lacks.
     */
    private val NO_CONTENT_TAG = 1 //没有例句
    private val NO_IMG_TAG = 2 //没有图片
    private val NO_IMG_AND_CONTENT_TAG = 3  //没有图片且没有例句
    private var NORMAL_TAG = 0  //默认都有

    init {
        //多布局的设置
        multiTypeDelegate = object : MultiTypeDelegate<SparkModuleTemplateListPojo>() {
            // Order matters: the both-blank case is tested first, otherwise an item missing both
            // would match NO_IMG_TAG and convert would fill its text view with blank context.
            override fun getItemType(t: SparkModuleTemplateListPojo): Int {
                return when {
                    t.bgImg.isBlank() && t.context.isBlank() -> NO_IMG_AND_CONTENT_TAG
                    t.bgImg.isBlank() -> NO_IMG_TAG
                    t.context.isBlank() -> NO_CONTENT_TAG
                    else -> NORMAL_TAG
                }
            }
        }

        // Each key maps to its layout resource; every layout needs tvVocabularyContentEn, the
        // three buttons and v_parent, since convert looks them up unconditionally.
        multiTypeDelegate.registerItemType(NORMAL_TAG, R.layout.item_vpcabulary)
                .registerItemType(NO_CONTENT_TAG, R.layout.item_vpcabulary_no_content)
                .registerItemType(NO_IMG_TAG, R.layout.item_vpcabulary_no_img)
                .registerItemType(NO_IMG_AND_CONTENT_TAG, R.layout.item_vpcabulary_no_img_and_content)
    }

    override fun convert(helper: BaseViewHolder, item: SparkModuleTemplateListPojo) {
        val i = helper.layoutPosition
        val itemViewType = helper.itemViewType
        helper.setText(R.id.tvVocabularyContentEn,item.enName)

        if (itemViewType != NO_CONTENT_TAG && itemViewType != NO_IMG_AND_CONTENT_TAG){
            helper.setText(R.id.tvVocabularyContentCn,item.context)
        }

        if (itemViewType != NO_IMG_TAG && itemViewType != NO_IMG_AND_CONTENT_TAG){
            //显示图片
            val iv_bgImg : ImageView = helper.getView(R.id.ivVocabularyBgImg)
            // Posting defers the load until after layout, when the ImageView passed to loadFit has
            // been measured.
            iv_bgImg.post {
                Glide.with(mContext).loadFit(item.bgImg, iv_bgImg).cache().into(iv_bgImg)
            }
        }

        //播放词汇内容录音
        val ivPlayContent = helper.getView<View>(R.id.ivPlayContent)
        ivPlayContent.setTag(R.id.position, i)
        ivPlayContent.setTag(R.id.pojo, item)
        ivPlayContent.setOnClickListener(listener)

        //播放记忆窍门
        val ivPlayRecord = helper.getView<View>(R.id.ivPlayRecord)
        ivPlayRecord.setTag(R.id.position, i)
        ivPlayRecord.setTag(R.id.pojo, item)
        ivPlayRecord.setOnClickListener(listener)

        //录制记忆窍门
        val ivRecord = helper.getView<View>(R.id.ivRecord)
        ivRecord.setTag(R.id.position, i)
        ivRecord.setTag(R.id.pojo,item)
        ivRecord.setOnClickListener(listener)

        //设置Margin
        val vParent = helper.getView<View>(R.id.v_parent)
        // Each side loses dp_4: the first start and last end are dp_115 minus dp_4, and gaps are
        // dp_30 minus 2 × dp_4, so if dp_4 is 8 px and dp_30 is 60 px the gap is 44 px.
        val aDp = mContext.px(R.dimen.dp_4)
        val marginLayoutParams = vParent.layoutParams as ViewGroup.MarginLayoutParams
        // Reset on every bind because recycled holders keep the previous row's margins.
        if (i == 0) {
            marginLayoutParams.marginStart = this.mContext.px(R.dimen.dp_115) - aDp
        } else {
            marginLayoutParams.marginStart = 0
        }

        if (i == data.size - 1) {
            marginLayoutParams.marginEnd = this.mContext.px(R.dimen.dp_115) - aDp
        } else {
            marginLayoutParams.marginEnd = this.mContext.px(R.dimen.dp_30) - aDp * 2
        }
    }
}
