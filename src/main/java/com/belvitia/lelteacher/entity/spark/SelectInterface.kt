package com.belvitia.lelteacher.entity.spark

/**
 * An item that a single-choice list (adapter.spark.SelectAdapter) can mark as the selected one.
 * Java sees the property as getSelected()/setSelected(boolean).
 */
interface SelectInterface {
    var selected: Boolean
}
