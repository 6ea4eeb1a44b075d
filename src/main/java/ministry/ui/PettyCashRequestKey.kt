/*
 * A route to one petty cash request, identified by requestId, within DepartmentRoute.
 */
package ministry.ui

data class PettyCashRequestKey(
    val requestId: String
) : DepartmentRoute()
