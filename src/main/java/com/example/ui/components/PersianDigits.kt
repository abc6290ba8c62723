package com.example.ui.components

/**
 * The value's text with the Latin digits 0-9 written as Persian digits (۰-۹).
 */
fun formatPersianDigits(value: Any): String =
    value.toString().map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")
