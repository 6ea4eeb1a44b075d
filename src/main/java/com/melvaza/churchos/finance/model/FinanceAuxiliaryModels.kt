/*
 * Builds and parses prefixed signature attachment references for weekly reports, and picks Malay
 * or English wording for on-behalf signature lines and titles, using "—" where a recorder name or
 * position is blank.
 */
package com.melvaza.churchos.finance.model

import app.report.WeeklyReportFormatter

const val WEEKLY_REPORT_SIGNATURE_ATTACHMENT_PREFIX = "attachment:"

fun showPayClaimCard(status: String, pay: Boolean?): Boolean {
    // The match is case-sensitive, so "Approved" hides the card; a null pay counts as payable.
    if (!status.equals("approved", ignoreCase = false)) return false
    return pay != false
}

fun weeklyOnBehalfLine(
    method: SignatureMethod?,
    recordedByDisplayName: String?,
    onBehalfOfName: String?,
    malay: Boolean
): String? {
    if (onBehalfOfName.isNullOrBlank()) return null
    val recorded = recordedByDisplayName?.takeIf { it.isNotBlank() } ?: "—"
    // Only the two on-behalf signature methods produce a line; any other method, or null, gives
    // none.
    return when (method) {
        SignatureMethod.DRAWN_ON_SHARED_DEVICE ->
            if (malay) "Direkod oleh $recorded pada peranti yang sama"
            else "Recorded by $recorded on the same device"
        SignatureMethod.UPLOADED_ON_BEHALF ->
            if (malay) "Dimuat naik oleh $recorded bagi pihak $onBehalfOfName"
            else "Uploaded by $recorded on behalf of $onBehalfOfName"
        else -> null
    }
}

fun weeklyReportSignatureAttachmentFileKey(signature: String?): String? {
    // For example "attachment:k1" yields "k1"; any other string or null yields null.
    val value = signature?.takeIf { it.startsWith(WEEKLY_REPORT_SIGNATURE_ATTACHMENT_PREFIX) }
    return value?.removePrefix(WEEKLY_REPORT_SIGNATURE_ATTACHMENT_PREFIX)
}

fun weeklyReportSignatureReference(fileKey: String): String =
    WEEKLY_REPORT_SIGNATURE_ATTACHMENT_PREFIX + fileKey

fun weeklyVerifiedOnBehalfTitle(report: WeeklyReportRow, malay: Boolean): String? {
    val name = report.verifiedSignatureOnBehalfName?.trim().orEmpty()
    if (name.isEmpty()) return null
    var position = report.verifiedSignatureOnBehalfPosition?.trim().orEmpty()
    val positionEn = report.verifiedSignatureOnBehalfPositionEn?.trim().orEmpty()
    // Malay keeps its own position, falling back to English when that is blank; English prefers
    // the English position but keeps the Malay one when English is blank.
    if (if (malay) position.isEmpty() else positionEn.isNotEmpty()) {
        position = positionEn
    }
    if (position.isEmpty()) {
        position = "—"
    }
    val labels = if (malay) WeeklyReportFormatter.malayLabels else WeeklyReportFormatter.englishLabels
    return labels.verifiedOnBehalfTemplate
        .replace("{name}", name)
        .replace("{position}", position)
}
