/*
 * Serializable payload that pairs a unit id with a show flag.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class MoneyListSubunitsPayload(
    val unitId: String,
    val show: Boolean,
)
