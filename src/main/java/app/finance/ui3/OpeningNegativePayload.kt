/*
 * Serializable record holding a year, a unit id and an allow-negative flag.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class OpeningNegativePayload(val year: Int, val unitId: String, val allowNegative: Boolean)
