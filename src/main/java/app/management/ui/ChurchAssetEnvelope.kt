/*
 * Wraps a single ChurchAssetDetail under the serialized key asset.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetEnvelope(val asset: ChurchAssetDetail)
