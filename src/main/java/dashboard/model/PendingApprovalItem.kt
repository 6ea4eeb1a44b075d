package dashboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title must be present; other fields default to null.
 */
@Serializable
@SerialName("com.melvaza.churchos.dashboard.model.PendingApprovalItem")
data class PendingApprovalItem(
  val id: String,
  val title: String,
  val type: String? = null,
  val amount: Double? = null,
  val submittedBy: String? = null,
  val createdAt: String? = null,
)
