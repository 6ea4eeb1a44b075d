/*
 * Holds one week's comparison of a report total against a bank deposit total, with a default for
 * every field so partial data still deserializes, and builds a one-line English or Malay summary.
 * note formats three stored amounts through noteMoney and appends a double-count warning only when
 * maybeDoubleCounted is set.
 */
package com.melvaza.churchos.finance.model

import java.util.Locale
import kotlin.math.abs
import kotlinx.serialization.Serializable

@Serializable
data class WeeklyCashCheck(
    val reportId: String = "",
    val date: String = "",
    val reportTotal: Double = 0.0,
    val depositTotal: Double = 0.0,
    val difference: Double = 0.0,
    val specialTotal: Double = 0.0,
    val maybeDoubleCounted: Boolean = false,
    val source: String = "",
    val depositDate: String = "",
) {
    fun note(isMalay: Boolean): String {
        val report = noteMoney(reportTotal)
        val deposit = noteMoney(depositTotal)
        val diff = noteMoney(difference)
        var note = if (isMalay) {
            "Laporan RM $report · deposit bank RM $deposit · beza RM $diff"
        } else {
            "Report RM $report · bank deposit RM $deposit · difference RM $diff"
        }
        if (maybeDoubleCounted) {
            note += if (isMalay) {
                " — persembahan khas mungkin dikira dua kali"
            } else {
                " — special offerings maybe counted twice"
            }
        }
        return note
    }

    /**
     * abs drops the sign, so a difference of -12.5 and one of 12.5 both print as "12.50";
     * Locale.US fixes the separators, so 1234.5 prints as "1,234.50" whatever the device locale.
     */
    private fun noteMoney(amount: Double): String = String.format(Locale.US, "%,.2f", abs(amount))
}
