/*
 * Binds each Customer row by setting only its title text. The title is the customerName when it is
 * non-empty, otherwise a string resource picked by type.
 */
package com.belvitia.lelteacher.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.bean.Customer

class CustomerAdapter(resId: Int) : BaseQuickAdapter<Customer, BaseViewHolder>(resId) {

    override fun convert(helper: BaseViewHolder, item: Customer?) {
        if (item == null) {
            return
        }
        // Types 1 to 5 each map to their own resource. Any other type, for example 0 or 7, falls
        // back to the type 1 resource.
        val customerTitle = if (item.customerName.isEmpty()) {
            when (item.type) {
                1 -> mContext.getString(R.string.souhoukefu)
                2 -> mContext.getString(R.string.shangwuhezuo)
                3 -> mContext.getString(R.string.souqiankefu)
                4 -> mContext.getString(R.string.zhifukefu)
                5 -> mContext.getString(R.string.kechengguwen)
                else -> {
                    mContext.getString(R.string.souhoukefu)
                }
            }
        } else {
            item.customerName
        }

        helper.setText(R.id.tvCustomerTitle, customerTitle)
    }
}
