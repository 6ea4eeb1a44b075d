/*
 * Serializable cash-flow entry for one labelled period; omitted amounts deserialize as zero.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyCashFlowItem(
    val label: String,
    val income: Double = 0.0,
    val expense: Double = 0.0,
    val net: Double = 0.0,
    val month: String? = null,
    val hasStatement: Boolean? = null,
)
