/*
 * Serializable planning row holding an id, a year and a status, with a compact string form.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class PlanningRow(
  val id: String,
  val planningYear: Int,
  val status: String
) {
  override fun toString(): String = "Row(id=$id, planningYear=$planningYear, status=$status)"
}
