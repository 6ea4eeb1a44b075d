/*
 * Serializable account deletion request: only id is required, and missing fields take the listed
 * defaults or null.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionRequestDto(
    val id: String,
    val status: String = "requested",
    val channel: String = "app",
    val requestedAt: String = "",
    val dueAt: String = "",
    val completedAt: String? = null,
    val adminNote: String? = null
)
