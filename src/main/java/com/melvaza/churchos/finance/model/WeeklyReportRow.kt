/*
 * Holds one week's report as a kotlinx-serializable value: attendance, notes, offering amounts,
 * cash counts by denomination, special-offering and foreign-currency lines, correction entries,
 * and signature details for up to two preparers and one verifier. Amounts are stored as text, so
 * any arithmetic must parse them first. The only derived value is offeringTotal, which parses and
 * adds the offering fields each time it is read.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * One weekly reporting spreadsheet row.
 *
 * Numeric fields are kept as String.
 */
@Serializable
data class WeeklyReportRow(
    val id: String,
    val date: String = "",
    val weekLabel: String = "",
    // Attendance + visitors
    val attendance: String = "",
    val childrenAttendance: String = "",
    val visitors: String = "",
    val envelopeCount: String = "",
    val notes: String = "",
    // Primary offerings
    val tithe: String = "",
    val offering: String = "",
    val qrAmount: String = "",
    // Cash counts keyed by denomination
    val cashCounts: Map<String, String> = emptyMap(),
    val specialOfferings: List<SpecialOfferingLine> = emptyList(),
    val foreignCurrency: List<WeeklyForeignCurrencyLine> = emptyList(),
    val preparedBy: String? = null,
    val preparedSignature: String? = null,
    val preparedDate: String? = null,
    val preparedSignatureMethod: SignatureMethod? = null,
    val preparedSignatureUploadedByMemberId: String? = null,
    val preparedSignatureUploadedAt: String? = null,
    // Second preparer. Null is valid while only one person has signed.
    val preparedBy2: String? = null,
    val preparedSignature2: String? = null,
    val preparedDate2: String? = null,
    val preparedSignatureMethod2: SignatureMethod? = null,
    val preparedSignatureUploadedByMemberId2: String? = null,
    val preparedSignatureUploadedAt2: String? = null,
    val verifiedBy: String? = null,
    val verifiedSignature: String? = null,
    val verifiedDate: String? = null,
    val verifiedSignatureMethod: SignatureMethod? = null,
    val verifiedSignatureUploadedByMemberId: String? = null,
    val verifiedSignatureUploadedAt: String? = null,
    val preparedSignatureSignerMemberId: String? = null,
    val preparedSignatureSignerName: String? = null,
    val preparedSignatureUploadedByName: String? = null,
    val preparedSignatureSignerMemberId2: String? = null,
    val preparedSignatureSignerName2: String? = null,
    val preparedSignatureUploadedByName2: String? = null,
    val verifiedSignatureSignerMemberId: String? = null,
    val verifiedSignatureSignerName: String? = null,
    val verifiedSignatureUploadedByName: String? = null,
    val verifiedSignatureOnBehalfMemberId: String? = null,
    val verifiedSignatureOnBehalfName: String? = null,
    val verifiedSignatureOnBehalfPosition: String? = null,
    val verifiedSignatureOnBehalfPositionEn: String? = null,
    val paperFormAttachment: String? = null,
    val corrections: List<WeeklyReportCorrection> = emptyList(),
    val qrSource: String? = null,
    val qrUpdatedAt: String? = null,
    val updatedByMemberId: String? = null,
) {
    /** Tithe + offering + QR amount + all special offering amounts; unparsable values count as zero. */
    val offeringTotal: Double
        get() {
            val t = tithe.toDoubleOrNull() ?: 0.0
            val o = offering.toDoubleOrNull() ?: 0.0
            val q = qrAmount.toDoubleOrNull() ?: 0.0
            // Each special line is parsed on its own, so one bad amount drops only itself: "200",
            // "x", "50" sum to 250.0, and an empty list gives 0.0.
            val special = specialOfferings.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
            // Example: tithe "1000", offering "500", qrAmount "" and specials totalling 250.0 give
            // 1750.0. cashCounts and foreignCurrency are not added. Since this getter has no
            // backing field, kotlinx.serialization does not write it out.
            return t + o + q + special
        }
}
