/*
 * Binds each dubbing template card with its English title and content, marking the selected card
 * with its own background and a visible animated GIF, and sending card taps with position and item
 * tags to a shared listener.
 */
package com.belvitia.lelteacher.adapter.online

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.adapter.spark.SelectAdapter
import com.belvitia.lelteacher.bean.student.TemplateOutList

/**
 * Desc:趣配音主页适配器
 */
class FunDubbingHomeAdapter(val listener: View.OnClickListener, layoutResId: Int) : SelectAdapter<TemplateOutList, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TemplateOutList, isSelect: Boolean) {
        val i = helper.layoutPosition

        helper.setText(R.id.tvStoryDubbContentEN, item.enName)
                .setText(R.id.tv_content, item.contextes)
                .setVisible(R.id.rl_gif, isSelect)
        val vParent = helper.getView<ViewGroup>(R.id.v_parent)
        vParent.setTag(R.id.position, i)
        vParent.setTag(R.id.pojo, item)
        vParent.setOnClickListener(listener)
        // The background is set on every bind because recycled rows may still carry the other
        // state.
        vParent.setBackgroundResource(if (isSelect) R.drawable.bg_fun_dubbing_select else R.drawable.bg_fun_dubbing_unselect)

        val imageView = helper.getView<View>(R.id.iv_gif) as ImageView
        // The GIF is loaded on each bind; only its container's visibility reflects selection.
        Glide.with(mContext).load(R.drawable.playgifwhite).asGif().into(imageView)


    }
}
