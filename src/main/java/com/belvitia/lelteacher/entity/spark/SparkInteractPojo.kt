package com.belvitia.lelteacher.entity.spark

/**
 * The interaction wall of a spark writing module (GETMYOSINTERACTMATERIAL): the user's own work
 * and the works of the chosen class.
 */
class SparkInteractPojo {

    var myOsInteract: SparkPersonalInteractPojo? = null

    var classInteractMaterialList: List<SparkPersonalInteractPojo>? = null
}
