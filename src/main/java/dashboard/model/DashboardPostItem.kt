package dashboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A post shown on the dashboard. When [likesCount]/[commentsCount] are omitted, they default to 0.
 */
@Serializable
@SerialName("com.melvaza.churchos.dashboard.model.DashboardPostItem")
data class DashboardPostItem(
  val id: String,
  val content: String,
  val authorName: String? = null,
  val authorAvatarUrl: String? = null,
  val createdAt: String? = null,
  val likesCount: Int = 0,
  val commentsCount: Int = 0,
)
