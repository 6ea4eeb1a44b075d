/*
 * Pairs a text label with a numeric amount as a value type.
 */
package app.finance.ui3

data class PdfLine(val label: String, val amount: Double)
