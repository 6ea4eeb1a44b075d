/*
 * Carries the expected draft values for a withdrawal submission, plus optional override reasons,
 * an event id and a duplicate acknowledgement.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only expected is required when decoding; any omitted optional field deserializes to null through
 * its default.
 */
@Serializable
data class WithdrawalDraftSubmitPayload(
    val expected: WithdrawalDraftExpected,
    val shortFundOverrideReason: String? = null,
    val eventId: String? = null,
    val eventProposalOverrideReason: String? = null,
    val duplicateAck: DuplicateAck? = null,
)
