/*
 * Binds the user's saved dubbing works: title, mode label, creation time, average score and a
 * video thumbnail. Share, delete, play and the card itself all report to one listener through
 * position and item tags. The first and last cards get wider outer margins so the row sits centred
 * on screen.
 */
package com.belvitia.lelteacher.adapter.online

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.bean.student.ShareInfoData
import com.belvitia.lelteacher.utils.px
import com.belvitia.lelteacher.utils.toDateString

/**
 * Desc:我的趣配音适配器
 */
class FunDubbingMyAdapter(val listener: View.OnClickListener, layoutResId: Int) : BaseQuickAdapter<ShareInfoData, BaseViewHolder>(layoutResId) {

    override fun convert(
            helper: BaseViewHolder,
            item: ShareInfoData
    ) {
        val i = helper.layoutPosition
        // Mode 1 is sentence mode with the common badge and a visible score; any other mode shows
        // the paragraph label and read badge with the score hidden. A createTime of 0 leaves the
        // time blank, and the score is the mean of precise, fluent and comp.
        helper.setText(R.id.tvStoryDubbContentEN, item.partName)
                .setText(R.id.tv_mode, if (item.mode == 1) R.string.sentence_mode else R.string.paragraph_mode)
                .setBackgroundRes(R.id.tv_mode, if (item.mode == 1) R.drawable.bg_fun_dubbing_my_mode_common else R.drawable.bg_fun_dubbing_my_mode_read)
                .setText(R.id.tv_createTime, if (item.createTime == 0L) "" else (item.createTime).toDateString("yyyy-MM-dd  HH:mm"))
                .setText(R.id.tv_score, (((item.precise + item.fluent + item.comp) / 3).toString()))
                .setVisible(R.id.tv_score, item.mode == 1)

        val tvShare = helper.getView<View>(R.id.tv_share)
        tvShare.setTag(R.id.position, i)
        tvShare.setTag(R.id.pojo, item)
        tvShare.setOnClickListener(listener)

        val tvDelete = helper.getView<View>(R.id.tv_delete)
        tvDelete.setTag(R.id.position, i)
        tvDelete.setTag(R.id.pojo, item)
        tvDelete.setOnClickListener(listener)

        val imageView = helper.getView<View>(R.id.iv_play) as ImageView
        imageView.setTag(R.id.position, i)
        imageView.setTag(R.id.pojo, item)
        imageView.setOnClickListener(listener)

        Glide.with(mContext)
                .load("file://" + item.videoPath)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .centerCrop()
                .into(GlideDrawableImageViewTarget(imageView))

        val vParent = helper.getView<ViewGroup>(R.id.v_parent)
        vParent.setTag(R.id.position, i)
        vParent.setTag(R.id.pojo, item)
        vParent.setOnClickListener(listener)
        //设置间距并且屏幕剧中处理
        val marginLayoutParams = vParent.layoutParams as ViewGroup.MarginLayoutParams
        // Both margins are assigned on every bind because holders are recycled; a former first row
        // reused in the middle must lose its dp_60 start.
        if (i == 0) {
            marginLayoutParams.marginStart = this.mContext.px(R.dimen.dp_60)
        } else {
            marginLayoutParams.marginStart = 0
        }

        // The last row gets dp_60 at the end and the others a dp_20 gap; a single-item list gets
        // dp_60 on both sides.
        if (i == data.size - 1) {
            marginLayoutParams.marginEnd = this.mContext.px(R.dimen.dp_60)
        } else {
            marginLayoutParams.marginEnd = this.mContext.px(R.dimen.dp_20)
        }
    }

}
