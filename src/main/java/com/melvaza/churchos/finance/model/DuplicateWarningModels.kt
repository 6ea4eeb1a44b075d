package com.melvaza.churchos.finance.model

/**
 * The helpers below trim the reason before building DuplicateAck, so surrounding whitespace is
 * never sent with a claim or withdrawal.
 */
const val DUPLICATE_ACK_MAX = 200

/** Attach a duplicate acknowledgement carrying the trimmed reason. */
fun ClaimSubmitPayload.withDuplicateAck(reason: String): ClaimSubmitPayload =
    copy(duplicateAck = DuplicateAck(reason.trim()))

/** Attach a duplicate acknowledgement carrying the trimmed reason. */
fun WithdrawalSubmitPayload.withDuplicateAck(reason: String): WithdrawalSubmitPayload =
    copy(duplicateAck = DuplicateAck(reason.trim()))

/**
 * True when there is at least one possible duplicate reference or the given string is not blank.
 */
fun showsPossibleDuplicate(
    refs: List<PossibleDuplicateRef>?,
    encoded: String?,
): Boolean = !refs.isNullOrEmpty() || !encoded.isNullOrBlank()
