/*
 * Serializable set of seven optional rights flags; each defaults to null, so absent keys decode as
 * null rather than false.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class CoreRightsDto(
    val positions: Boolean? = null,
    val leaders: Boolean? = null,
    val treasurerCoverage: Boolean? = null,
    val invite: Boolean? = null,
    val joinRequests: Boolean? = null,
    val financeFlows: Boolean? = null,
    val ministryFlows: Boolean? = null,
)
