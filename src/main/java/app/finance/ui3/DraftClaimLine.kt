/*
 * Holds one editable claim line as raw text fields and derives its numeric amount from them.
 */
package app.finance.ui3

import java.time.LocalDate
import java.util.UUID

data class DraftClaimLine(
    val id: String = UUID.randomUUID().toString(),
    val type: String = "misc",
    val date: String = LocalDate.now().toString(),
    val description: String = "",
    val amount: String = "",
    val km: String = "",
    val rate: String = "",
) {
    /**
     * Mileage lines give km times rate, so "12" and "0.5" give 6.0; text that does not parse
     * counts as 0.0.
     */
    val computedAmount: Double
        get() = if (type == "mileage") {
            (km.toDoubleOrNull() ?: 0.0) * (rate.toDoubleOrNull() ?: 0.0)
        } else {
            amount.toDoubleOrNull() ?: 0.0
        }
}
