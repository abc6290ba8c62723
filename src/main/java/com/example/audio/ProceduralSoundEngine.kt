/*
 * Generates looping procedural audio in real time and streams it to an Android AudioTrack, with an
 * optional sleep timer and a StateFlow that reports status. playSound first tears down any
 * previous session through stopSound and builds a fresh 16-bit mono stream track. It then launches
 * two coroutines on a shared scope: one synthesizes samples in 2048-sample blocks and writes them
 * to the track, and one counts the timer down once per second. The sound's synthType picks the
 * synthesis branch, and its melodyPresetId or exact SoundType picks the per-sound details.
 * playSound, stopSound and the timer's final stop all hold the instance monitor, while volume and
 * the warning flag live in the same state object and outlive each session.
 */
package com.example.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import java.util.Random
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Owns at most one AudioTrack and one pair of playback and timer jobs at a time; each playSound
 * replaces the whole set.
 */
class ProceduralSoundEngine {
    private val sampleRate = 44100
    /**
     * Stream buffer size in bytes: the platform minimum for 44100 Hz mono 16-bit, raised to at
     * least 44100 bytes, which is 22050 samples or half a second of audio. A negative error code
     * from getMinBufferSize is raised to the same floor.
     */
    private val bufferSize = AudioTrack.getMinBufferSize(
        sampleRate,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    ).coerceAtLeast(sampleRate) // Never smaller than sampleRate bytes

    /**
     * Track of the current session; null between stopSound and the next playSound.
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Synthesis coroutine; cancelling it ends the write loop once its current block is done.
     */
    private var playbackJob: Job? = null
    /**
     * Countdown coroutine, set only when the timer length is positive.
     */
    private var timerJob: Job? = null

    /**
     * Both coroutines run on this scope; the SupervisorJob keeps a failure in one child from
     * cancelling the other or the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Every change goes through update with copy, so fields that a change does not name keep their
     * values.
     */
    private val _state = MutableStateFlow(
        AudioEngineState()
    )
    /**
     * Read-only view of the same flow for observers.
     */
    val state: StateFlow<AudioEngineState> = _state

    /**
     * Starts a session for soundType. With timerMinutes above 0, the sound stops itself after that
     * many minutes: 15 gives a countdown from 900 seconds. With 0, no timer runs and
     * remainingTimerSeconds reads 0.
     */
    @Synchronized
    fun playSound(soundType: SoundType, timerMinutes: Int = 15) {
        // Cancels the previous jobs and releases the previous track before a new one is built; the
        // nested @Synchronized call reenters the monitor already held here.
        stopSound()
        
        // Setup audio track
        val track = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            )
            .setBufferSizeInBytes(bufferSize)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()

        // Stored before play so that stopSound and setVolume can reach it.
        audioTrack = track
        // Applies the volume kept from earlier sessions, since each track starts fresh.
        track.setVolume(_state.value.volume)
        // The track must be playing before synthesis starts, because the write loop skips blocks
        // while playState is not PLAYING.
        track.play()

        _state.update { it.copy(
            isPlaying = true,
            currentSound = soundType,
            remainingTimerSeconds = timerMinutes * 60
        ) }

        // The track is passed in rather than read from audioTrack, so this loop keeps writing to
        // the track it started with.
        playbackJob = scope.launch {
            synthesizeAudio(track, soundType)
        }

        // Setup timer
        if (timerMinutes > 0) {
            timerJob?.cancel()
            timerJob = scope.launch {
                var remaining = timerMinutes * 60
                // Each pass waits one second and then decrements, so with 15 minutes the update to
                // 0 comes about 900 seconds after start. Cancellation is seen at delay or at the
                // isActive check.
                while (remaining > 0 && isActive) {
                    delay(1000)
                    remaining--
                    _state.update { it.copy(remainingTimerSeconds = remaining) }
                }
                // Stops only when the countdown reached zero on its own. A cancelled timer leaves
                // playback untouched, also one that a new playSound cancels while this waits for
                // the lock.
                synchronized(this@ProceduralSoundEngine) {
                    if (isActive) {
                        stopSound()
                    }
                }
            }
        }
    }

    /**
     * Fills a block from the chosen generator, clamps and scales it to 16-bit, and writes it,
     * repeating until cancelled. All generator state is local, so each call starts from silence at
     * sample zero. isActive is checked only between blocks, so after cancel the current block
     * still finishes.
     */
    private suspend fun synthesizeAudio(track: AudioTrack, type: SoundType) = withContext(Dispatchers.Default) {
        // 2048 samples is about 46 ms at 44100 Hz; track.write in stream mode blocks until the
        // block is queued, which paces this loop to real time.
        val bufferShorts = ShortArray(2048) // Process in chunks
        // Count of samples produced since this call began; it drives t and every fixed-period
        // cycle below.
        var sampleOffset: Long = 0
        
        // Persistent state for DSP filters
        var state1 = 0.0
        // state1 and state2 are one-pole filter memories shared by the branches; only one branch
        // runs per call, so generators never share them. Each update state = a*state + b*input
        // smooths the input, and an a closer to 1 gives a darker sound.
        var state2 = 0.0
        
        // Noise source
        val tRandom = Random()

        // Music State
        val melodyPresetId = type.melodyPresetId
        // Note table in Hz for the melodic generators, chosen by preset id; any other id falls
        // back to a four-note table. Only the LOFI_PIANO and MELODY branches read it.
        val melodyNotes = when (melodyPresetId) {
            "GOL_POONEH" -> doubleArrayOf(293.66, 329.63, 349.23, 392.0, 440.0, 392.0, 349.23, 329.63, 293.66, 329.63, 349.23, 329.63, 293.66, 261.63, 293.66)
            "GANJESHK" -> doubleArrayOf(329.63, 293.66, 261.63, 293.66, 329.63, 329.63, 329.63, 293.66, 293.66, 293.66, 329.63, 392.0, 392.0, 329.63, 293.66, 261.63, 293.66, 329.63, 329.63, 329.63, 293.66, 293.66, 329.63, 293.66, 261.63) // Mary Had a Little Lamb
            "TRADITIONAL_PERSIAN" -> doubleArrayOf(293.66, 311.13, 349.23, 392.0, 415.3, 440.0, 392.0, 349.23, 311.13, 293.66, 261.63, 293.66)
            "KALIMBA" -> doubleArrayOf(261.63, 329.63, 392.0, 523.25, 440.0, 392.0, 329.63, 261.63, 293.66, 349.23, 440.0, 392.0)
            "TWINKLE" -> doubleArrayOf(261.63, 261.63, 392.0, 392.0, 440.0, 440.0, 392.0, 349.23, 349.23, 329.63, 329.63, 293.66, 293.66, 261.63) // twinkle twinkle little star!
            "HARP" -> doubleArrayOf(261.63, 329.63, 392.0, 523.25, 659.25, 783.99, 659.25, 523.25, 392.0, 329.63)
            "LORI" -> doubleArrayOf(261.63, 293.66, 329.63, 392.0, 440.0, 392.0, 329.63, 293.66, 261.63, 293.66, 261.63)
            "AZERI" -> doubleArrayOf(293.66, 311.13, 369.99, 392.0, 440.0, 466.16, 440.0, 392.0, 369.99, 311.13, 293.66)
            "KURDISH" -> doubleArrayOf(261.63, 293.66, 311.13, 349.23, 392.0, 415.3, 392.0, 349.23, 311.13, 293.66, 261.63, 293.66, 311.13, 261.63)
            "GUITAR_ARPEGGIO" -> doubleArrayOf(164.81, 220.0, 261.63, 329.63, 392.0, 329.63, 261.63, 220.0, 146.83, 220.0, 261.63, 293.66, 349.23, 293.66, 261.63, 220.0) // Guitar arpeggio patterns
            "BOUSHEHRI" -> doubleArrayOf(220.0, 246.94, 261.63, 293.66, 311.13, 293.66, 261.63, 246.94, 220.0, 196.0, 220.0)
            "BRAHMS" -> doubleArrayOf(311.13, 311.13, 392.0, 311.13, 311.13, 392.0, 311.13, 392.0, 466.16, 440.0, 392.0, 349.23, 293.66, 311.13, 349.23, 293.66, 311.13, 349.23, 293.66, 349.23, 440.0, 392.0, 349.23, 311.13) // Brahms Lullaby
            "HUMMING" -> doubleArrayOf(220.0, 261.63, 293.66, 329.63, 293.66, 261.63, 220.0, 196.0, 220.0)
            "CHOPIN" -> doubleArrayOf(329.63, 392.0, 493.88, 587.33, 523.25, 493.88, 440.0, 392.0, 349.23, 329.63, 293.66, 261.63)
            "GILAKI" -> doubleArrayOf(261.63, 329.63, 349.23, 392.0, 440.0, 523.25, 440.0, 392.0, 349.23, 329.63, 293.66, 261.63)
            else -> doubleArrayOf(261.63, 329.63, 392.0, 523.25)
        }
        var melodyTimer = 0
        // 50715 samples, about 1.15 s per note; LOFI_PIANO stretches this by 1.5.
        val samplesPerNote = (sampleRate * 1.15).toInt()
        var melodyCurrentNote = 0
        var melodyPhase1 = 0.0
        var melodyPhase2 = 0.0
        var melodyPhase3 = 0.0

        // Handpan State
        val handpanNotes = doubleArrayOf(146.83, 220.0, 246.94, 261.63, 293.66, 329.63, 349.23, 392.0, 440.0)
        var handpanNoteIndex = 0
        var handpanTimer = 0
        // 61740 samples, or 1.4 s per handpan note.
        val handpanSamplesPerNote = (sampleRate * 1.4).toInt()
        var handpanPhase1 = 0.0
        var handpanPhase2 = 0.0
        var handpanPhase3 = 0.0

        // Piano State
        var lofiTimer = 0
        // LOFI_PIANO's own note index and counter, separate from the MELODY ones.
        var lofiNoteCurrentIndex = 0
        var lofiPhase1 = 0.0
        var lofiPhase2 = 0.0

        // Oscillator phases for the tone-based generators
        var tonePhase1 = 0.0
        var tonePhase2 = 0.0
        // Running phases in radians for the fixed-tone generators; adding 2πf/sampleRate each
        // sample yields a sine at f Hz.
        var tonePhase3 = 0.0

        while (isActive) {
            for (i in 0 until bufferShorts.size) {
                // Seconds since this call began, used by the slow LFOs; sample 88200 gives t =
                // 2.0.
                val t = sampleOffset.toDouble() / sampleRate.toDouble()

                var sample = 0.0

                // synthType is read every sample but stays fixed for the call, so one branch runs
                // throughout.
                when (type.synthType) {
                    SynthEngineType.BINAURAL_SOLFEGGIO -> {
                        // Use different binaural carrier frequencies depending on the type ID
                        val baseFreq = when (type.melodyPresetId) {
                            "FREQ_432" -> 432.0
                            "FREQ_528" -> 528.0
                            "FREQ_THETA" -> 216.0
                            else -> 432.0
                        }
                        // 4.5Hz difference for Theta, 2Hz otherwise
                        val difference = if (type.melodyPresetId == "FREQ_THETA") 4.5 else 2.0
                        
                        // The first two tones differ by `difference` Hz, so their sum beats at
                        // that rate: 432 and 434 Hz swell twice a second.
                        tonePhase1 += 2.0 * PI * baseFreq / sampleRate
                        tonePhase2 += 2.0 * PI * (baseFreq + difference) / sampleRate
                        // Subtle tone an octave below
                        tonePhase3 += 2.0 * PI * (baseFreq * 0.5) / sampleRate
                        
                        // Low-frequency modulation (0.1Hz)
                        val lfo = (sin(2.0 * PI * 0.1 * t) + 1.0) * 0.5
                        
                        // The mix peaks at 0.45 + 0.45 + 0.2 = 1.1. The LFO factor runs from 0.4
                        // to 0.7, and the final 0.45 keeps the sample under about 0.35.
                        val mix = sin(tonePhase1) * 0.45 + sin(tonePhase2) * 0.45 + sin(tonePhase3) * 0.2
                        sample = mix * (lfo * 0.3 + 0.4) * 0.45
                    }

                    SynthEngineType.LOFI_PIANO -> {
                        // Lofi background melodic notes
                        lofiTimer++
                        if (lofiTimer >= (samplesPerNote * 1.5).toInt()) {
                            // lofiTimer counts 1 to 76071 within a note (50715 × 1.5 = 76072.5,
                            // truncated), then resets to 0 and moves to the next note, wrapping at
                            // the end of the table.
                            lofiTimer = 0
                            lofiNoteCurrentIndex = (lofiNoteCurrentIndex + 1) % melodyNotes.size
                        }
                        
                        val freq = melodyNotes[lofiNoteCurrentIndex]
                        // Exponential decay pluck simulator
                        val decay = exp(-lofiTimer.toDouble() / (sampleRate * 0.8))
                        
                        // The decay above has a 0.8 s time constant, so it falls to about
                        // exp(-76071/35280) ≈ 0.12 by the end of a note.
                        lofiPhase1 += 2.0 * PI * freq / sampleRate
                        lofiPhase2 += 2.0 * PI * (freq * 2.0) / sampleRate
                        
                        // The fundamental is weighted 0.7 and the octave partial 0.2, both shaped
                        // by the same decay.
                        val note = (sin(lofiPhase1) * 0.7 + sin(lofiPhase2) * 0.2) * decay
                        
                        // Mix lofi crackle vinyl surface noise
                        val vinylNoise = (tRandom.nextDouble() * 2.0 - 1.0) * 0.06
                        // The low-passed crackle bed carries across notes, since this branch never
                        // resets state1.
                        state1 = state1 * 0.94 + vinylNoise
                        
                        // Occasional vinyl pop
                        val pop = if (tRandom.nextDouble() < 0.001) tRandom.nextDouble() * 0.2 else 0.0
                        
                        // A pop chance of 0.001 per sample averages about 44 single-sample clicks
                        // per second, each up to 0.2 before the 0.55 scale.
                        val finalSig = note * 0.5 + state1 * 0.18 + pop
                        sample = finalSig * 0.55
                    }

                    SynthEngineType.CAR_RIDE -> {
                        // Engine drone + tires rolling + occasional bumps
                        // 1. Car engine rumble
                        tonePhase1 += 2.0 * PI * 48.0 / sampleRate
                        // A steady 48 Hz engine tone.
                        val engSig = sin(tonePhase1) * 0.35
                        
                        // 2. Tires rolling sound (pink noise base)
                        val pink = (tRandom.nextDouble() * 2.0 - 1.0)
                        // The same noise goes through two low-passes: 0.96 gives a slow rumble and
                        // 0.85 a brighter layer, which are summed with their own weights.
                        state1 = state1 * 0.96 + pink * 0.04
                        state2 = state2 * 0.85 + pink * 0.15
                        val roadRumble = state1 * 0.45 + state2 * 0.15
                        
                        // 3. Occasional dash/curb vibrations every few seconds
                        val cyclePeriod = (sampleRate * 2.8).toLong()
                        // cyclePeriod is 123480 samples (2.8 s). The bump fills the first 6615
                        // samples of each cycle: a 30 Hz sine fading linearly from full to 0, at
                        // 0.25.
                        val phase = sampleOffset % cyclePeriod
                        var dashSig = 0.0
                        if (phase < (sampleRate * 0.15)) { // short bump duration 150ms
                            val bumpT = phase.toDouble() / sampleRate
                            dashSig = sin(2.0 * PI * 30.0 * bumpT) * (1.0 - phase.toDouble() / (sampleRate * 0.15)) * 0.25
                        }
                        
                        val finalSignal = engSig + roadRumble + dashSig
                        sample = finalSignal * 0.55
                    }

                    SynthEngineType.WATER_PULSE -> {
                        // Ocean waves or flowing steady water
                        val cycleSpeed = if (type == SoundType.OCEAN_WAVES_CALM) 0.11 else 0.4
                        // OCEAN_WAVES_CALM swells at 0.11 Hz, about a 9.1 s period, and other
                        // water sounds at 0.4 Hz, 2.5 s. The swell maps to a gain from 0.35 to
                        // 1.0.
                        val wavePeriod = sin(2.0 * PI * cycleSpeed * t) * 0.5 + 0.5
                        
                        val cycle = (tRandom.nextDouble() * 2.0 - 1.0)
                        state1 = state1 * 0.85 + cycle * 0.15
                        // state2 further smooths state1, giving a slower layer under the brighter
                        // one.
                        state2 = state2 * 0.95 + state1 * 0.05
                        
                        val waterSig = (state1 * 0.6 + state2 * 0.4) * (wavePeriod * 0.65 + 0.35)
                        sample = waterSig * 0.55
                    }

                    SynthEngineType.HEARTBEAT -> {
                        // 65 BPM heartbeat
                        val beatsPerMin = 65.0
                        val cycleTime = 60.0 / beatsPerMin
                        // One beat lasts 60/65 ≈ 0.923 s, which truncates to 40707 samples;
                        // tInCycle is the sample position within the current beat.
                        val tInCycle = (sampleOffset % (sampleRate * cycleTime).toLong()).toDouble()
                        
                        var pulseSignal = 0.0
                        // 'Lub' thud (short pulse at time 0)
                        if (tInCycle < (sampleRate * 0.12)) {
                            val lubT = tInCycle / sampleRate
                            // The first thud is a 52 Hz sine over the first 5292 samples (0.12 s),
                            // fading linearly to 0.
                            pulseSignal += sin(2.0 * PI * 52.0 * lubT) * (1.0 - tInCycle / (sampleRate * 0.12))
                        }
                        // 'Dub' thud (short pulse at 200ms)
                        if (tInCycle > (sampleRate * 0.2) && tInCycle < (sampleRate * 0.3)) {
                            val dubT = (tInCycle - sampleRate * 0.2) / sampleRate
                            // The second thud spans samples 8820 to 13230 (0.2 to 0.3 s). It is 68
                            // Hz at 0.7 and fades over those 4410 samples.
                            pulseSignal += sin(2.0 * PI * 68.0 * dubT) * (1.0 - (tInCycle - sampleRate * 0.2) / (sampleRate * 0.1)) * 0.7
                        }
                        
                        // Blood flow background noise
                        val flowNoise = (tRandom.nextDouble() * 2.0 - 1.0) * 0.04
                        // Low-passed noise sits under the beats.
                        state1 = state1 * 0.96 + flowNoise
                        
                        sample = (pulseSignal * 0.75 + state1 * 0.18) * 0.65
                    }

                    SynthEngineType.MELODY -> {
                        // Play soft meditative notes melodic layer
                        melodyTimer++
                        if (melodyTimer >= samplesPerNote) {
                            // melodyTimer counts 1 to 50714, then resets to 0 as the next note
                            // begins, wrapping at the end of melodyNotes.
                            melodyTimer = 0
                            melodyCurrentNote = (melodyCurrentNote + 1) % melodyNotes.size
                        }
                        
                        val noteFreq = melodyNotes[melodyCurrentNote]
                        // progress falls from 1 at note start to near 0 at its end. Squaring it
                        // makes the envelope drop faster early: halfway through a note it is 0.25.
                        val progress = (1.0 - (melodyTimer.toDouble() / samplesPerNote.toDouble())).coerceIn(0.0, 1.0)
                        val envelope = progress * progress
                        
                        // Partials at 1×, 2× and 3× the note get weights 0.6, 0.25 and 0.1. Their
                        // phases keep running across note changes, so a new note starts without a
                        // phase jump.
                        melodyPhase1 += 2.0 * PI * noteFreq / sampleRate
                        melodyPhase2 += 2.0 * PI * (noteFreq * 2.0) / sampleRate
                        melodyPhase3 += 2.0 * PI * (noteFreq * 3.0) / sampleRate
                        
                        val melNote = (sin(melodyPhase1) * 0.6 + sin(melodyPhase2) * 0.25 + sin(melodyPhase3) * 0.1) * envelope
                        
                        sample = melNote * 0.45
                    }

                    SynthEngineType.FIREPLACE_CRACKLE -> {
                        // Wood burning crackling popped splinters + warm dry burn
                        val burnBase = (tRandom.nextDouble() * 2.0 - 1.0)
                        // Low-passed base noise for the steady burn.
                        state1 = state1 * 0.96 + burnBase * 0.04
                        
                        // Split pop trigger
                        val popCrackChance = tRandom.nextDouble()
                        var splinterPop = 0.0
                        // At 0.0018 per sample this averages about 79 one-sample pops per second,
                        // each up to ±0.8 before the 0.5 scale.
                        if (popCrackChance < 0.0018) {
                            splinterPop = (tRandom.nextDouble() * 2.0 - 1.0) * 0.8
                        }
                        
                        val finalSignal = (state1 * 0.4 + splinterPop)
                        sample = finalSignal * 0.5
                    }

                    SynthEngineType.HANDPAN -> {
                        // Follows the MELODY timing pattern, but with 61740 samples per note over
                        // a fixed nine-note table.
                        handpanTimer++
                        if (handpanTimer >= handpanSamplesPerNote) {
                            handpanTimer = 0
                            handpanNoteIndex = (handpanNoteIndex + 1) % handpanNotes.size
                        }
                        
                        val noteFreq = handpanNotes[handpanNoteIndex]
                        // The decay reaches exp(-3.5) ≈ 0.03 by the end of each note.
                        val decay = exp(-handpanTimer.toDouble() / handpanSamplesPerNote * 3.5)
                        
                        handpanPhase1 += 2.0 * PI * noteFreq / sampleRate
                        handpanPhase2 += 2.0 * PI * (noteFreq * 2.0) / sampleRate
                        handpanPhase3 += 2.0 * PI * (noteFreq * 3.0) / sampleRate
                        
                        val growl = (sin(handpanPhase1) * 0.65 + sin(handpanPhase2) * 0.25 + sin(handpanPhase3) * 0.1) * decay
                        
                        sample = growl * 0.5
                    }

                    SynthEngineType.NOISE_FILTERED -> {
                        // DSP based White/Pink/Brown noise models
                        val white = (tRandom.nextDouble() * 2.0 - 1.0)
                        var signal = 0.0
                        
                        when (type) {
                            SoundType.PURE_WHITE_NOISE -> {
                                // Light smoothing only, keeping most of the highs.
                                state1 = state1 * 0.6 + white * 0.4
                                signal = state1 * 0.35
                            }
                            SoundType.PURE_PINK_NOISE -> {
                                // Pink filtered
                                state1 = state1 * 0.88 + white * 0.12
                                signal = state1 * 0.45
                            }
                            SoundType.GREEN_NOISE_PEDIATRIC -> {
                                // Midrange band pass
                                state1 = state1 * 0.82 + white * 0.18
                                state2 = state2 * 0.94 + state1 * 0.06
                                // The slow follower state2 tracks the low end of state1.
                                // Subtracting it removes the lows, while state1 has already cut
                                // the highs, leaving a mid band.
                                val bandPassG = (state1 - state2)
                                signal = bandPassG * 0.55
                            }
                            SoundType.AIRPLANE_CABIN_CRUISE -> {
                                // AIRPLANE_CABIN_CRUISE and ULTRA_DEEP_BROWN use the same
                                // coefficients, the darkest in this branch.
                                state1 = state1 * 0.98 + white * 0.02
                                signal = state1 * 0.75
                            }
                            SoundType.RAIN_ON_TENT -> {
                                state1 = state1 * 0.87 + white * 0.13
                                var customPattern = 0.0
                                // About 0.8% of samples add a single-sample tap of up to 0.35.
                                if (tRandom.nextDouble() < 0.008) {
                                    customPattern = tRandom.nextDouble() * 0.35
                                }
                                signal = state1 * 0.5 + customPattern
                            }
                            SoundType.RAIN_ON_WINDOW, SoundType.RAIN_SPRING_SOFT -> {
                                state1 = state1 * 0.91 + white * 0.09
                                var rainChime = 0.0
                                // Rarer, slightly larger taps: a 0.3% chance each sample, up to
                                // 0.4.
                                if (tRandom.nextDouble() < 0.003) rainChime = tRandom.nextDouble() * 0.4
                                signal = state1 * 0.45 + rainChime
                            }
                            SoundType.ULTRA_DEEP_BROWN -> {
                                state1 = state1 * 0.98 + white * 0.02
                                signal = state1 * 0.75
                            }
                            else -> {
                                // Any other noise type gets a middle setting.
                                state1 = state1 * 0.9 + white * 0.1
                                signal = state1 * 0.45
                            }
                        }
                        
                        sample = signal
                    }

                    SynthEngineType.APPLIANCE_HUM -> {
                        // Motor frequency in Hz by type; appliance types not listed use 75 Hz.
                        val targetF = when (type) {
                            SoundType.WASHING_MACHINE_CYCLE -> 60.0
                            SoundType.VACUUM_DISTANCE -> 105.0
                            SoundType.HAIR_DRYER_COLIC -> 95.0
                            SoundType.TRAIN_NIGHT_SLEEP -> 50.0
                            SoundType.CEILING_FAN_SLOW -> 45.0
                            SoundType.EVAPORATIVE_COOLER -> 80.0
                            else -> 75.0
                        }
                        
                        tonePhase1 += 2.0 * PI * targetF / sampleRate
                        val motorHum = sin(tonePhase1) * 0.25
                        val bearingWhir = (tRandom.nextDouble() * 2.0 - 1.0)
                        // Filtered noise for the bearing whir, mixed in at 0.35.
                        state1 = state1 * 0.87 + bearingWhir * 0.13
                        
                        var mechPattern = 0.0
                        if (type == SoundType.TRAIN_NIGHT_SLEEP) {
                            // Rails click interval (clickety-clack)
                            val clickCycle = sampleOffset % (sampleRate / 2)
                            // clickCycle repeats every 22050 samples (0.5 s). Samples 0 to 199 and
                            // 1000 to 1200 add 0.3, giving two short clicks about 23 ms apart
                            // twice a second.
                            if (clickCycle < 200 || (clickCycle in 1000..1200)) mechPattern = 0.3
                        }
                        
                        sample = 0.5 * (motorHum + state1 * 0.35 + mechPattern)
                    }

                    SynthEngineType.SHUSHING -> {
                        // waveCycle runs from 0 to 88199. The half-sine envelope covers the first
                        // 52920 samples (1.2 s), and the last 0.8 s is silent.
                        val waveCycle = sampleOffset % (sampleRate * 2) // 2 second loop
                        var envelope = 0.0
                        if (waveCycle < sampleRate * 1.2) {
                            envelope = sin(PI * (waveCycle.toDouble() / (sampleRate * 1.2)))
                        }
                        
                        val noiseRaw = (tRandom.nextDouble() * 2.0 - 1.0)
                        state1 = state1 * 0.82 + noiseRaw * 0.18
                        
                        sample = envelope * state1 * 0.55
                    }

                    SynthEngineType.WIND_FLOW -> {
                        // The flow varies at 0.07 Hz, about a 14.3 s period, so windVol spans 0.25
                        // to 1.0.
                        val flowSpeed = sin(2.0 * PI * 0.07 * t) * 0.5 + 0.5
                        val baseH = (tRandom.nextDouble() * 2.0 - 1.0)
                        state1 = state1 * 0.95 + baseH * 0.05
                        
                        val windVol = 0.25 + 0.75 * flowSpeed
                        sample = windVol * state1 * 0.55
                    }

                    SynthEngineType.HUMIDIFIER_MIST -> {
                        val noiseRaw = (tRandom.nextDouble() * 2.0 - 1.0)
                        state1 = state1 * 0.9 + noiseRaw * 0.1
                        
                        // Occasional water drop chime
                        var droplet = 0.0
                        // With a 0.4% chance per sample, one sample takes a 400 Hz sine's value at
                        // position sampleOffset % 200, times 0.3: a single-sample spike, not a
                        // held tone.
                        if (tRandom.nextDouble() < 0.004) {
                            droplet = sin(2.0 * PI * 400.0 * (sampleOffset % 200).toDouble() / sampleRate.toDouble()) * 0.3
                        }
                        
                        sample = (state1 * 0.4 + droplet) * 0.55
                    }

                    SynthEngineType.CHIME_RESONANCE -> {
                        // Base tone in Hz by type; types not listed, BREATHING_478 among them, use
                        // 528 Hz.
                        val bowlHz = when (type) {
                            SoundType.TIBETAN_SINGING_BOWL -> 432.0
                            SoundType.WIND_CHIMES_CRYSTAL -> 864.0
                            SoundType.SUMMER_NIGHT_CRICKETS -> 4200.0
                            else -> 528.0
                        }
                        
                        tonePhase1 += 2.0 * PI * bowlHz / sampleRate
                        // A second tone sits at 1.5 times the base.
                        tonePhase2 += 2.0 * PI * (bowlHz * 1.5) / sampleRate
                        
                        var sig = 0.0
                        when (type) {
                            SoundType.SUMMER_NIGHT_CRICKETS -> {
                                // Crickets stridulation trills chirps (wrr-wrr-wrr)
                                val chirpCycle = sampleOffset % (sampleRate / 4)
                                val gate = if (chirpCycle < sampleRate / 16) 1.0 else 0.0
                                sig = sin(tonePhase1) * gate * 0.25
                            }
                            SoundType.BREATHING_478 -> {
                                // 19 s cycle: cue at the start of inhale and a lower cue at the start of exhale
                                val pos = sampleOffset % (sampleRate * 19)
                                
                                var amp = 0.0
                                // pos spans 837900 samples. The first cue covers 0 to 3 s and the
                                // second 11 to 14 s, each decaying with a 0.8 s time constant from
                                // its own start.
                                if (pos < sampleRate * 3) {
                                    val decay = exp(-pos.toDouble() / (sampleRate * 0.8))
                                    amp = (sin(tonePhase1) * 0.6 + sin(tonePhase2) * 0.3) * decay
                                } else if (pos >= sampleRate * 11 && pos <= sampleRate * 14) {
                                    val decay = exp(-(pos - sampleRate * 11).toDouble() / (sampleRate * 0.8))
                                    // Scaling the running phase by 0.75 sounds at three quarters
                                    // of the pitch: from the default 528 and 792 Hz, this gives
                                    // 396 and 594 Hz.
                                    amp = (sin(0.75 * tonePhase1) * 0.6 + sin(0.75 * tonePhase2) * 0.3) * decay
                                }
                                sig = amp * 0.45
                            }
                            else -> {
                                // Breathe pulse amplitude breathing rhythms (1/5 Hz)
                                val breatheEnv = (sin(2.0 * PI * 0.2 * t) + 1.0) * 0.5
                                // The envelope cycles every 5 s and scales the tones between 0.3
                                // and 0.7.
                                sig = (sin(tonePhase1) * 0.5 + sin(tonePhase2) * 0.2) * (breatheEnv * 0.4 + 0.3) * 0.4
                            }
                        }
                        
                        sample = sig
                    }
                }
                
                // The counter advances even for blocks that are later dropped. Each sample is then
                // clamped to ±1 before scaling, so loud mixes clip rather than wrap: 0.5 becomes
                // 16383.
                sampleOffset++
                
                // Scale to 16-bit signed value
                bufferShorts[i] = (sample.coerceIn(-1.0, 1.0) * Short.MAX_VALUE).toInt().toShort()
            }
            
            // Write buffered block
            if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                // A block made while the track is not playing is discarded.
                track.write(bufferShorts, 0, bufferShorts.size)
            }
        }
    }

    /**
     * Clamps to 0..1, for example 1.4 becomes 1.0. The stored value is what later tracks start at,
     * and it is also applied to the current track if there is one.
     */
    fun setVolume(volume: Float) {
        _state.update { it.copy(volume = volume.coerceIn(0f, 1f)) }
        audioTrack?.setVolume(_state.value.volume)
    }

    /**
     * Only changes the flag; playback is unaffected.
     */
    fun setAirplaneWarningAcknowledged(acknowledged: Boolean) {
        _state.update { it.copy(isAirplaneWarningAcknowledged = acknowledged) }
    }

    /**
     * Ends the session: cancels both jobs, stops and releases the track, then clears the playing
     * fields. With nothing playing, it only resets those fields.
     */
    @Synchronized
    fun stopSound() {
        // Jobs are cancelled before the track is released, so the synthesis loop is asked to end
        // before its track goes away.
        playbackJob?.cancel()
        playbackJob = null
        timerJob?.cancel()
        timerJob = null
        
        try {
            audioTrack?.let {
                // stop is called only while the track is playing; release runs either way.
                if (it.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    it.stop()
                }
                it.release()
            }
        } catch (e: Exception) {
            // Ignore failures while releasing the track
        }
        // Cleared even if stop or release threw.
        audioTrack = null
        // Volume and isAirplaneWarningAcknowledged are kept across stops.
        _state.update { it.copy(isPlaying = false, currentSound = null, remainingTimerSeconds = 0) }
    }
}
