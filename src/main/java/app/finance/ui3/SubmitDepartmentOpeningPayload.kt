package app.finance.ui3

import kotlinx.serialization.Serializable

/** A unit's proposal of its opening balance for a year; the amount as typed (ringgit). */
@Serializable
data class SubmitDepartmentOpeningPayload(val year: Int, val unitId: String, val amount: String, val note: String)
