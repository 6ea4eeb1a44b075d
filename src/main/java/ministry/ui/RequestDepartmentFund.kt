/*
 * A DepartmentRoute variant carrying the id and name of one unit.
 */
package ministry.ui

data class RequestDepartmentFund(
    val unitId: String,
    val unitName: String,
) : DepartmentRoute()
