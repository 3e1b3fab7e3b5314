package com.belvitia.lelteacher.utils.spark

import android.content.Context

/**
 * An item whose use is reported as learning progress (GET_UPLOADLEARN): the screen tells it the
 * book and module it belongs to, and it reports itself when used.
 */
interface UpLoadLearnInterface {

    fun setUploadData(bookId: Long, moduleCode: String)

    fun upLoad(context: Context)
}
