package app.management.ui

import kotlinx.serialization.Serializable

/** A renewal's permission flags; a flag that is missing is false. */
@Serializable
data class ChurchAssetRenewalCan(
    val edit: Boolean = false,
    val renew: Boolean = false,
    val archive: Boolean = false,
)
