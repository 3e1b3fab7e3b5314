package com.belvitia.lelteacher.adapter.spark

import com.belvitia.lelteacher.entity.spark.SelectInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A list whose rows can be selected: one at a time, or several when [multSelect] is true.
 * clickTag(position) selects a row (single) or toggles it (multiple) and redraws the rows that
 * changed; every row is bound through convert(helper, item, isSelect).
 * selectIndex is the selected row (single) or the last row tapped (multiple), -1 before any; it
 * may be set before the data arrives. selectSingle is the item at selectIndex, selectList the
 * selected items in list order. Items that implement SelectInterface get their selected flag kept
 * in step.
 */
abstract class SelectAdapter<T, K : BaseViewHolder>(layoutResId: Int, val multSelect: Boolean = false) :
        BaseQuickAdapter<T, K>(layoutResId) {

    private val selectPositions = sortedSetOf<Int>()

    /** The selected row (single), or the last row tapped (multiple); -1 when none. */
    var selectIndex: Int = -1
        set(value) {
            if (!multSelect) {
                selectPositions.forEach { syncItem(it, false) }
                selectPositions.clear()
            }
            field = value
            if (value >= 0) {
                selectPositions.add(value)
                syncItem(value, true)
            }
        }

    /** The item at selectIndex, or null when nothing is selected. */
    val selectSingle: T?
        get() = if (selectIndex >= 0 && selectIndex < data.size) data[selectIndex] else null

    /** The selected items, in list order. */
    val selectList: List<T>
        get() = selectPositions.filter { it < data.size }.map { data[it] }

    abstract fun convert(helper: K, item: T, isSelect: Boolean)

    override fun convert(helper: K, item: T) {
        val position = helper.layoutPosition
        if (position == selectIndex && selectPositions.contains(position)) syncItem(position, true)
        convert(helper, item, selectPositions.contains(position))
    }

    /**
     * Single mode: position becomes the selected row and the previous one is cleared.
     * Multiple mode: position is added to the selection, or taken out if it was in it.
     */
    fun clickTag(position: Int) {
        if (position < 0 || position >= data.size) return
        if (multSelect && selectPositions.contains(position)) {
            selectPositions.remove(position)
            syncItem(position, false)
            notifyItemChanged(position)
            return
        }
        val old = selectIndex
        selectIndex = position
        if (!multSelect && old >= 0 && old < data.size && old != position) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    private fun syncItem(position: Int, selected: Boolean) {
        if (position < 0 || position >= data.size) return
        (data[position] as? SelectInterface)?.selected = selected
    }
}
