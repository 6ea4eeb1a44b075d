/*
 * Serializable fund record in which nameMs and amount may be left out.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class OpeningOtherFund(val id: String, val name: String, val nameMs: String = "", val amount: Double? = null)
