/*
 * Holds one baby-name entry, where phonetic and favorite status are optional and default to blank
 * and false.
 */
package com.example.data.model

data class BabyName(
    val id: Int,
    val name: String,
    val gender: String,
    val meaning: String,
    val origin: String,
    val phonetic: String = "",
    val isFavorite: Boolean = false
)
