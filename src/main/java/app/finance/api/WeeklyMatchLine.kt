/*
 * Serializable weekly match line; only category and amount lack defaults, and the rest default to
 * null or false.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyMatchLine(val category: String, val subcategory: String? = null, val amount: Double, val needsDestination: Boolean = false, val typedDestination: String? = null, val isManual: Boolean = false, val note: String? = null)
