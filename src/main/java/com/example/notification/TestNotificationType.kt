package com.example.notification

/**
 * Each value picks one builder; the rotation never sends WELCOME_SETUP.
 */
enum class TestNotificationType {
    FRUIT_SIZE,
    BABY_NAME,
    BABY_MONTH_CARE,
    WATER_REMINDER,
    KICK_COUNTER,
    WELCOME_SETUP
}
