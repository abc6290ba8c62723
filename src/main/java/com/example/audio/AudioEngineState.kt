package com.example.audio

/**
 * وضعیت داخلی لحظه‌ای موتور پخش
 */
data class AudioEngineState(
    val isPlaying: Boolean = false,
    val currentSound: SoundType? = null,
    val volume: Float = 0.8f,
    val remainingTimerSeconds: Int = 0,
    val isAirplaneWarningAcknowledged: Boolean = false
)
