/*
 * Base for screens that report a learning session to the server. setActivity reads a
 * QueryTemplateOut from the "moduleCode" intent extra and keeps its book, module code and template
 * code. It also records a start time and builds an UploadLearn on the shared request instance.
 * onDestroy records the end time and sends a type-1 upload. The lateinit fields are assigned only
 * when both the extra and its book are present; without them, any upload hits an uninitialized
 * property.
 */
package com.belvitia.lelteacher.activity.onlinelesson.basis

import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.bean.student.MyBook
import com.belvitia.lelteacher.bean.student.QueryTemplateOut
import com.belvitia.lelteacher.request.lelCommonRequest
import com.belvitia.lelteacher.utils.student.UploadLearn

//需上传使用类
abstract class BasisUploadActivity : BasisActivity() {

    lateinit var queryTemplateOut: QueryTemplateOut
    lateinit var modeCode: String
    lateinit var templateCode: String
    lateinit var book: MyBook
    /**
     * Start and end are epoch milliseconds kept as strings, and stay null until they are set.
     */
    var learnStar: String? = null
    var learnEnd: String? = null
    lateinit var request: lelCommonRequest
    lateinit var uploadLearn: UploadLearn

    override fun setActivity() {
        intent.getSerializableExtra("moduleCode")?.let { it as QueryTemplateOut }
            ?.let {
                queryTemplateOut = it
                // Nothing is assigned when the book is null, so the module code, template code and
                // uploader also stay unset.
                queryTemplateOut.book?.let { it1 ->
                    book = it1
                    modeCode = queryTemplateOut.moduleCode
                    templateCode = queryTemplateOut.templateCode
                    learnStar = System.currentTimeMillis().toString()
                    request = lelCommonRequest.getInstance()
                    uploadLearn = UploadLearn(request, this@BasisUploadActivity)
                }
            }
    }

    /**
     * Type 1 sends the recorded end and start times. Any other type sends empty strings for both
     * times.
     */
    protected fun UpLoadLearnByTyple(uploadTyple: Int) {
        if (uploadTyple == 1) {
            uploadLearn.UplaodInfo(
                book.bookId,
                modeCode,
                learnEnd,
                learnStar,
                uploadTyple,
                templateCode
            )
        } else {
            uploadLearn.UplaodInfo(book.bookId, modeCode, "", "", uploadTyple, templateCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The end time is taken after super.onDestroy has run, just before the upload.
        learnEnd = System.currentTimeMillis().toString()
        UpLoadLearnByTyple(1)
    }
}
