/*
 * Fourteen synthesis engine kinds as plain constants, carrying no data or behavior.
 */
package com.example.audio

enum class SynthEngineType {
    MELODY, NOISE_FILTERED, HEARTBEAT, SHUSHING, WATER_PULSE, WIND_FLOW, 
    APPLIANCE_HUM, FIREPLACE_CRACKLE, CHIME_RESONANCE, HANDPAN, BINAURAL_SOLFEGGIO, CAR_RIDE, HUMIDIFIER_MIST, LOFI_PIANO
}
