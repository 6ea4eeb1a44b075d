/*
 * Serializable income line in which only id is required. Every other field has a default.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetIncomeLine(
    val id: String,
    val date: String = "",
    val description: String = "",
    val amount: Double = 0.0,
    val accountName: String? = null,
)
