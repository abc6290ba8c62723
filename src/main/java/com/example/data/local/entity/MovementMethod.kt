/*
 * Names three fixed movement methods as enum constants, whose order sets their ordinal values.
 */
package com.example.data.local.entity

enum class MovementMethod {
    COUNT_10, HOURLY, MANUAL
}
