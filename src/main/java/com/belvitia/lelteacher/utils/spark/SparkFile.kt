package com.belvitia.lelteacher.utils.spark

import android.content.Context
import java.io.File

/**
 * The app's own folder [name] under its external files directory (created if missing), without a
 * trailing separator: spark and vocabulary takes are saved as "<folder>/<word>_ise.mp3".
 */
fun getDecZipToFile(context: Context, name: String): String {
    val base = context.getExternalFilesDir(null) ?: context.filesDir
    val dir = File(base, name)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir.absolutePath
}
