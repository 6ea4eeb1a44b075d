/*
 * Serializable record of an uploaded asset file under a fixed serial name, with defaults for
 * contentType and uploadedByName.
 */
package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.management.ui.ChurchAssetFile")
data class ChurchAssetFile(val id: String, val kind: String, val fileName: String, val contentType: String = "", val url: String, val uploadedByName: String? = null)
