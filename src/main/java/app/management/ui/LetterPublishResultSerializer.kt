/*
 * Serializable publish outcome with an ok flag, a republished flag and notification counts;
 * @SerialName fixes its serial name regardless of this package.
 */
package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.management.ui.LetterPublishResult")
internal data class LetterPublishResult(
    val ok: Boolean = false,
    val republished: Boolean = false,
    val notified: Int = 0,
    val notifiedTotal: Int = 0,
)
