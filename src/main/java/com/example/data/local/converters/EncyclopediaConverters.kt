/*
 * Turns List<String> and List<Vaccine> fields into JSON text for Room columns, and back again,
 * using one Moshi instance. Writing null stores "[]". Reading null, blank or malformed JSON gives
 * an empty list, so these columns never hand a null list to entities.
 */
package com.example.data.local.converters

import androidx.room.TypeConverter
import com.example.data.local.entity.Vaccine
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Local converter that turns String lists and complex models (vaccines schedule) into JSON strings,
 * and back, for storage in the Room database.
 */
class EncyclopediaConverters {
    /**
     * addLast puts the reflective Kotlin factory after Moshi's built-in adapters, so those
     * built-ins handle List and String first.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    
    // Adapters
    private val stringListType = Types.newParameterizedType(List::class.java, String::class.java)
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(stringListType)
    
    /**
     * Vaccine is read and written by reflection, so its property names become the JSON keys.
     * Renaming one makes stored rows fail to parse, and they then read as empty.
     */
    private val vaccineListType = Types.newParameterizedType(List::class.java, Vaccine::class.java)
    private val vaccineListAdapter: JsonAdapter<List<Vaccine>> = moshi.adapter<List<Vaccine>>(vaccineListType)

    @TypeConverter
    fun fromStringList(list: List<String>?): String {
        if (list == null) return "[]"
        return stringListAdapter.toJson(list)
    }

    @TypeConverter
    fun toStringList(json: String?): List<String> {
        if (json.isNullOrBlank()) return emptyList()
        return try {
            stringListAdapter.fromJson(json) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @TypeConverter
    fun fromVaccineList(list: List<Vaccine>?): String {
        if (list == null) return "[]"
        return vaccineListAdapter.toJson(list)
    }

    @TypeConverter
    fun toVaccineList(json: String?): List<Vaccine> {
        if (json.isNullOrBlank()) return emptyList()
        return try {
            vaccineListAdapter.fromJson(json) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
