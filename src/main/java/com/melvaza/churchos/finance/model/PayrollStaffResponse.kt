/*
 * Staff list with two permission flags; absent fields decode as an empty list or false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PayrollStaffResponse(
    val staff: List<PayrollStaffMember> = emptyList(),
    val canManage: Boolean = false,
    val canSeePersonal: Boolean = false,
)
