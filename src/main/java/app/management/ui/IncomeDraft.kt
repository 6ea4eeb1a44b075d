/*
 * Holds editable income entry text alongside earlier actual amounts in cents, and converts the
 * typed amount to cents.
 */
package app.management.ui

import kotlin.math.roundToLong

data class BjIncomeDraft(
    val id: String,
    val kind: String,
    val label: String,
    val financeCategory: String,
    val amount: String,
    val note: String,
    val previousActualCents: Long?,
    val beforePreviousActualCents: Long?,
) {
    /** Parses [amount] into cents: blank is zero, unparseable or non-finite input is null. */
    fun amountCents(): Long? {
        // Commas are stripped, so "1,234.5" parses as 1234.5.
        val text = amount.replace(",", "").trim()
        if (text.isEmpty()) {
            return 0L
        }
        val value = text.toDoubleOrNull()
        if (value != null) {
            if (!value.isInfinite() && !value.isNaN()) {
                // Rounding rather than truncating matters here: 19.99 * 100 lands just below 1999
                // in floating point, and rounding still yields 1999.
                return (value * 100).roundToLong()
            }
        }
        return null
    }
}
