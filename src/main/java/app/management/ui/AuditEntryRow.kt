/*
 * Holds one audit entry decoded through kotlinx serialization, where only id must be present and
 * the other fields fall back to defaults.
 */
package app.management.ui

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AuditEntryRow(
    val id: String,
    val action: String = "",
    val area: String = "other",
    val actorName: String? = null,
    val createdAt: String = "",
    val details: JsonElement? = null,
)
