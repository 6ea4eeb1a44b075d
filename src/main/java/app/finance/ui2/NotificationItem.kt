/*
 * Serializable notification record; markRead returns a copy with a non-null readAt and leaves the
 * receiver unchanged.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class NotificationItem(val id: String, val kind: String = "general", val title: String, val body: String, val url: String? = null, val itemType: String? = null, val itemId: String? = null, val readAt: String? = null, val createdAt: String) { fun markRead() = copy(readAt = "read") }
