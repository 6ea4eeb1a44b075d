/*
 * Serializable wrapper with one required data field; decoding fails when that field is absent.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class DashboardAggregatedResponse(
    val data: DashboardDataMap,
)
