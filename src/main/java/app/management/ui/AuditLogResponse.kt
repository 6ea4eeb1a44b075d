/*
 * A serializable page of audit entries; missing fields decode to an empty list and a null
 * nextBefore.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class AuditLogResponse(
    val entries: List<AuditEntryRow> = emptyList(),
    val nextBefore: String? = null,
)
