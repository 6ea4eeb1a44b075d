package dashboard.model

import kotlinx.serialization.Serializable

/**
 * Pending-approvals widget data.
 */
@Serializable
data class PendingApprovalsPayload(
    val items: List<PendingApprovalItem> = emptyList(),
    val totalCount: Int? = null,
)
