/*
 * Serializable notification counts; a missing count decodes as null, not zero.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsPayload(
    val unreadCount: Int? = null,
    val totalCount: Int? = null,
)
