/*
 * Serializable holder for an optional announcements list; an absent field decodes to null.
 */
package dashboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.dashboard.model.AnnouncementsDataWrapper")
data class AnnouncementsDataWrapper(val announcements: List<DashboardAnnouncementItem>? = null)
