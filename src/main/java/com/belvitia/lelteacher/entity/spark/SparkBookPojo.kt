package com.belvitia.lelteacher.entity.spark

import android.os.Parcel
import android.os.Parcelable

/**
 * One lesson of a spark (or picture) book as QUERYBOOKSTRUCTURE lists it ("ApiOsLessonOut"): its
 * lesson code (for the next level), the module code its content is fetched by, the template that
 * shows it, its names and pictures, and whether it is free (0 = locked).
 * Parcelable: the spark screens get a list of these as "dataList".
 */
class SparkBookPojo() : Parcelable {

    /** 课程编号（下一层的 lessonCode） */
    var code: String? = null

    /** 模块编号 */
    var lessonModuleCode: String = ""

    /** 模版编号 */
    var templateCode: String? = null

    /** 中文名 */
    var cnName: String? = null

    /** 英文名 */
    var enName: String? = null

    /** 图标 */
    var icon: String? = null

    /** 封面 */
    var weekImgUrl: String? = null

    /** 是否免费 0 上锁 */
    var free: Int = 0

    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        lessonModuleCode = parcel.readString() ?: ""
        templateCode = parcel.readString()
        cnName = parcel.readString()
        enName = parcel.readString()
        icon = parcel.readString()
        weekImgUrl = parcel.readString()
        free = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(lessonModuleCode)
        parcel.writeString(templateCode)
        parcel.writeString(cnName)
        parcel.writeString(enName)
        parcel.writeString(icon)
        parcel.writeString(weekImgUrl)
        parcel.writeInt(free)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SparkBookPojo> {
        override fun createFromParcel(parcel: Parcel): SparkBookPojo = SparkBookPojo(parcel)

        override fun newArray(size: Int): Array<SparkBookPojo?> = arrayOfNulls(size)
    }
}
