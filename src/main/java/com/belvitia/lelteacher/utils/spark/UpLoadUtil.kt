package com.belvitia.lelteacher.utils.spark

import android.content.Context
import com.belvitia.lelteacher.utils.student.UploadLearn

/**
 * Reports one piece of spark learning for a book's module through UploadLearn (GET_UPLOADLEARN),
 * without start and end times. [studyType] follows the other screens: 2 a spoken take, 3 a
 * finished practice, 4 a published work.
 */
@JvmOverloads
fun upLoadLearn(context: Context, bookId: Long, moduleCode: String?, templateCode: String?, studyType: Int = 3) {
    UploadLearn(null, context).UplaodInfo(bookId, moduleCode ?: "", "", "", studyType, templateCode ?: "")
}
