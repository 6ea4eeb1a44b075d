package com.melvaza.churchos.finance.model

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Length limits for payout bank details. */
const val PAYEE_BANK_NAME_MAX = 100
const val PAYEE_BANK_HOLDER_MAX = 100
const val PAYEE_BANK_NUMBER_MAX = 50

/** Minimum length of the reason given for a payee name correction. */
const val PAYEE_NAME_REASON_MIN = 10

fun payeeLineName(row: WithdrawalListRow): String? =
    row.payeeName?.takeIf { !it.isBlank() }

fun payeeCorrectionIsComplete(bankName: String, accountName: String, accountNumber: String): Boolean =
    !bankName.isBlank() && !accountName.isBlank() &&
        !accountNumber.isBlank()

/**
 * The reason must be at least PAYEE_NAME_REASON_MIN (10) long once trimmed.
 */
fun payeeNameCorrectionReady(name: String, reason: String): Boolean =
    !name.isBlank() && reason.trim().length >= PAYEE_NAME_REASON_MIN

/**
 * JSON body for confirming the payee name: null confirms as-is; otherwise sends the corrected
 * bank name, account name and account number.
 */
fun payeeConfirmRequestJson(correction: Triple<String, String, String>?): String = if (correction == null) {
    // No correction sends only the confirm flag, with no bank fields.
    buildJsonObject { put("confirm", true) }.toString()
} else {
    buildJsonObject {
        put("payeeBankName", correction.first.trim())
        put("payeeBankAccountName", correction.second.trim())
        put("payeeBankAccountNumber", correction.third.trim())
    }.toString()
}

/**
 * Pick unit id.
 * Keeps the current pick if still offered; else the default; else the first in the list.
 */
fun pickUnitId(current: String, offered: List<FinanceOrgUnit>, defaultId: String?): String {
    // Order is current, then default, then first; an empty list gives "".
    if (!current.isBlank() && offered.any { it.id == current }) return current
    if (defaultId != null && offered.any { it.id == defaultId }) return defaultId
    return offered.firstOrNull()?.id ?: ""
}

/** Units for the picker, including the default when the list lacks it. */
fun unitsForPicker(offered: List<FinanceOrgUnit>, defaultId: String?, defaultName: String?): List<FinanceOrgUnit> {
    if (defaultId == null || defaultId.isBlank()) return offered
    if (offered.any { it.id == defaultId }) return offered
    // The missing default is appended at the end, named by its id when no name is given.
    return offered + FinanceOrgUnit(defaultId, defaultName ?: defaultId)
}
