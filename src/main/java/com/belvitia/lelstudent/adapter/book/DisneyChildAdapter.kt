/*
 * Binds each PhmUnitModule row by loading the item's icon with Glide into the row's ImageView,
 * showing the placeholder drawable until the image arrives.
 */
package com.belvitia.lelstudent.adapter.book

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.bean.student.PhmUnitModule
import com.belvitia.lelteacher.utils.cache

class DisneyChildAdapter(
    layoutResId: Int, data: List<PhmUnitModule>
) : BaseQuickAdapter<PhmUnitModule, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: PhmUnitModule?) {
        // A null item returns before touching the row, so a recycled row keeps whatever image it
        // had.
        if (item == null) {
            return
        }
        val view = helper!!.getView<ImageView>(R.id.ivDisneyChildItemImg)
        Glide.with(mContext).load(item.icon).cache()
            .placeholder(R.drawable.disney_childzhanweitu)
            .into(view)
    }
}
