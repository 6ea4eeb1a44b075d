/*
 * Serializable pair of a kind and its total, defaulting to 0.0.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class KindTotal(val kind: String, val total: Double = 0.0)
