/*
 * Binds NewBookFunOLChild items into one of two layouts, chosen by item type 1 or 2. Both layouts
 * go through the same convert, so each must contain the line and image views it looks up. Every
 * row shows the item icon and reports taps on the image as a child click.
 */
package com.belvitia.lelteacher.adapter.book

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.bean.student.NewBookFunOLChild
import com.belvitia.lelteacher.utils.cache
import com.belvitia.lelteacher.utils.loadFit
import com.belvitia.lelteacher.utils.px

class DisneyAdapter(data: List<NewBookFunOLChild>) : BaseMultiItemQuickAdapter<NewBookFunOLChild, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.disney_item)
        addItemType(2, R.layout.disneys_item)
    }

    override fun convert(helper: BaseViewHolder?, item: NewBookFunOLChild?) {
        if (item == null) {
            return
        }
        // With 4 items, position 3 hides the divider and positions 0 to 2 show it. Both branches
        // set visibility because rows are recycled.
        val position = helper!!.layoutPosition
        val ivDisneyItemLine = helper.getView<ImageView>(R.id.ivDisneyItemLine)
        val ivDisneyItemImg = helper.getView<ImageView>(R.id.ivDisneyItemImg)

        // the last item has no divider line
        if (position == data.size - 1) {
            ivDisneyItemLine.visibility = View.GONE
        } else {
            ivDisneyItemLine.visibility = View.VISIBLE
        }

        Glide.with(mContext).loadFit(item.icon, mContext.px(R.dimen.dp_198), mContext.px(R.dimen.dp_221))
                .placeholder(R.drawable.disney_zhanweitu).cache().into(ivDisneyItemImg)

        helper.addOnClickListener(R.id.ivDisneyItemImg)
    }
}
