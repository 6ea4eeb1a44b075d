/*
 * Serializable list of planning rows; a missing cycles field decodes as empty.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class PlanningLetterCycles(val cycles: List<PlanningRow> = emptyList())
