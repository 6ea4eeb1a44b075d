/*
 * Decoded letter-save outcome; missing fields default to ok false and a null updatedAt.
 */
package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.management.ui.LetterSaveResult")
data class LetterSaveResult(
    val ok: Boolean = false,
    val updatedAt: String? = null,
)
