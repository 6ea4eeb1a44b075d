package com.melvaza.churchos.finance.model

/**
 * Event-link gate helpers for the Finance claim/withdrawal flow.
 *
 * A claim or withdrawal carries either an `event_id` or an override reason
 * explaining why no event applies.
 */

/** Minimum chars for the override justification. */
internal const val EVENT_OVERRIDE_REASON_MIN = 5

/**
 * Stamp the gate answer onto the claim payload (`event_id` + override reason).
 * Fields the answer leaves null keep the payload's current values.
 */
fun ClaimSubmitPayload.withEventAnswer(extra: EventGateExtra): ClaimSubmitPayload =
    copy(
        eventId = extra.eventId ?: eventId,
        eventProposalOverrideReason =
            extra.overrideReason ?: eventProposalOverrideReason,
    )

/** Same as [withEventAnswer] for the withdrawal payload shape. */
fun WithdrawalSubmitPayload.withEventAnswer(extra: EventGateExtra): WithdrawalSubmitPayload =
    copy(
        eventId = extra.eventId ?: eventId,
        eventProposalOverrideReason =
            extra.overrideReason ?: eventProposalOverrideReason,
    )
