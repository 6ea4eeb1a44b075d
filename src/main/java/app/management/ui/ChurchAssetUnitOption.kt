package app.management.ui

import kotlinx.serialization.Serializable

/** A selectable unit, by id and display name. */
@Serializable
data class ChurchAssetUnitOption(
    val id: String,
    val name: String,
)
