package app.management.ui

import kotlinx.serialization.Serializable

/** A maintenance log entry's permission flags (the "can" of ChurchAssetLogEntry); missing is false. */
@Serializable
data class ChurchAssetLogPermissions(
    val edit: Boolean = false,
    val close: Boolean = false,
    val reopen: Boolean = false,
    val archive: Boolean = false,
    val upload: Boolean = false,
)

/** What the asset list lets the member do: create, own for the whole church, the units offered as owner. */
@Serializable
data class ChurchAssetListCan(
    val create: Boolean = false,
    val wholeChurch: Boolean = false,
    val ownerUnits: List<ChurchAssetUnitOption> = emptyList(),
    val fixedOwnerUnitId: String? = null,
)

/** The asset's care permissions ("careCan"); no screen reads its flags. */
@Serializable
class CareCan
