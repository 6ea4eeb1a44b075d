/*
 * Holds one statement transaction as a serializable record; every field except id has a default,
 * so keys absent from the input decode to those defaults.
 */
package app.finance.api

import kotlinx.serialization.Serializable

/**
 * Missing kind decodes to "expense" and missing amount to zero; the four nullable fields stay
 * null.
 */
@Serializable
data class ServerStatementTransaction(
    val id: String,
    val date: String = "",
    val description: String = "",
    val details: List<String> = emptyList(),
    val amount: Double = 0.0,
    val kind: String = "expense",
    val category: String = "",
    val subcategory: String? = null,
    val reference: String? = null,
    val confidence: String? = null,
    val reviewReason: String? = null,
)
