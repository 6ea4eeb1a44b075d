/*
 * Serializable record for one uploaded asset file; content type and uploader name are optional.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetFile(
    val id: String,
    val kind: String,
    val fileName: String,
    val contentType: String = "",
    val url: String,
    val uploadedByName: String? = null,
)
