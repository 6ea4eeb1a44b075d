package app.finance.model

import java.util.UUID

import kotlinx.serialization.Serializable

/**
 * A user-defined category for one kind, with its own subcategories.
 */
@Serializable
data class CustomCategory(
    val id: String = UUID.randomUUID().toString(),
    val kind: String,
    val name: String,
    val subcategories: List<String> = emptyList(),
    val updatedAt: Long = System.currentTimeMillis(),
)

typealias PFCustomCategory = CustomCategory
