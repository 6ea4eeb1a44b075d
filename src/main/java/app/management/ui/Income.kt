/*
 * Serializable linked flag plus optional line, encoded under its explicit SerialName instead of
 * this class's own qualified name.
 */
package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.management.ui.ChurchAssetDisposal.Income")
data class Income(
    val linked: Boolean = false,
    val line: Line? = null,
)
