/*
 * Turns a member's staff flags, job title and payroll position into a JSON update body, always
 * writing those five fields and writing each identity or banking field only when it is set.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject

/**
 * Payload that updates a member's staff and payroll staff designation, job title and payroll details.
 */
@Serializable
data class PayrollStaffPatchPayload(
    val memberId: String,
    val isStaff: Boolean,
    val isPayrollStaff: Boolean,
    val jobTitle: String,
    val payrollPosition: String,
    // Identity & banking — sent only when non-null
    val payrollIdNumber: String? = null,
    val payrollEpfNumber: String? = null,
    val payrollSocsoNumber: String? = null,
    val payrollBankName: String? = null,
    val payrollBankAccount: String? = null,
) {
    /**
     * Builds the object key by key, so a null optional field leaves its key out of the body
     * entirely rather than appearing with a null value.
     */
    fun toJsonBody(): String {
        val obj = buildJsonObject {
            put("memberId", kotlinx.serialization.json.JsonPrimitive(memberId))
            put("isStaff", kotlinx.serialization.json.JsonPrimitive(isStaff))
            put("isPayrollStaff", kotlinx.serialization.json.JsonPrimitive(isPayrollStaff))
            put("jobTitle", kotlinx.serialization.json.JsonPrimitive(jobTitle))
            put("payrollPosition", kotlinx.serialization.json.JsonPrimitive(payrollPosition))
            // Only null drops a key: an empty string is still sent as "".
            if (payrollIdNumber != null) put("payrollIdNumber", kotlinx.serialization.json.JsonPrimitive(payrollIdNumber))
            if (payrollEpfNumber != null) put("payrollEpfNumber", kotlinx.serialization.json.JsonPrimitive(payrollEpfNumber))
            if (payrollSocsoNumber != null) put("payrollSocsoNumber", kotlinx.serialization.json.JsonPrimitive(payrollSocsoNumber))
            if (payrollBankName != null) put("payrollBankName", kotlinx.serialization.json.JsonPrimitive(payrollBankName))
            if (payrollBankAccount != null) put("payrollBankAccount", kotlinx.serialization.json.JsonPrimitive(payrollBankAccount))
        }
        // Returns compact JSON text, e.g.
        // {"memberId":"m1","isStaff":true,"isPayrollStaff":false,"jobTitle":"Clerk","payrollPosition":"Admin"}
        // when every optional field is null.
        return obj.toString()
    }
}
