/*
 * Serializable record of one file. Every field has a default, so absent keys decode to those
 * defaults, for example kind "proof".
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferFile(
    val id: String = "",
    val kind: String = "proof",
    val fileName: String = "",
    val fileKey: String = "",
    val contentType: String? = null,
)
