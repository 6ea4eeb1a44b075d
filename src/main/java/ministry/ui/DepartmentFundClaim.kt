/*
 * A separate DepartmentRoute subtype carrying a unit's id and name by value.
 */
package ministry.ui

data class DepartmentFundClaim(
    val unitId: String,
    val unitName: String,
) : DepartmentRoute()
