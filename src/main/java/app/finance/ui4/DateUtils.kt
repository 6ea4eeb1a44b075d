package app.finance.ui4

import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/**
 * Day and month conversions of the personal finance ledger, whose dates are epoch milliseconds
 * at the start of a day in the phone's time zone. A month runs from its first day's start up to,
 * not including, the next month's start.
 */
object DateUtils {
    val zone: ZoneId get() = ZoneId.systemDefault()

    fun toLocalDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(zone).toLocalDate()
    fun localDate(millis: Long): LocalDate = toLocalDate(millis)
    fun localDateOf(millis: Long): LocalDate = toLocalDate(millis)
    fun toDate(millis: Long): LocalDate = toLocalDate(millis)
    fun dateOf(millis: Long): LocalDate = toLocalDate(millis)
    fun fromEpochMillis(millis: Long): LocalDate = toLocalDate(millis)

    fun toEpochMillis(date: LocalDate): Long = date.atStartOfDay(zone).toInstant().toEpochMilli()
    fun toMillis(date: LocalDate): Long = toEpochMillis(date)
    fun fromLocalDate(date: LocalDate): Long = toEpochMillis(date)

    /** The start of the month's first day. */
    fun toEpochMillis(month: YearMonth): Long = toEpochMillis(month.atDay(1))
    fun monthStartMillis(month: YearMonth): Long = toEpochMillis(month)
    fun monthStart(month: YearMonth): Long = toEpochMillis(month)
    fun startOfMonth(month: YearMonth): Long = toEpochMillis(month)

    /** The start of the next month: the first instant after the month. */
    fun monthEnd(month: YearMonth): Long = toEpochMillis(month.plusMonths(1))
    fun endOfMonth(month: YearMonth): Long = monthEnd(month)
}

fun toLocalDate(millis: Long): LocalDate = DateUtils.toLocalDate(millis)
fun monthStartMillis(month: YearMonth): Long = DateUtils.monthStartMillis(month)
fun monthEndMillis(month: YearMonth): Long = DateUtils.monthEnd(month)

@JvmName("localDateOf")
fun Long.toLocalDate(): LocalDate = DateUtils.toLocalDate(this)
fun YearMonth.toEpochMillis(): Long = DateUtils.toEpochMillis(this)
fun LocalDate.toEpochMillis(): Long = DateUtils.toEpochMillis(this)
