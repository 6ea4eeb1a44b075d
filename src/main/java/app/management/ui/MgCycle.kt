/*
 * A serializable planning-cycle record whose defaults let decoding succeed when keys are absent.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class MgCycle(
    val id: String = "",
    val planningYear: Int = 0,
    val status: String = "",
    val budgetSubmissionDeadline: String? = null
)
