package com.belvitia.lelteacher.adapter.spark

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.entity.spark.SparkClassPojo

/**
 * Desc:星火互动 班级选择列表适配器
 * One row per class in the class popup; the chosen class is drawn selected. A row tap goes to the
 * shared listener as R.id.v_parent with its position as the R.id.position tag.
 */
class SparkClassListAdapter(val listener: View.OnClickListener, layoutResId: Int) :
        SelectAdapter<SparkClassPojo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SparkClassPojo, isSelect: Boolean) {
        val i = helper.layoutPosition
        val tvClassName = helper.getView<TextView>(R.id.tv_className)
        tvClassName.text = item.className ?: ""

        val vParent = helper.getView<View>(R.id.v_parent)
        vParent.isSelected = isSelect
        vParent.setTag(R.id.position, i)
        vParent.setTag(R.id.pojo, item)
        vParent.setOnClickListener(listener)
    }
}
