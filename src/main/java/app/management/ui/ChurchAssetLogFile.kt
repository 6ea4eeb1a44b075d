/*
 * Serializable record of one uploaded file, with contentType defaulting to an empty string.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetLogFile(
    val id: String,
    val fileName: String,
    val contentType: String = "",
    val url: String,
    val uploadedByName: String? = null,
    val uploadedOn: String? = null,
)
