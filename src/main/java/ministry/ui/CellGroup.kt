/*
 * A route case that carries one unit's id and its display name.
 */
package ministry.ui

internal data class CellGroup(
  val unitId: String,
  val unitName: String,
) : DepartmentRoute()
