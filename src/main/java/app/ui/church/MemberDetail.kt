/*
 * Declares MemberDetail, a MemberRoute carrying the member's id.
 */
package app.ui.church

data class MemberDetail(val memberId: String) : MemberRoute()
