package app.management.ui

import kotlinx.serialization.Serializable

/** Where a history event moved the asset (ChurchAssetMoveEventSerializer's Move): both optional. */
@Serializable
data class MoveRequest(val from: String? = null, val to: String? = null)
