/*
 * Binds one answer option per row of a selectable list, styling its serial-number badge by
 * selection state and sending taps on the row to a shared click listener.
 */
package com.belvitia.lelteacher.adapter.online

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.adapter.spark.SelectAdapter
import com.belvitia.lelteacher.bean.lessonbean.QuestionBankDetailOutList

class ChooseAdapter(val listener: View.OnClickListener, layoutResId: Int, multSelect: Boolean,
                    val bgResArray: Array<Int>,val colorArray: Array<Int>)
    : SelectAdapter<QuestionBankDetailOutList, BaseViewHolder>(layoutResId, multSelect) {

    override fun convert(helper: BaseViewHolder, item: QuestionBankDetailOutList, isSelect: Boolean) {
        val i = helper.layoutPosition
        // Index 0 of bgResArray and colorArray styles a selected option and index 1 an unselected
        // one, so each array needs at least two entries.
        helper.setBackgroundRes(R.id.tv_serial_number, if (isSelect) bgResArray[0] else bgResArray[1])
                .setTextColor(R.id.tv_serial_number, if (isSelect) colorArray[0] else colorArray[1])
                .setText(R.id.tv_serial_number, item.serial_number)
                .setText(R.id.tv_text, item.optionValueType)


        // The row carries its position and item as tags so the single listener can tell which
        // option was tapped.
        val vParent = helper.getView<ViewGroup>(R.id.v_parent)
        vParent.setTag(R.id.position, i)
        vParent.setTag(R.id.pojo, item)
        vParent.setOnClickListener(listener)

    }

}
