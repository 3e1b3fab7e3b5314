/*
 * Binds each ApiBookInfo into a card showing its name and cover, with a green background while
 * SelectAdapter reports it as selected. Taps go to the single listener passed in, which can
 * identify the clicked row from the position and pojo tags set on v_parent.
 */
package com.belvitia.lelteacher.adapter.book

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.adapter.spark.SelectAdapter
import com.belvitia.lelteacher.bean.student.ApiBookInfo
import com.belvitia.lelteacher.utils.px

class SNBookAdapter(val listener: View.OnClickListener, layoutResId: Int) : SelectAdapter<ApiBookInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: ApiBookInfo, isSelect: Boolean) {
        val position = helper.layoutPosition
        helper.setText(R.id.tvBookName, item.bookName)
                .setBackgroundRes(R.id.v_parent, if (isSelect) R.drawable.green_coner_br3 else R.drawable.rectangle_so_f8f8f8_3)
        val ivBookImg = helper.getView<ImageView>(R.id.ivBookImg)

        Glide.with(mContext).load(item.bookCoverUrl).asBitmap().fitCenter().into(ivBookImg)

        val v_parent = helper.getView<View>(R.id.v_parent)
        // The tags are rewritten on every bind, so a recycled card always carries its current
        // position and item.
        v_parent.setTag(R.id.position, position)
        v_parent.setTag(R.id.pojo, item)
        v_parent.setOnClickListener(listener)

        // the first row (two items) has no top margin
        val layoutParams = v_parent!!.layoutParams as ViewGroup.MarginLayoutParams
        // For example, positions 0 and 1 get no top margin and position 2 gets dp_15. The margin
        // is written on every bind so recycled views drop old values.
        layoutParams.topMargin = if (position == 0 || position == 1) 0 else mContext.px(R.dimen.dp_15)
    }
}
