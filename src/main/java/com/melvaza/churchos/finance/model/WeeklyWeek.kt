package com.melvaza.churchos.finance.model

import java.time.LocalDate

/**
 * Week labels for weekly finance. A week is **Sunday → Saturday** (SUN=0 … SAT=6), normalized via
 * `LocalDate.getDayOfWeek().getValue() % 7`, and numbered within the calendar year.
 */
object WeeklyWeek {

    /** "Minggu N" (Malay) or "Week N" for [weekText], or [fallback] when it can't be parsed. */
    fun a4(weekText: String?, isMalay: Boolean, fallback: String = ""): String =
        number(weekText)?.let { (if (isMalay) "Minggu" else "Week") + " " + it } ?: fallback

    /**
     * The Sunday-start week number for a text starting with `YYYY-MM-DD`, or null when it is missing
     * or not a valid date.
     */
    fun number(weekText: String?): Int? = runCatching {
        // A null or unparsable text throws here and becomes null. Only the first 10 characters are
        // read, so trailing text is ignored.
        val date = LocalDate.parse(weekText!!.take(10))
        // dayOfWeek: MONDAY=1 … SUNDAY=7 → value % 7: SUNDAY=0 … SATURDAY=6 (Sunday-start column)
        val startColumn = date.dayOfWeek.value % 7
        val firstColumn = date.withDayOfYear(1).dayOfWeek.value % 7

        // Day of year of the year's first Sunday.
        val dayOfWeekFirst = (7 - firstColumn) % 7 + 1
        val dayOfYear = date.dayOfYear
        // Mon–Sat move back to the Sunday that starts their week; the days before the year's first
        // Sunday count with it, in week 1.
        val shifted = dayOfYear - startColumn
        (maxOf(shifted, dayOfWeekFirst) - dayOfWeekFirst) / 7 + 1
    }.getOrNull()

    /** The stored canonical label ("Week 3"), or [fallback] when [weekText] can't be parsed. */
    fun stored(weekText: String?, fallback: String = ""): String =
        number(weekText)?.let { "Week $it" } ?: fallback
}
