/*
 * Turns money amounts into text. MYR goes to the app's CurrencyFormatter; any other code goes to a
 * US-locale java.text currency format, with CurrencyFormatter as the fallback when Currency does
 * not know the code.
 */
@file:JvmMultifileClass
@file:JvmName("FormComponentsKt")

package app.finance.ui4

import app.ui.CurrencyFormatter
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun formatMyrCurrency(value: Double): String =
    formatCurrency(value, "MYR")

fun formatCurrency(value: Double, currencyCode: String): String {
    if (currencyCode == "MYR") {
        return CurrencyFormatter.format(value)
    }
    val formatter = NumberFormat.getCurrencyInstance(Locale.US)
    return try {
        formatter.currency = Currency.getInstance(currencyCode)
        formatter.format(value)
    } catch (_: Exception) {
        // Unknown currency codes fall back to the MYR formatter.
        CurrencyFormatter.format(value)
    }
}
