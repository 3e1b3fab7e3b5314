package com.belvitia.lelteacher.entity.spark

import android.content.Context
import com.belvitia.lelteacher.utils.spark.UpLoadLearnInterface
import com.belvitia.lelteacher.utils.spark.upLoadLearn
import java.io.Serializable

/**
 * One item of a spark module: a word (English and Chinese), its example sentence (context), its
 * picture (bgImg) and its audio. Using it is reported as learning of the book and module the
 * screen set with setUploadData.
 */
class SparkModuleTemplateListPojo : Serializable, UpLoadLearnInterface {

    var enName: String = ""

    var cnName: String = ""

    /** 例句 */
    var context: String = ""

    /** 图片 */
    var bgImg: String = ""

    /** 音频 */
    var audioUrl: String = ""

    @Transient
    private var uploadBookId: Long = 0

    @Transient
    private var uploadModuleCode: String? = null

    override fun setUploadData(bookId: Long, moduleCode: String) {
        uploadBookId = bookId
        uploadModuleCode = moduleCode
    }

    /** A spoken take of this word (study type 2). */
    override fun upLoad(context: Context) {
        upLoadLearn(context, uploadBookId, uploadModuleCode, null, 2)
    }

    /** A work published for this module (study type 4). */
    fun upLoad(context: Context, bookId: Long, moduleCode: String?) {
        upLoadLearn(context, bookId, moduleCode, null, 4)
    }
}
