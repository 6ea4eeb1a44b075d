/*
 * Serializable proposal entry in which id, title and status must be present, while the status
 * label, creation time and budget default to null.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class MyProposalItem(
    val id: String,
    val title: String,
    val status: String,
    val statusLabel: String? = null,
    val createdAt: String? = null,
    /** Optional budget estimate. */
    val budgetEstimate: Double? = null,
)
