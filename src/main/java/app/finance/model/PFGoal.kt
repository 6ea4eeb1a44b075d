package app.finance.model

import java.util.UUID

import kotlinx.serialization.Serializable

/** A savings goal. */
@Serializable
data class PFGoal(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val targetMinor: Long,
    val targetDate: Long? = null,
    val updatedAt: Long = System.currentTimeMillis(),
)
