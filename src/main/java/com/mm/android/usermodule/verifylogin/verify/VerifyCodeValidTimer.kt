/*
 * Runs a countdown that survives pauses of the given lifecycle. It registers itself as an observer
 * when constructed, cancels its CountDownTimer on pause and, on resume, builds a new one for the
 * wall-clock time left. Callers first call startCountdown to store the callbacks and build the
 * timer, then call startTimer to run it and record the start time. On destroy the timer is
 * cancelled and the observer unregistered.
 */
package com.mm.android.usermodule.verifylogin.verify

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class VerifyCodeValidTimer(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private var countDownTimer: CountDownTimer? = null
    /**
     * This is the wall-clock start of the current run. A value of 0 means not started or already
     * finished, and resumeTimer relies on that.
     */
    private var startedAt: Long = 0
    /**
     * This is the length of the current run; together with startedAt it gives the time left after
     * a pause.
     */
    private var remainingMillis: Long = 0
    private var intervalMillis: Long = 0
    private lateinit var onTickCallback: (Long) -> Unit
    private lateinit var onFinishedCallback: () -> Unit

    /**
     * Only builds the timer; nothing counts down until startTimer is called.
     */
    fun startCountdown(remainingMillis: Long, intervalMillis: Long, onTick: (Long) -> Unit, onFinished: () -> Unit) {
        this.onTickCallback = onTick
        this.onFinishedCallback = onFinished
        setupTimer(remainingMillis, intervalMillis)
    }

    private fun setupTimer(remainingMillis: Long, intervalMillis: Long) {
        this.remainingMillis = remainingMillis
        this.intervalMillis = intervalMillis
        countDownTimer = object : CountDownTimer(remainingMillis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                onTickCallback(millisUntilFinished)
            }

            override fun onFinish() {
                startedAt = 0
                onFinishedCallback()
            }
        }
    }

    private fun pauseTimer() {
        countDownTimer?.cancel()
    }

    private fun releaseTimer() {
        countDownTimer?.cancel()
        lifecycle.removeObserver(this)
    }

    /**
     * Each resume calls this again with a fresh timer, so startedAt and remainingMillis always
     * describe the latest run.
     */
    fun startTimer() {
        countDownTimer?.start()
        startedAt = System.currentTimeMillis()
    }

    private fun resumeTimer() {
        // Before the first startTimer, or once the countdown has finished, a resume does nothing.
        if (startedAt <= 0) return
        val elapsed = System.currentTimeMillis()
        // For example, a 60000 ms run started at t=1000 and resumed at t=21000 leaves 40000 ms,
        // and a new 40000 ms timer is started.
        val remained = startedAt + remainingMillis - elapsed
        // Less than one interval left counts as finished, so onFinished fires at once instead of a
        // timer shorter than one tick being started.
        if (remained < intervalMillis) {
            startedAt = 0
            onFinishedCallback()
            return
        }
        setupTimer(remained, intervalMillis)
        startTimer()

    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumeTimer()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        releaseTimer()
        super.onDestroy(owner)
    }
}
