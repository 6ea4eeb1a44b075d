/*
 * Route that carries a report's id and title as a DepartmentRoute.
 */
package ministry.ui

data class Report(
    val reportId: String,
    val title: String,
) : DepartmentRoute()
