/*
 * Route value holding a unit's id and name; equality compares both fields.
 */
package ministry.ui

data class DepartmentClaims(
    val unitId: String,
    val unitName: String,
) : DepartmentRoute()
