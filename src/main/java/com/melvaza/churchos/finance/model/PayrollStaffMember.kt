/*
 * Holds one staff member's payroll details as a serializable data class, with the id stored under
 * the "memberId" key and defaults for every other field when its key is absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding fails when the input has no "memberId" key.
 */
@Serializable
data class PayrollStaffMember(
    @SerialName("memberId") val id: String,
    val name: String = "",
    val username: String = "",
    val position: String? = null,
    val isStaff: Boolean = false,
    val isPayrollStaff: Boolean = false,
    val idNumber: String? = null,
    val epfNumber: String? = null,
    val socsoNumber: String? = null,
    val bankName: String? = null,
    val bankAccount: String? = null,
    val dateOfBirth: String? = null,
    val monthlySalaryAmount: Double = 0.0
)
