package com.belvitia.lelteacher.entity.spark

import java.io.Serializable

/**
 * The template content of a spark module: its module and template codes and its items.
 */
class SparkModuleTemplatePojo : Serializable {

    var moduleCode: String? = null

    var templateCode: String? = null

    var list: List<SparkModuleTemplateListPojo>? = null
}
