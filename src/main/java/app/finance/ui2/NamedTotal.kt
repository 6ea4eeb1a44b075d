/*
 * Serializable name and amount pair whose total defaults to 0.0.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class NamedTotal(
    val name: String,
    val total: Double = 0.0,
)
