package app.management.ui

import kotlinx.serialization.Serializable

/** Holds only `coreRights`; `null` when the field is absent. */
@Serializable
internal data class CoreRightsMe(
    val coreRights: CoreRightsDto? = null,
)
