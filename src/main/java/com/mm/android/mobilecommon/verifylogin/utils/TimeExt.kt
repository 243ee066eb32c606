/*
 * Holds time constants in milliseconds, plus helpers for day-window checks and unit conversion.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import java.util.Calendar

val ontSecond = 1.seconds()
val oneMinute = 60.seconds()
val oneHour = 60 * oneMinute
val oneDay = 24 * oneHour

/**
 * The cutoff is local midnight of the day `days` ago, so days = 0 means since today's midnight.
 */
fun isWithinDays(timeMillis: Long, days: Int): Boolean {
    val old = Calendar.getInstance()
    old.add(Calendar.DAY_OF_YEAR, -days)
    old.set(Calendar.HOUR_OF_DAY, 0)
    old.set(Calendar.MINUTE, 0)
    old.set(Calendar.SECOND, 0)
    old.set(Calendar.MILLISECOND, 0)
    val calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
    return calendar.after(old)
}

/**
 * Millis
 */
fun Int.seconds(): Long = this * 1000L

fun Int.minutes(): Long = 60 * this.seconds()

/**
 * Integer division truncates, so 1999 ms gives 1.
 */
fun Long.msToS() = (this / 1000).toInt()
