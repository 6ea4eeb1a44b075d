package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Core rights flags; a flag is null when it was not sent.
@Serializable
@SerialName("com.melvaza.churchos.management.ui.CoreRightsDto")
internal data class CoreRightsDto(
  val positions: Boolean? = null,
  val leaders: Boolean? = null,
  val treasurerCoverage: Boolean? = null,
  val invite: Boolean? = null,
  val joinRequests: Boolean? = null,
  val financeFlows: Boolean? = null,
  val ministryFlows: Boolean? = null,
)
