/*
 * Holds an asset detail's permission flags; a flag the server omits decodes as false.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetDetailCan(
    val edit: Boolean = false,
    val archive: Boolean = false,
    val restore: Boolean = false,
    val upload: Boolean = false,
    val dispose: Boolean = false,
)
