package com.belvitia.lelteacher.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps an object as JSON (Gson) under [key] in the app's preferences file
 * (SharedPrefUtils.PREF_NAME). An absent or blank value, or one that no longer parses, reads as
 * null; writing null removes the key. `ObjectPreference(context, key)` takes the stored type from
 * the property it is delegated to, generic lists included.
 */
class ObjectPreference<T> private constructor(
    private val context: Context,
    private val key: String,
    private val type: Type
) : ReadWriteProperty<Any?, T?> {

    companion object {
        private val gson = Gson()

        inline operator fun <reified T> invoke(context: Context, key: String): ObjectPreference<T> =
            create(context, key, object : TypeToken<T>() {}.type)

        fun <T> create(context: Context, key: String, type: Type): ObjectPreference<T> =
            ObjectPreference(context, key, type)
    }

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(SharedPrefUtils.PREF_NAME, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val json = prefs.getString(key, null)
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            LogUtil.e("ObjectPreference", "$key: $e")
            null
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, gson.toJson(value, type)).apply()
        }
    }
}
