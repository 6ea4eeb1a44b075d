/*
 * A route to one member, identified by memberId, within DepartmentRoute.
 */
package ministry.ui

data class MemberKey(
    val memberId: String
) : DepartmentRoute()
