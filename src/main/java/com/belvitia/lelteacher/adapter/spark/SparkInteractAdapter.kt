package com.belvitia.lelteacher.adapter.spark

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.entity.spark.SparkPersonalInteractPojo

/**
 * Desc:星火互动作品适配器
 * One row per work: the student's name, the first material (a picture, or a video's first frame
 * with a play mark), its likes and whether the user liked it. [type] tells the two walls apart
 * (MY: the user's own work, which can be shared; CLASS: the class's works). The material, the
 * share button and the like button carry R.id.position, R.id.pojo and R.id.adapter_type tags for
 * the shared listener.
 */
class SparkInteractAdapter(val listener: View.OnClickListener, layoutResId: Int, val type: Int) :
        BaseQuickAdapter<SparkPersonalInteractPojo, BaseViewHolder>(layoutResId) {

    companion object {
        const val MY = 0
        const val CLASS = 1
    }

    override fun convert(helper: BaseViewHolder, item: SparkPersonalInteractPojo) {
        val i = helper.layoutPosition
        val material = item.childOutList?.firstOrNull()

        val tvStudentName = helper.getView<TextView>(R.id.tv_studentName)
        tvStudentName.text = item.studentName ?: ""
        val tvLikeNum = helper.getView<TextView>(R.id.tv_likeNum)
        tvLikeNum.text = item.likeNum.toString()
        // A liked work shows its heart selected.
        val ivLike = helper.getView<ImageView>(R.id.iv_like)
        ivLike.isSelected = item.isMyLike == 1
        // A video shows a play mark over its first frame.
        val ivVideoPlay = helper.getView<ImageView>(R.id.iv_video_play)
        ivVideoPlay.visibility = if (material?.osType == 2) View.VISIBLE else View.GONE

        val ivMaterial = helper.getView<ImageView>(R.id.iv_materialUrl)
        if (material != null && material.materialUrl.isNotEmpty()) {
            Glide.with(mContext).load(material.materialUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(ivMaterial)
        } else {
            ivMaterial.setImageDrawable(null)
        }

        ivMaterial.setTag(R.id.position, i)
        ivMaterial.setTag(R.id.pojo, item)
        ivMaterial.setTag(R.id.adapter_type, type)
        ivMaterial.setOnClickListener(listener)

        // Only the user's own work can be shared.
        val ivShare = helper.getView<ImageView>(R.id.iv_share)
        ivShare.visibility = if (type == MY) View.VISIBLE else View.GONE
        ivShare.setTag(R.id.position, i)
        ivShare.setTag(R.id.pojo, item)
        ivShare.setTag(R.id.adapter_type, type)
        ivShare.setOnClickListener(listener)

        val llLikeNum = helper.getView<LinearLayout>(R.id.ll_likeNum)
        llLikeNum.setTag(R.id.position, i)
        llLikeNum.setTag(R.id.pojo, item)
        llLikeNum.setTag(R.id.adapter_type, type)
        llLikeNum.setOnClickListener(listener)
    }
}
