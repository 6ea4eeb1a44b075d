package app.ui

import java.util.Locale
import kotlin.math.abs

/** Formats ringgit amounts for display, e.g. 1234.5 as "RM 1,234.50" and -1234.5 as "-RM 1,234.50". */
object CurrencyFormatter {
    fun format(value: Double): String {
        // The sign goes ahead of the currency, as the other ringgit formatters of the app write it.
        val formatted = String.format(Locale.US, "%,.2f", abs(value))
        return (if (value < 0.0) "-" else "") + "RM " + formatted
    }

    fun formatMyr(value: Double): String = format(value)

    fun formatRm(value: Double): String = format(value)

    /** The plain amount an amount field is prefilled with, e.g. 1234.5 as "1234.50". */
    fun formatAmount(value: Double): String = String.format(Locale.US, "%.2f", value)

    fun formatExpense(value: Double): String = formatAmount(value)
}

/** The ringgit text of [value], as CurrencyFormatter.format gives it. */
fun formatCurrency(value: Double): String = CurrencyFormatter.format(value)
