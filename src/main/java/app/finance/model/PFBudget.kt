package app.finance.model

import java.util.UUID
import kotlinx.serialization.Serializable

/** A monthly spending limit for a category, or for one of its subcategories. */
@Serializable
data class PFBudget(
    val id: String = UUID.randomUUID().toString(),
    val category: String,
    val subcategory: String? = null,
    val limitMinor: Long,
    val updatedAt: Long = System.currentTimeMillis(),
)
