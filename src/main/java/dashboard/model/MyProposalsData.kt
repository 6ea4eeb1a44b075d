/*
 * Serializable holder of a proposal list, which stays null when the field is missing.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class MyProposalsData(
    val proposals: List<MyProposalItem>? = null,
)
