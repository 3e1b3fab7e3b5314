package com.belvitia.lelteacher.entity.spark

/**
 * One of the teacher's classes (GETMYCLASSLIST "classList").
 */
class SparkClassPojo {

    var classGuid: String? = null

    var className: String? = null
}
