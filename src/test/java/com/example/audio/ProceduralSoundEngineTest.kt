/*
 * Drives ProceduralSoundEngine directly and reads its state flow to check the sleep timer, volume
 * clamping and which settings survive stopSound. tearDown stops playback so that no timer keeps
 * running into the next test.
 */
package com.example.audio

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProceduralSoundEngineTest {
    private val engine = ProceduralSoundEngine()

    @After
    fun tearDown() = engine.stopSound()

    @Test
    fun playCountsTheSleepTimerDownAndStopResetsIt() {
        engine.playSound(SoundType.WOMB_HEARTBEAT, 15)
        assertTrue(engine.state.value.isPlaying)
        assertEquals(SoundType.WOMB_HEARTBEAT, engine.state.value.currentSound)
        // The timer is minutes times 60, so 15 minutes becomes 900 seconds.
        assertEquals(900, engine.state.value.remainingTimerSeconds)

        // Polls for up to five seconds for the first tick instead of sleeping a fixed second, so a
        // slow run does not fail.
        val deadline = System.currentTimeMillis() + 5000
        while (engine.state.value.remainingTimerSeconds == 900 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(899, engine.state.value.remainingTimerSeconds)

        // Playing again without a stop replaces the sound and restarts the timer from the new
        // length, 5 × 60 = 300.
        engine.playSound(SoundType.RAIN_SPRING_SOFT, 5)
        assertEquals(SoundType.RAIN_SPRING_SOFT, engine.state.value.currentSound)
        assertEquals(300, engine.state.value.remainingTimerSeconds)

        engine.stopSound()
        assertFalse(engine.state.value.isPlaying)
        assertNull(engine.state.value.currentSound)
        assertEquals(0, engine.state.value.remainingTimerSeconds)
    }

    @Test
    fun volumeIsClampedAndVolumeAndAcknowledgementOutliveStop() {
        engine.setAirplaneWarningAcknowledged(true)
        engine.setVolume(1.5f)
        assertEquals(1f, engine.state.value.volume)
        // A 0-minute timer still plays; the point here is that volume set during playback outlives
        // stop.
        engine.playSound(SoundType.PURE_WHITE_NOISE, 0)
        engine.setVolume(-0.2f)
        engine.stopSound()
        assertEquals(0f, engine.state.value.volume)
        assertTrue(engine.state.value.isAirplaneWarningAcknowledged)
    }
}
