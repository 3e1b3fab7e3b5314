package com.belvitia.lelteacher.entity.spark

/**
 * One student's work on the interaction wall: who made it, its materials (a picture or a video),
 * its likes and whether the user liked it already (isMyLike 1).
 */
class SparkPersonalInteractPojo {

    var interactId: Long = 0

    var studentName: String? = null

    var likeNum: Int = 0

    var isMyLike: Int = 0

    var childOutList: List<Material>? = null

    /** One material: osType 1 a picture, 2 a video, at materialUrl. */
    class Material {
        var osType: Int = 0
        var materialUrl: String = ""
    }
}
