package com.belvitia.lelteacher.entity.spark

import java.io.Serializable

/**
 * A spark module as QUERYDATAINFO returns it: its template content and, when the module has
 * practice attached, the child module holding that homework.
 */
class SparkModulePojo : Serializable {

    /** 模版内容 */
    var templateOut: SparkModuleTemplatePojo? = null

    /** 练习模块 */
    var osChildModule: OsChildModule? = null

    /** The practice attached to a module: the homework id and its module code. */
    class OsChildModule : Serializable {
        var workId: String = ""
        var moduleCode: String = ""
    }
}
