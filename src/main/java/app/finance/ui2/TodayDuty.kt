/*
 * Serializable duty entry. Every field has a default, so sparse JSON still decodes, with kind
 * falling back to "personal".
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayDuty(
    val kind: String = "personal",
    val slotId: String = "",
    val assignmentId: String? = null,
    val status: String? = null,
    val date: String = "",
    val time: String? = null,
    val roleLabel: String = "",
    val unitName: String = "",
    val eventTitle: String = "",
    val cellGroupName: String? = null,
)
