package com.belvitia.lelteacher.adapter.spark

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.entity.spark.SparkBookPojo

/**
 * Desc:星火词汇 左侧课程列表适配器
 * One row per lesson of the book; the selected lesson is drawn selected. A row tap goes to the
 * shared listener as R.id.v_parent with the row position as its R.id.position tag.
 */
class SparkVocabularyBookAdapter(val listener: View.OnClickListener, layoutResId: Int) :
        SelectAdapter<SparkBookPojo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SparkBookPojo, isSelect: Boolean) {
        val i = helper.layoutPosition
        // The English name is the lesson's title; a lesson without one shows its Chinese name.
        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = if (item.enName.isNullOrEmpty()) item.cnName else item.enName

        val vParent = helper.getView<View>(R.id.v_parent)
        vParent.isSelected = isSelect
        vParent.setTag(R.id.position, i)
        vParent.setTag(R.id.pojo, item)
        vParent.setOnClickListener(listener)
    }
}
