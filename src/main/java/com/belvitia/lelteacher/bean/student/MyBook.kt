package com.belvitia.lelteacher.bean.student

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; bookId starts
 * at -1, fontName at 1 and validStatus at null, unlike the other Int fields.
 */
data class MyBook(
    var bookBackgroundUrl: String? = null,
    var publisherUrl: String? = null,
    var bookCoverUrl: String? = null,
    var bookId: Long = -1,
    var apiUrl: Int = 0,
    var bookName: String? = null,
    var chapterCount: Int = 0,
    var chapterHave: Int = 0,
    var experience: Int = 0,
    var descrption: String? = null,
    var remark: String? = null,
    var version: String? = null,
    var lessonCode: String? = null,
    var validDate: String? = null,
    var validStatus: Int? = null,
    var showName: String? = null,
    var themType: Int = 0,
    var sellType: Int = 0,
    var firstBriefImage: String? = null,
    var secondBriefImage: String? = null,
    var thirdBriefImage: String? = null,
    var fontColor: String? = null,
    var fontName: Int = 1,
    var copyrightNotice: String? = null,
    var copyrightNoticeVersion: Int = 0,
    var publishName: String? = null,
    var suitAge: String? = null,
    var genuineLicense: String? = null,
    var ipIconUrl: String? = null,
    var ipUrl: String? = null,
    var ipUrls: List<String>? = null,
    var earCoverUrl: String? = null,
    var earBookName: String? = null
) : Serializable {
    /**
     * Returns true only when apiUrl is exactly 5, so a default-built instance, with apiUrl 0,
     * answers false.
     */
    fun isOPW():Boolean{
        return apiUrl==5
    }
}
