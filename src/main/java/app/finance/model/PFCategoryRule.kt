/*
 * Serializable rule mapping a text pattern to a kind, category and optional subcategory; id and
 * updatedAt default to a new random UUID and the current time.
 */
package app.finance.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A pattern → category rule.
 */
@Serializable
data class CategoryRule(
    val id: String = UUID.randomUUID().toString(),
    val pattern: String,
    val kind: String,
    val category: String,
    val subcategory: String? = null,
    val updatedAt: Long = System.currentTimeMillis(),
)

typealias PFCategoryRule = CategoryRule
